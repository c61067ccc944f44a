package com.ixravel.solosdk.api.models.objects

/** The codes of an order's status history, in the order they are reached. */
enum class OrderStatusType(val value: String) {
    INITIATED("initiated"),
    POSTED("posted"),
    IN_KITCHEN("in-kitchen"),
    DELIVERY_IN_PROGRESS("delivery-in-progress"),
    ARRIVED_AT_CUSTOMER("arrived-at-customer"),
    FINISHED("finished"),
    CANCELLED_BY_CUSTOMER("cancelled-by-customer");
}
