package com.quadadex.auth.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.SessionPrefs;
import com.quadadex.verification.views.CodeActivity;
import com.quadadex.verification.views.VerifiedActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10, 11 and 12 from the side menu's sign-up row: as a guest, the code of a new account, a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends AppTestCase {
    /** Job 10: a guest gives a name and a number; the backend makes a guest account for them and the home opens. */
    @Test
    public void aGuestWithNameAndNumberGoesHome() throws Exception {
        SignUpActivity signUp = signUpScreen();
        tap(signUp, "Continue as guest");
        GuestActivity guest = next(signUp, GuestActivity.class);
        guest.firstName.setText("Sara Ali");
        guest.phoneNumber.setText("501234567");
        tap(guest.guest);
        next(guest, MainActivity.class);
        String id = backend.customerId(MOBILE);
        assertEquals("guest", attributes(id).get("account-type").getAsString());
        assertEquals("Sara", attributes(id).get("first-name").getAsString());
        assertEquals(id, SessionPrefs.getInstance().getCustomer().getId());
    }

    /**
     * Job 11: a new account's number gets a code; the code typed on the code screen verifies the number, and the
     * sign-in that follows (LoginPresenter) stores the customer's loyalty, before the home loads it again.
     */
    @Test
    public void theSentCodeVerifiesANewAccount() throws Exception {
        CodeActivity code = register("s3cret-pass");
        String id = backend.customerId(MOBILE);
        assertEquals("unverified", attributes(id).get("status").getAsString());
        VerifiedActivity verified = verified(code, backend.lastOtp(MOBILE));
        assertEquals("verified", attributes(id).get("status").getAsString());
        waitFor(() -> SessionPrefs.getInstance().getLoyalty() != null);
        Loyalty loyalty = SessionPrefs.getInstance().getLoyalty();
        assertEquals("loyalties", loyalty.getType());
        assertEquals("Bronze", loyalty.getAttributes().getLoyaltyTier().getName());
        tap(verified, "Continue");
        next(verified, MainActivity.class);
    }

    /** Menu Sign up, a new account's name, number, email and password, REGISTER: the code screen. */
    public static CodeActivity register(String password) throws Exception {
        SignUpActivity signUp = signUpScreen();
        signUp.firstName.setText("Sara Ali");
        signUp.phoneNumber.setText("501234567");
        signUp.email.setText("sara@example.com");
        signUp.password.setText(password);
        tap(signUp, "REGISTER");
        return next(signUp, CodeActivity.class);
    }

    /** The texted code typed on the code screen, Verify number, then the verified screen's Continue: the main screen. */
    public static MainActivity verify(CodeActivity code, String otp) throws Exception {
        VerifiedActivity verified = verified(code, otp);
        tap(verified, "Continue");
        return next(verified, MainActivity.class);
    }

    /** The texted code typed on the code screen, Verify number: the verified screen. */
    private static VerifiedActivity verified(CodeActivity code, String otp) throws Exception {
        ((android.widget.EditText) code.findViewById(com.quadadex.R.id.code)).setText(otp);
        tap(code, "Verify number");
        return next(code, VerifiedActivity.class);
    }

    /** Job 12: a forgotten password sends a reset code to the account's number and says so; acknowledging closes the screen. */
    @Test
    public void aForgottenPasswordSendsAResetCode() throws Exception {
        post("customers", SignInActivityTest.ACCOUNT);
        int sent = backend.smsLog().size();
        SignUpActivity signUp = signUpScreen();
        tap(signUp, "Forgot password?");
        ForgotPasswordActivity reset = next(signUp, ForgotPasswordActivity.class);
        reset.email.setText("+" + MOBILE);
        tap(reset, "SUBMIT");
        waitFor(() -> backend.smsLog().size() > sent && ShadowDialog.getLatestDialog() != null);
        assertEquals(sent + 1, backend.smsLog().size());
        assertTrue(backend.smsLog().get(sent).startsWith(MOBILE + ":"));
        tap(reset, "OK");
        assertTrue(reset.isFinishing());
    }

    /** The side menu's sign-up row of a returning user's main screen. */
    private static SignUpActivity signUpScreen() throws Exception {
        MainActivity main = pickupHome();
        sideMenu(main, "Sign up");
        return next(main, SignUpActivity.class);
    }

    private JsonObject attributes(String customerId) {
        return backend.customer(customerId).getAsJsonObject("attributes");
    }
}
