// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): the logo DSL scope.
package com.github.alexzhirkevich.customqrgenerator.vector.dsl;

import android.graphics.drawable.Drawable;

import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogo;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape;

/**
 * Each setter replaces the builder's QrVectorLogo with a new one that changes only that property,
 * copying drawable, size, padding and shape from the current logo, which must therefore exist.
 */
public final class QrVectorLogoBuilderScope {
    private final QrVectorOptions.Builder builder;

    public QrVectorLogoBuilderScope(QrVectorOptions.Builder builder) {
        this.builder = builder;
    }

    private QrVectorLogo logo() {
        return builder.getLogo();
    }

    public Drawable getDrawable() {
        return logo().getDrawable();
    }

    public void setDrawable(Drawable drawable) {
        builder.setLogo(new QrVectorLogo(drawable, logo().getSize(), logo().getPadding(), logo().getShape()));
    }

    public float getSize() {
        return logo().getSize();
    }

    public void setSize(float size) {
        builder.setLogo(new QrVectorLogo(logo().getDrawable(), size, logo().getPadding(), logo().getShape()));
    }

    public QrVectorLogoPadding getPadding() {
        return logo().getPadding();
    }

    public void setPadding(QrVectorLogoPadding padding) {
        builder.setLogo(new QrVectorLogo(logo().getDrawable(), logo().getSize(), padding, logo().getShape()));
    }

    public QrVectorLogoShape getShape() {
        return logo().getShape();
    }

    public void setShape(QrVectorLogoShape shape) {
        builder.setLogo(new QrVectorLogo(logo().getDrawable(), logo().getSize(), logo().getPadding(), shape));
    }
}
