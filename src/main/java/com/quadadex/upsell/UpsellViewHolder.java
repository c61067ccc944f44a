/*
 * Holds one upsell row: card, image, name, price, old price, discount marker and quantity
 * controls. The constructor only calls super, so the view fields get values when
 * UpsellViewHolder_ViewBinding runs on this holder. All UpsellView methods here are empty.
 */
package com.quadadex.upsell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

public class UpsellViewHolder extends RecyclerView.ViewHolder implements UpsellView {

    /**
     * Always 0, set in the static block.
     */
    public static final int viewType;

    static {
        viewType = 0;
    }

    /**
     * Read by UpsellClickListener's default branch to update the quantity at this holder's adapter
     * position, so it must be non-null before such a click. setPresenter does not assign it.
     */
    public UpsellPresenter presenter;

    @BindView(2131362346)
    MaterialCardView container;
    @BindView(2131362931)
    ConstraintLayout mainInner;
    @BindView(2131363665)
    FrameLayout plus, minus, quantityLayout;
    @BindView(2131362504)
    ImageView image, discountIndicator;
    @BindView(2131363401)
    TextView quantity, name, price, oldPrice;

    public UpsellViewHolder(View view) {
        super(view);
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setPresenter(Object presenter) {
        // Only checks the type; the field is not assigned here
        UpsellPresenter upsellPresenter = (UpsellPresenter) presenter;
    }

    @Override
    public void showUpsellItems(ArrayList items) {

    }

    @Override
    public void onPlaceOrderComplete(boolean isScheduled) {

    }

    @Override
    public void showUpsellMessage(String message) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void showTotal(double total) {

    }

    @Override
    public void onUpsellItemAdded(MenuItem item) {

    }

    @Override
    public void forcePlaceOrder() {

    }

    @Override
    public void logAddToCartEvent() {

    }

    @Override
    public void logEvent(String eventName, HashMap parameters, String parameterName, double toLog) {

    }
}
