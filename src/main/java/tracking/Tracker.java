package tracking;

import android.util.Log;

/**
 * Logs the device and session answers the splash receives, and the refresh and clearing of the
 * signed-in customer's consumer data.
 */
public final class Tracker {
    private static final String TAG = "Tracker";

    private Tracker() {
    }

    public static void track(String response) {
        Log.d(TAG, response);
    }

    public static void refresh() {
        Log.d(TAG, "consumer data refreshed");
    }

    /** Notes that the signed-in customer's data was dropped (sign-out). */
    public static void clear() {
        Log.d(TAG, "consumer data cleared");
    }
}
