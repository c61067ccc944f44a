/*
 * Each time the picker reports a change, copies its current date into the activity's
 * selectedPickupTime.
 */
package com.quadadex.subscription.premade.views;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

public final class DatePickerCallback implements SingleDateAndTimePicker.OnDateChangedListener {
  public final PreMadeStep1Activity activity;

  public DatePickerCallback(PreMadeStep1Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onDateChanged(String displayed, Date date) {
    PreMadeStep1Activity activity = this.activity;
    // Reads the date back from the picker rather than using the date argument.
    activity.selectedPickupTime = activity.datePicker.getDate();
  }
}
