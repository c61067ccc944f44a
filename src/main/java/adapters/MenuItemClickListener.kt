/*
 * Click handler for a menu item card. It calls the select callback with the category and item,
 * then reports the selection through GsonProvider. When a context exists, it fetches and activates
 * Firebase Remote Config. On completion, it hands the result to a SelectItemEvent built with the
 * item, the category name in the current language and the price.
 */
package adapters

import android.content.Context
import android.view.View
import callbacks.OnSelectCallback
import com.quadadex.utils.helper.LocaleHelper
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.gms.tasks.OnCompleteListener
import app.analytics.facebook.SelectItemEvent
import app.menu2.MenuActionLambda
import providers.GsonProvider

class MenuItemClickListener(
    onSelect: MenuActionLambda,
    private val category: MenuCategory,
    private val menuItem: MenuItem,
    private val holder: CardViewHolder,
    private val price: Double
) : View.OnClickListener {

    private val onSelect: OnSelectCallback = onSelect

    override fun onClick(view: View?) {
        // select item
        onSelect(category, menuItem)

        GsonProvider.onItemSelected(holder.itemView.context, menuItem, category, price)
        val context: Context? = holder.itemView.context
        val name = category.getName(LocaleHelper.getInstance().getLanguage())
        if (context != null) {
            val executors = FirebaseRemoteConfig.getInstance()
            executors.fetchAndActivate().addOnCompleteListener(SelectItemEvent(executors, context, menuItem, name, price) as OnCompleteListener<Boolean>)
        }
    }

}
