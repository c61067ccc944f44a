package animation;

import android.view.animation.ScaleAnimation;

/**
 * The splash container's closing animation on a language change: the view shrinks from its full
 * size to nothing about the given pivot (absolute pixels, the display centre).
 */
public final class PivotScaleAnimation extends ScaleAnimation {

    public PivotScaleAnimation(float pivotX, float pivotY) {
        super(1.0F, 0.0F, 1.0F, 0.0F, pivotX, pivotY);
    }
}
