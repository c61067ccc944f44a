/*
 * Holds an optional coupon code, name and menu item, each defaulting to null.
 */
package com.quadadex.promotions.data

import com.ixravel.solosdk.api.models.objects.MenuItem

data class CouponToAdd (
    val couponCode : String? = null,
    val couponName : String? = null,
    val menuItem : MenuItem? = null
)
