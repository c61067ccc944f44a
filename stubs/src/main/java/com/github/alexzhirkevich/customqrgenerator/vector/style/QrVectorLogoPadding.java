// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): QrVectorLogoPadding, the
// clear margin around the logo as a share of the logo size. Empty leaves none; Natural clears the
// modules under the logo and its margin.
package com.github.alexzhirkevich.customqrgenerator.vector.style;

public abstract class QrVectorLogoPadding {
    private final float value;

    QrVectorLogoPadding(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public static final class Empty extends QrVectorLogoPadding {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(0f);
        }
    }

    public static final class Natural extends QrVectorLogoPadding {
        public Natural(float padding) {
            super(padding);
        }
    }
}
