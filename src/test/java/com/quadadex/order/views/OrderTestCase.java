package com.quadadex.order.views;

import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Assert;

/** The order screens' and the checkout's tests: the home as a returning user finds it. */
public abstract class OrderTestCase extends AppTestCase {
    /** The main screen with its home page, the marketing popup closed with the back key as a user does. */
    protected static MainActivity home() throws InterruptedException {
        return closePopup(launchMain());
    }

    /** A user's tap on a shown, enabled, clickable radio button of the home's order-type chooser; it checks the button. */
    protected static void choose(android.widget.RadioButton button) throws InterruptedException {
        Assert.assertTrue(button + " is not shown", button.isShown());
        Assert.assertTrue(button + " is not enabled", button.isEnabled());
        Assert.assertTrue(button + " is not clickable", button.isClickable());
        uncovered(button);
        button.performClick();
        Assert.assertTrue(button.isChecked());
        settle();
    }
}
