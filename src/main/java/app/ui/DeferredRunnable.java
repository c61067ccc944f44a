/*
 * Runs one deferred action chosen by kind on a target of the type that branch casts to. flag is a
 * per-instance input: kind 0 reads it as a stop signal, kind 1 and the default branch write it
 * into the target, and kind 2 clears it. Kind 0 reposts itself on the target view every 500 ms for
 * as long as its condition holds.
 */
package app.ui;

import com.bumptech.glide.util.Util;

import J8.F0_2;
import J8.V_2;
import J8.g0_2;

import android.text.InputFilter;
import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.mukesh.OtpView;

import v4.n_2;

/**
 * Runnable shared by several callers.
 *
 * `kind` selects which action is run.
 */
public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public boolean flag;

    /**
     * Leaves flag false, which kind 0 reads as keep running.
     */
    public DeferredRunnable(View target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public DeferredRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // A set flag stops the loop: returning here skips the repost below.
                if (flag) return;
                OtpView otp = (OtpView) target;
                // Pending copies are removed before reposting, so at most one copy of this
                // runnable stays queued.
                otp.removeCallbacks(this);
                InputFilter[] filters = OtpView.h0;
                // Toggle the cursor blink while the cursor is shown and focused
                if (otp.V && otp.isFocused()) {
                    otp.f(!otp.W);
                    otp.postDelayed(this, 500L);
                }
                break;
            }
            case 1: {
                // The enabled status is read before c0 is written, so it can be compared with the
                // status after the write.
                boolean areCollectionEnabledSet = ((g0_2) ((F0_2) target).b).b();
                boolean wasDefaultCollectionEnabled = ((g0_2) ((F0_2) target).b).c0 != null &&
                    ((g0_2) ((F0_2) target).b).c0;
                ((g0_2) ((F0_2) target).b).c0 = flag;

                // The previous value counts null as false, so a first write of false reports the
                // value as already set.
                if (wasDefaultCollectionEnabled == flag) {
                    g0_2.f(((g0_2) ((F0_2) target).b).K);
                    ((g0_2) ((F0_2) target).b).K
                        .Q.c(flag, "Default data collection state already set to");
                }

                // If the status changed, the mismatch message is logged only when the new status
                // still differs from the stored value; if it did not change, the message is logged
                // every time.
                if (((g0_2) ((F0_2) target).b).b() != areCollectionEnabledSet) {
                    boolean isCurrentlyEnabled = ((g0_2) ((F0_2) target).b).b();
                    if (isCurrentlyEnabled != (((g0_2) ((F0_2) target).b).c0 != null &&
                        ((g0_2) ((F0_2) target).b).c0)) {
                        g0_2.f(((g0_2) ((F0_2) target).b).K);
                        ((g0_2) ((F0_2) target).b).K
                            .N.d("Default data collection is different than actual status",
                                flag, areCollectionEnabledSet);
                    }
                } else {
                    g0_2.f(((g0_2) ((F0_2) target).b).K);
                    ((g0_2) ((F0_2) target).b).K
                        .N.d("Default data collection is different than actual status",
                            flag, areCollectionEnabledSet);
                }
                ((F0_2) target).K1();
                break;
            }
            case 2: {
                // Clears flag. The remaining lines only read a static field and call getClass on
                // the target, changing nothing.
                flag = false;
                int layoutState = AspectRatioFrameLayout.A;
                ((AspectRatioFrameLayout) target).getClass();
                break;
            }
            // Util.assertMainThread() runs before the state changes, and the listener fires only when the value
            // actually flips, so repeated runs with the same flag stay silent.
            default: {
                n_2 holder = (n_2) target;
                holder.getClass();
                Util.assertMainThread();
                V_2 state = (V_2) holder.b;
                boolean old = state.a;
                state.a = flag;
                if (old != flag) {
                    ((v4.a_2) state.b).a(flag);
                }
                break;
            }
        }
    }
}
