/*
 * Lists payment methods; each constant's @SerializedName equals its value, so Gson reads and
 * writes the same text that value holds.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName

/** How an order is paid; value is the backend's name for it. */
enum class PaymentType(val value: String) {
    @SerializedName("none")
    NONE("none"),
    @SerializedName("cash")
    CASH("cash"),
    @SerializedName("card")
    CARD("card"),
    @SerializedName("card-on-delivery")
    CARD_ON_DELIVERY("card-on-delivery"),
    @SerializedName("card-on-pickup")
    CARD_ON_PICKUP("card-on-pickup"),
    @SerializedName("loyalty")
    LOYALTY("loyalty"),
    @SerializedName("apple-pay")
    APPLE_PAY("apple-pay"),
    @SerializedName("alrajhi")
    ALRAJHI("alrajhi");

    /**
     * Compares value ignoring case: CARD.equalsIgnoreCase("Card") is true and a null argument
     * gives false.
     */
    fun equalsIgnoreCase(other: String?): Boolean = value.equals(other, ignoreCase = true)
}
