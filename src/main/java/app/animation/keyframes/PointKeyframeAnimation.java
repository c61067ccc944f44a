/*
 * Combines two float animations into one PointF. setProgress drives the x and y animations to the
 * same progress, copies their float values into a shared point, then notifies each listener in
 * order. There are no keyframes here, so both getValue overloads just return that point, which
 * holds whatever the last setProgress computed.
 */
package app.animation.keyframes;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;

import values.Keyframe;

public final class PointKeyframeAnimation extends BaseKeyframeAnimation {
    public final BaseKeyframeAnimation xAnimation;
    public final BaseKeyframeAnimation yAnimation;
    public final PointF point = new PointF();

    public PointKeyframeAnimation(FloatKeyframeAnimation xAnimation, FloatKeyframeAnimation yAnimation) {
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        // Calling setProgress here fills point from the child animations at once, so getValue
        // gives real coordinates before any later progress update.
        setProgress(this.progress);
    }

    @Override // app.animation.keyframes.BaseKeyframeAnimation
    public final Object getValue() {
        return this.point;
    }

    @Override // app.animation.keyframes.BaseKeyframeAnimation
    public final Object getValue(Keyframe keyframe, float f) {
        return this.point;
    }

    @Override // app.animation.keyframes.BaseKeyframeAnimation
    public final void setProgress(float f) {
        this.xAnimation.setProgress(f);
        this.yAnimation.setProgress(f);
        this.point.set(((Float) this.xAnimation.getValue()).floatValue(), ((Float) this.yAnimation.getValue()).floatValue());
        int i = 0;
        while (true) {
            ArrayList listeners = this.listeners;
            if (i < listeners.size()) {
                ((AnimationListener) listeners.get(i)).onValueChanged();
                i++;
            } else {
                return;
            }
        }
    }
}
