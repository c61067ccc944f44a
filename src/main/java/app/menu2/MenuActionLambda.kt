/*
 * Routes two-argument menu callbacks. Kind 0 hands a category and item pair to the presenter's
 * category selection. Any other kind turns an action Bundle into a fragment call, keyed by
 * "action_type" with "action_value" as the target.
 */
package app.menu2

import android.net.Uri
import android.os.Bundle
import com.quadadex.menu.MenuPresenter
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem

class MenuActionLambda(private val owner: MenuFragment2, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val category: MenuCategory = p1 as MenuCategory
                val item: MenuItem = p2 as MenuItem
                (owner.menuPresenter as MenuPresenter).selectCategoryForItem(category, item)
                return Unit
            }
            else -> {
                val id: String = p1 as String
                val args: Bundle = p2 as Bundle
                owner.requireContext()
                val str: String? = args.getString("action_type")
                // If action_type is missing or matches none of the four cases below, the fragment
                // is left untouched and Unit is still returned.
                if (str != null) {
                    when (str) {
                        "product" -> {
                            // "product" and "item" take the same path. A missing action_value is
                            // passed on as an empty string rather than skipped.
                            owner.refreshItem(args.getString("action_value") ?: "")
                        }
                        "url" -> {
                            // Unlike the other cases, "url" does nothing at all when action_value
                            // is missing.
                            val str2: String? = args.getString("action_value")
                            if (str2 != null) {
                                owner.openUri(Uri.parse(str2))
                            }
                        }
                        "item" -> {
                            owner.refreshItem(args.getString("action_value") ?: "")
                        }
                        "category" -> {
                            owner.scrollToCategory(args.getString("action_value") ?: "")
                        }
                    }
                    return Unit
                }
                return Unit
            }
        }
    }
}
