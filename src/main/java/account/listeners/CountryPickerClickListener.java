/*
 * Opens a country bottom sheet for CompleteProfileActivity: code 0 opens
 * NationalityBottomSheetFragment for nationality, and any other code opens CountryPickerSheet for
 * residence. Each tap is debounced against lastClickTime. Before showing, a stored name that has
 * no list position is resolved to an index by looking up its code in the list from CountryUtilKt.
 * The position is written back to the activity and handed to the sheet as its preselection, and
 * the activity itself receives the sheet's selection.
 */
package account.listeners;

import android.os.SystemClock;
import android.view.View;

import app.auth.otp.CountryPickerSheet;
import app.auth.otp.NationalityBottomSheetFragment;
import com.quadadex.account.views.CompleteProfileActivity;
import com.quadadex.model.Country;
import com.quadadex.utils.helper.country.CountryUtilKt;
import countries.CountryLookup;

import java.util.List;

public final class CountryPickerClickListener implements View.OnClickListener {
    public final int action;
    public final CompleteProfileActivity activity;
    /**
     * Boxed Long that starts at 0 and is set to elapsedRealtime only after a sheet is shown, so
     * dropped taps don't extend the wait. Each listener instance keeps its own value.
     */
    public Long lastClickTime;

    public CountryPickerClickListener(CompleteProfileActivity completeProfileActivity, int i) {
        this.action = i;
        // Both branches do the same thing: every code stores the activity and starts lastClickTime
        // at 0.
        switch (i) {
            case 1:
                this.activity = completeProfileActivity;
                this.lastClickTime = 0L;
                return;
            default:
                this.activity = completeProfileActivity;
                this.lastClickTime = 0L;
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        List<Country> countriesFromApi;
        switch (action) {
            case 0:
                // ignore taps within a second of the last one
                if (SystemClock.elapsedRealtime() - this.lastClickTime.longValue() >= 1000) {
                    CompleteProfileActivity completeProfileActivity = this.activity;
                    // The lookup runs only when a nationality name exists, the position is still
                    // -1 and the API list is non-empty. Once the position is no longer -1, later
                    // taps skip the lookup.
                    if (!completeProfileActivity.nationalityName.isEmpty() && completeProfileActivity.nationalityPosition == -1 && !(countriesFromApi = CountryUtilKt.getCountriesFromApi(completeProfileActivity)).isEmpty()) {
                        completeProfileActivity.nationalityPosition = CountryLookup.indexOfCode(completeProfileActivity.nationalityCode, countriesFromApi);
                    }
                    // May still be -1 when no name is set or the list was empty; it is passed to
                    // the sheet unchanged.
                    int i = completeProfileActivity.nationalityPosition;
                    NationalityBottomSheetFragment nationalityBottomSheetFragment = new NationalityBottomSheetFragment();
                    nationalityBottomSheetFragment.selectedPosition = i;
                    nationalityBottomSheetFragment.listener = completeProfileActivity;
                    nationalityBottomSheetFragment.show(completeProfileActivity.getSupportFragmentManager(), NationalityBottomSheetFragment.class.getSimpleName());
                    this.lastClickTime = Long.valueOf(SystemClock.elapsedRealtime());
                    return;
                }
                return;
            default:
                if (SystemClock.elapsedRealtime() - this.lastClickTime.longValue() >= 1000) {
                    CompleteProfileActivity completeProfileActivity2 = this.activity;
                    // Same resolution as the nationality branch, using the residence name, code
                    // and position instead.
                    if (!completeProfileActivity2.residenceName.isEmpty() && completeProfileActivity2.residencePosition == -1) {
                        List<Country> countriesFromApi2 = CountryUtilKt.getCountriesFromApi(completeProfileActivity2);
                        if (!countriesFromApi2.isEmpty()) {
                            completeProfileActivity2.residencePosition = CountryLookup.indexOfCode(completeProfileActivity2.residenceCode, countriesFromApi2);
                        }
                    }
                    int i2 = completeProfileActivity2.residencePosition;
                    CountryPickerSheet countryPickerSheet = new CountryPickerSheet();
                    countryPickerSheet.selectedPosition = i2;
                    countryPickerSheet.callback = completeProfileActivity2;
                    countryPickerSheet.show(completeProfileActivity2.getSupportFragmentManager(), CountryPickerSheet.class.getSimpleName());
                    this.lastClickTime = Long.valueOf(SystemClock.elapsedRealtime());
                    return;
                }
                return;
        }
    }
}
