/*
 * Holds a menu item row binding and exposes its item layout and favourite button directly.
 */
package app.menu.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.MenuItemBinding

class MenuItemViewHolder(
    val binding: MenuItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val layoutMenuItem = binding.layoutMenuItem
    val btnFavorite = binding.btnFavorite

}
