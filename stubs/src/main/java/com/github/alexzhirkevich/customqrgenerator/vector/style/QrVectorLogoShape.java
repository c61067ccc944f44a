// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): QrVectorLogoShape, the
// outline the logo is clipped to. Default keeps the logo's own rectangle; Circle clips it round.
package com.github.alexzhirkevich.customqrgenerator.vector.style;

public abstract class QrVectorLogoShape {
    QrVectorLogoShape() {
    }

    public static final class Default extends QrVectorLogoShape {
        public static final Default INSTANCE = new Default();

        private Default() {
        }
    }

    public static final class Circle extends QrVectorLogoShape {
        public static final Circle INSTANCE = new Circle();

        private Circle() {
        }
    }
}
