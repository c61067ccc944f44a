/*
 * Holds the popup layout's four views, each looked up by id once when the binding is built.
 * inflate creates the layout and wraps whatever view the inflater returns.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.quadadex.R

/**
 * Views of the popup layout as PopupFragment reaches them.
 */
class PopupBinding(val root: View) {
    /**
     * Each !! makes construction throw when an id is missing from the inflated tree.
     */
    val shimmer: ShimmerFrameLayout = root.findViewById<ShimmerFrameLayout>(R.id.shimmer)!!
    val image: ImageView = root.findViewById<ImageView>(R.id.image)!!
    val tvLabel: TextView = root.findViewById<TextView>(R.id.tvLabel)!!
    val btnAction: MaterialButton = root.findViewById<MaterialButton>(R.id.btnAction)!!

    companion object {
        /**
         * With attachToParent true and parent non-null, the inflater returns parent, which then
         * becomes root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PopupBinding =
            PopupBinding(inflater.inflate(R.layout.popup, parent, attachToParent))
    }
}
