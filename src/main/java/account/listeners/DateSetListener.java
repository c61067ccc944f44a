/*
 * Date-set callback chosen by code: 0 reads CompleteProfileActivity's DEFAULT_VALUE and any other
 * code reads EditProfileActivity's. Each branch then returns, leaving the picked year, month and
 * day unused.
 */
package account.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.quadadex.account.views.CompleteProfileActivity;
import com.quadadex.account.views.EditProfileActivity;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int action;

    public DateSetListener(int i) {
        this.action = i;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        switch (action) {
            case 0:
                int i4 = CompleteProfileActivity.DEFAULT_VALUE;
                return;
            default:
                int i5 = EditProfileActivity.DEFAULT_VALUE;
                return;
        }
    }
}
