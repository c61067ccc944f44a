/*
 * Upsell screen shown before payment. onCreate binds the layout, creates an UpsellPresenter around
 * this activity and keeps the schedule extras. onResume runs view setup, shows loading and
 * enqueues the upsell-items request with a MenuLoadCallback holding the presenter. showUpsellItems
 * and showTotal display results, and the single placeOrder button, through UpsellClickListener,
 * either skips to PaymentActivity or submits the selected items, depending on canSkip.
 */
package com.quadadex.upsell;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.LayoutInflaterHelper;
import app.di.BaseView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.quadadex.utils.helper.AppPreferences;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import validation.ImageUrlHelper;

import headers.ApiHeaders;
import flags.AppFlags;
import api.ApiClient;
import api.CartApi;
import checks.ExcludedAppsChecker;

import java.util.ArrayList;
import java.util.HashMap;

public class UpsellActivity extends BaseActivity implements UpsellView {

    @BindView(2131364319)
    RecyclerView recyclerView;
    @BindView(2131364322)
    DunkinToolbar toolbar;
    @BindView(2131364320)
    AppCompatTextView upsellTitle, upsellSubTitle;
    @BindView(2131363562)
    MaterialButton placeOrder;
    @BindView(2131364124)
    TextView totalLabel, total, vat;

    public UpsellPresenter presenter;
    /**
     * True while no upsell item is selected. UpsellClickListener reads it to choose between going
     * to payment and submitting the selection. Starting true matches the initial SKIP label.
     */
    public boolean canSkip = true;
    /**
     * Copied from the launching intent and forwarded to PaymentActivity; date and day stay null
     * when the order isn't scheduled.
     */
    public boolean isScheduled;
    public String selectedDate;
    public String selectedDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558489);
        ButterKnife.bind(this);
        presenter = new UpsellPresenter(this);
        isScheduled = getIntent().getBooleanExtra("isScheduled", false);
        if (isScheduled) {
            selectedDate = getIntent().getStringExtra("goodSelectedDate");
            selectedDay = getIntent().getStringExtra("goodDaySelected");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPreferences.getInstance().setUpsell2(false);
        // Setup, translations and the upsell request run on every resume, not just once, so
        // returning to the screen reloads the list.
        BaseView view = presenter.view;
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
        // The loading dialog opened here is closed by dismissDialogs in showUpsellItems.
        showLoadingDialog();
        UpsellPresenter upsellPresenter = presenter;
        String value = ExcludedAppsChecker.getValue();
        ApiClient apiClient = ApiClient.getInstance();
        MenuLoadCallback callback = new MenuLoadCallback(upsellPresenter);
        HashMap headers = ApiHeaders.instance.getHeaders();
        apiClient.enqueue(((CartApi) apiClient.service).getUpsellItems(headers, value), callback);
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {
        toolbar.setMenuVisible(false);
        toolbar.setTitleStyle(true);
        toolbar.setScheduleVisible(false);
        toolbar.setCartVisible(false);

        // The VAT note shows only when the concept's VAT type is 'inclusive', in any letter case.
        if (AppPreferences.getInstance().getConcept().getVatType().equalsIgnoreCase("inclusive")) {
            vat.setVisibility(View.VISIBLE);
        } else {
            vat.setVisibility(View.GONE);
        }

        // Both listeners are the same class and differ only in the action code.
        toolbar.setBackActionListener(new UpsellClickListener(this, UpsellClickListener.ACTION_BACK));
        placeOrder.setOnClickListener(new UpsellClickListener(this, UpsellClickListener.ACTION_PLACE_ORDER));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setupTranslations() {
        LayoutInflaterHelper.setTranslatedText("total_label", "Total:", totalLabel);
        LayoutInflaterHelper.setTranslatedText("total_inclusive_vat", "(Total is inclusive of VAT)", vat);
        // Every label has an English fallback, and the button starts as SKIP to match canSkip's
        // initial value.
        placeOrder.setText(AppPreferences.getInstance().translateOrDefault("skip", "SKIP").toUpperCase());
        toolbar.setPageTitle(AppPreferences.getInstance().translateOrDefault("recommended", "RECOMMENDED").toUpperCase());
        upsellTitle.setText(AppPreferences.getInstance().translateOrDefault("would_you_like_to_add_these", "Would you like to add these?").toUpperCase());
        upsellSubTitle.setText(AppPreferences.getInstance().translateOrDefault("tap_on_a_mennu_item_if_you_want_to_add_it_to_your_cart", "Tap on a menu item if you want to add it to your cart").toUpperCase());
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (UpsellPresenter) presenter;
    }

    @Override
    public void forcePlaceOrder() {
        // Forcing canSkip to true makes the click take the payment path instead of submitting
        // again.
        canSkip = true;
        placeOrder.performClick();
    }

    @Override
    public void showTotal(double total) {
        this.total.setText(ImageUrlHelper.formatPrice(total));
    }

    @Override
    public void showUpsellItems(ArrayList items) {
        // Button text and canSkip follow the presenter's selection state: SKIP when nothing is
        // selected, ADD AND CONTINUE otherwise.
        if (presenter.hasNoSelectedItems()) {
            canSkip = true;
            placeOrder.setText(AppPreferences.getInstance().translateOrDefault("skip", "SKIP").toUpperCase());
        } else {
            canSkip = false;
            placeOrder.setText(AppPreferences.getInstance().translateOrDefault("add_and_continue", "ADD AND CONTINUE").toUpperCase());
        }

        dismissDialogs();

        // An empty list clicks the button at once, which moves straight to payment when canSkip is
        // true.
        if (!items.isEmpty()) {
            UpsellAdapter upsellAdapter = new UpsellAdapter(presenter);
            recyclerView.setAdapter(upsellAdapter);
        } else {
            placeOrder.performClick();
        }
    }

    @Override
    public void showUpsellMessage(String message) {

    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showLoadingDialog();
        } else {
            dismissDialogs();
        }
    }

    @Override
    public void onUpsellItemAdded(MenuItem item) {

    }

    @Override
    public void onPlaceOrderComplete(boolean isScheduled) {
        dismissDialogs();
        // After submission, the forced click opens payment. The isScheduled argument is not used;
        // the field set in onCreate is.
        forcePlaceOrder();
    }

    @Override
    public void logAddToCartEvent() {
        // Logs only when AppFlags.addToCartParams has been set.
        if (AppFlags.addToCartParams != null) {
            FirebaseAnalytics.getInstance(this).logEvent("add_to_cart_event", AppFlags.addToCartParams);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
