package com.quadadex.cart.views

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The orientation is passed straight to LinearLayoutManager.
 */
class CartLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {

    // Always answers false for this list.
    override fun p() = false
}
