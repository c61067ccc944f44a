// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry):
// GoSellSDK, which takes the merchant's secret key and package name, and the SDK language.
package company.tap.gosellapi;

import android.content.Context;

public final class GoSellSDK {
    private static String authToken;
    private static String appId;
    private static String locale = "en";

    private GoSellSDK() {
    }

    public static synchronized void init(Context context, String authToken, String appId) {
        GoSellSDK.authToken = authToken;
        GoSellSDK.appId = appId;
    }

    public static synchronized void setLocale(Context context, String locale) {
        GoSellSDK.locale = locale == null || locale.isEmpty() ? "en" : locale;
    }

    public static synchronized String getLocale() {
        return locale;
    }

    public static synchronized boolean isInitialized() {
        return authToken != null && !authToken.isEmpty() && appId != null && !appId.isEmpty();
    }
}
