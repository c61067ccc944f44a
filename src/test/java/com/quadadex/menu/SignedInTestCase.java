package com.quadadex.menu;

import com.quadadex.testing.AppTestCase;
import com.quadadex.utils.helper.AppPreferences;

/** Jobs of a returning signed-in customer: the sign-in came after the launch that moved the stored credentials. */
public abstract class SignedInTestCase extends AppTestCase {
    /** {@link #signIn()} as a returning customer has it: the launch's one-time credential move is done. */
    protected String signInEarlier() {
        AppPreferences.getInstance().prefs.edit().putBoolean("isAuthCredentialMigrated", true).commit();
        return signIn();
    }
}
