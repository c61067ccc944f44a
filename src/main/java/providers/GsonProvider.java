package providers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.quadadex.utils.helper.LocaleHelper;

import java.util.List;

/**
 * Toolbar visibility helpers and the Firebase Analytics events for choosing an item, adding it to the
 * cart and starting checkout.
 */
public final class GsonProvider {

    private GsonProvider() {
    }

    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    public static void setEnabled(View view, Boolean enabled) {
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    /** Logs "select_item" with the item, its category and price. */
    public static void onItemSelected(Context context, MenuItem item, MenuCategory category, double price) {
        if (context == null) {
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SELECT_ITEM, itemParams(item, category, price));
    }

    /** Logs "add_to_cart" with the item, its category, unit price and quantity. */
    public static void logAddToCart(Context context, MenuItem item, MenuCategory category, double price, int quantity) {
        if (context == null) {
            return;
        }
        Bundle params = itemParams(item, category, price);
        params.putLong(FirebaseAnalytics.Param.QUANTITY, quantity);
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params);
    }

    /** The item's id, name and category name in the app's language, and the price. */
    private static Bundle itemParams(MenuItem item, MenuCategory category, double price) {
        String language = LocaleHelper.getInstance().getLanguage();
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, item.getId());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName(language));
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category.getName(language));
        params.putDouble(FirebaseAnalytics.Param.PRICE, price);
        return params;
    }

    /** Logs "begin_checkout" with the cart total and its number of lines. */
    public static void trackCheckout(Context context, List<?> cartItems, double total) {
        if (context == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putDouble(FirebaseAnalytics.Param.VALUE, total);
        params.putLong(FirebaseAnalytics.Param.QUANTITY, cartItems == null ? 0 : cartItems.size());
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, params);
    }
}
