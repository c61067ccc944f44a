/*
 * Handles the two buttons of the cash amount dialog, picked by the action code given at
 * construction. Code 1 checks the typed amount against the order total and then passes it on. Any
 * other code refills the field with the total. Both paths read and write the fragment's amount
 * field, presenter and helper directly, so the fragment must be bound and have its presenter set
 * before any click arrives.
 */
package com.quadadex.payment.views;

import android.text.method.DigitsKeyListener;
import android.text.method.TextKeyListener;
import android.view.View;
import android.widget.Toast;

import app.helper.PriceFormatter;

import com.quadadex.utils.helper.AppPreferences;

import java.text.NumberFormat;
import java.util.Locale;

import validation.ImageUrlHelper;

public final class AmountClickListener implements View.OnClickListener {

    public final int action;
    public final PaymentDialogFragment fragment;

    public AmountClickListener(PaymentDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public void onClick(View v) {
        switch (this.action) {
            case 1:
                PaymentDialogFragment fragment1 = this.fragment;
                try {
                    // NumberFormat.parse reads from the start of the text and may stop early, so
                    // "40x" parses as 40. Empty or non-numeric text throws and lands in the catch
                    // below.
                    double amount = NumberFormat.getInstance(Locale.ENGLISH).parse(ImageUrlHelper.normalizeDigits(fragment1.amount.getText().toString().trim())).doubleValue();
                    // The total is passed through ImageUrlHelper.formatAmount and back to a double
                    // before the comparison. For example, with a total of 50, a typed 40 shows the
                    // "amount_less_than_total" toast, while 50 or more is handed to
                    // helper.applyAmount.
                    if (amount < Double.parseDouble(ImageUrlHelper.formatAmount(fragment1.presenter.computeTotalAmount()).toString())) {
                        AppPreferences prefs1 = AppPreferences.getInstance();
                        String message = prefs1.translate("amount_less_than_total");
                        Toast.makeText(fragment1.getActivity(), message, Toast.LENGTH_SHORT).show();
                    } else {
                        fragment1.helper.applyAmount(fragment1.getDialog(), amount);
                    }
                } catch (Exception e) {
                    // Any exception here, including a null presenter or helper, shows the same
                    // "invalid_amount" toast.
                    e.printStackTrace();

                    AppPreferences prefs = AppPreferences.getInstance();
                    String message = prefs.translate("invalid_amount");
                    Toast.makeText(fragment1.getActivity(), message, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                PaymentDialogFragment fragment = this.fragment;
                // The key listener is switched to a plain text listener while the field is cleared
                // and refilled, then set back to digits-only input. The refill also passes through
                // the AmountTextWatcher that setupViews attaches.
                fragment.amount.setKeyListener(new TextKeyListener(TextKeyListener.Capitalize.NONE, false));
                fragment.amount.setText("");

                AppPreferences prefs = AppPreferences.getInstance();
                boolean hasDecimal = prefs.hasCouponOrCampaign();
                fragment.amount.append(PriceFormatter.formatAmount(fragment.presenter.computeTotalAmount(), hasDecimal));
                fragment.amount.setKeyListener(new DigitsKeyListener());
        }
    }
}
