package clicks

import android.content.Intent
import android.view.View
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.quadadex.menu.views.MenuItemActivity
import com.quadadex.newmenu.viewholder.SearchMenuViewHolder

/**
 * A search row's click (kind 0 the row, 1 its image; both act alike): logs the product view through
 * the holder and opens the item's screen with the ids MenuItemActivity reads.
 */
class ItemClickListener(
    val holder: SearchMenuViewHolder,
    val category: MenuCategory?,
    val item: MenuItem,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.openItemDetail(item)
        val intent = Intent(view.context, MenuItemActivity::class.java)
            .putExtra("menu_category_id", category?.id)
            .putExtra("menu_item_id", item.id)
        view.context.startActivity(intent)
    }
}
