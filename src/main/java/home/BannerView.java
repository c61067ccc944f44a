package home;

import android.net.Uri;

import java.util.ArrayList;

/**
 * A screen with a banner carousel (the sign-in screen): ServiceHub shows the loaded home banners
 * on it, and the screen's own sign-in steps report through the other members.
 */
public interface BannerView {
    void showBanners(ArrayList banners);

    void onBannersLoaded(ArrayList banners);

    void openHomeWithCategory(String category);

    void openUrl(Uri uri);

    void showLoginSuccess();

    void onSignInStarted();

    void onFieldsUpdated(String message);

    void loadCustomerInBackground(String id);
}
