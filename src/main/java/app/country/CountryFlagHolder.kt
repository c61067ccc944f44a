package app.country

import androidx.recyclerview.widget.RecyclerView
import app.databinding.EmojiItemBinding

/**
 * Row of CountryFlagAdapter: nationality and flag.
 */
class CountryFlagHolder(@JvmField val binding: EmojiItemBinding) : RecyclerView.ViewHolder(binding.root)
