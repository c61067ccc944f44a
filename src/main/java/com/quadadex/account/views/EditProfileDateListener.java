/*
 * Applies the date chosen in a DatePickerDialog to the edit-profile screen. The picker's year,
 * month and day are written into the given calendar, which keeps its other fields. The date is
 * shown in dateOfBirth as MM/dd/yy in black before the dialog is dismissed. AccountSubmitListener
 * parses this text with the same pattern and the default locale.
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

public final class EditProfileDateListener implements DialogInterface.OnClickListener {
    public final EditProfileActivity activity;
    public final DatePickerDialog datePicker;
    /**
     * Supplied by the caller and changed in place, so any other holder of this calendar sees the
     * new date.
     */
    public final Calendar calendar;

    public EditProfileDateListener(EditProfileActivity activity, DatePickerDialog datePicker, Calendar calendar) {
        this.activity = activity;
        this.datePicker = datePicker;
        this.calendar = calendar;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DateFormat format;

        EditProfileActivity activity = this.activity;

        DatePicker picker = datePicker.getDatePicker();

        calendar.set(Calendar.YEAR, picker.getYear());
        calendar.set(Calendar.MONTH, picker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, picker.getDayOfMonth());

        format = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());

        activity.dateOfBirth.setTextColor(Color.BLACK);
        activity.dateOfBirth.setText(format.format(calendar.getTime()));

        dialog.dismiss();
    }
}
