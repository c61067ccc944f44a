// Stand-in for the Checkout.com Android SDK (not served by the registry):
// CheckoutApiServiceFactory and the service it makes. Tokenisation checks the card (Luhn
// number, expiry not past, 3-4 digit CVV); a bad card fails with the field at fault, a good one
// gets a token only when CheckoutStandIn.setApprove(true) was called, else it fails as
// "card_declined" (issued tokens are kept by the provider's server, CardProvider). 3DS answers Success (with the cko-session-id of the challenge URL, or a new
// id) only when approved, else Failure. Answers come on the main thread.
package com.checkout;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.checkout.api.CheckoutApiService;
import com.quadadex.backend.CardProvider;
import com.checkout.base.model.Environment;
import com.checkout.threedsecure.model.ThreeDSRequest;
import com.checkout.threedsecure.model.ThreeDSResult;
import com.checkout.tokenization.model.Card;
import com.checkout.tokenization.model.CardTokenRequest;
import com.checkout.tokenization.model.TokenDetails;

import java.security.SecureRandom;
import java.util.Calendar;

public final class CheckoutApiServiceFactory {
    private CheckoutApiServiceFactory() {
    }

    public static CheckoutApiService create(String publicKey, Environment environment, Context context) {
        if (publicKey == null || publicKey.isEmpty()) {
            throw new IllegalArgumentException("publicKey must not be empty");
        }
        return new Service();
    }

    /** Why the card can't be tokenised, or null when it is well formed. */
    static String cardProblem(Card card) {
        String number = card.getNumber() == null ? "" : card.getNumber().replaceAll("[\\s-]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) return "card_number_invalid";
        int month;
        int year;
        try {
            month = Integer.parseInt(card.getExpiryMonth().trim());
            year = Integer.parseInt(card.getExpiryYear().trim());
        } catch (RuntimeException e) {
            return "card_expiry_date_invalid";
        }
        if (year < 100) year += 2000;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year < thisYear || (year == thisYear && month < thisMonth)) {
            return "card_expired";
        }
        if (card.getCvv() != null && !card.getCvv().isEmpty() && !card.getCvv().matches("\\d{3,4}")) {
            return "cvv_invalid";
        }
        return null;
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

    static String scheme(String number) {
        if (number.startsWith("4")) return "VISA";
        if (number.startsWith("34") || number.startsWith("37")) return "AMERICAN EXPRESS";
        int two = Integer.parseInt(number.substring(0, 2));
        int four = Integer.parseInt(number.substring(0, 4));
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "MASTERCARD";
        return "UNKNOWN";
    }

    static String randomId(String prefix) {
        String alphabet = "abcdefghijklmnopqrstuvwxyz234567";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(prefix);
        for (int i = 0; i < 26; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    static TokenDetails tokenize(Card card) {
        String number = card.getNumber().replaceAll("[\\s-]", "");
        int month = Integer.parseInt(card.getExpiryMonth().trim());
        int year = Integer.parseInt(card.getExpiryYear().trim());
        if (year < 100) year += 2000;
        Calendar expires = Calendar.getInstance();
        expires.add(Calendar.MINUTE, 15);
        return new TokenDetails(randomId("tok_"), new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'",
                java.util.Locale.US).format(expires.getTime()), month, year, scheme(number),
                number.substring(number.length() - 4), number.substring(0, 6), card.getName());
    }

    private static final class Service implements CheckoutApiService {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void createToken(final CardTokenRequest request) {
            final String problem = cardProblem(request.getCard());
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (problem != null) {
                        request.getOnFailure().invoke(problem);
                    } else if (!CheckoutStandIn.isApprove()) {
                        request.getOnFailure().invoke("card_declined");
                    } else {
                        TokenDetails token = tokenize(request.getCard());
                        CardProvider.tokenised(token.getToken(), token.getScheme(), token.getLast4(),
                                String.format(java.util.Locale.ENGLISH, "%02d/%02d", token.getExpiryMonth(), token.getExpiryYear() % 100));
                        request.getOnSuccess().invoke(token);
                    }
                }
            });
        }

        @Override
        public void handleThreeDS(final ThreeDSRequest request) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    ThreeDSResult result;
                    // No challenge page is loaded: the URL is only parsed for its session id,
                    // whereas the real SDK shows the challenge in a web view and reports how the
                    // cardholder's authentication ended.
                    String url = request.getChallengeHtml();
                    if (url == null || url.isEmpty()) {
                        result = new ThreeDSResult.Error(new IllegalArgumentException("No 3DS challenge URL"));
                    } else {
                        String session = null;
                        try {
                            session = Uri.parse(url).getQueryParameter("cko-session-id");
                        } catch (RuntimeException ignored) {
                            // not a hierarchical URL
                        }
                        // the provider tells the merchant's backend how the challenge ended
                        CardProvider.authenticated(session, CheckoutStandIn.isApprove());
                        result = CheckoutStandIn.isApprove() ? new ThreeDSResult.Success(session != null ? session : randomId("sid_"))
                                : ThreeDSResult.Failure.INSTANCE;
                    }
                    request.getResultHandler().invoke(result);
                }
            });
        }
    }
}
