/*
 * Shows the order's charges as a list: each row is inflated from the modifier-price layout.
 * Binding casts the entry at that position to ServiceCharge, puts its name in the label and puts
 * its amount, formatted by ImageUrlHelper.formatPrice, in the price text.
 */
package charges

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixravel.solosdk.api.models.objects.ServiceCharge
import com.quadadex.R
import validation.ImageUrlHelper

/**
 * The order's charges and taxes, one row each: its name and its amount in the concept's currency.
 * Every entry must be a ServiceCharge.
 */
class ChargesAdapter(val charges: List<*>) : RecyclerView.Adapter<ChargesAdapter.ChargeViewHolder>() {

    class ChargeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once per holder, and the !! makes creation fail at once if the
         * layout lacks either id.
         */
        val amount: TextView = view.findViewById<TextView>(R.id.modifierPrice)!!
        val label: TextView = view.findViewById<TextView>(R.id.txtModifierLabel)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargeViewHolder =
        ChargeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_modifier_price, parent, false))

    override fun onBindViewHolder(holder: ChargeViewHolder, position: Int) {
        // An entry of any other type throws ClassCastException here, when its row is bound.
        val charge = charges[position] as ServiceCharge
        holder.label.text = charge.name
        holder.amount.text = ImageUrlHelper.formatPrice(charge.amount)
    }

    override fun getItemCount(): Int = charges.size
}
