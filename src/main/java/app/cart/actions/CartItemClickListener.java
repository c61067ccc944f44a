/*
 * Turns a tap on a cart row into a presenter call, with actionId, fixed at construction, choosing
 * the branch. Each click reads the row's current adapter position from the holder at that moment.
 * This lets one listener be created per holder and still act on whatever row the holder is bound
 * to.
 */
package app.cart.actions;

import android.view.View;

import analytics.AnalyticsHolder;
import com.quadadex.cart.CartPresenter;
import com.quadadex.cart.views.CartMenuItemViewHolder;
import com.quadadex.utils.helper.AppUtils;
import analytics.AnalyticsTracker;

public final class CartItemClickListener implements View.OnClickListener {
    public final int actionId;
    public final CartMenuItemViewHolder holder;

    public CartItemClickListener(CartMenuItemViewHolder cartMenuItemViewHolder, int i) {
        this.actionId = i;
        this.holder = cartMenuItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Id 0 calls changeQuantity, id 1 calls removeItem, and every other id takes the promo
        // branch; each case returns, so none fall through.
        switch (this.actionId) {
            case 0:
                CartMenuItemViewHolder cartMenuItemViewHolder = this.holder;
                ((CartPresenter) cartMenuItemViewHolder.presenter).changeQuantity(cartMenuItemViewHolder.getAdapterPosition(), true);
                return;
            case 1:
                CartMenuItemViewHolder cartMenuItemViewHolder2 = this.holder;
                ((CartPresenter) cartMenuItemViewHolder2.presenter).removeItem(cartMenuItemViewHolder2.getAdapterPosition(), false);
                return;
            default:
                CartMenuItemViewHolder cartMenuItemViewHolder3 = this.holder;
                CartPresenter cartPresenter = (CartPresenter) cartMenuItemViewHolder3.presenter;
                int adapterPosition = cartMenuItemViewHolder3.getAdapterPosition();
                // Throws a NullPointerException here if the cast presenter is null, before any
                // event is logged.
                cartPresenter.getClass();
                // The event is logged only when isDevelop is true and a tracker has been set.
                if (AppUtils.isDevelop()) {
                    AnalyticsTracker analyticsTracker = AnalyticsHolder.tracker;
                    if (analyticsTracker != null) {
                        analyticsTracker.logEvent("edit_item_from_cart");
                    }
                }
                cartPresenter.view.setPromoCount(adapterPosition);
                return;
        }
    }
}
