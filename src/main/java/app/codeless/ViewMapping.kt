/*
 * Pairs a view, held weakly, with a string key; getView returns null once the view is collected.
 */
package app.codeless

import android.view.View
import java.lang.ref.WeakReference

class ViewMapping(view: View, viewMapKey: String) {
    val viewRef: WeakReference<View>?
    val mapKey: String

    init {
        viewRef = WeakReference(view)
        mapKey = viewMapKey
    }

    fun getView(): View? {
        return viewRef?.get()
    }

}
