package app.menu.adapter

import androidx.recyclerview.widget.RecyclerView
import headerbinding.MenuCategoryHeaderBinding

/** A subcategory header row of the menu list. */
class MenuSubCategoryViewHolder(val binding: MenuCategoryHeaderBinding) : RecyclerView.ViewHolder(binding.root)
