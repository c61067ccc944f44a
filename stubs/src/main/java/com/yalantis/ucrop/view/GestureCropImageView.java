// Stand-in for com.yalantis:ucrop (not served by the registry): GestureCropImageView, the image
// being cropped. It shows the picture centre-cropped to the crop aspect ratio and gives back the
// visible part as a bitmap; it can be rotated in steps of 90 degrees.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureCropImageView extends ImageView {
    private Bitmap source;
    private float targetAspectRatio;
    private float angle;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImageBitmapSource(Bitmap bitmap) {
        source = bitmap;
        setImageBitmap(bitmap);
    }

    /** Width over height of the crop; 0 keeps the picture's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void postRotate(float deltaAngle) {
        angle = (angle + deltaAngle) % 360f;
        if (source != null) {
            Matrix m = new Matrix();
            m.postRotate(deltaAngle);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
            setImageBitmap(source);
        }
    }

    public float getCurrentAngle() {
        return angle;
    }

    /** The centre of the picture cut to the target aspect ratio, or null without a picture. */
    public Bitmap getCroppedBitmap() {
        if (source == null) return null;
        int w = source.getWidth();
        int h = source.getHeight();
        if (targetAspectRatio > 0) {
            if ((float) w / h > targetAspectRatio) w = Math.round(h * targetAspectRatio);
            else h = Math.round(w / targetAspectRatio);
        }
        return Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
    }
}
