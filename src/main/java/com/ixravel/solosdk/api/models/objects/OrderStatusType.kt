package com.ixravel.solosdk.api.models.objects

/** The steps of an order's status history; value is the step's sequence number. */
enum class OrderStatusType(val value: Int) {
    INITIATED(1),
    POSTED(2),
    IN_KITCHEN(3),
    DELIVERY_IN_PROGRESS(4),
    ARRIVED_AT_CUSTOMER(5),
    FINISHED(6),
    CANCELLED_BY_CUSTOMER(7);
}
