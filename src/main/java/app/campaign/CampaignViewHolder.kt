package app.campaign

import androidx.recyclerview.widget.RecyclerView
import app.itembinding.CampaignItemBinding
import app.selection.CampaignSelectListener

/**
 * Holds one campaign row's binding and the listener that a card tap calls with its campaign.
 */
class CampaignViewHolder(val binding: CampaignItemBinding, val onSelect: CampaignSelectListener) :
    RecyclerView.ViewHolder(binding.root)
