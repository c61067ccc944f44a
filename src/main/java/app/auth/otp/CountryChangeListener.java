/*
 * Callback that receives the newly selected country and its list position.
 */
package app.auth.otp;

import com.quadadex.model.Country;

public interface CountryChangeListener {
    void onCountryChanged(Country selectedCountry, int position);
}
