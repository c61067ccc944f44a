package com.quadadex.cart;

/**
 * Declares no methods.
 */
public interface CartListener {
}
