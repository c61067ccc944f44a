package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/**
 * How an order reaches the customer. value is the number the app stores; key is the name the
 * backend uses (order-types, order-type-menus, an order's delivery-option).
 */
enum class OrderType(val value: Int, val key: String) {
    @SerializedName("none")
    NONE(0, "none"),
    @SerializedName("pickup")
    PICKUP(1, "pickup"),
    @SerializedName("dine-in")
    DINE_IN(2, "dine-in"),
    @SerializedName("deliver")
    DELIVERY(3, "deliver"),
    @SerializedName("curbside")
    ELVETRO(4, "curbside"),
    @SerializedName("drive-thru")
    DRIVE_THRU(5, "drive-thru");

    companion object {
        @JvmStatic
        fun fromString(key: String?): OrderType =
            values().firstOrNull { it.key.equals(key, ignoreCase = true) || it.name.equals(key, ignoreCase = true) } ?: NONE

        @JvmStatic
        fun fromInt(value: Int): OrderType = values().firstOrNull { it.value == value } ?: NONE
    }
}
