// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): the shapes DSL scope.
package com.github.alexzhirkevich.customqrgenerator.vector.dsl;

import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorShapes;

public final class QrVectorShapesBuilderScope {
    private final QrVectorOptions.Builder builder;

    public QrVectorShapesBuilderScope(QrVectorOptions.Builder builder) {
        this.builder = builder;
    }

    private QrVectorShapes shapes() {
        return builder.getShapes();
    }

    public QrVectorPixelShape getDarkPixel() {
        return shapes().getDarkPixel();
    }

    public void setDarkPixel(QrVectorPixelShape darkPixel) {
        builder.setShapes(new QrVectorShapes(darkPixel, shapes().getBall(), shapes().getFrame()));
    }

    public QrVectorBallShape getBall() {
        return shapes().getBall();
    }

    public void setBall(QrVectorBallShape ball) {
        builder.setShapes(new QrVectorShapes(shapes().getDarkPixel(), ball, shapes().getFrame()));
    }

    public QrVectorFrameShape getFrame() {
        return shapes().getFrame();
    }

    public void setFrame(QrVectorFrameShape frame) {
        builder.setShapes(new QrVectorShapes(shapes().getDarkPixel(), shapes().getBall(), frame));
    }
}
