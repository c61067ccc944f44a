package com.quadadex.checkout;

import com.quadadex.base.BaseActivity;

/**
 * The checkout screen as the click dispatcher sees it: its back button (kind 21) goes back.
 */
public class CheckoutActivity extends BaseActivity {
}
