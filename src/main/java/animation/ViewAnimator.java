package animation;

import android.view.View;

/**
 * Plays the values of its AnimationBuilder on one view; nothing happens while no built builder is
 * set.
 */
public final class ViewAnimator {
    public final View view;
    public AnimationBuilder builder;

    public ViewAnimator(View view) {
        this.view = view;
    }

    public void start() {
        if (builder == null || !builder.isBuilt())
            return;
        view.animate().translationY(builder.translationY).setDuration(builder.getDurationMillis()).start();
    }
}
