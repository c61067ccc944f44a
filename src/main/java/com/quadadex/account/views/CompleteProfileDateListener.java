/*
 * Applies the date chosen in a DatePickerDialog to the complete-profile screen. The picker's year,
 * month and day are copied into activity.birthDate, which keeps its other fields, and the result
 * is shown in the age field as dd MMM yyyy with English month names. The text is set black and the
 * dialog is dismissed.
 */
package com.quadadex.account.views;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CompleteProfileDateListener implements DialogInterface.OnClickListener {
    public final CompleteProfileActivity activity;
    public final DatePickerDialog datePicker;

    public CompleteProfileDateListener(CompleteProfileActivity activity, DatePickerDialog datePicker) {
        this.activity = activity;
        this.datePicker = datePicker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DateFormat format;

        CompleteProfileActivity activity = this.activity;

        DatePicker picker = datePicker.getDatePicker();

        activity.birthDate.set(Calendar.YEAR, picker.getYear());
        activity.birthDate.set(Calendar.MONTH, picker.getMonth());
        activity.birthDate.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());

        // Fixing English keeps the month abbreviations parseable by the Locale.ENGLISH parser in
        // CompleteProfileClickListener, whatever the device language.
        format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        activity.age.setTextColor(Color.BLACK);
        activity.age.setText(format.format(activity.birthDate.getTime()));

        dialog.dismiss();
    }
}
