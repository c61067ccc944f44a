/*
 * Shows the promo list layout as a skippable step, with the same campaign adapter, Add to Cart and
 * Remove Promo buttons, and the bottom close button relabelled Skip. onCreateView builds the
 * adapter once with row 0 preselected and wires the buttons to PromoSkipClickListener and
 * ClickDispatcher. It then sets the three buttons once, from the stored campaign promo alone. Row
 * taps come back through onPromoSelected, which toggles the selection and swaps the buttons.
 * PromoSkipClickListener reads adapter.selectedPosition and sets discountApplied, which onDismiss
 * checks. The CartView callbacks are all empty, and getString returns null.
 */
package app.cart.actions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannedString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.R;
import com.quadadex.cart.CartListener;
import com.quadadex.cart.CartView;
import com.quadadex.cart.adapters.CartPromoAdapter;
import com.quadadex.utils.helper.AppPreferences;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.LayoutInflaterHelper;

import mvp.PresenterView;

public class PromoSkipDialogFragment extends DialogFragment implements CartView, PresenterView {
    /**
     * Reused across view recreations: onCreateView builds it only while it is null.
     */
    public CartPromoAdapter adapter;

    public MaterialButton addToCartButton;
    /**
     * Set by PromoSkipClickListener before it applies a selection; onDismiss returns early when it
     * is true.
     */
    public boolean discountApplied;

    public LinearLayout emptyView;

    public TextView headerText;

    public RecyclerView recyclerView;

    public MaterialButton removePromoButton;

    /**
     * Bound to the layout's closePromoButton but labelled Skip, in the place where the cart promo
     * dialog has Close.
     */
    public MaterialButton skipButton;

    @Override
    public void showItemUpdated(int i) {
    }

    @Override
    public void clearCart() {
    }

    @Override
    public void setCartCount(int i) {
    }

    @Override
    public void showPromoMessage(String str) {
    }

    @Override
    public void refreshItem(int i) {
    }

    @Override
    public void showMessage(String str) {
    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String str, java.util.HashMap hashMap, String str2, double d) {
    }

    @Override
    public void clearCoupon() {
    }

    @Override
    public String getString(String str) {
        // Returns null for every key.
        return null;
    }

    @Override
    public void hideCouponField() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setDeliveryAddress(String str) {
    }

    @Override
    public void setItemCount(int i) {
    }

    @Override
    public void setItemQuantity(int i) {
    }

    @Override
    public void setLoading(boolean z) {
    }

    @Override
    public void setPromoCount(int i) {
    }

    @Override
    public void setTotalItems(int i) {
    }

    @Override
    public void setVatAmount(double d) {
    }

