package com.ixravel.solosdk.api.models.objects

/** How an order is paid; value is the backend's name for it. */
enum class PaymentType(val value: String) {
    NONE("none"),
    CASH("cash"),
    CARD("card"),
    CARD_ON_DELIVERY("card-on-delivery"),
    CARD_ON_PICKUP("card-on-pickup"),
    LOYALTY("loyalty"),
    APPLE_PAY("apple-pay"),
    ALRAJHI("alrajhi");

    fun equalsIgnoreCase(other: String?): Boolean = value.equals(other, ignoreCase = true)
}
