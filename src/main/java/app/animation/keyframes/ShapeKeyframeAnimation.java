/*
 * Morphs between two ShapeData keyframes and renders the result as a Path. getValue resizes the
 * reused tempShape to the smaller curve count, blends the start point and each segment's two
 * control points and vertex with MathUtils.lerp at fraction f, then rebuilds the shared path from
 * those segments. Both tempShape and path are overwritten on each call, so the returned Path holds
 * only until the next call.
 */
package app.animation.keyframes;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

import curves.CurveSegment;
import shapes.ShapeData;
import utils.Logger2;
import utils.MathUtils;
import values.Keyframe;

public final class ShapeKeyframeAnimation extends BaseKeyframeAnimation {
    public final ShapeData tempShape = new ShapeData();
    public final Path path = new Path();

    public ShapeKeyframeAnimation(List list) {
        super(list);
    }

    @Override // app.animation.keyframes.BaseKeyframeAnimation
    public final Object getValue(Keyframe keyframe, float f) {
        ShapeData startShape = (ShapeData) keyframe.startValue;
        ShapeData endShape = (ShapeData) keyframe.endValue;
        ShapeData shape = this.tempShape;
        if (shape.initialPoint == null) {
            shape.initialPoint = new PointF();
        }
        // The result is closed if either end shape is closed, so a morph between an open and a
        // closed shape stays closed throughout.
        shape.closed = startShape.closed || endShape.closed;
        // A mismatch is only logged; the morph continues with the smaller count and drops the
        // longer shape's extra segments.
        if (startShape.curves.size() != endShape.curves.size()) {
            Logger2.warning("Curves must have the same number of control points. Shape 1: " + startShape.curves.size() + "\tShape 2: " + endShape.curves.size());
        }
        int minSize = Math.min(startShape.curves.size(), endShape.curves.size());
        List curves = shape.curves;
        // Segments are added or removed at the tail so tempShape keeps exactly minSize reusable
        // segments; with 3 cached and shapes of 5 and 4 curves, one is added, giving 4.
        if (curves.size() < minSize) {
            for (int index = curves.size(); index < minSize; index++) {
                curves.add(new CurveSegment());
            }
        } else if (curves.size() > minSize) {
            for (int index = curves.size() - 1; index >= minSize; index--) {
                curves.remove(curves.size() - 1);
            }
        }
        PointF startPoint = startShape.initialPoint;
        PointF endPoint = endShape.initialPoint;
        float x = MathUtils.lerp(startPoint.x, endPoint.x, f);
        float y = MathUtils.lerp(startPoint.y, endPoint.y, f);
        if (shape.initialPoint == null) {
            shape.initialPoint = new PointF();
        }
        shape.initialPoint.set(x, y);
        // Segment i of the result pairs segment i of each end shape; curves has minSize entries,
        // so both get calls stay in range.
        for (int index = curves.size() - 1; index >= 0; index--) {
            CurveSegment startCurve = (CurveSegment) startShape.curves.get(index);
            CurveSegment endCurve = (CurveSegment) endShape.curves.get(index);
            PointF startControl1 = startCurve.controlPoint1;
            PointF endControl1 = endCurve.controlPoint1;
            CurveSegment curve1 = (CurveSegment) curves.get(index);
            curve1.controlPoint1.set(MathUtils.lerp(startControl1.x, endControl1.x, f), MathUtils.lerp(startControl1.y, endControl1.y, f));
            CurveSegment curve2 = (CurveSegment) curves.get(index);
            PointF startControl2 = startCurve.controlPoint2;
            float control2X = MathUtils.lerp(startControl2.x, endCurve.controlPoint2.x, f);
            PointF endControl2 = endCurve.controlPoint2;
            curve2.controlPoint2.set(control2X, MathUtils.lerp(startControl2.y, endControl2.y, f));
            CurveSegment curve3 = (CurveSegment) curves.get(index);
            PointF startVertex = startCurve.vertex;
            float vertexX = MathUtils.lerp(startVertex.x, endCurve.vertex.x, f);
            PointF endVertex = endCurve.vertex;
            curve3.vertex.set(vertexX, MathUtils.lerp(startVertex.y, endVertex.y, f));
        }
        Path path = this.path;
        path.reset();
        PointF initialPoint = shape.initialPoint;
        path.moveTo(initialPoint.x, initialPoint.y);
        // currentPoint tracks the end of the previous segment, starting at initialPoint; it is a
        // scratch point shared through MathUtils, so its contents matter only within this loop.
        PointF currentPoint = MathUtils.tempPoint;
        currentPoint.set(initialPoint.x, initialPoint.y);
        for (int i = 0; i < curves.size(); i++) {
            CurveSegment curve = (CurveSegment) curves.get(i);
            PointF control1 = curve.controlPoint1;
            PointF control2 = curve.controlPoint2;
            PointF vertex = curve.vertex;
            // A segment whose control points sit on its ends is a straight line
            if (control1.equals(currentPoint) && control2.equals(vertex)) {
                path.lineTo(vertex.x, vertex.y);
            } else {
                // PointF.equals compares exact coordinates, so a segment whose control points are
                // off its ends by any amount is drawn as a cubic.
                path.cubicTo(control1.x, control1.y, control2.x, control2.y, vertex.x, vertex.y);
            }
            currentPoint.set(vertex.x, vertex.y);
        }
        if (shape.closed) {
            path.close();
        }
        return path;
    }
}
