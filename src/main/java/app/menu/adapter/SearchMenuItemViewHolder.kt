/*
 * Holds a search result row's binding and exposes its clickable layout to the adapter as
 * itemLayout.
 */
package app.menu.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import searchbinding.BindingHolder

class SearchMenuItemViewHolder(val binding: BindingHolder): RecyclerView.ViewHolder(binding.root) {
    val itemLayout: ConstraintLayout = binding.layoutSearchMenuItem
}
