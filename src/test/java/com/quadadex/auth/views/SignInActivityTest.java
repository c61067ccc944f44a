package com.quadadex.auth.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.auth.otp.OtpVerificationFragment;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.google.gson.JsonObject;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.SessionPrefs;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 7, 8 and 9 from the side menu's sign-in row: the mobile number and its code, Facebook, and a new number's name. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends AppTestCase {
    /** A customer registered with a password elsewhere, as the backend's POST /customers takes it. */
    public static final String ACCOUNT = "{\"mobile\":\"" + MOBILE + "\",\"first-name\":\"Sara\",\"last-name\":\"Ali\",\"email\":\"sara@example.com\",\"password\":\"s3cret-pass\"}";

    /** Job 7: a registered customer's number gets a one-time code; the code signs the customer in and the home opens. */
    @Test
    public void theMobileNumberAndItsCodeSignIn() throws Exception {
        post("customers", ACCOUNT);
        SignInActivity signIn = signInScreen();
        tap(codeSent(signIn, backend).getBinding().submitButton);
        MainActivity main = next(signIn, MainActivity.class);
        assertTrue(main.getIntent().getBooleanExtra("sign_in", false));
        assertEquals(backend.customerId(MOBILE), SessionPrefs.getInstance().getCustomer().getId());
        assertEquals("verified", attributes(backend.customerId(MOBILE)).get("status").getAsString());
    }

    /** Job 8: the Facebook button hands the sign-in to the Facebook SDK's login screen (web login, profile and email). */
    @Test
    public void facebookSignInOpensTheSdkLogin() throws Exception {
        SignInActivity signIn = signInScreen();
        tap(signIn, "Facebook");
        Intent login = started(signIn);
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("WEB_ONLY", login.getAction());
        LoginClient.Request request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        assertTrue(request.getPermissions().containsAll(Arrays.asList("public_profile", "email")));
    }

    /** Job 9: a new number's code opens the name sheet; the name and email given there register the customer, and sign-in returns to the main screen. */
    @Test
    public void aNewNumberRegistersWithItsName() throws Exception {
        SignInActivity signIn = signInScreen();
        tap(codeSent(signIn, backend).getBinding().submitButton);
        waitFor(() -> signIn.getSupportFragmentManager().findFragmentByTag("SignUpFragment") != null);
        app.auth.otp.SignUpFragment sheet = (app.auth.otp.SignUpFragment) signIn.getSupportFragmentManager().findFragmentByTag("SignUpFragment");
        sheet.get_bi().getNameInput().setText("Sara Ali");
        sheet.get_bi().getEmailInput().setText("sara@example.com");
        tap(sheet.get_bi().getRegister());
        String id = backend.customerId(MOBILE);
        waitFor(() -> "Sara".equals(attributes(id).get("first-name").getAsString()));
        assertEquals("Ali", attributes(id).get("last-name").getAsString());
        assertEquals("sara@example.com", attributes(id).get("email").getAsString());
        assertTrue(attributes(id).get("profile-completed").getAsBoolean());
        tap(signIn, "COLLECT NOW");
        assertTrue(signIn.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertEquals("Sara", SessionPrefs.getInstance().getCustomer().getAttributes().getFirstName());
    }

    /** The side menu's sign-in row of a returning user's main screen. */
    static SignInActivity signInScreen() throws Exception {
        MainActivity main = pickupHome();
        sideMenu(main, "Sign in");
        return next(main, SignInActivity.class);
    }

    /** LOGIN WITH MOBILE NUMBER and the mobile number typed in the sign-in dialog: the code dialog opens with the code the backend sent typed in. */
    public static OtpVerificationFragment codeSent(SignInActivity signIn, com.quadadex.backend.Backend backend) throws Exception {
        tap(signIn, "LOGIN WITH MOBILE NUMBER");
        waitFor(() -> dialog(signIn, false) != null);
        dialog(signIn, false).getBinding().phoneNumberInput.setText("501234567");
        tap(dialog(signIn, false).getBinding().submitButton);
        waitFor(() -> dialog(signIn, true) != null);
        OtpVerificationFragment code = dialog(signIn, true);
        code.getBinding().codeInput.setText(backend.lastOtp(MOBILE));
        return code;
    }

    private JsonObject attributes(String customerId) {
        return backend.customer(customerId).getAsJsonObject("attributes");
    }

    /** The code dialog carries the number it was sent to; the number dialog has no arguments. */
    static OtpVerificationFragment dialog(SignInActivity activity, boolean code) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OtpVerificationFragment && (f.getArguments() != null) == code) return (OtpVerificationFragment) f;
        }
        return null;
    }
}
