package app.country

import androidx.recyclerview.widget.RecyclerView
import app.databinding.EmojiItemAltBinding

/**
 * Row of CountryCodeAdapter: country name and flag.
 */
class CountryCodeHolder(@JvmField val binding: EmojiItemAltBinding) : RecyclerView.ViewHolder(binding.root)
