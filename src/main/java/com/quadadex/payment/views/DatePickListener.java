package com.quadadex.payment.views;

import app.datepicker.DatePickerCallback;

/**
 * Saves the picked date into initialDate, which the schedule confirmation in
 * PlaceOrderClickListener reads.
 */
public final class DatePickListener implements DatePickerCallback {

    public final PaymentActivity activity;

    public DatePickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    public final void onDatePicked() {
        PaymentActivity activity = this.activity;
        activity.initialDate = activity.datePicker.getDate();
    }
}