    @Override
    public void setVatLabel(boolean z, SpannedString spannedString) {
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupTranslations() {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void showCampaign(Campaign campaign) {
    }

    @Override
    public void showCartItems(List list) {
    }

    @Override
    public void showCheckoutButton() {
    }

    @Override
    public void showCouponApplied(String str, String str2) {
    }

    @Override
    public void showCouponError(String str) {
    }

    @Override
    public void showCouponName(String str) {
    }

    @Override
    public void showDiscount(double d, boolean z) {
    }

    @Override
    public void showEmptyCart() {
    }

    @Override
    public void showError(String str) {
    }

    @Override
    public void showFreeItem(MenuItem menuItem) {
    }

    @Override
    public void showItems(int i, List list, boolean z) {
    }

    @Override
    public void showMenuItems(ArrayList arrayList) {
    }

    @Override
    public void showNote(String str) {
    }

    @Override
    public void showPromotionItem(MenuItem menuItem, double d) {
    }

    @Override
    public void showPromotions(List list, List list2, boolean z, boolean z2) {
    }

    @Override
    public void showStore(Store store) {
    }

    @Override
    public void showTotals(boolean z, double d, double d2, double d3, ArrayList arrayList, double d4) {
    }

    @Override
    public void showUpsell() {
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialogInterface) {
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before the dialog's
        // content is set.
        getDialog().requestWindowFeature(1);
        View viewInflate = layoutInflater.inflate(R.layout.fragment_dunkin_promo_dialog, viewGroup, false);
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) viewInflate.findViewById(R.id.closePromoDialogButton);
        TextView textView = (TextView) viewInflate.findViewById(R.id.promoDialogTitle);
        this.emptyView = (LinearLayout) viewInflate.findViewById(R.id.emptyView);
        TextView textView2 = (TextView) viewInflate.findViewById(R.id.noPromoTitle);
        TextView textView3 = (TextView) viewInflate.findViewById(R.id.noPromoMessage);
        this.headerText = (TextView) viewInflate.findViewById(R.id.headerText);
        // Uses the same view id as the Close button in the cart promo dialog, relabelled with the
        // skip translation.
        this.skipButton = (MaterialButton) viewInflate.findViewById(R.id.closePromoButton);
        this.addToCartButton = (MaterialButton) viewInflate.findViewById(R.id.addToCartPromoButton);
        this.removePromoButton = (MaterialButton) viewInflate.findViewById(R.id.removePromoButton);
        textView.setText(AppPreferences.getInstance().translateOrDefault("promos", "PROMOS").toUpperCase());
        LayoutInflaterHelper.setTranslatedText("skip", "SKIP", this.skipButton);
        LayoutInflaterHelper.setTranslatedText("add_to_cart_caps", "ADD TO CART", this.addToCartButton);
        this.removePromoButton.setText(AppPreferences.getInstance().translateOrDefault("remove_promo_caps", "REMOVE PROMO"));
        textView2.setText(AppPreferences.getInstance().translateOrDefault("no_promo_is_available", "No promo is available"));
        textView3.setText(AppPreferences.getInstance().translateOrDefault("no_promo_available_message", "Sorry, there is no promo available right now, try checking next time."));
        this.headerText.setText(AppPreferences.getInstance().translateOrDefault("promo_header", "You can choose one of the following items at a discounted price"));
        this.recyclerView = (RecyclerView) viewInflate.findViewById(R.id.itemsRecyclerView);
        // Built on the first view creation only, with a null item list; this class never assigns
        // the adapter's items afterwards.
        if (this.adapter == null) {
            CartPromoAdapter cartPromoAdapter = new CartPromoAdapter(getActivity(), null, this);
            this.adapter = cartPromoAdapter;
            // With row 0 preselected, a first tap on row 0 clears the selection and shows Skip. A
            // first tap on row 1 instead selects row 1 and shows Add to Cart or Remove Promo.
            cartPromoAdapter.selectedPosition = 0;
        }
        this.recyclerView.setAdapter(this.adapter);
        appCompatImageButton.setOnClickListener(new PromoSkipClickListener(this, 0));
        // Forwards to the image button, so Skip and the top close button both run
        // PromoSkipClickListener id 0, which dismisses the dialog.
        this.skipButton.setOnClickListener(v -> appCompatImageButton.performClick());
        this.addToCartButton.setOnClickListener(new PromoSkipClickListener(this, 1));
        // Remove Promo goes through ClickDispatcher with action code 18, where the cart promo
        // dialog uses 19.
        this.removePromoButton.setOnClickListener(new app.ui.click.ClickDispatcher(this, 18));
        // The first button state depends only on the stored campaign promo, not on the preselected
        // row. With none stored only Skip shows; with one stored only Remove Promo shows.
        if (AppPreferences.getInstance().getCampaignPromo() == null) {
            this.skipButton.setVisibility(View.VISIBLE);
            this.addToCartButton.setVisibility(View.GONE);
            this.removePromoButton.setVisibility(View.GONE);
        } else {
            this.skipButton.setVisibility(View.GONE);
            this.addToCartButton.setVisibility(View.GONE);
            this.removePromoButton.setVisibility(View.VISIBLE);
        }
        // The list area is always shown and the empty view always hidden, because no item list is
        // checked here.
        this.emptyView.setVisibility(View.GONE);
        this.headerText.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.VISIBLE);
        return viewInflate;
    }

    @Override // androidx.fragment.app.DialogFragment, android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // True after Add to Cart was used with a selection; the method then stops after the base
        // dismissal.
        if (this.discountApplied) {
            return;
        }
        throw null;
    }

    @Override
    public void onPromoSelected(Campaign campaign, int position) {
        CartPromoAdapter cartPromoAdapter = this.adapter;
        // Tapping the selected row clears it to -1 and leaves only Skip. Any other row becomes
        // selected and shows Remove Promo if its campaign id equals the stored promo's id,
        // ignoring case; otherwise it shows Add to Cart.
        if (cartPromoAdapter.selectedPosition == position) {
            cartPromoAdapter.selectedPosition = -1;
            this.skipButton.setVisibility(View.VISIBLE);
            this.addToCartButton.setVisibility(View.GONE);
            this.removePromoButton.setVisibility(View.GONE);
        } else {
            this.skipButton.setVisibility(View.GONE);
            if (AppPreferences.getInstance().getCampaignPromo() == null || !AppPreferences.getInstance().getCampaignPromo().getId().equalsIgnoreCase(campaign.getId())) {
                this.addToCartButton.setVisibility(View.VISIBLE);
                this.removePromoButton.setVisibility(View.GONE);
            } else {
                this.addToCartButton.setVisibility(View.GONE);
                this.removePromoButton.setVisibility(View.VISIBLE);
            }
            this.adapter.selectedPosition = position;
        }
        // A full redraw refreshes both the previously and the newly selected rows.
        this.adapter.notifyDataSetChanged();
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window background is a ColorDrawable of 0, which is fully transparent.
            LayoutInflaterHelper.setWindowLayout(dialog, -1, -2).setBackgroundDrawable(new ColorDrawable(0));
            // 32 is SOFT_INPUT_ADJUST_PAN, so the keyboard pans the window instead of resizing it.
            dialog.getWindow().setSoftInputMode(32);
            // Never filled, so typedValue.data is 0 and the status bar colour set below is 0.
            TypedValue typedValue = new TypedValue();
            LayoutInflaterHelper.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void setPresenter(Object obj) {
        // The cast is the only effect: an argument that is not a CartListener throws
        // ClassCastException.
        CartListener cartListener = (CartListener) obj;
    }
}
