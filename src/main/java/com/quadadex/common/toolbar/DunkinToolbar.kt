/*
 * App header that inflates layout_dunkin_toolbar into itself, binds its views once in init and
 * then offers setters that the hosting screen calls to switch modes. The visibility setters affect
 * one another: showing back hides the menu and the text button, menu and back toggle as opposites,
 * and showing the text button removes back. Because of this, the order of calls decides the final
 * state. The order-type text comes from AppPreferences through updateOrderType, which setOrderType
 * runs before it attaches its click listener.
 */
package com.quadadex.common.toolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.callbacks.LayoutInflaterHelper
import androidx.core.content.ContextCompat
import com.quadadex.R
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.google.android.material.button.MaterialButton
import com.ixravel.solosdk.api.models.objects.OrderType
import androidx.core.graphics.drawable.DrawableCompat
import providers.GsonProvider
import views.ViewUtils

class DunkinToolbar(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet, 0) {

    @JvmField
    val toolbar: Toolbar?
    @JvmField
    val toolbarContainer: ConstraintLayout?

    @JvmField
    val menuButton: ImageView?
    @JvmField
    val cartButton: ImageView?

    @JvmField
    val storeIcon: ImageView?
    @JvmField
    val orderTypeLayout: LinearLayout?
    @JvmField
    val orderTypeLabel: TextView?
    @JvmField
    val orderTypeValue: TextView?
    @JvmField
    val statusText: TextView?

    @JvmField
    val cartGroup: Group?
    @JvmField
    val menuGroup: Group?

    @JvmField
    val pageTitle: TextView?
    @JvmField
    val backButton: ImageView?

    @JvmField
    val textButton: MaterialButton?
    @JvmField
    val actionButton: MaterialButton?

    @JvmField
    val scheduleButton: ConstraintLayout?

    init {
        inflate(context, R.layout.layout_dunkin_toolbar, this)

        // The first child after inflation must be a Toolbar; any other view, or no child at all,
        // makes this cast throw while the view is being built.
        toolbar = getChildAt(0) as Toolbar
        toolbarContainer = findViewById(R.id.toolbar_container)
        menuButton = findViewById(R.id.iv_menu)
        cartButton = findViewById(R.id.iv_cart)
        storeIcon = findViewById(R.id.iv_store_icon)
        orderTypeLayout = findViewById(R.id.order_type_layout)
        orderTypeLabel = findViewById(R.id.order_type_label)
        orderTypeValue = findViewById(R.id.order_type_value)
        statusText = findViewById(R.id.header_store_status_label)
        cartGroup = findViewById(R.id.nav_cart_group)
        menuGroup = findViewById(R.id.nav_menu_group)
        pageTitle = findViewById(R.id.tv_title)
        backButton = findViewById(R.id.iv_back)
        textButton = findViewById(R.id.header_text_button)
        actionButton = findViewById(R.id.header_action_button)
        scheduleButton = findViewById(R.id.order_date_layout)

        // These placeholder texts match the else branch of updateOrderType, so a fresh toolbar
        // looks the same as one with no order type.
        orderTypeLabel?.let { LayoutInflaterHelper.setTranslatedText("no_type_selected", "No Order Type selected", it) }
        orderTypeValue?.let { LayoutInflaterHelper.setTranslatedText("please_tap_here_to_select_an_order_type", "Please tap here to select an order type", it) }
    }

    fun setStoreLabel(storeId: Int, storeName: String) {
        // Store id 0 picks the vertical toggle icon and any other id picks the horizontal one; the
        // name is set in both cases.
        if (storeId == 0) {
            storeIcon?.background = ContextCompat.getDrawable(context, R.drawable.ic_toggle_vertical)
        } else {
            storeIcon?.background = ContextCompat.getDrawable(context, R.drawable.ic_toggle_horizontal)
        }
        statusText?.text = storeName
    }

    fun updateOrderType() {
        when (val orderType = AppPreferences.getInstance().orderType) {
            OrderType.DELIVERY -> {
                orderTypeLabel?.let { LayoutInflaterHelper.setTranslatedText("delivery", "Delivery", it) }
                val address = AppPreferences.getInstance().orderAddress
                val deliveryAddress: CharSequence? = AppPreferences.getInstance().orderDeliveryAddress
                // A saved address wins and shows its line1. Otherwise a non-empty delivery address
                // string is used, and with neither the value keeps whatever text it already had.
                if (address != null) {
                    orderTypeValue?.text = address.attributes.line1
                } else if (deliveryAddress != null && deliveryAddress.isNotEmpty()) {
                    orderTypeValue?.text = deliveryAddress
                }
            }

            // Within this branch the inner else can only be ELVETRO.
            OrderType.DINE_IN, OrderType.ELVETRO, OrderType.PICKUP -> {
                when (orderType) {
                    OrderType.PICKUP -> orderTypeLabel?.let { LayoutInflaterHelper.setTranslatedText("pickup", "Pickup", it) }

                    OrderType.DINE_IN -> orderTypeLabel?.let { LayoutInflaterHelper.setTranslatedText("dine_in", "Dine In", it) }

                    else -> orderTypeLabel?.let { LayoutInflaterHelper.setTranslatedText("elvetro_pickup", "Elvetro Pickup", it) }
                }
                // show store name
                val store = AppPreferences.getInstance().orderStore
                // With no saved store the value text stays unchanged, so it can still show an
                // earlier address or placeholder.
                if (store != null) {
                    orderTypeValue?.text =
                        store.attributes.getName(LocaleHelper.getInstance().locale)
                }
            }
            else -> {
                // Any other order type value resets both texts to the init placeholders.
                orderTypeLabel?.let { LayoutInflaterHelper.setTranslatedText("no_type_selected", "No Order Type selected", it) }
                orderTypeValue?.let { LayoutInflaterHelper.setTranslatedText("please_tap_here_to_select_an_order_type", "Please tap here to select an order type", it) }
            }
        }
    }

