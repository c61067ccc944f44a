// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): the colours DSL scope.
package com.github.alexzhirkevich.customqrgenerator.vector.dsl;

import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor;
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColors;

/**
 * Each setter replaces the builder's whole QrVectorColors with one that changes only that colour,
 * copying dark, light, ball and frame from the current set, which must therefore exist.
 */
public final class QrVectorColorsBuilderScope {
    private final QrVectorOptions.Builder builder;

    public QrVectorColorsBuilderScope(QrVectorOptions.Builder builder) {
        this.builder = builder;
    }

    private QrVectorColors colors() {
        return builder.getColors();
    }

    public QrVectorColor getDark() {
        return colors().getDark();
    }

    public void setDark(QrVectorColor dark) {
        builder.setColors(new QrVectorColors(dark, colors().getLight(), colors().getBall(), colors().getFrame()));
    }

    public QrVectorColor getLight() {
        return colors().getLight();
    }

    public void setLight(QrVectorColor light) {
        builder.setColors(new QrVectorColors(colors().getDark(), light, colors().getBall(), colors().getFrame()));
    }

    public QrVectorColor getBall() {
        return colors().getBall();
    }

    public void setBall(QrVectorColor ball) {
        builder.setColors(new QrVectorColors(colors().getDark(), colors().getLight(), ball, colors().getFrame()));
    }

    public QrVectorColor getFrame() {
        return colors().getFrame();
    }

    public void setFrame(QrVectorColor frame) {
        builder.setColors(new QrVectorColors(colors().getDark(), colors().getLight(), colors().getBall(), frame));
    }
}
