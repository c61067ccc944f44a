// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry):
// GoSellPaymentActivity, the SDK's card payment screen for the active SDKSession: card number,
// expiry month and year, CVV and name fields with a Pay button. A malformed card (Luhn number,
// past expiry, 3-4 digit CVV) is reported as invalidCardDetails. A well-formed one ends the
// session by transaction mode: PURCHASE gives a CAPTURED charge only when
// TapStandIn.setApprove(true) was called (kept by Tap's server, CardProvider), else a DECLINED one
// (paymentFailed); AUTHORIZE_CAPTURE
// the same with an Authorize; TOKENIZE_CARD/SAVE_CARD a token or a failure. Back cancels.
package company.tap.gosellapi.internal.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Locale;

import com.quadadex.backend.CardProvider;

import company.tap.gosellapi.TapStandIn;
import company.tap.gosellapi.internal.api.callbacks.GoSellError;
import company.tap.gosellapi.internal.api.models.Authorize;
import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.internal.api.models.Token;
import company.tap.gosellapi.open.controllers.SDKSession;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.TransactionMode;

public class GoSellPaymentActivity extends Activity {
    private SDKSession session;
    private EditText number;
    private EditText month;
    private EditText year;
    private EditText cvv;
    private EditText name;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = SDKSession.getActiveSession();
        if (session == null) {
            finish();
            return;
        }
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        number = field(form, "Card number", InputType.TYPE_CLASS_NUMBER);
        month = field(form, "MM", InputType.TYPE_CLASS_NUMBER);
        year = field(form, "YY", InputType.TYPE_CLASS_NUMBER);
        cvv = field(form, "CVV", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        name = field(form, "Cardholder name", InputType.TYPE_CLASS_TEXT);
        Button pay = new Button(this);
        pay.setText("Pay");
        pay.setTag("gosell_pay");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        form.addView(pay);
        setContentView(form);
    }

    private EditText field(LinearLayout form, String hint, int inputType) {
        EditText e = new EditText(this);
        e.setHint(hint);
        e.setInputType(inputType);
        e.setTag("gosell_" + hint.toLowerCase(Locale.ROOT).replace(' ', '_'));
        form.addView(e);
        return e;
    }

    /** Checks the card and ends the session as described at the top. */
    public void pay() {
        if (done || session == null) return;
        String digits = number.getText().toString().replaceAll("[\\s-]", "");
        int mm;
        int yy;
        try {
            mm = Integer.parseInt(month.getText().toString().trim());
            yy = Integer.parseInt(year.getText().toString().trim());
        } catch (NumberFormatException e) {
            mm = 0;
            yy = 0;
        }
        if (yy < 100) yy += 2000;
        Calendar now = Calendar.getInstance();
        boolean expired = mm < 1 || mm > 12 || yy < now.get(Calendar.YEAR)
                || (yy == now.get(Calendar.YEAR) && mm < now.get(Calendar.MONTH) + 1);
        if (!digits.matches("\\d{12,19}") || !luhn(digits) || expired || !cvv.getText().toString().matches("\\d{3,4}")) {
            for (SessionDelegate d : session.getSessionDelegates()) d.invalidCardDetails();
            return;
        }
        // The outcome depends only on TapStandIn's flag. Nothing is sent to Tap's servers, so
        // there is no server-side card check and no 3-D Secure step as the real SDK performs.
        boolean approve = TapStandIn.isApprove();
        TransactionMode mode = session.getTransactionMode();
        String currency = session.getTransactionCurrency() == null ? null : session.getTransactionCurrency().getIsoCode();
        if (mode == TransactionMode.TOKENIZE_CARD || mode == TransactionMode.SAVE_CARD) {
            Token token = new Token(randomId("tok_"), digits.substring(digits.length() - 4), mm, yy);
            for (SessionDelegate d : session.getSessionDelegates()) {
                if (mode == TransactionMode.SAVE_CARD) {
                    Charge charge = new Charge(randomId("card_"), null, currency, approve ? "VALID" : "INVALID", session.getPaymentReference(), null);
                    if (approve) d.cardSaved(charge); else d.cardSavingFailed(charge);
                } else if (approve) {
                    d.cardTokenizedSuccessfully(token);
                } else {
                    d.sdkError(new GoSellError(402, "card_declined", null));
                }
            }
            end();
            return;
        }
        if (mode == TransactionMode.AUTHORIZE_CAPTURE) {
            Authorize authorize = new Authorize(randomId("auth_"), session.getAmount(), currency,
                    approve ? "AUTHORIZED" : "DECLINED", session.getPaymentReference(), null);
            for (SessionDelegate d : session.getSessionDelegates()) {
                if (approve) d.authorizationSucceed(authorize); else d.authorizationFailed(authorize);
            }
            end();
            return;
        }
        handleCharge(this, new Charge(randomId("chg_"), session.getAmount(), currency,
                approve ? "CAPTURED" : "DECLINED", session.getPaymentReference(), null));
    }

    /** Reports a finished charge to the session's delegates and closes the screen. */
    public static void handleCharge(GoSellPaymentActivity activity, Charge charge) {
        if (activity.done || activity.session == null) return;
        if ("CAPTURED".equals(charge.getStatus())) CardProvider.charged(charge.getId(), charge.getAmount().doubleValue());
        for (SessionDelegate d : activity.session.getSessionDelegates()) {
            d.paymentInitiated(charge);
            if ("CAPTURED".equals(charge.getStatus())) d.paymentSucceed(charge); else d.paymentFailed(charge);
        }
        activity.end();
    }

    private void end() {
        done = true;
        SDKSession.finishActiveSession(session);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!done && session != null) {
            for (SessionDelegate d : session.getSessionDelegates()) d.sessionCancelled();
            end();
            return;
        }
        super.onBackPressed();
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * IDs are generated locally at random. In the real SDK, charge, authorization and token IDs
     * are issued by Tap's API.
     */
    private static String randomId(String prefix) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(prefix);
        for (int i = 0; i < 24; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }
}
