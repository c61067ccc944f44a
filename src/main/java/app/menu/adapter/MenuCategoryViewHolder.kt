package app.menu.adapter

import androidx.recyclerview.widget.RecyclerView
import headerbinding.MenuCategoryHeaderBinding

/** A category header row of the menu list. */
class MenuCategoryViewHolder(val binding: MenuCategoryHeaderBinding) : RecyclerView.ViewHolder(binding.root)
