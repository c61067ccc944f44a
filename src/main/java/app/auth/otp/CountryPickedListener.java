/*
 * Callback reporting a picked country together with its position in the list.
 */
package app.auth.otp;

import com.quadadex.model.Country;

public interface CountryPickedListener {
    void onCountryPicked(Country country, int position);
}
