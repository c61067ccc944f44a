// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): QrVectorLogo, a drawable
// drawn in the middle of the code at a share (size) of the code's width.
package com.github.alexzhirkevich.customqrgenerator.vector.style;

import android.graphics.drawable.Drawable;

public final class QrVectorLogo {
    private final Drawable drawable;
    private final float size;
    private final QrVectorLogoPadding padding;
    private final QrVectorLogoShape shape;

    public QrVectorLogo() {
        this(null, 0.2f, QrVectorLogoPadding.Empty.INSTANCE, QrVectorLogoShape.Default.INSTANCE);
    }

    public QrVectorLogo(Drawable drawable, float size, QrVectorLogoPadding padding, QrVectorLogoShape shape) {
        this.drawable = drawable;
        this.size = size;
        this.padding = padding;
        this.shape = shape;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public float getSize() {
        return size;
    }

    public QrVectorLogoPadding getPadding() {
        return padding;
    }

    public QrVectorLogoShape getShape() {
        return shape;
    }
}
