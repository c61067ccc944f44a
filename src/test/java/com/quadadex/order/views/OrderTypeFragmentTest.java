package com.quadadex.order.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.quadadex.R;
import com.quadadex.auth.views.SignInActivity;
import com.quadadex.auth.views.SignInActivityTest;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 37: on the first run a customer signs in from the side menu (the mobile number and its texted code); back on the
 * home it asks for the order type; the customer picks store pickup, then a store from the backend's list, and back on
 * the home its toolbar shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTypeFragmentTest extends OrderTestCase {
    @Test
    public void pickupAtAStoreChosenOnTheFirstRun() throws Exception {
        post("customers", SignInActivityTest.ACCOUNT);
        MainActivity signedOut = home();
        sideMenu(signedOut, "Sign in");
        SignInActivity signIn = next(signedOut, SignInActivity.class);
        tap(SignInActivityTest.codeSent(signIn, backend).getBinding().submitButton);
        MainActivity main = closePopup(next(signIn, MainActivity.class));
        DialogFragment chooser = chooser(main);
        tapIn(chooser.getDialog(), "STORE PICKUP");
        NavigationActivity screen = next(main, NavigationActivity.class);
        assertFalse(chooser.isAdded());
        tap(screen, "Malqa");
        tap(screen.findViewById(R.id.confirm));
        waitFor(() -> AppPreferences.getInstance().getOrderStore() != null);
        assertEquals(OrderType.PICKUP, AppPreferences.getInstance().getOrderType());
        assertEquals("Malqa", AppPreferences.getInstance().getOrderStore().getAttributes().getName());
        assertEquals("Malqa", ((TextView) screen.findViewById(R.id.leftValue)).getText().toString());

        tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
        backInFront(main);
        assertEquals("Pickup", ((TextView) main.findViewById(R.id.order_type_label)).getText().toString());
        assertEquals("Malqa", ((TextView) main.findViewById(R.id.order_type_value)).getText().toString());
    }

    /**
     * What the system does to main while a screen it started is in front and once that screen
     * finishes (Robolectric leaves it resumed throughout): paused and stopped, then restarted,
     * started and resumed, its fragments resumed after it as Activity.performResume does.
     */
    private static void backInFront(MainActivity main) {
        covered(main);
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnRestart(main);
        system.callActivityOnStart(main);
        system.callActivityOnResume(main);
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "onPostResume");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
