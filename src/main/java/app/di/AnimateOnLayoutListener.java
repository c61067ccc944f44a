/*
 * Plays a one-shot YoYo entrance animation on a view after its first layout pass, then passes
 * control to FadeListener as kind 0. FadeListener shows the view when the animation starts and
 * slides it to the Y recorded here plus a dp offset when it ends. The listener must be registered
 * on the view's ViewTreeObserver.
 */
package app.di;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.quadadex.base.BaseActivity;

public final class AnimateOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseActivity activity;
    public final View view;
    public final Techniques technique;
    public final long duration;
    public final int offset;

    public AnimateOnLayoutListener(BaseActivity activity, View view, Techniques technique, long duration, int offset) {
        this.activity = activity;
        this.view = view;
        this.technique = technique;
        this.duration = duration;
        this.offset = offset;
    }

    @Override
    public void onGlobalLayout() {
        final View view = this.view;
        // The listener removes itself first, so later layout passes do not restart the animation.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // view.getY() is read after layout, so FadeListener gets the laid-out position as the base
        // of its end translation.
        YoYo.with(this.technique).duration(this.duration).repeat(0).pivot(Float.MAX_VALUE, Float.MAX_VALUE).interpolate(new AccelerateDecelerateInterpolator()).withListener(new FadeListener(view.getY(), 0, this)).playOn(view);
    }
}
