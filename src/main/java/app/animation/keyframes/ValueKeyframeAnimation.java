/*
 * Holds one fixed value and no keyframes, and returns whatever valueCallback.p gives with that
 * value as both arguments, whatever the progress. setProgress only records the progress without
 * notifying, and listeners are notified only while a valueCallback is set.
 */
package app.animation.keyframes;

import com.google.android.gms.internal.measurement.g1_2;

import java.util.Collections;

import values.Keyframe;

public final class ValueKeyframeAnimation extends BaseKeyframeAnimation {
    public final Object value;

    public ValueKeyframeAnimation(g1_2 valueCallback, Object value) {
        super(Collections.emptyList());
        setValueCallback(valueCallback);
        this.value = value;
    }

    @Override // app.animation.keyframes.BaseKeyframeAnimation
    public final float getEndProgress() {
        // Fixed at 1 because there are no keyframes to take an end progress from.
        return 1.0f;
    }

    @Override // app.animation.keyframes.BaseKeyframeAnimation
    public final Object getValue() {
        g1_2 valueCallback = this.valueCallback;
        Object obj = this.value;
        return valueCallback.p(obj, obj);
    }

    @Override // app.animation.keyframes.BaseKeyframeAnimation
    public final Object getValue(Keyframe keyframe, float f) {
        return getValue();
    }

    @Override // app.animation.keyframes.BaseKeyframeAnimation
    public final void notifyListeners() {
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override // app.animation.keyframes.BaseKeyframeAnimation
    public final void setProgress(float f) {
        this.progress = f;
    }
}
