/*
 * Shows a non-cancelable dialog where the user picks an order type from those listed in the stored
 * application attributes. onCreateView inflates the layout under a theme looked up from the main
 * color, checks for the options container and title, builds the binding and makes the window
 * transparent. onViewCreated then fills the container with one card per order type, each tagged
 * with its OrderType and given a MenuClickListener. The binding lives from onCreateView until
 * onDestroy clears it, and onStart resizes the window each time the dialog starts.
 */
package com.quadadex.order.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.OrderTypeDialogBinding
import com.quadadex.R
import com.quadadex.utils.helper.AppPreferences
import com.google.android.material.card.MaterialCardView
import com.ixravel.solosdk.api.models.objects.OrderType
import app.di.DialogsFragment
import app.menu.adapter.MenuClickListener
import views.ViewUtils

class OrderTypeDialogFragment : DialogsFragment() {

    /**
     * This is non-null only between onCreateView and onDestroy, and every access below goes
     * through an elvis throw, so a use outside that span throws an Error.
     */
    var binding: OrderTypeDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The style is found by name: a main color of #1A2B3C gives a lookup of T_1A2B3C in this
        // package, and getIdentifier returns 0 when no such style exists.
        val contextThemeWrapper: Context = ContextThemeWrapper(
            activity,
            requireContext().resources.getIdentifier(
                "T_" + com.quadadex.utils.helper.AppPreferences.getInstance().getColorMain().replace("#", ""), "style", requireContext().packageName
            )
        )
        // Inflating through the cloned inflater makes theme attributes in the layout resolve
        // against the color style rather than the host activity's theme.
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val view = localInflater.inflate(R.layout.order_type_dialog, container, false)
        // Required child views; a missing one is reported by its resource name
        var missingId = 2131362356
        val optionsLayout = ViewUtils.findChildViewById(2131362356, view) as LinearLayout?
        if (optionsLayout != null) {
            missingId = 2131364276
            val titleView = ViewUtils.findChildViewById(2131364276, view) as TextView?
            if (titleView != null) {
                binding = OrderTypeDialogBinding(view as ConstraintLayout, optionsLayout, titleView)
                val window = dialog?.window
                if (window != null) {
                    // Non-cancelable is set only inside this branch, so it applies only when the
                    // fragment has a dialog window, and then back presses and outside touches do
                    // not dismiss it.
                    isCancelable = false
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // The layout flags let the content extend under the status bar, which is made
                    // transparent on the next line.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    window.statusBarColor = Color.TRANSPARENT
                }
                val currentBinding = binding ?: throw Error("binding should not be null")
                return currentBinding.root as ConstraintLayout
            }
        }
        // Reached only when a lookup returns null, and because missingId is advanced just before
        // each lookup, it names the first view that is absent.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // This is reapplied on every start, so the window spans the full width, wraps its height,
        // and pans instead of resizing when the keyboard opens.
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            val window = dialog.window
            window?.setLayout(width, height)
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = binding ?: throw Error("binding should not be null")
        (currentBinding.title as TextView).text = com.quadadex.utils.helper.AppPreferences.getInstance().getTranslations("select_order_type", "SELECT ORDER TYPE")
        // Cards appear in the order of this list, and an empty list leaves the container empty
        // under the title.
        val orderTypes: List<OrderType> = com.quadadex.utils.helper.AppPreferences.getInstance().getApplication().getAttributes().getOrderTypes().toList()
        for (orderType in orderTypes) {
            // Without an attached activity, no inflater is obtained and that order type gets no
            // card.
            val layoutInflater = activity?.let { LayoutInflater.from(it) }
            if (layoutInflater != null) {
                val parentBinding = binding ?: throw Error("binding should not be null")
                val orderTypeView = layoutInflater.inflate(R.layout.order_type_card, parentBinding.container as LinearLayout, false)

                val orderTypeCard = orderTypeView.findViewById<MaterialCardView>(R.id.orderTypeCard)!!
                val orderTypeLayout = orderTypeView.findViewById<ConstraintLayout>(R.id.orderTypeLayout)!!

                // The same MenuClickListener construction is used for every card, so the OrderType
                // stored in the layout's tag is what tells the cards apart.
                orderTypeLayout.tag = orderType
                orderTypeLayout.setOnClickListener(
                    MenuClickListener(orderTypeCard, this, orderTypeLayout, 4)
                )
                val orderTypeIcon = orderTypeView.findViewById<ImageView>(R.id.orderTypeIcon)!!
                val orderTypeTitle = orderTypeView.findViewById<TextView>(R.id.orderTypeTitle)!!

                // Icons are tinted with the main color, and parseColor throws
                // IllegalArgumentException if the stored value is not a parsable color string.
                orderTypeIcon.setColorFilter(Color.parseColor(com.quadadex.utils.helper.AppPreferences.getInstance().getColorMain()))

                // These are identity comparisons against the constants, and a type matching none
                // of the four still gets a card, keeping the layout's default icon and title.
                if (orderType === OrderType.DELIVERY) {
                    orderTypeIcon.setImageResource(R.drawable.ic_truck)
                    orderTypeTitle.setText(com.quadadex.utils.helper.AppPreferences.getInstance().translate("delivery"))
                } else if (orderType === OrderType.ELVETRO) {
                    orderTypeIcon.setImageResource(R.drawable.ic_elvetro)
                    orderTypeTitle.setText(com.quadadex.utils.helper.AppPreferences.getInstance().getTranslations("elvetro_pickup_caps", "ELVETRO"))
                } else if (orderType === OrderType.PICKUP) {
                    orderTypeIcon.setImageResource(R.drawable.ic_shopping_bag)
                    orderTypeTitle.setText(com.quadadex.utils.helper.AppPreferences.getInstance().translate("pickup"))
                } else if (orderType === OrderType.DINE_IN) {
                    orderTypeIcon.setImageResource(R.drawable.ic_dine_in)
                    orderTypeTitle.setText(com.quadadex.utils.helper.AppPreferences.getInstance().getTranslations("dine_in_tab_label", "Dine In"))
                }

                // The card was inflated with attachToRoot false, so it joins the container only
                // here, after its icon and title are set.
                val containerBinding = binding ?: throw Error("binding should not be null")
                (containerBinding.container as LinearLayout).addView(orderTypeView)
            }
        }
    }
}
