/*
 * Declares the screen operations that checkout callers such as ItemOrderCallback drive: loading
 * and dialog control, error and notice messages, card lists and summaries, the order summary, the
 * unavailable-item list and navigation home. Implementations own all display, and callers only
 * pass values.
 */
package com.quadadex.payment;

import app.di.BaseView;

import android.text.SpannedString;

import com.ixravel.solosdk.api.models.objects.PrayerTime;

import java.util.ArrayList;

public interface PaymentView extends BaseView {
    void dismissDialogs();

    void goToHome();

    void hideLoadingDialog();

    void showAmount(String tag, double value);

    void showCardSummary(String last4, String brand, double amount, String subtotalStr);

    void showCards(ArrayList cards);

    void showCheckout();

    void showConfirmation(String title, String message);

    void showDisclaimer(boolean show, SpannedString disclaimerText);

    void showEmptyState();

    void showError(String message);

    void showLoadingDialog();

    void showMessage(String title);

    void showNotice(String message);

    /**
     * ItemOrderCallback passes, in this order, the base amount, the displayed discount, the total,
     * the delivery charge, the money value of the redeemed points, the points count and the order
     * charges.
     */
    void showOrderSummary(double subtotal, double discountAmount, double total,
                          double popUpCharge, double totalPriceOfBouncePoints,
                          int bouncePoints, ArrayList charges);

    void showPaymentError(String message);

    void showPrayerTime(PrayerTime prayerTime);

    void showStatus(String status);

    void showTitle(String title);

    void showTotal(double amount);

    void showUnavailableItems(ArrayList items);

    void showWarning(String message);
}
