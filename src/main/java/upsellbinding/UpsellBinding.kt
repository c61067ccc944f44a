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
        @JvmStatic
        fun bind(view: View) = UpsellBinding(
            view,
            view.findViewById(R.id.titleLabel),
            view.findViewById(R.id.subtitleLabel),
            view.findViewById(R.id.upsellRecycler),
            view.findViewById(R.id.totalLabel),
            view.findViewById(R.id.totalValue),
            view.findViewById(R.id.totalVatLabel),
            view.findViewById(R.id.skipButton)
        )
    }
}
