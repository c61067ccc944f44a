/*
 * Performs the one-time injection step for the two Hilt activity base classes once the activity's
 * context is available. Each base registers an instance of this listener in its constructor,
 * passing 0 or 1 as the type. The type picks which base class and entry point the activity is cast
 * to, so a mismatched type throws ClassCastException.
 */
package com.quadadex.main;

import android.content.Context;

import com.quadadex.base.BaseActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectListener implements OnContextAvailableListener {
    public final int type;
    public final BaseActivity activity;

    public ActivityInjectListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.type) {
            case 0: {
                Hilt_DunkinMainActivity hiltActivity = (Hilt_DunkinMainActivity) this.activity;
                // The injected flag turns any later callback on the same activity into a no-op.
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    DunkinMainEntryPoint entryPoint = ((DunkinMainEntryPoint) (hiltActivity.generatedComponent()));
                    DunkinMainActivity activity = ((DunkinMainActivity) (hiltActivity));
                    entryPoint.getClass();
                }
                return;
            }

            default: {
                Hilt_MainActivity hiltActivity = (Hilt_MainActivity) this.activity;
                if (!hiltActivity.injected) {
                    hiltActivity.injected = true;
                    MainEntryPoint entryPoint = ((MainEntryPoint) (hiltActivity.generatedComponent()));
                    MainActivity activity = ((MainActivity) (hiltActivity));
                    entryPoint.getClass();
                }
                return;
            }
        }
    }
}
