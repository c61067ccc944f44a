/*
 * Handles clicks in the cart dialog. Mode 0 dismisses the host activity's dialogs and then this
 * dialog. Any other mode removes items from the saved cart and then dismisses the dialog. The
 * removal depends on the dialog's adapter: a cart presenter filters its own item list, and an
 * order presenter filters the list held in AppPreferences. In both cases the presenter's pending
 * loyalty or order state is cleared first, the filtered list is saved back, and an empty cart sets
 * the upsell2 flag.
 */
package app.cart.actions;

import android.view.View;

import com.quadadex.base.BaseActivity;
import com.quadadex.cart.CartListener;
import com.quadadex.cart.CartPresenter;
import com.quadadex.cart.views.CartDialogFragment;
import com.quadadex.order.OrderCallback;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.HashSet;

public final class CartDialogClickListener implements View.OnClickListener {
    /**
     * Set at construction; 0 selects the close action and every other value selects the remove
     * action.
     */
    public final int mode;
    public final CartDialogFragment fragment;

    public CartDialogClickListener(CartDialogFragment cartDialogFragment, int n10) {
        this.mode = n10;
        this.fragment = cartDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CartDialogFragment cartDialogFragment = this.fragment;
                ((BaseActivity) cartDialogFragment.getActivity()).dismissDialogs();
                cartDialogFragment.dismiss();
                return;
            }
            default: {
                CartDialogFragment cartDialogFragment = this.fragment;
                // When the adapter is of neither type, no branch runs, but the dialog is still
                // dismissed below.
                Object adapter = cartDialogFragment.adapter;
                if (adapter instanceof CartListener) {
                    CartPresenter cartPresenter = (CartPresenter) adapter;
                    // Copies the map keys into a fixed set, and an item is dropped when its id is
                    // among these keys. Example: cart [A, B, C] with keys {B} leaves [A, C].
                    HashSet<Object> removedIds = new HashSet<>(cartPresenter.itemsById.keySet());
                    HashSet<Object> removedCodes = new HashSet<>(cartPresenter.itemsByCode.keySet());
                    ArrayList<MenuItem> remaining = new ArrayList<>();
                    // Items are filtered by the first set when it has entries, otherwise by the second
                    if (removedIds.size() > 0) {
                        for (MenuItem item : (ArrayList<MenuItem>) cartPresenter.cartItems) {
                            if (!removedIds.contains(item.getId())) {
                                remaining.add(item);
                            }
                        }
                    } else {
                        for (MenuItem item : (ArrayList<MenuItem>) cartPresenter.cartItems) {
                            if (!removedCodes.contains(item.getId())) {
                                remaining.add(item);
                            }
                        }
                    }
                    cartPresenter.cancelLoyaltyTransaction();
                    // The count read below is taken from AppPreferences after this save.
                    AppPreferences.getInstance().saveCartMenuItems(remaining);
                    cartPresenter.cartItems = remaining;
                    if (remaining.size() == 0) {
                        AppPreferences.getInstance().setUpsell2(true);
                    }
                    int n10 = AppPreferences.getInstance().getCartItemCount();
                    cartPresenter.view.setTotalItems(n10);
                } else if (adapter instanceof OrderCallback) {
                    OrderStorePresenter orderStorePresenter = (OrderStorePresenter) adapter;
                    HashSet<Object> removedIds = new HashSet<>(orderStorePresenter.addressCache.keySet());
                    ArrayList<MenuItem> remaining = new ArrayList<>();
                    // Filters the cart stored in AppPreferences, not a presenter field, against
                    // the keys of addressCache.
                    for (MenuItem item : (ArrayList<MenuItem>) AppPreferences.getInstance().getCartMenuItems()) {
                        if (!removedIds.contains(item.getId())) {
                            remaining.add(item);
                        }
                    }
                    orderStorePresenter.clearPendingOrder();
                    AppPreferences.getInstance().saveCartMenuItems(remaining);
                    if (AppPreferences.getInstance().getCartItemCount() == 0) {
                        AppPreferences.getInstance().setUpsell2(true);
                    }
                    orderStorePresenter.view.hideProgress();
                }
                cartDialogFragment.dismiss();
                return;
            }
        }
    }
}
