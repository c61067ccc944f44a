/*
 * Handles two taps on CompleteProfileActivity. Code 0 opens a birth-date picker and any other code
 * goes back.
 */
package account.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import app.order.DismissClickListener;
import com.quadadex.account.views.CompleteProfileActivity;
import com.quadadex.account.views.CompleteProfileDateListener;
import com.quadadex.utils.helper.AppPreferences;

import java.util.Date;

public final class CompleteProfileClickListener implements View.OnClickListener {
    public final int action;
    public final CompleteProfileActivity activity;

    public CompleteProfileClickListener(CompleteProfileActivity completeProfileActivity, int i) {
        this.action = i;
        this.activity = completeProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                int i = CompleteProfileActivity.DEFAULT_VALUE;
                CompleteProfileActivity completeProfileActivity = this.activity;
                completeProfileActivity.getClass();
                // The picker starts at birthDate fields 1, 2 and 5, passed as its initial year,
                // month and day. DateSetListener(0) only reads a constant, so handling of the
                // chosen date rests with the SELECT button's CompleteProfileDateListener.
                DatePickerDialog datePickerDialog = new DatePickerDialog(completeProfileActivity, new DateSetListener(0), completeProfileActivity.birthDate.get(1), completeProfileActivity.birthDate.get(2), completeProfileActivity.birthDate.get(5));
                // Caps the picker at the current moment, so no future date can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                // -1 and -2 are the dialog's positive and negative button slots. Their labels are
                // translations with English fallbacks.
                datePickerDialog.setButton(-1, AppPreferences.getInstance().translateOrDefault("select", "SELECT"), new CompleteProfileDateListener(completeProfileActivity, datePickerDialog));
                datePickerDialog.setButton(-2, AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL"), new DismissClickListener(1));
                datePickerDialog.show();
                return;
            default:
                int i2 = CompleteProfileActivity.DEFAULT_VALUE;
                this.activity.onBackPressed();
                return;
        }
    }
}
