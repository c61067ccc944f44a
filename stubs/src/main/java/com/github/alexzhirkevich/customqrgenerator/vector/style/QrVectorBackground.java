// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): QrVectorBackground, a
// drawable and/or a colour drawn behind the code.
package com.github.alexzhirkevich.customqrgenerator.vector.style;

import android.graphics.drawable.Drawable;

public final class QrVectorBackground {
    private final Drawable drawable;
    private final QrVectorColor color;

    public QrVectorBackground() {
        this(null, QrVectorColor.Unspecified.INSTANCE);
    }

    public QrVectorBackground(Drawable drawable, QrVectorColor color) {
        this.drawable = drawable;
        this.color = color;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public QrVectorColor getColor() {
        return color;
    }
}
