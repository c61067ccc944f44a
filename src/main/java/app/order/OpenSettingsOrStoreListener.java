/*
 * Dialog button listener with two constructors, and each constructor fixes the kind. Kind 0 builds
 * an app-details settings intent for the activity's package and launches it through the fragment's
 * addressLauncher. Kind 1 opens the given store URL. When the URL is empty, it opens a market URI
 * for the splash activity's own package instead.
 */
package app.order;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quadadex.base.BaseActivity;
import com.quadadex.order.views.OrderTypeFragment;
import com.quadadex.splash.SplashActivity;

/* Kind 0 opens the app's settings page; kind 1 opens a store link, or the
 * Play Store listing when the link is empty. */
public final class OpenSettingsOrStoreListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Holds the activity for kind 0 and the store URL string for kind 1. target holds the fragment
     * or the splash activity.
     */
    public final Object data;
    public final Object target;

    public OpenSettingsOrStoreListener(BaseActivity activity, OrderTypeFragment fragment) {
        this.kind = 0;
        this.data = activity;
        this.target = fragment;
    }

    public OpenSettingsOrStoreListener(SplashActivity activity, String storeUrl) {
        this.kind = 1;
        this.target = activity;
        this.data = storeUrl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                String packageName = ((BaseActivity) data).getPackageName();
                // A package-scheme URI such as package:com.example.app tells the settings screen
                // which app to show.
                intent.setData(Uri.fromParts("package", packageName, null));
                ((OrderTypeFragment) target).addressLauncher.launch(intent);
                return;
            }
            default: {
                String storeUrl = (String) data;
                SplashActivity act = (SplashActivity) target;
                // An empty URL takes the market fallback. A null URL would throw here instead.
                if (!storeUrl.isEmpty()) {
                    Uri uri = Uri.parse(storeUrl);
                    // Uri.parse does not validate the string, so the URL is viewed exactly as
                    // given.
                    act.startActivity(new Intent("android.intent.action.VIEW", uri));
                } else {
                    String packageName = act.getPackageName();
                    try {
                        Uri marketUri = Uri.parse("market://details?id=" + packageName);
                        act.startActivity(new Intent("android.intent.action.VIEW", marketUri));
                    } catch (ActivityNotFoundException e) {
                        // Without an app to handle the market URI, the failure is only logged and
                        // the click does nothing more.
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
