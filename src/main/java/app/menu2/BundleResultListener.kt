/*
 * Routes a fragment result back into the menu home fragment, with the handling fixed by the mode
 * given at construction. Mode 0 reads an action type and value and opens a product dialog, a
 * category or a URI. Any other mode only flags an order-type change for a signed-in customer. Both
 * branches first clear the fragment's result listener, so each registration handles one result.
 */
package app.menu2

import android.os.Bundle
import app.results.FragmentResults
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.quadadex.utils.helper.SessionPrefs
import android.net.Uri

class BundleResultListener(private val fragment: NewMenuHomePageFragment, private val mode:Int): (String, Bundle) -> Unit{

    override fun invoke(key: String, bundle: Bundle) {
        when (mode) {
            0->{
                FragmentResults.clearResultListener(fragment)
                // An absent or unrecognised action type opens nothing, though the listener is
                // already cleared.
                val actionType = bundle.getString("action_type")
                if (actionType != null) {
                    when (actionType) {
                        "product" -> {
                            // A missing value becomes an empty id, so the dialog still opens;
                            // "product" and "item" take the same path.
                            val id = bundle.getString("action_value") ?: ""
                            fragment.showAlertDialog2("", id)
                        }
                        "category" -> {
                            val id = bundle.getString("action_value") ?: ""
                            fragment.openCategory(id)
                        }
                        "item" -> {
                            val id = bundle.getString("action_value") ?: ""
                            fragment.showAlertDialog2("", id)
                        }
                        "url" -> {
                            val uri = Uri.parse(bundle.getString("action_value"))
                            fragment.openUri(uri)
                        }
                    }
                }
            }
            else -> {
                FragmentResults.clearResultListener(fragment)
                // All three conditions must hold; otherwise orderTypeChanged keeps its value,
                // which menuLoadLauncher later reads and resets.
                if (SessionPrefs.getInstance().hasCustomer() &&
                    bundle.containsKey("is_from_ordertype") &&
                    bundle.getBoolean("is_from_ordertype")) {
                    fragment.orderTypeChanged = true
                }
            }
        }
    }
}
