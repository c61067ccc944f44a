/*
 * Holds the order details screen's views, looking each one up by id on root while the object is
 * constructed. Every lookup therefore runs once, in declaration order. All properties except
 * confirmButton are required: a missing id makes its !! throw a NullPointerException and
 * construction fails. confirmButton is nullable because the layout may lack it, so callers must
 * check it before use. The companion's inflate builds fragment_order and wraps the resulting view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.quadadex.R

/**
 * Views of the order details layout as OrderFragment and its listeners reach them.
 */
class FragmentOrderBinding(val root: View) {
    /**
     * Each lookup searches root's whole view subtree, so these views may sit at any depth of the
     * layout.
     */
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
    val scrollView: NestedScrollView = root.findViewById<NestedScrollView>(R.id.scrollView)!!
    /**
     * Like every non-null property, these buttons must exist in the layout even when the screen
     * keeps one of them hidden.
     */
    val reorderButton: MaterialButton = root.findViewById<MaterialButton>(R.id.reorderButton)!!
    val cancelOrderButton: MaterialButton = root.findViewById<MaterialButton>(R.id.cancelOrderButton)!!
    val orderStatusTitle: TextView = root.findViewById<TextView>(R.id.orderStatusTitle)!!
    val orderStatusCard: MaterialCardView = root.findViewById<MaterialCardView>(R.id.orderStatusCard)!!
    val promisedTimeCard: MaterialCardView = root.findViewById<MaterialCardView>(R.id.promisedTimeCard)!!
    val arrivedButton: MaterialButton = root.findViewById<MaterialButton>(R.id.arrivedButton)!!
    val arrivedLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.arrivedLayout)!!
    val arrivedMessage: TextView = root.findViewById<TextView>(R.id.arrivedMessage)!!
    val branchNumberTitle: TextView = root.findViewById<TextView>(R.id.branchNumberTitle)!!
    val openInMapsButton: MaterialButton = root.findViewById<MaterialButton>(R.id.openInMapsButton)!!
    val orderDetailsTitle: TextView = root.findViewById<TextView>(R.id.orderDetailsTitle)!!
    val branchTitle: TextView = root.findViewById<TextView>(R.id.branchTitle)!!
    val orderTypeTitle: TextView = root.findViewById<TextView>(R.id.orderTypeTitle)!!
    val liveTrackingTitle: TextView = root.findViewById<TextView>(R.id.liveTrackingTitle)!!
    val orderedItemsTitle: TextView = root.findViewById<TextView>(R.id.orderedItemsTitle)!!
    val itemsQuantityTitle: TextView = root.findViewById<TextView>(R.id.itemsQuantityTitle)!!
    val priceTitle: TextView = root.findViewById<TextView>(R.id.priceTitle)!!
    val subtotalTitle: TextView = root.findViewById<TextView>(R.id.subtotalTitle)!!
    val promoDiscountTitle: TextView = root.findViewById<TextView>(R.id.promoDiscountTitle)!!
    val totalTitle: TextView = root.findViewById<TextView>(R.id.totalTitle)!!
    val paymentDetailsTitle: TextView = root.findViewById<TextView>(R.id.paymentDetailsTitle)!!
    val paymentStatusTitle: TextView = root.findViewById<TextView>(R.id.paymentStatusTitle)!!
    val paymentMethodTitle: TextView = root.findViewById<TextView>(R.id.paymentMethodTitle)!!
    val promisedTimeTitle: TextView = root.findViewById<TextView>(R.id.promisedTimeTitle)!!
    val openButton: MaterialButton = root.findViewById<MaterialButton>(R.id.openButton)!!
    val tableNumberTitle: TextView = root.findViewById<TextView>(R.id.tableNumberTitle)!!
    val mokafaaTitle: TextView = root.findViewById<TextView>(R.id.mokafaaTitle)!!
    val orderStatusRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.orderStatusRecyclerView)!!
    val orderItemsRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.orderItemsRecyclerView)!!
    val branchNumberValue: TextView = root.findViewById<TextView>(R.id.branchNumberValue)!!
    val tableNumberCard: MaterialCardView = root.findViewById<MaterialCardView>(R.id.tableNumberCard)!!
    val tableNumberValue: TextView = root.findViewById<TextView>(R.id.tableNumberValue)!!
    val branchName: TextView = root.findViewById<TextView>(R.id.branchName)!!
    /**
     * The property name and the layout id differ here: the Chronometer is found under
     * R.id.timerChronometer.
     */
    val chronometer: Chronometer = root.findViewById<Chronometer>(R.id.timerChronometer)!!
    val branchCard: MaterialCardView = root.findViewById<MaterialCardView>(R.id.branchCard)!!
    val orderTypeValue: TextView = root.findViewById<TextView>(R.id.orderTypeValue)!!
    val subtotalValue: TextView = root.findViewById<TextView>(R.id.subtotalValue)!!
    val mokafaaLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.mokafaaLayout)!!
    val mokafaaAmount: TextView = root.findViewById<TextView>(R.id.mokafaaAmount)!!
    val loyaltyLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.loyaltyLayout)!!
    val loyaltyAmount: TextView = root.findViewById<TextView>(R.id.loyaltyAmount)!!
    val loyaltyPoints: TextView = root.findViewById<TextView>(R.id.loyaltyPoints)!!
    val loyaltyRedeemedLabel: TextView = root.findViewById<TextView>(R.id.loyaltyRedeemedLabel)!!
    val promoDiscountValue: TextView = root.findViewById<TextView>(R.id.promoDiscountValue)!!
    /**
     * The charges views are looked up whatever the order holds, so the layout must define them
     * even for an order with no charges.
     */
    val chargesLayout: LinearLayout = root.findViewById<LinearLayout>(R.id.chargesLayout)!!
    val chargesRecyclerView: RecyclerView = root.findViewById<RecyclerView>(R.id.chargesRecyclerView)!!
    val totalValue: TextView = root.findViewById<TextView>(R.id.totalValue)!!
    val paymentStatusValue: TextView = root.findViewById<TextView>(R.id.paymentStatusValue)!!
    val paymentStatusCard: MaterialCardView = root.findViewById<MaterialCardView>(R.id.paymentStatusCard)!!
    val paymentMethodValue: TextView = root.findViewById<TextView>(R.id.paymentMethodValue)!!
    val paymentMethodCard: MaterialCardView = root.findViewById<MaterialCardView>(R.id.paymentMethodCard)!!
    val noteValue: TextView = root.findViewById<TextView>(R.id.noteValue)!!
    val progressUnit: TextView = root.findViewById<TextView>(R.id.progressUnit)!!
    /**
     * Without !!, a missing confirmButton yields null rather than an exception, which makes it the
     * only optional view here.
     */
    val confirmButton: MaterialButton? = root.findViewById<MaterialButton>(R.id.confirmButton)
    /**
     * progressBar follows the optional button but is still required, so it throws if its id is
     * absent.
     */
    val progressBar: ProgressBar = root.findViewById<ProgressBar>(R.id.progressBar)!!

    /**
     * inflate keeps the layout choice and the lookups together; the constructor alone needs a view
     * that already contains these ids.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOrderBinding =
            FragmentOrderBinding(inflater.inflate(R.layout.fragment_order, parent, attachToParent))
    }
}
