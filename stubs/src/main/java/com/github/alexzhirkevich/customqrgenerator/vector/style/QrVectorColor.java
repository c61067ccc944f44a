// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): QrVectorColor, the paint
// of a QR part. Solid is one ARGB colour; Unspecified leaves the part's default.
package com.github.alexzhirkevich.customqrgenerator.vector.style;

public interface QrVectorColor {
    /** The ARGB colour to paint with, or the fallback when this colour says nothing. */
    int argb(int fallback);

    final class Solid implements QrVectorColor {
        private final int color;

        public Solid(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        @Override
        public int argb(int fallback) {
            return color;
        }
    }

    final class Unspecified implements QrVectorColor {
        public static final Unspecified INSTANCE = new Unspecified();

        private Unspecified() {
        }

        @Override
        public int argb(int fallback) {
            return fallback;
        }
    }
}
