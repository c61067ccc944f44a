package com.quadadex.order.views;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.menu2.OrderTypeDialog;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import org.junit.Assert;

/** The order screens' and the checkout's tests: the home as a returning user finds it. */
public abstract class OrderTestCase extends AppTestCase {
    /** The main screen with its home page, the marketing popup closed with the back key as a user does. */
    protected static MainActivity home() throws InterruptedException {
        return closePopup(launchMain());
    }

    /** main once its home page shows the marketing popup, closed with the back key as a user does. */
    protected static MainActivity closePopup(MainActivity main) throws InterruptedException {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        waitFor(() -> host.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) ((DialogFragment) f).getDialog().onBackPressed();
        }
        settle();
        return main;
    }

    /** The home page fragment of main. */
    protected static Fragment homePage(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The home's first-run order-type chooser. */
    protected static DialogFragment chooser(MainActivity main) {
        return (DialogFragment) homePage(main).getChildFragmentManager().findFragmentByTag(OrderTypeDialog.class.getName());
    }

    /** A user's tap on a shown, enabled, clickable radio button of the home's order-type chooser; it checks the button. */
    protected static void choose(android.widget.RadioButton button) throws InterruptedException {
        Assert.assertTrue(button + " is not shown", button.isShown());
        Assert.assertTrue(button + " is not enabled", button.isEnabled());
        Assert.assertTrue(button + " is not clickable", button.isClickable());
        button.performClick();
        Assert.assertTrue(button.isChecked());
        settle();
    }
}
