/*
 * AnimatorListener that makes a view visible when an entrance animation starts and, when it ends,
 * runs a short follow-up translation to a fixed Y. Kind 0 takes the view, activity and dp offset
 * from an AnimateOnLayoutListener, and any other kind takes a bare View. Repeat and cancel events
 * do nothing for either kind.
 */
package app.di;

import android.animation.Animator;
import android.view.View;

import animation.AnimationBuilder;
import animation.ViewAnimator;
import com.quadadex.utils.helper.AppUtils;

public final class FadeListener implements Animator.AnimatorListener {
    // 0: target is an AnimateOnLayoutListener, otherwise a View
    public final int kind;
    /**
     * Cast in each callback according to kind: kind 0 requires an AnimateOnLayoutListener, and any
     * other kind requires a View.
     */
    public final Object target;
    /**
     * The Y read from the view before the animation ran, used as the base of the end translation.
     */
    public final float startY;

    public FadeListener(float startY, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.startY = startY;
    }

    private void ignoreCancel(Animator animator) {
    }

    private void ignoreRepeat(Animator animator) {
    }

    private void ignoreStart(Animator animator) {
    }

    private void ignoreEnd(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            // The view is shown as soon as the animation begins.
            case 0:
                ((AnimateOnLayoutListener) this.target).view.setVisibility(View.VISIBLE);
                return;
            default:
                ((View) this.target).setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0: {
                AnimateOnLayoutListener listener = (AnimateOnLayoutListener) this.target;
                ViewAnimator viewAnimator = new ViewAnimator(listener.view);
                AnimationBuilder builder = new AnimationBuilder();
                // For kind 0, the value from AppUtils.dpToPx for the listener's activity and offset is added
                // to startY. Other kinds slide back to startY alone.
                float offset = AppUtils.dpToPx(listener.activity, listener.offset);
                // Example: startY 100 with offset 16 gives translationY = 100 + dpToPx(activity,
                // 16).
                builder.translationY = this.startY + offset;
                // build() runs before setDuration. The builder is then attached to the
                // ViewAnimator, whose start() plays it.
                builder.build();
                builder.setDuration(0.2f);
                viewAnimator.builder = builder;
                viewAnimator.start();
                return;
            }
            default: {
                ViewAnimator viewAnimator = new ViewAnimator((View) this.target);
                AnimationBuilder builder = new AnimationBuilder();
                // No offset here: the view returns to exactly startY.
                builder.translationY = this.startY;
                builder.build();
                builder.setDuration(0.2f);
                viewAnimator.builder = builder;
                viewAnimator.start();
                return;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
