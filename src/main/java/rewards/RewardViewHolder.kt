package rewards

import androidx.recyclerview.widget.RecyclerView

/** A row of the rewards grid: its binding, and the adapter whose points decide what it offers. */
class RewardViewHolder(val adapter: RewardsAdapter, val binding: RewardItemBinding) : RecyclerView.ViewHolder(binding.root)