    fun setBackVisible(visible: Boolean) {
        // The menu button is hidden whatever the value of visible, and it stays hidden until
        // another setter, such as setMenuVisible, changes it.
        menuButton?.let { ViewUtils.hide(it) }

        backButton?.also { backButton ->
            GsonProvider.setVisible(backButton, visible)

            // The back arrow is tinted white when the page title is visible and colorPrimary
            // otherwise, so set the title visibility before calling this.
            if (pageTitle?.let { ViewUtils.isVisible(it) } == true) {
                DrawableCompat.setTint(backButton.drawable, Color.WHITE)
            } else {
                backButton.context?.apply {
                    DrawableCompat.setTint(backButton.drawable, ContextCompat.getColor(this, R.color.colorPrimary))
                }
            }
        }

        // Hiding back does not restore the text button; only showing back removes it.
        if (visible) {
            textButton?.let { ViewUtils.gone(it) }
        }
    }

    fun setMenuVisible(visible: Boolean) {
        menuButton?.let { GsonProvider.setVisible(it, visible) }
        // Menu and back are opposites: passing true shows the menu button and its group and hides
        // back.
        backButton?.let { GsonProvider.setVisible(it, !visible) }
        menuGroup?.let { GsonProvider.setVisible(it, visible) }
    }

    fun setScheduleVisible(visible: Boolean) {
        scheduleButton?.let { GsonProvider.setVisible(it, visible) }
    }

    fun setTextButtonVisible(visible: Boolean) {
        textButton?.let { GsonProvider.setVisible(it, visible) }
        // This mirrors setBackVisible: showing the text button removes back, and hiding it leaves
        // back as it was.
        if (visible) {
            backButton?.let { ViewUtils.gone(it) }
        }
    }

    fun setTitleStyle(titleMode: Boolean) {
        // With titleMode true, the title and back arrow show in white over brand_background. With
        // false, both are hidden and colored colorPrimary, and both backgrounds turn white.
        pageTitle?.also { pageTitle ->
            GsonProvider.setVisible(pageTitle, titleMode)
            pageTitle.context?.apply {
                pageTitle.setTextColor(
                    ContextCompat.getColor(this, if (titleMode) R.color.white else R.color.colorPrimary)
                )
            }
        }

        backButton?.also { backButton ->
            GsonProvider.setVisible(backButton, titleMode)
            if (titleMode) {
                DrawableCompat.setTint(backButton.drawable, Color.WHITE)
            } else {
                backButton.context?.apply {
                    DrawableCompat.setTint(backButton.drawable, ContextCompat.getColor(this, R.color.colorPrimary))
                }
            }
        }

        if (titleMode) {
            context?.apply {
                toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_background))
                toolbarContainer?.setBackgroundColor(ContextCompat.getColor(this, R.color.brand_background))
            }
        } else {
            toolbar?.setBackgroundColor(Color.WHITE)
            toolbarContainer?.setBackgroundColor(Color.WHITE)
        }
    }

    fun setTitleTextSize(textSize: Float) {
        // textSize is read in sp, so it scales with the user's font size setting.
        pageTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setPageTitle(title: String) {
        pageTitle?.text = title
    }

    fun setActionButtonLabel(label: String) {
        actionButton?.text = label
    }

    fun setTextButtonLabel(label: String) {
        textButton?.text = label
    }

    /**
     * Each listener setter replaces any earlier listener on its own view. If that view is missing
     * from the layout, the call does nothing.
     */
    fun setMenuActionListener(listener: OnClickListener) {
        menuButton?.setOnClickListener(listener)
    }

    fun setBackActionListener(listener: OnClickListener) {
        backButton?.setOnClickListener(listener)
    }

    fun setTextButtonListener(listener: OnClickListener) {
        textButton?.setOnClickListener(listener)
    }

    fun setActionListener(listener: OnClickListener) {
        actionButton?.setOnClickListener(listener)
    }

    fun setCartActionListener(listener: OnClickListener) {
        cartButton?.setOnClickListener(listener)
    }

    fun setCartVisible(visible: Boolean) {
        // This sets visibility directly rather than through GsonProvider.setVisible, and uses
        // GONE, so the hidden cart takes no layout space.
        cartButton?.visibility = if (visible) View.VISIBLE else View.GONE
        cartGroup?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setScheduleButtonListener(listener: OnClickListener) {
        scheduleButton?.setOnClickListener(listener)
    }

    fun setOrderType(onClickListener: OnClickListener) {
        // The label and value are refreshed from AppPreferences before the listener is attached.
        // Call updateOrderType alone when only the text must change.
        updateOrderType()
        orderTypeLayout?.setOnClickListener(onClickListener)
    }
}
