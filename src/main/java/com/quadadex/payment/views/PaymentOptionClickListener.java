/*
 * Handles taps on PaymentActivity's payment method options, picked by the option code given at
 * construction. Codes 1 and 2 select card, or card on delivery or pickup: each saves the payment
 * type, moves the highlight stroke to the tapped container, resets the presenter's cash amount,
 * and drops loyalty state unless a loyalty transaction exists. Code 0 fetches the loyalty balance
 * and forwards a click to the loyalty card container. Any other code toggles paying with loyalty
 * points.
 */
package com.quadadex.payment.views;

import android.graphics.Color;
import android.view.View;

import com.quadadex.payment.CheckoutPresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;

public final class PaymentOptionClickListener implements View.OnClickListener {
    public final int option;
    public final PaymentActivity activity;

    public PaymentOptionClickListener(PaymentActivity paymentActivity, int option) {
        this.option = option;
        this.activity = paymentActivity;
    }

    public void onClick(View view) {
        PaymentActivity paymentActivity = this.activity;
        switch (this.option) {
            case 0:
                paymentActivity.presenter.fetchLoyaltyBalance();
                // performClick runs whatever click listener cardMukafaaContainer has, so this tap
                // also triggers that container's own handling.
                paymentActivity.cardMukafaaContainer.performClick();
                return;
            case 1: {
                // card payment
                AppPreferences.getInstance().saveOrderPayment(PaymentType.CARD);
                // Strokes on the other options are cleared only when the activity marks them as
                // offered. A stroke color of 0 is fully transparent, which removes the highlight.
                if (paymentActivity.hasCash) {
                    paymentActivity.cashContainer.setStrokeColor(0);
                }

                if (paymentActivity.hasCardOnDelivery) {
                    paymentActivity.cardOnDeliveryContainer.setStrokeColor(0);
                }

                // Color.parseColor throws IllegalArgumentException if the stored main color is not
                // a valid color string.
                paymentActivity.cardPaymentContainer.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
                CheckoutPresenter checkoutPresenter = paymentActivity.presenter;
                // Zeroing cashPresented makes the cash dialog prefill the order total the next
                // time it opens.
                checkoutPresenter.cashPresented = 0.0;
                // With a loyalty transaction the loyalty option stays highlighted. Otherwise its
                // number field and OTP button are hidden, mukafaaReady is cleared and placeOrder
                // is shown again.
                if (checkoutPresenter.hasLoyaltyTransaction()) {
                    paymentActivity.mukafaaPayment.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
                } else {
                    paymentActivity.mukafaaPayment.setStrokeColor(0);
                    paymentActivity.mukafaaNumbers.setVisibility(View.GONE);
                    paymentActivity.mukafaaReady = false;
                    paymentActivity.requestOTP.setVisibility(View.GONE);
                    paymentActivity.placeOrder.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2: {
                // card on delivery or on pickup, depending on the order type
                if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                    AppPreferences.getInstance().saveOrderPayment(PaymentType.CARD_ON_DELIVERY);
                } else {
                    AppPreferences.getInstance().saveOrderPayment(PaymentType.CARD_ON_PICKUP);
                }

                paymentActivity.cardOnDeliveryContainer.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
                if (paymentActivity.hasCash) {
                    paymentActivity.cashContainer.setStrokeColor(0);
                }

                // Here the card container is cleared when hasCard is set, matching how option 1
                // checks hasCardOnDelivery for this container.
                if (paymentActivity.hasCard) {
                    paymentActivity.cardPaymentContainer.setStrokeColor(0);
                }

                CheckoutPresenter checkoutPresenter = paymentActivity.presenter;
                checkoutPresenter.cashPresented = 0.0;
                if (checkoutPresenter.hasLoyaltyTransaction()) {
                    paymentActivity.mukafaaPayment.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
                } else {
                    paymentActivity.mukafaaPayment.setStrokeColor(0);
                    paymentActivity.mukafaaNumbers.setVisibility(View.GONE);
                    paymentActivity.mukafaaReady = false;
                    paymentActivity.requestOTP.setVisibility(View.GONE);
                    paymentActivity.placeOrder.setVisibility(View.VISIBLE);
                }
                return;
            }
            default:
                // toggle paying with loyalty points
                if (!paymentActivity.loyaltyPointsPayment.isSelected()) {
                    paymentActivity.loyaltyPointsPayment.setSelected(true);
                    paymentActivity.loyaltyPointsPaymentContainer.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
                    paymentActivity.pointsLayout.setVisibility(View.VISIBLE);
                } else {
                    paymentActivity.loyaltyPointsPayment.setSelected(false);
                    paymentActivity.loyaltyPointsPaymentContainer.setStrokeColor(0);
                    paymentActivity.pointsLayout.setVisibility(View.GONE);
                    // Deselecting clears the points in the presenter, the input field and the
                    // activity. It then submits the order with 0 points, the same call
                    // PointsInputRunnable makes with the entered points.
                    paymentActivity.presenter.redeemedPoints = 0;
                    paymentActivity.etPointsInput.setText("");
                    paymentActivity.mukafaaPoints = 0;
                    paymentActivity.presenter.submitOrder(false, AppPreferences.getInstance().getOrderStore(), null, 0, false);
                }
                return;
        }
    }
}
