/*
 * Click listener for the address screen whose kind selects one action: going back, starting
 * location access, or reloading the address list while a loading dialog is shown.
 */
package app.order;

import android.view.View;

import com.quadadex.order.OrderStorePresenter;
import com.quadadex.order.views.AddressActivity;
import com.quadadex.utils.helper.AppPreferences;

public final class AddressClickListener implements View.OnClickListener {
    public final int kind;
    public final AddressActivity activity;

    public AddressClickListener(AddressActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            case 1: {
                /* After an earlier denial the permission dialog is shown instead. */
                boolean denied = AppPreferences.getInstance().prefs.getBoolean("LocationDenied", false);
                AddressActivity act = activity;
                if (denied) {
                    int code = AddressActivity.DEFAULT_CODE;
                    act.showLocationPermissionDialog();
                } else {
                    act.requestLocationSettings();
                }
                return;
            }
            default: {
                activity.showLoadingDialog();
                ((OrderStorePresenter) activity.presenter).loadAddresses(false);
                return;
            }
        }
    }
}
