/*
 * Work posted to a view's queue so it runs after the current event: kind 0 rebinds every size row,
 * and other kinds move the notes cursor to the end.
 */
package app.listeners

import com.quadadex.menu.views.MenuItemFragment

class DeferredViewAction(private val fragment: MenuItemFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val adapter = fragment.binding.sizes.adapter
                if (adapter != null) {
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }
            else -> {
                // Selecting at the text length puts the cursor after the last character, e.g.
                // position 3 for "abc".
                fragment.binding.itemNotes.let { it.setSelection(it.text.length) }
            }
        }
    }
}
