package com.quadadex.cart.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The orientation is passed straight to LinearLayoutManager.
 */
class CartLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    // Always answers false for this list.
    override fun canScrollVertically() = false
}
