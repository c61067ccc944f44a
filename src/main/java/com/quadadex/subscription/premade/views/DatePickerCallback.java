package com.quadadex.subscription.premade.views;

import datepicker.OnDatePickedListener;

/**
 * Only stores the picked date. The pickupTimeSet and hasChanges flags are not touched here.
 */
public final class DatePickerCallback implements OnDatePickedListener {
  public final PreMadeStep1Activity activity;

  public DatePickerCallback(PreMadeStep1Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onDatePicked() {
    PreMadeStep1Activity activity = this.activity;
    activity.selectedPickupTime = activity.datePicker.getDate();
  }
}
