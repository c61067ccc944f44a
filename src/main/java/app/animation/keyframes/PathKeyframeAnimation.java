/*
 * Turns keyframes that carry a Path into a point on that path. getValue returns the keyframe's
 * start point when there is no path, then lets valueCallback supply a point, and otherwise
 * measures the path and returns the position at fraction f of its length. The returned PointF and
 * the PathMeasure are fields reused on every call, so a caller that keeps the point must copy it.
 */
package app.animation.keyframes;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.google.android.gms.internal.measurement.g1_2;

import java.util.List;

import values.Keyframe;

public final class PathKeyframeAnimation extends KeyframeAnimation {
    public final PointF point = new PointF();
    public final float[] pos = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();
    public PathKeyframe lastPath;

    public PathKeyframeAnimation(List list) {
        super(list);
    }

    @Override // app.animation.keyframes.BaseKeyframeAnimation
    public final Object getValue(Keyframe keyframe, float f) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.path;
        if (path == null) {
            return (PointF) keyframe.startValue;
        }
        g1_2 valueCallback = this.valueCallback;
        if (valueCallback != null) {
            getKeyframeProgress();
            PointF value = (PointF) valueCallback.p(pathKeyframe.startValue, pathKeyframe.endValue);
            if (value != null) {
                return value;
            }
        }
        // lastPath is compared by identity, so the path is measured again only when a different
        // keyframe arrives, not on every frame.
        if (this.lastPath != pathKeyframe) {
            this.pathMeasure.setPath(path, false);
            this.lastPath = pathKeyframe;
        }
        // Position at the given fraction of the path's length
        this.pathMeasure.getPosTan(this.pathMeasure.getLength() * f, this.pos, null);
        // For a path 200 long and f of 0.25, getPosTan wrote the point 50 units along into pos, x
        // first and then y.
        this.point.set(this.pos[0], this.pos[1]);
        return this.point;
    }
}
