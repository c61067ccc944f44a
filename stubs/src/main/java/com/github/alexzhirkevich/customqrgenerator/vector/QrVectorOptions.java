// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): QrVectorOptions, the
// style QrCodeDrawable draws with (quiet-zone padding, background, logo, colours, shapes), and its
// Builder.
package com.github.alexzhirkevich.customqrgenerator.vector;

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBackground;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColors;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogo;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorShapes;

/**
 * build takes a snapshot of the Builder's five fields. The Builder starts from 0.125 padding and
 * new default style objects, and later setter calls on the same Builder replace only its own
 * references, so they leave options that were already built unchanged.
 */
public final class QrVectorOptions {
    private final float padding;
    private final QrVectorBackground background;
    private final QrVectorLogo logo;
    private final QrVectorColors colors;
    private final QrVectorShapes shapes;

    QrVectorOptions(Builder b) {
        padding = b.padding;
        background = b.background;
        logo = b.logo;
        colors = b.colors;
        shapes = b.shapes;
    }

    /** Quiet zone on each side, as a share of the drawable's width. */
    public float getPadding() {
        return padding;
    }

    public QrVectorBackground getBackground() {
        return background;
    }

    public QrVectorLogo getLogo() {
        return logo;
    }

    public QrVectorColors getColors() {
        return colors;
    }

    public QrVectorShapes getShapes() {
        return shapes;
    }

    public static final class Builder {
        float padding = 0.125f;
        QrVectorBackground background = new QrVectorBackground();
        QrVectorLogo logo = new QrVectorLogo();
        QrVectorColors colors = new QrVectorColors();
        QrVectorShapes shapes = new QrVectorShapes();

        public Builder setPadding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder setBackground(QrVectorBackground background) {
            this.background = background;
            return this;
        }

        public Builder setLogo(QrVectorLogo logo) {
            this.logo = logo;
            return this;
        }

        public Builder setColors(QrVectorColors colors) {
            this.colors = colors;
            return this;
        }

        public Builder setShapes(QrVectorShapes shapes) {
            this.shapes = shapes;
            return this;
        }

        public QrVectorBackground getBackground() {
            return background;
        }

        public QrVectorLogo getLogo() {
            return logo;
        }

        public QrVectorColors getColors() {
            return colors;
        }

        public QrVectorShapes getShapes() {
            return shapes;
        }

        public QrVectorOptions build() {
            return new QrVectorOptions(this);
        }
    }
}
