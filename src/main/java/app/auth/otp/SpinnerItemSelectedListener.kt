/*
 * Applies a chosen spinner row to whichever screen created the listener, with kind fixing the
 * target's type. Kinds 0 to 5 copy the selected country's dial code and the row position into the
 * target's fields. Kind 6 instead wraps another listener: it records an analytics event and
 * forwards both callbacks to it, doing nothing more when that listener is null.
 */
package app.auth.otp

import android.view.View
import android.widget.AdapterView
import com.quadadex.auth.views.ForgotPasswordDialogFragment
import com.quadadex.auth.views.GuestActivity
import com.quadadex.auth.views.GuestFragment
import com.quadadex.auth.views.RegisterFragment
import com.quadadex.auth.views.SignUpActivity
import analytics.AnalyticsTracker
import validation.ImageUrlHelper
import com.ixravel.solosdk.api.models.objects.AllowedCountries

internal class SpinnerItemSelectedListener(private val target: Any?, private val kind: Int) :
    AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(view: AdapterView<*>?) {
        // Only kind 6 reacts when the selection clears; every other kind ignores it.
        when (kind) {
            6 -> {
                val widget = target as AdapterView.OnItemSelectedListener?
                widget?.onNothingSelected(view)
            }
        }
    }

    override fun onItemSelected(view: AdapterView<*>?, widget: View?, position: Int, id: Long) {
        when (kind) {
            0 -> {
                val innerWidget = target as ForgotPasswordDialogFragment
                // Indexes countries directly, so position must be within the list.
                innerWidget.dialCode = innerWidget.countries[position].dialCode
                innerWidget.selectedCountryIndex = position
            }

            1 -> {
                val innerWidget = target as GuestActivity
                val dialCode = innerWidget.countries[position].dialCode
                // A code without a plus gets one before formatting, so "44" becomes "+44" while
                // "+44" is kept as is.
                innerWidget.dialCode =
                    ImageUrlHelper.formatDialCode(if (!dialCode.contains("+")) "+$dialCode" else dialCode)
                innerWidget.selectedPrefixIndex = position
            }

            2 -> {
                val innerWidget = target as GuestFragment
                // A position at or past the end of countries is ignored, leaving the previous dial
                // code and index in place.
                if (position < innerWidget.countries.size) {
                    innerWidget.dialCode = innerWidget.countries[position].dialCode
                    innerWidget.selectedCountryIndex = position
                }
            }

            3 -> {
                val innerWidget = target as RegisterFragment
                // Elements of allowedCountries are cast to AllowedCountries, and the cast throws
                // for any other type.
                innerWidget.selectedDialCode = (innerWidget.allowedCountries[position] as AllowedCountries).dialCode
                innerWidget.selectedCountryIndex = position
            }

            4 -> {
                val innerWidget = target as SignInFragment
                innerWidget.dialCode = innerWidget.countries[position].dialCode
                innerWidget.selectedCountryIndex = position
            }

            5 -> {
                val innerWidget = target as SignUpActivity
                innerWidget.dialCode = innerWidget.countries[position].dialCode
                innerWidget.selectedCountryIndex = position
            }

            6 -> {
                // The event is tracked before forwarding, even when no delegate is set.
                AnalyticsTracker.track("itemSelected", "", view)
                val anotherTarget = target as AdapterView.OnItemSelectedListener?
                anotherTarget?.onItemSelected(view, widget, position, id)
            }

        }
    }
}
