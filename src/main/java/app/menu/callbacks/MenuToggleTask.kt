package app.menu.callbacks

import com.quadadex.menu.view.MenuFragment
import com.quadadex.utils.helper.AppPreferences

/**
 * Applies freshly loaded translations to the menu list: the search label takes its translation
 * again and the rows are rebound. Nothing happens when no translations changed (flag false).
 */
internal class MenuToggleTask(private val flag: Boolean, private val fragment: MenuFragment) : Runnable {
    override fun run() {
        if (!flag || fragment.view == null) {
            return
        }
        fragment.binding.searchLabel.text = AppPreferences.getInstance().getTranslation("search_items", "Search Items")
        fragment.getMenuAdapter().notifyDataSetChanged()
    }
}
