package com.quadadex.order.views;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;
import org.junit.Assert;

/** The order screens' tests: the home as a returning user finds it, and taps in a dialog fragment's window. */
abstract class OrderTestCase extends AppTestCase {
    /** A verified sign-in's session, kept across launches as a returning customer's is (the first launch's credential move is done). */
    String signedIn() {
        AppPreferences.getInstance().prefs.edit().putBoolean("isAuthCredentialMigrated", true).commit();
        return signIn();
    }

    /** The main screen with its home page, the marketing popup closed with the back key as a user does. */
    static MainActivity home() throws InterruptedException {
        MainActivity main = launchMain();
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        waitFor(() -> host.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) ((DialogFragment) f).getDialog().onBackPressed();
        }
        settle();
        return main;
    }

    /** The home page fragment of main. */
    static Fragment homePage(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A user's tap on a shown, enabled radio button of the home's order-type chooser; it checks the button. */
    static void choose(android.widget.RadioButton button) throws InterruptedException {
        Assert.assertTrue(button + " is not shown", button.isShown());
        Assert.assertTrue(button + " is not enabled", button.isEnabled());
        button.performClick();
        Assert.assertTrue(button.isChecked());
        settle();
    }

    /** Taps the shown view saying text (or the clickable view holding it) in the window of dialog. */
    static void tapIn(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        Assert.assertNotNull("no shown view says " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
