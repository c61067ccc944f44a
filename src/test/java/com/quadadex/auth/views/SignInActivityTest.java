package com.quadadex.auth.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import java.util.Arrays;
import app.auth.otp.OtpVerificationFragment;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.SessionPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 7 and 8: sign in with the mobile number and its one-time code, or hand it to Facebook. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends AppTestCase {
    /** Job 7: the number gets a one-time code from the backend; the code signs the customer in and the home opens. */
    @Test
    public void theMobileNumberAndItsCodeSignIn() throws Exception {
        startFacebookSdk();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        settle();
        activity.signIn.performClick();
        waitFor(() -> dialog(activity, false) != null);
        dialog(activity, false).getBinding().phoneNumberInput.setText("501234567");
        dialog(activity, false).getBinding().submitButton.performClick();
        waitFor(() -> dialog(activity, true) != null);
        OtpVerificationFragment code = dialog(activity, true);
        code.getBinding().codeInput.setText(backend.lastOtp(MOBILE));
        code.getBinding().submitButton.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend.customerId(MOBILE), SessionPrefs.getInstance().getCustomer().getId());
    }

    /** Job 8: the Facebook button hands the sign-in to the Facebook SDK's login screen (web login, profile and email). */
    @Test
    public void facebookSignInOpensTheSdkLogin() throws Exception {
        startFacebookSdk();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        activity.facebook.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("WEB_ONLY", login.getAction());
        LoginClient.Request request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        assertTrue(request.getPermissions().containsAll(Arrays.asList("public_profile", "email")));
    }

    /** The code dialog carries the number it was sent to; the number dialog has no arguments. */
    static OtpVerificationFragment dialog(SignInActivity activity, boolean code) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OtpVerificationFragment && (f.getArguments() != null) == code) return (OtpVerificationFragment) f;
        }
        return null;
    }

    /** What Android does at the app's start: it creates the SDK's init provider registered in the manifest. */
    static void startFacebookSdk() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.quadadex.FacebookInitProvider").close();
    }
}
