package com.quadadex.host;

import static org.junit.Assert.assertEquals;

import com.quadadex.auth.views.SignInActivity;
import com.quadadex.auth.views.SignInActivityTest;
import com.quadadex.main.MainActivity;
import com.quadadex.payment.CheckoutTestCase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A new user's way from the start on a phone of 360 by 740 dp, drawn with native graphics: each control on
 * it is tapped as a finger does, at its centre (AppTestCase.byTouch), so a control that is 0 px, off the
 * screen or under another view fails. Country, language, the slides, the launch popup, the order-type
 * chooser and its store list, the side menu's sign-in and its code dialogs, a menu row and its item
 * screen, the cart, the order confirmation, the upsell and the payment screen, paid in cash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenWalkTest extends CheckoutTestCase {
    @Test
    public void eachControlFromTheStartToPaymentTakesAFingersTouch() throws Exception {
        byTouch = true;
        post("customers", SignInActivityTest.ACCOUNT);
        MainActivity main = pickup(closePopup(firstLaunch("Saudi Arabia")), "Olaya");
        sideMenu(main, "Sign in");
        SignInActivity signIn = next(main, SignInActivity.class);
        covered(main);
        tap(SignInActivityTest.codeSent(signIn, backend).getBinding().submitButton);
        MainActivity home = closePopup(next(signIn, MainActivity.class));
        addBurger(home, "Double");
        openCart(home);
        checkout(home);
        payCash(pay(home));
        assertEquals(1, backend.orders().size());
    }
}
