/*
 * Routes clicks on the menu item screen by the action code given at construction, working through
 * the activity and its presenter. The presenter is cast to MenuPresenter on each use, so it must
 * be one. Codes 0 to 3 return from their own case, and any other code falls through to the cart
 * step at the end.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.quadadex.auth.views.SignInActivity;
import com.quadadex.menu.MenuPresenter;
import com.quadadex.menu.views.MenuItemActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;

public final class MenuItemClickListener implements View.OnClickListener {
    public final MenuItemActivity activity;
    public final int action;

    public MenuItemClickListener(MenuItemActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            case 1: {
                // A signed-in customer gets the favorite toggled at once behind a loading dialog.
                // Otherwise the selected category and item are saved to preferences, and sign-in
                // opens with the favorite_menu_item extra set to true.
                if (SessionPrefs.getInstance().hasCustomer()) {
                    activity.showLoadingDialog();
                    ((MenuPresenter)activity.presenter).toggleFavorite(false);
                    return;
                }
                AppPreferences.getInstance().saveFavoriteMenuCategory(((MenuPresenter)activity.presenter).selectedCategory);
                AppPreferences.getInstance().saveFavoriteMenuItem(((MenuPresenter)activity.presenter).currentItem);
                Intent intent = new Intent(activity, SignInActivity.class);
                intent.putExtra("favorite_menu_item", true);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                ((MenuPresenter)activity.presenter).changeQuantity(true);
                return;
            }
            case 3: {
                ((MenuPresenter)activity.presenter).changeQuantity(false);
                return;
            }
        }
        // With a non-negative cartItemIndex, the cart entry at that index is updated. A negative
        // index instead shows the loading dialog, then validates and adds the item.
        if (activity.cartItemIndex >= 0) {
            ((MenuPresenter)activity.presenter).updateCartItem(activity.cartItemIndex, false);
            return;
        }
        activity.showLoadingDialog();
        ((MenuPresenter)activity.presenter).validateAndAddToCart();
    }
}
