// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): QrVectorShapes, the shapes
// of the dark modules, the finder balls and the finder frames.
package com.github.alexzhirkevich.customqrgenerator.vector.style;

public final class QrVectorShapes {
    private final QrVectorPixelShape darkPixel;
    private final QrVectorBallShape ball;
    private final QrVectorFrameShape frame;

    public QrVectorShapes() {
        this(QrVectorPixelShape.Default.INSTANCE, QrVectorBallShape.Default.INSTANCE, QrVectorFrameShape.Default.INSTANCE);
    }

    public QrVectorShapes(QrVectorPixelShape darkPixel, QrVectorBallShape ball, QrVectorFrameShape frame) {
        this.darkPixel = darkPixel;
        this.ball = ball;
        this.frame = frame;
    }

    public QrVectorPixelShape getDarkPixel() {
        return darkPixel;
    }

    public QrVectorBallShape getBall() {
        return ball;
    }

    public QrVectorFrameShape getFrame() {
        return frame;
    }
}
