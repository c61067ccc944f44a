// Stand-in for the Checkout.com Android SDK (not served by the registry): PaymentFormMediator,
// which gives the card payment form as a view: card number, expiry month and year, CVV and
// name fields with Pay and Back buttons. Pay calls onSubmit, tokenises the card (see
// CheckoutApiServiceFactory: refused unless a test approved) and calls onSuccess or onFailure;
// Back calls onBackPressed.
package com.checkout.frames.api;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.checkout.CheckoutApiServiceFactory;
import com.checkout.api.CheckoutApiService;
import com.checkout.frames.screen.paymentform.model.PaymentFormConfig;
import com.checkout.tokenization.model.Card;
import com.checkout.tokenization.model.CardTokenRequest;
import com.checkout.tokenization.model.TokenDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds the form as plain Android views in one vertical LinearLayout, with one EditText per card
 * field tagged from its hint (for example "Cardholder name" becomes checkout_cardholder_name).
 * Each provideView call makes its own service, and each Pay click passes the raw field text, with
 * no checks on it, in a new Card to that service.
 */
public class PaymentFormMediator {
    private final PaymentFormConfig config;

    public PaymentFormMediator(PaymentFormConfig config) {
        this.config = config;
    }

    public View provideFragmentContent(Fragment fragment) {
        return provideView(fragment.requireContext());
    }

    public View provideView(Context context) {
        final PaymentFlowHandler handler = config.getPaymentFlowHandler();
        final CheckoutApiService service = CheckoutApiServiceFactory.create(config.getPublicKey(), config.getEnvironment(), context);
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText number = field(context, form, "Card number", InputType.TYPE_CLASS_NUMBER);
        final EditText month = field(context, form, "MM", InputType.TYPE_CLASS_NUMBER);
        final EditText year = field(context, form, "YY", InputType.TYPE_CLASS_NUMBER);
        final EditText cvv = field(context, form, "CVV", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        final EditText name = field(context, form, "Cardholder name", InputType.TYPE_CLASS_TEXT);
        Button pay = new Button(context);
        pay.setText("Pay");
        pay.setTag("checkout_pay");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.onSubmit();
                Card card = new Card(number.getText().toString(), month.getText().toString(),
                        year.getText().toString(), cvv.getText().toString(), name.getText().toString());
                service.createToken(new CardTokenRequest(card, new Function1<TokenDetails, Unit>() {
                    @Override
                    public Unit invoke(TokenDetails tokenDetails) {
                        handler.onSuccess(tokenDetails);
                        return Unit.INSTANCE;
                    }
                }, new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String message) {
                        handler.onFailure(message);
                        return Unit.INSTANCE;
                    }
                }));
            }
        });
        form.addView(pay);
        Button back = new Button(context);
        back.setText("Back");
        back.setTag("checkout_back");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.onBackPressed();
            }
        });
        form.addView(back);
        return form;
    }

    private static EditText field(Context context, LinearLayout form, String hint, int inputType) {
        EditText e = new EditText(context);
        e.setHint(hint);
        e.setInputType(inputType);
        e.setTag("checkout_" + hint.toLowerCase(java.util.Locale.ROOT).replace(' ', '_'));
        form.addView(e);
        return e;
    }
}
