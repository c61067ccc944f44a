/*
 * Holds typed references to the upsell layout's views. bind looks up each one by id under the
 * given view and keeps that view as root.
 */
package upsellbinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.quadadex.R

/** The upsell screen's views (layout upsell). */
class UpsellBinding(
    val root: View,
    val titleLabel: TextView,
    val subtitleLabel: TextView,
    val upsellRecycler: RecyclerView,
    val totalLabel: TextView,
    val totalValue: TextView,
    val totalVatLabel: TextView,
    val skipButton: MaterialButton
) {
    companion object {
        /**
         * Each lookup is asserted non-null with !!, so a layout missing any of the seven ids
         * throws NullPointerException at bind time rather than later when the view is used.
         */
        @JvmStatic
        fun bind(view: View) = UpsellBinding(
            view,
            view.findViewById<TextView>(R.id.titleLabel)!!,
            view.findViewById<TextView>(R.id.subtitleLabel)!!,
            view.findViewById<RecyclerView>(R.id.upsellRecycler)!!,
            view.findViewById<TextView>(R.id.totalLabel)!!,
            view.findViewById<TextView>(R.id.totalValue)!!,
            view.findViewById<TextView>(R.id.totalVatLabel)!!,
            view.findViewById<MaterialButton>(R.id.skipButton)!!
        )
    }
}
