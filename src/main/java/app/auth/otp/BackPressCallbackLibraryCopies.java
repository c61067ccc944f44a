package app.auth.otp;

import androidx.activity.OnBackPressedCallback;

import app.backpress.BackPressedAction;

/**
 * Moved verbatim out of BackPressCallback: its (enabled, action) constructor, the R8-named
 * androidx.activity callback that OnBackPressedDispatcher.addCallback(owner, enabled, onBackPressed)
 * builds around a Kotlin lambda (app.backpress.BackPressedAction); only library code constructs it.
 */
public final class BackPressCallbackLibraryCopies extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    /**
     * Always kind 3. The caller decides whether it starts enabled.
     */
    public BackPressCallbackLibraryCopies(boolean enabled, BackPressedAction action) {
        super(enabled);
        this.kind = 3;
        this.target = action;
    }

    @Override
    public void handleOnBackPressed() {
    }
}
