/*
 * Turns a four-argument untyped callback into a presenter call that loads a menu item for editing.
 * The kind value picks the action, and only kind 0 does anything.
 */
package app.menu2

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import android.widget.ImageView
import com.quadadex.menu.MenuPresenter
import com.ixravel.solosdk.api.models.objects.MenuItem

class CompositeFactoryLambda(private val owner: Any, private val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val view: ImageView = p1 as ImageView
                val item: MenuItem = p2 as MenuItem
                // Any Number is accepted for both positions. An Int 3 becomes 3.0 here, while a
                // Double 2.7 passed as p4 is truncated to 2 on the next line.
                val position: Double = (p3 as Number).toDouble()
                val variationPosition: Int = (p4 as Number).toInt()
                (((owner as MenuFragment2).menuPresenter as MenuPresenter).loadItemForEdit(view, item, position, variationPosition))
                return Unit
            }
            else -> return Unit
        }
    }
}
