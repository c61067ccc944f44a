/*
 * Shows a full-screen dialog that cannot be cancelled, in which the user picks pickup or delivery
 * from the order types in the app config. onCreateView inflates the layout, checks that every
 * required child exists and keeps some of them in binding. onStart then sizes and styles the
 * window, and onViewCreated, which runs after onCreateView, sets the title and shows one card per
 * matching config entry. A tap on a card goes to a new OrderTypeClickListener built with this
 * dialog, the entry and a constant that tells the two cards apart. The companion maps order type
 * strings to icons and labels.
 */
package app.menu2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.di.DialogsFragment
import com.quadadex.R
import com.quadadex.utils.helper.AppPreferences
import com.google.android.material.card.MaterialCardView
import java.util.Locale
import sorting.comparators.MainActivityBinding
import helpers.ModifierHelper
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat

/**
 * The callback receives the order type string of the card the user taps. One the system rebuilds
 * (after a rotation) has none; the home dismisses it and shows a new one.
 */
class OrderTypeDialog(val callback: (type: String?) -> Unit = {}) : DialogsFragment() {

    // Assigned only on the success path of onCreateView, so reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var binding: MainActivityBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        val view = inflater.inflate(2131558614, container, false)
        // Every required child view is looked up in turn; the id of the first missing one is reported
        var id = 2131362153
        // The labeled do-while(false) works as a block. Any break skips the return and falls
        // through to the throw, with id left at the view that was missing. Several views are only
        // checked for presence and are not kept in the binding.
        bind@ do {
            if (ViewBindings.findChildViewById<MaterialCardView>(view, 2131362153) == null) break@bind
            id = 2131362339
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362339) == null) break@bind
            id = 2131362340
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362340) == null) break@bind
            id = 2131362341
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362341) == null) break@bind
            id = 2131362342
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362342) == null) break@bind
            // The inflated root must itself be a ConstraintLayout, or this cast throws.
            val layout = view as ConstraintLayout
            id = 2131362356
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362356) == null) break@bind
            id = 2131362731
            val pickupCard = ViewBindings.findChildViewById<CardView>(view, 2131362731) ?: break@bind
            id = 2131362732
            val pickupLabel = ViewBindings.findChildViewById<TextView>(view, 2131362732) ?: break@bind
            id = 2131362758
            if (ViewBindings.findChildViewById<CardView>(view, 2131362758) == null) break@bind
            id = 2131362759
            if (ViewBindings.findChildViewById<TextView>(view, 2131362759) == null) break@bind
            id = 2131362831
            if (ViewBindings.findChildViewById<Guideline>(view, 2131362831) == null) break@bind
            id = 2131363015
            val pickupIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363015) ?: break@bind
            id = 2131363016
            if (ViewBindings.findChildViewById<ImageView>(view, 2131363016) == null) break@bind
            id = 2131363027
            val deliveryIcon = ViewBindings.findChildViewById<ImageView>(view, 2131363027) ?: break@bind
            id = 2131363035
            if (ViewBindings.findChildViewById<ImageView>(view, 2131363035) == null) break@bind
            id = 2131363818
            val deliveryCard = ViewBindings.findChildViewById<CardView>(view, 2131363818) ?: break@bind
            id = 2131363819
            val deliveryLabel = ViewBindings.findChildViewById<TextView>(view, 2131363819) ?: break@bind
            id = 2131364064
            if (ViewBindings.findChildViewById<CardView>(view, 2131364064) == null) break@bind
            id = 2131364065
            if (ViewBindings.findChildViewById<TextView>(view, 2131364065) == null) break@bind
            id = 2131364079
            val title = ViewBindings.findChildViewById<TextView>(view, 2131364079) ?: break@bind
            this.binding = MainActivityBinding(
                layout, pickupCard, pickupLabel, pickupIcon,
                deliveryIcon, deliveryCard, deliveryLabel, title, 6
            )
            // Back presses and outside touches will not dismiss the dialog.
            this.isCancelable = false
            return binding.root as ConstraintLayout
        } while (false)
        // The error message names the first missing view by its resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Window setup is skipped when there is no dialog. When there is one, a missing window
        // throws at the first !!.
        val dialog = this.dialog
        if (dialog != null) {
            // Matching the parent in both directions over a transparent background lets the layout
            // fill the screen.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            // Left unresolved, so its data (0) gives a transparent status bar
            val typedValue = TypedValue()
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            dialog.window!!.statusBarColor = typedValue.data
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The translation is lowercased and then its first character uppercased, so the fallback
        // "Select Order Type" shows as "Select order type".
        var str = ModifierHelper.getTranslation(
            "select_order_type",
            "Select Order Type",
            "getTranslations(...)"
        )
        str = str.lowercase(Locale.ROOT)
        (binding.title as TextView).text =
            str.replaceFirstChar { it.uppercase(Locale.ROOT) }

        // order types
        val orderTypesArray =
            AppPreferences.getInstance().getAppConfig().attributes.orderTypeMenus

        // Nothing in this dialog shows the cards except this loop. With an empty list they keep
        // the visibility set by the layout.
        if (orderTypesArray.isNotEmpty()) {
            for (orderType in orderTypesArray) {
                // Matches are exact and case sensitive, and only "pickup" and "deliver" get a card
                // here. A "dinein" entry is skipped even though the companion maps it. With
                // duplicate entries, the later one overwrites the label, icon and listener.
                if (orderType.type == "pickup") {
                    (binding.pickupCard as CardView).visibility = View.VISIBLE
                    (binding.pickupLabel as TextView).text = orderType?.type?.let {
                        getOrderTypeLabelText(it)
                    }
                    val drawable =
                        orderType?.type?.let {
                            ContextCompat.getDrawable(requireContext(), getOrderTypeIcon(it))
                        }
                    (binding.pickupIcon as ImageView).setImageDrawable(drawable)
                    (binding.pickupCard as CardView).setOnClickListener {
                        // The click lambda captures this iteration's orderType, so each card
                        // reports its own entry.
                        OrderTypeClickListener(this, orderType, OrderTypeClickListener.TYPE_PARENT_500).onClick(it)
                    }
                }

                if (orderType.type == "deliver") {
                    (binding.deliveryCard as CardView).visibility = View.VISIBLE
                    (binding.deliveryLabel as TextView).text = getOrderTypeLabelText(orderType.type)
                    val drawable = ContextCompat.getDrawable(
                        requireContext(),
                        getOrderTypeIcon(orderType.type)
                    )
                    (binding.deliveryIcon as ImageView).setImageDrawable(drawable)
                    (binding.deliveryCard as CardView).setOnClickListener {
                        // Follows the same flow as pickup, told apart by TYPE_PARENT_552.
                        OrderTypeClickListener(this, orderType, OrderTypeClickListener.TYPE_PARENT_552).onClick(it)
                    }
                }
            }
        }
    }

    // @JvmStatic lets Java callers use these as static methods of OrderTypeDialog.
    companion object {
        @JvmStatic
        fun getOrderTypeIcon(type: String): Int {
            // Matching is by exact string, so "DELIVER" or any unknown type falls to the elvetro
            // icon.
            return when (type) {
                "pickup" -> R.drawable.ic_pickup_gray
                "deliver" -> R.drawable.ic_delivery_gray
                "dinein" -> R.drawable.ic_dine_in_gray
                else -> R.drawable.ic_elvetro_gray
            }
        }

        /**
         * Each known type has its own translation key and default. For example, "dinein" reads
         * dine_in with the default "DINE IN".
         */
        @JvmStatic
        fun getOrderTypeLabelText(type: String): String {
            // Labels are shown uppercased with Locale.ROOT. Unknown types get the elvetro label,
            // matching the icon fallback.
            return when (type) {
                "pickup" -> ModifierHelper.getTranslation(
                    "store_pickup",
                    "STORE PICKUP",
                    "getTranslations(...)"
                ).uppercase(Locale.ROOT)
                "deliver" -> ModifierHelper.getTranslation(
                    "delivery",
                    "DELIVERY",
                    "getTranslations(...)"
                ).uppercase(Locale.ROOT)
                "dinein" -> ModifierHelper.getTranslation(
                    "dine_in",
                    "DINE IN",
                    "getTranslations(...)"
                ).uppercase(Locale.ROOT)
                else -> ModifierHelper.getTranslation(
                    "elvetro_pickup",
                    "ELVETRO",
                    "getTranslations(...)"
                ).uppercase(Locale.ROOT)
            }
        }
    }
}
