/*
 * Handles each Boolean connectivity value delivered to this observer. It dismisses any
 * connectivity dialog that is showing, stores the new state on the activity and then decides
 * whether to show a new dialog. While isInitialLoad reports true, the value only triggers
 * setInitialLoad and no dialog appears. Otherwise a false value marks the activity disconnected,
 * and while it is marked, a non-cancelable NetworkConnectivityDialog is shown. If that dialog is
 * shown with the connection back, it is dismissed after five seconds.
 */
package app.di;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.quadadex.base.BaseActivity;

import connectivity.NetworkConnectivityDialog;

/**
 * Observer that responds to network connectivity changes.
 */
public final class ConnectionObserver implements Observer {

    public final BaseActivity activity;

    public ConnectionObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The observed value is assumed to be a Boolean; any other type throws ClassCastException,
        // which the outer catch absorbs.
        Boolean isNetworkAvailable = (Boolean) value;
        BaseActivity baseActivity = this.activity;
        try {
            FragmentManager supportFragmentManager = baseActivity.getSupportFragmentManager();
            // Dismissal is attempted only while the current activity is alive, not finishing or
            // destroyed, and the stored dialog is attached.
            BaseActivity currentActivity = BaseActivity.currentActivity;
            // 1. Dismiss existing connectivity dialog if it's showing
            if (baseActivity.canShowDialogs(supportFragmentManager)
                    && currentActivity != null && !currentActivity.isFinishing()
                    && !BaseActivity.currentActivity.isDestroyed()
                    && BaseActivity.getNetworkConnectivityDialog(baseActivity) != null
                    && BaseActivity.getNetworkConnectivityDialog(baseActivity).isAdded()) {
                // This inner catch makes an IllegalStateException from dismissal skip only the
                // dismissal, so the state update below still runs.
                try {
                    BaseActivity.getNetworkConnectivityDialog(baseActivity)
                            .dismissAllowingStateLoss();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            // 2. Update network state
            BaseActivity.setNetworkAvailable(baseActivity, isNetworkAvailable);

            // 3. Handle initial load
            if (BaseActivity.isInitialLoad(baseActivity)) {
                BaseActivity.setInitialLoad(baseActivity);
            } else {
                // 4. Check if we need to mark disconnected
                if (!isNetworkAvailable) {
                    BaseActivity.setDisconnected(baseActivity);
                }

                // 5. Show connectivity dialog if disconnected
                if (BaseActivity.isDisconnected(baseActivity)) {
                    // Other dialogs are cleared before the connectivity dialog is shown over them.
                    baseActivity.dismissDialogs();
                    boolean networkAvailable = isNetworkAvailable;
                    NetworkConnectivityDialog dialog = new NetworkConnectivityDialog();
                    Bundle bundle = new Bundle();
                    // The dialog receives the current state under the isConnected key.
                    bundle.putBoolean("isConnected", networkAvailable);
                    dialog.setArguments(bundle);
                    // The new dialog is stored on the activity so the next onChanged call and the
                    // delayed task below can reach and dismiss it.
                    BaseActivity.setNetworkConnectivityDialog(baseActivity, dialog);
                    BaseActivity.getNetworkConnectivityDialog(baseActivity)
                            .setCancelable(false);
                    BaseActivity.getNetworkConnectivityDialog(baseActivity)
                            .show(baseActivity.getSupportFragmentManager(), null);

                    if (isNetworkAvailable) {
                        // Connection restored: run the follow-up task after a delay
                        Handler handler = new Handler();
                        // 5000L ms is 5 s. The task re-reads the stored dialog when it runs, so if
                        // a newer dialog was stored in the meantime, that one is dismissed. The
                        // isAdded check skips a dialog that is already gone.
                        handler.postDelayed(() -> { if (BaseActivity.getNetworkConnectivityDialog(baseActivity) != null && BaseActivity.getNetworkConnectivityDialog(baseActivity).isAdded()) BaseActivity.getNetworkConnectivityDialog(baseActivity).dismissAllowingStateLoss(); }, 5000L);
                    }
                }
            }
        } catch (Exception e) {
            // Any other exception is printed and swallowed, so a failure here does not propagate
            // to the caller of onChanged.
            e.printStackTrace();
        }
    }
}
