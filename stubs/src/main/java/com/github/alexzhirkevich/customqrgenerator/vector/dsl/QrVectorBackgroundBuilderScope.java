// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): the background DSL scope.
package com.github.alexzhirkevich.customqrgenerator.vector.dsl;

import android.graphics.drawable.Drawable;

import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBackground;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor;

/**
 * Each setter builds a new QrVectorBackground from the new value and the builder's current other
 * value, so the builder must already hold a background.
 */
public final class QrVectorBackgroundBuilderScope {
    private final QrVectorOptions.Builder builder;

    public QrVectorBackgroundBuilderScope(QrVectorOptions.Builder builder) {
        this.builder = builder;
    }

    public Drawable getDrawable() {
        return builder.getBackground().getDrawable();
    }

    public void setDrawable(Drawable drawable) {
        builder.setBackground(new QrVectorBackground(drawable, builder.getBackground().getColor()));
    }

    public QrVectorColor getColor() {
        return builder.getBackground().getColor();
    }

    public void setColor(QrVectorColor color) {
        builder.setBackground(new QrVectorBackground(builder.getBackground().getDrawable(), color));
    }
}
