package ad;

import android.content.Context;

/**
 * The app's label, which the analytics events send as "app_name".
 */
public final class ImageUrlHelper {

    private ImageUrlHelper() {
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
