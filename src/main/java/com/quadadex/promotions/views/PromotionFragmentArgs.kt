/*
 * Reads the campaign JSON from a navigation Bundle. A missing key gives an empty string rather
 * than null.
 */
package com.quadadex.promotions.views

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of PromotionFragment: the campaign to show, as JSON. */
data class PromotionFragmentArgs(val campaignJson: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromotionFragmentArgs {
            bundle.classLoader = PromotionFragmentArgs::class.java.classLoader
            return PromotionFragmentArgs(bundle.getString("campaignJson") ?: "")
        }
    }
}
