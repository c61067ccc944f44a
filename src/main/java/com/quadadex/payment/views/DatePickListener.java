/*
 * Keeps the payment screen's chosen schedule date in step with the date picker.
 */
package com.quadadex.payment.views;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

public final class DatePickListener implements SingleDateAndTimePicker.OnDateChangedListener {

    public final PaymentActivity activity;

    public DatePickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onDateChanged(String displayed, java.util.Date date) {
        PaymentActivity activity = this.activity;
        // Reads the date from the picker instead of the callback arguments.
        // PlaceOrderClickListener later builds the scheduled time from initialDate.
        activity.initialDate = activity.datePicker.getDate();
    }
}
