package analytics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's screen and action events to Firebase Analytics, plus the small number checks
 * the price and discount views share.
 */
public final class AnalyticsTracker {

    private final FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public void logEvent(String name) {
        analytics.logEvent(name, null);
    }

    public void trackEvent(String name) {
        logEvent(name);
    }

    public void track(String name) {
        logEvent(name);
    }

    /** Logs name with a "label" parameter, using the view's context. */
    public static void track(String name, String label, View view) {
        if (view == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("label", label);
        FirebaseAnalytics.getInstance(view.getContext().getApplicationContext()).logEvent(name, params);
    }

    /** True when the amount has a fractional part, e.g. 2.5 but not 2.0. */
    public static boolean hasDecimals(double amount) {
        return amount != Math.rint(amount);
    }

    public static boolean isWholeNumber(double amount) {
        return !hasDecimals(amount);
    }

    /** True for a non-empty text, or a number other than zero. */
    public static boolean hasValue(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        String text = value.toString().trim();
        return !text.isEmpty() && !text.equalsIgnoreCase("null");
    }
}
