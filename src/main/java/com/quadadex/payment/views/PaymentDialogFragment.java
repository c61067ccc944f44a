/*
 * A full-screen dialog where the user enters the cash amount they will pay. onCreateView binds the
 * views and onViewCreated wires them. The exact and submit buttons both use AmountClickListener:
 * one refills the order total, the other validates the amount and hands it to helper. The
 * presenter, set through setPresenter, supplies the totals and any cash amount already entered. Of
 * the PaymentView callbacks, only logEvent, setPresenter and setCartExpiry do anything here.
 */
package com.quadadex.payment.views;

import app.callbacks.LayoutInflaterHelper;

import app.di.DialogsFragment;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannedString;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ViewerCallback;
import app.helper.PriceFormatter;
import app.opengraph.CallbackHub;
import app.ui.click.ClickDispatcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.base.BaseActivity;
import com.quadadex.payment.CheckoutPresenter;
import com.quadadex.payment.PaymentView;
import com.quadadex.utils.helper.AppPreferences;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.PrayerTime;

import java.util.ArrayList;
import java.util.HashMap;

public class PaymentDialogFragment extends DialogsFragment implements PaymentView {

    // callback
    public CallbackHub helper;
    /**
     * Set through setPresenter. If it is null when setupViews runs, the amount field stays empty;
     * AmountClickListener reads it on every click.
     */
    public CheckoutPresenter presenter;

    // ui
    @BindView(2131362273)
    ImageButton close;
    @BindView(2131363983)
    MaterialButton submit;
    @BindView(2131362630)
    MaterialButton exact;
    @BindView(2131364079)
    TextView title;
    @BindView(2131361964)
    EditText amount;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(2131558611, container, false);
        // ButterKnife.bind fills the @BindView fields from this layout, and it must run before
        // onViewCreated uses them.
        ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and the window setup
        // is then skipped.
        if (dialog != null) {
            // full-screen window with a transparent background
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            LayoutInflaterHelper.setWindowLayout(dialog, width, height).setBackgroundDrawable(new ColorDrawable(0));
            // ADJUST_PAN pans the window to keep the focused amount field above the keyboard
            // instead of resizing the layout.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // update statusbar color
            TypedValue typedValue = new TypedValue();
            // A window's status bar color only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // set, so the flag is added before the color.
            Window window = LayoutInflaterHelper.addWindowFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
             window.setStatusBarColor(typedValue.data);
        }
    }
    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound by now, so setup runs in order: listeners and content, then
        // typefaces, then texts.
        setupViews();
        setupFonts();
        setupTranslations();
    }

    // base
    @Override public void setupViews() {
        // close button
        close.setOnClickListener(new ClickDispatcher(this, 15));


        // amount
        AmountTextWatcher amountWatcher = new AmountTextWatcher(this);
        // The watcher is attached before the field is filled, so the prefilled value is also
        // formatted by it.
        amount.addTextChangedListener(amountWatcher);
        amount.setText("");
        if (presenter != null) {
            AppPreferences prefs = AppPreferences.getInstance();
            boolean hasDecimal = prefs.hasCouponOrCampaign();
            // A cashPresented of exactly 0 falls back to the order total. For example, 0 shows
            // computeTotalAmount and 150 shows 150. The card options in PaymentOptionClickListener
            // reset it to 0.
            if (0 == presenter.cashPresented) {
                amount.append(PriceFormatter.formatAmount(presenter.computeTotalAmount(), hasDecimal));
            } else {
                amount.append(PriceFormatter.formatAmount(presenter.cashPresented, hasDecimal));
            }
        }
        // Digits-only input is set after the prefill; AmountClickListener's refill sets this same
        // kind of listener back.
        amount.setKeyListener(new DigitsKeyListener());

        // Action 0 goes to AmountClickListener's default branch, which refills the total; action 1
        // validates the amount and applies it.
        exact.setOnClickListener(new AmountClickListener(this, 0));
        submit.setOnClickListener(new AmountClickListener(this, 1));
    }
    @Override public void setupFonts() {
        // The shared typeface is cast from ViewerCallback.sharedInstance and applied to the title,
        // field and both buttons.
        Typeface typeface = (Typeface) ViewerCallback.sharedInstance.typeface;

        title.setTypeface(typeface);
        amount.setTypeface(typeface);
        exact.setTypeface(typeface);
        submit.setTypeface(typeface);
    }
    @Override public void setupTranslations() {
        AppPreferences prefs = AppPreferences.getInstance();

        LayoutInflaterHelper.setTranslatedText(title, "amount_driver_message");
        exact.setText(prefs.translate("exact_amount"));
        submit.setText(prefs.translate("ok"));
    }

    /**
     * These presenter display callbacks have empty bodies, so calls to them have no effect on this
     * dialog.
     */
    @Override public void showWarning(String message) {

    }
    @Override public void showNotice(String message) {

    }
    @Override public void showMessage(String message) {

    }
    @Override public void logEvent(String event, HashMap metadata, String error, double total) {
        // A detached fragment has no activity, hence the null check. The host is then cast to
        // BaseActivity without a type check, so any other host type throws ClassCastException.
        if (null != getActivity()) {
            ((BaseActivity) getActivity()).logEventAttributesMetric(event, metadata, error, total);
        }
    }
    @Override public void showTitle(String highlights) {

    }
    @Override public void showDisclaimer(boolean hasCoupon, SpannedString spannedString) {

    }
    @Override public void showTotal(double total) {

    }
    @Override public void showOrderSummary(double subTotal, double discount, double deliveryFee, double tax, double cashAmount, int items, ArrayList products) {

    }
    @Override public void showUnavailableItems(ArrayList products) {

    }
    @Override
    public void showPaymentError(String message) {
        
    }

    @Override public void setPresenter(Object presenter) {
        // Any object that is not a CheckoutPresenter throws ClassCastException here.
        this.presenter = (CheckoutPresenter) presenter;
    }
    @Override public void showAmount(String message, double total) {

    }
    @Override
    public void showCardSummary(String number, String type, double total, String reference) {

    }

    @Override public void showPrayerTime(PrayerTime prayerTime) {

    }
    @Override public void showConfirmation(String remarks, String waitingTime) {

    }
    @Override public void showError(String message) {

    }
    @Override public void goToHome() {

    }
    @Override public void showCheckout() {

    }
    @Override public void showStatus(String message) {

    }
    @Override public void showEmptyState() {

    }
    @Override public void dismissDialogs() {

    }
    @Override public void showLoadingDialog() {

    }
    @Override public void hideLoadingDialog() {

    }
    @Override public void showCards(ArrayList saved) {

    }

    @Override
    public void setCartExpiry() {
        // Unlike logEvent, this checks the type first and does nothing for other hosts or when
        // detached, since instanceof is false for null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setCartExpiry();
        }
    }
}
