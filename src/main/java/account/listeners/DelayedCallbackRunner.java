/*
 * A Runnable that clears stored credential state through the given CredentialManager, with an
 * empty ClearCredentialStateRequest and a null second argument. The action code only chooses which
 * static field is read first: CompleteProfileActivity for 0, EditProfileActivity for 1,
 * BaseActivity.currentActivity otherwise. Every branch then issues the same clear call.
 */
package account.listeners;

import androidx.credentials.CredentialManager;
import com.quadadex.account.views.CompleteProfileActivity;
import com.quadadex.account.views.EditProfileActivity;
import com.quadadex.base.BaseActivity;
import androidx.credentials.ClearCredentialStateRequest;

public final class DelayedCallbackRunner implements Runnable {
    public final int action;
    /**
     * Despite its name, this holds the CredentialManager whose state is cleared.
     */
    public final CredentialManager callback;

    public DelayedCallbackRunner(CredentialManager dispatcher, int i) {
        this.action = i;
        this.callback = dispatcher;
    }

    @Override
    public final void run() {
        CredentialManager dispatcher = this.callback;
        // failures are deliberately ignored in every case
        switch (action) {
            case 0:
                int i = CompleteProfileActivity.DEFAULT_VALUE;
                try {
                    dispatcher.clearCredentialState(new ClearCredentialStateRequest(), null);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                int i2 = EditProfileActivity.DEFAULT_VALUE;
                try {
                    dispatcher.clearCredentialState(new ClearCredentialStateRequest(), null);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                // The current activity is only read; it is not passed to the clear call.
                BaseActivity baseActivity = BaseActivity.currentActivity;
                try {
                    dispatcher.clearCredentialState(new ClearCredentialStateRequest(), null);
                    return;
                } catch (Exception ignored) {
                    return;
                }
        }
    }
}
