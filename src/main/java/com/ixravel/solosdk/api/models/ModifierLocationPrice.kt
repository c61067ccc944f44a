/*
 * Holds one Gson-mapped price of an item at a location, with zero and empty defaults.
 */
package com.ixravel.solosdk.api.models

import com.google.gson.annotations.SerializedName

data class ModifierLocationPrice(
        @SerializedName("location_id") var location: Int? = 0,
        @SerializedName("price") var price: Double? = 0.0,
        @SerializedName("item_id") var itemId: String? = "")
