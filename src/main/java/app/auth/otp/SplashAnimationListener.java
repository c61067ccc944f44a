/*
 * Animation listener whose kind decides the target type. Kinds 0 and 1 treat the target as a
 * dialog and dismiss it when the animation ends. Any other kind treats the target as a
 * MultiHandler and, as soon as the animation starts, launches the Intent held in its primary field
 * from the splash activity held by its secondary runnable.
 */
package app.auth.otp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.animation.Animation;

import app.core.MultiHandler;
import com.quadadex.splash.SplashActionRunnable;
import com.quadadex.splash.SplashActivity;

public final class SplashAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final Object target;

    public SplashAnimationListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int kind = this.kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (kind) {
            case 0: return;
            case 1: return;
            default: {
                /* Opens the next screen without a transition and closes the splash. */
                MultiHandler handler = (MultiHandler) target;
                // secondary must be a SplashActionRunnable whose target is a SplashActivity, and
                // primary must be an Intent, or these casts throw.
                SplashActionRunnable runnable = (SplashActionRunnable) handler.secondary;
                ((SplashActivity) runnable.target).startActivity((Intent) handler.primary);
                Activity act = (SplashActivity) runnable.target;
                act.overridePendingTransition(0, 0);
                // Finishing after startActivity takes the splash screen out of the back stack.
                act.finish();
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            // The dialog kinds act only when the animation ends. Their start and repeat callbacks
            // do nothing.
            case 0: ((DialogInterface) target).dismiss(); return;
            case 1: ((DialogInterface) target).dismiss(); return;
            default:
                MultiHandler handler = (MultiHandler) target;
                handler.getClass();
        }
    }
}
