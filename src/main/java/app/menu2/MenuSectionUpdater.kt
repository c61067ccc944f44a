/*
 * Runnable that refreshes one section of the home page fragment from a list. Kind 0 updates the
 * item section, kind 1 the pager dots, and any other kind the header section. Only the list's size
 * or emptiness is read, never its elements. The adapters are only told that their data changed.
 */
package app.menu2

import android.view.View
import extensions.hide
import extensions.show
import com.quadadex.newmenu.views.NewMenuHomePageFragment

class MenuSectionUpdater(val fragment: NewMenuHomePageFragment, val items: ArrayList<*>, val kind: Int) : Runnable {
    /**
     * This constructor takes its arguments in the opposite order and fixes kind to 1, so it only
     * drives the dots indicator.
     */
    constructor(items: ArrayList<*>, instance: NewMenuHomePageFragment) : this(instance, items, 1)

    override fun run() {
        when (kind) {
            0 -> {
                val binding = fragment.binding
                val itemsBinding = binding.itemBinding
                // The header is hidden in both outcomes; an empty list also hides the section
                // root.
                itemsBinding.header.hide()
                if (items.isNotEmpty()) {
                    itemsBinding.root.show()
                    itemsBinding.contentGroup.show()
                    fragment.categoryAdapter?.notifyDataSetChanged()

                } else {
                    itemsBinding.root.hide()
                }
            }
            1 -> {
                // A size of 1 hides the dots, and a size of 2 or more binds them to the pager.
                if (items.size > 1) {
                    val binding = fragment.binding
                    binding.dotsIndicator.setViewPager2(binding.pager);
                    binding.dotsIndicator.visibility = View.VISIBLE;
                } else {
                    fragment.binding.dotsIndicator.visibility = View.GONE;
                }

            }
            else -> {
                val binding = fragment.binding
                val itemsBinding = binding.header
                // The shimmer is hidden in both outcomes, so loading ends even when the list is
                // empty.
                itemsBinding.shimmer.root.hide()
                if (items.isNotEmpty()) {
                    itemsBinding.root.show()
                    itemsBinding.group.show()
                    fragment.comboAdapter?.notifyDataSetChanged();

                } else {
                    itemsBinding.root.hide()
                }

            }
        }
    }
}
