// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): QrVectorPixelShape. Default
// is a plain square; RoundCorners rounds its corners by a share (0..0.5) of its side.
package com.github.alexzhirkevich.customqrgenerator.vector.style;

public abstract class QrVectorPixelShape {
    private final float cornerRadius;

    QrVectorPixelShape(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /** Corner radius as a share of the side. */
    public float getCornerRadius() {
        return cornerRadius;
    }

    public static final class Default extends QrVectorPixelShape {
        public static final Default INSTANCE = new Default();

        private Default() {
            super(0f);
        }
    }

    public static final class RoundCorners extends QrVectorPixelShape {
        public RoundCorners(float radius) {
            super(Math.max(0f, Math.min(0.5f, radius)));
        }
    }
}
