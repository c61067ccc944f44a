/*
 * Cart footer view that inflates layout_cart_footer into itself and binds the title, price view,
 * items view and checkout button. The fields are nullable because findViewById may find nothing,
 * and every later use goes through a null check.
 */
package com.quadadex.common.footer

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callbacks.LayoutInflaterHelper
import com.quadadex.R
import com.quadadex.utils.helper.AppPreferences

class CartFooter(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet, 0) {

    @JvmField
    val cartTitle: TextView?
    @JvmField
    val priceView: TextView?
    @JvmField
    val itemsView: TextView?
    @JvmField
    val checkoutButton: Button?

    init {
        inflate(context, R.layout.layout_cart_footer, this)

        cartTitle = findViewById(R.id.tv_cart_title)
        priceView = findViewById(R.id.tv_price)
        itemsView = findViewById(R.id.tv_total_label_price)
        checkoutButton = findViewById(R.id.view_cart_btn)

        cartTitle?.let { LayoutInflaterHelper.setTranslatedText("your_cart_caps", "YOUR CART", it) }
        checkoutButton?.text = AppPreferences.getInstance().translateOrDefault("checkout_caps","CHECKOUT")
    }

    /**
     * Only the checkout button receives this listener; the text views get no click handling here.
     */
    fun setCartActionListener(listener: OnClickListener) {
        checkoutButton?.setOnClickListener(listener)
    }
}
