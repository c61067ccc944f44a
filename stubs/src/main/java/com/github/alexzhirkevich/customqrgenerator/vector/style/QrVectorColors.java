// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): QrVectorColors, the
// colours of the dark modules, the light modules, the finder balls and the finder frames.
package com.github.alexzhirkevich.customqrgenerator.vector.style;

public final class QrVectorColors {
    private final QrVectorColor dark;
    private final QrVectorColor light;
    private final QrVectorColor ball;
    private final QrVectorColor frame;

    public QrVectorColors() {
        this(new QrVectorColor.Solid(0xFF000000), QrVectorColor.Unspecified.INSTANCE,
                QrVectorColor.Unspecified.INSTANCE, QrVectorColor.Unspecified.INSTANCE);
    }

    public QrVectorColors(QrVectorColor dark, QrVectorColor light, QrVectorColor ball, QrVectorColor frame) {
        this.dark = dark;
        this.light = light;
        this.ball = ball;
        this.frame = frame;
    }

    public QrVectorColor getDark() {
        return dark;
    }

    public QrVectorColor getLight() {
        return light;
    }

    public QrVectorColor getBall() {
        return ball;
    }

    public QrVectorColor getFrame() {
        return frame;
    }
}
