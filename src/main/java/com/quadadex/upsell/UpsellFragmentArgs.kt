/*
 * Carries the upsell screen's navigation arguments, and fromBundle rebuilds them from a Bundle,
 * using a default for each missing key.
 */
package com.quadadex.upsell

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpsellFragmentArgs(
    val isScheduled: Boolean,
    val goodSelectedDate: String? = null,
    val goodDaySelected: String? = null,
    val totalPrice: Float
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    @SuppressWarnings("deprecation")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpsellFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = UpsellFragmentArgs::class.java.classLoader
            val __isScheduled : Boolean
            // A missing key gives false, and a key present but stored as null gives null for the
            // two string fields.
            if (bundle.containsKey("isScheduled")) {
                __isScheduled = bundle.getBoolean("isScheduled")
            } else {
                __isScheduled = false
            }
            val __goodSelectedDate : String?
            if (bundle.containsKey("goodSelectedDate")) {
                __goodSelectedDate = bundle.getString("goodSelectedDate")
            } else {
                __goodSelectedDate = null
            }
            val __goodDaySelected : String?
            if (bundle.containsKey("goodDaySelected")) {
                __goodDaySelected = bundle.getString("goodDaySelected")
            } else {
                __goodDaySelected = null
            }
            val __totalPrice : Float
            // A missing total price defaults to 0f.
            if (bundle.containsKey("totalPrice")) {
                __totalPrice = bundle.getFloat("totalPrice")
            } else {
                __totalPrice = 0f
            }
            return UpsellFragmentArgs(__isScheduled, __goodSelectedDate, __goodDaySelected, __totalPrice)
        }
    }
}
