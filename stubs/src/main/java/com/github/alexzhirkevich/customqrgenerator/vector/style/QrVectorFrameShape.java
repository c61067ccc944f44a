// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): QrVectorFrameShape. Default
// is a plain square; RoundCorners rounds its corners by a share (0..0.5) of its side.
package com.github.alexzhirkevich.customqrgenerator.vector.style;

public abstract class QrVectorFrameShape {
    private final float cornerRadius;

    QrVectorFrameShape(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /** Corner radius as a share of the side. */
    public float getCornerRadius() {
        return cornerRadius;
    }

    public static final class Default extends QrVectorFrameShape {
        public static final Default INSTANCE = new Default();

        private Default() {
            super(0f);
        }
    }

    public static final class RoundCorners extends QrVectorFrameShape {
        public RoundCorners(float radius) {
            super(Math.max(0f, Math.min(0.5f, radius)));
        }
    }
}
