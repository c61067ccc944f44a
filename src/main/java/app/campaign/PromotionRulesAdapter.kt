/*
 * Lists promotion rules in a RecyclerView, showing each rule's text with a checked icon when the
 * rule is met and an arrow drawable otherwise. Rules must be set before the list is laid out,
 * since a null array throws on item count and bind. Holders are built by inflating a row layout,
 * checking for its icon and text children, and wrapping them in a PromotionRuleItemBinding inside
 * a CheckoutView.
 */
package app.campaign

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.PromotionRuleItemBinding
import com.quadadex.R
import com.ixravel.solosdk.api.models.objects.PromotionRules

class PromotionRulesAdapter() : RecyclerView.Adapter<CheckoutView>() {
    var rules: Array<PromotionRules>? = null
    override fun getItemCount(): Int {
        return rules!!.size
    }

    override fun onBindViewHolder(holder: CheckoutView, position: Int) {
        val rule = rules!![position]
        // Both branches set the icon, so a recycled row never keeps the previous rule's state.
        if (rule.isMet) holder.binding.icon.setImageResource(R.drawable.ic_checked) else holder.binding.icon.setImageResource(
            R.drawable.day_arrow
        )
        holder.binding.text.text = rule.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckoutView {
        val view = LayoutInflater.from(parent.context).inflate(2131558778, parent, false)
        // Reports the first required child view that the layout lacks.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing child throws NullPointerException naming its resource.
        val icon = ViewBindings.findChildViewById<ImageView>(view, 2131363706) ?: missingView(2131363706)
        val text = ViewBindings.findChildViewById<TextView>(view, 2131363707) ?: missingView(2131363707)
        val binding = PromotionRuleItemBinding(view as ConstraintLayout, icon, text, false)
        return CheckoutView(binding)
    }
}
