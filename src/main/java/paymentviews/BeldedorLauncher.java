/*
 * Starts BeldedorActivity for one order through the payment activity's result launcher. The
 * constructor only stores the order id, amount and key, and nothing is launched until run() is
 * called.
 */
package paymentviews;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.quadadex.payment.views.BeldedorActivity;
import com.quadadex.payment.views.PaymentActivity;

/**
 * Opens the in-app card form for an order. Its outcome comes back through the payment screen's
 * result launcher.
 */
public final class BeldedorLauncher implements Runnable {
    public final PaymentActivity activity;
    public final String orderId;
    public final double amount;
    public final String apiKey;

    public BeldedorLauncher(PaymentActivity activity, String orderId, double amount, String apiKey) {
        this.activity = activity;
        this.orderId = orderId;
        this.amount = amount;
        this.apiKey = apiKey;
    }

    /**
     * The extra names order_id, order_amount and api_key are what the card screen receives.
     * Because the cast is unchecked, a field holding anything other than an ActivityResultLauncher
     * throws ClassCastException here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Intent intent = new Intent(activity, BeldedorActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_amount", amount);
        intent.putExtra("api_key", apiKey);
        ((ActivityResultLauncher<Intent>) activity.activityResultLauncher).launch(intent);
    }
}
