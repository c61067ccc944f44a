// Stand-in for com.github.alexzhirkevich:custom-qr-generator (see QrData): the options DSL scope. Each
// block edits one part of the QrVectorOptions.Builder it wraps; what a block leaves unset keeps
// its earlier value.
package com.github.alexzhirkevich.customqrgenerator.vector.dsl;

import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QrVectorOptionsBuilderScope {
    private final QrVectorOptions.Builder builder;

    public QrVectorOptionsBuilderScope(QrVectorOptions.Builder builder) {
        this.builder = builder;
    }

    public QrVectorOptions.Builder getBuilder() {
        return builder;
    }

    public void background(Function1<? super QrVectorBackgroundBuilderScope, Unit> block) {
        block.invoke(new QrVectorBackgroundBuilderScope(builder));
    }

    public void logo(Function1<? super QrVectorLogoBuilderScope, Unit> block) {
        block.invoke(new QrVectorLogoBuilderScope(builder));
    }

    public void colors(Function1<? super QrVectorColorsBuilderScope, Unit> block) {
        block.invoke(new QrVectorColorsBuilderScope(builder));
    }

    public void shapes(Function1<? super QrVectorShapesBuilderScope, Unit> block) {
        block.invoke(new QrVectorShapesBuilderScope(builder));
    }

    /** Runs the block on a fresh builder and builds the options (createQrVectorOptions). */
    public static QrVectorOptions createQrVectorOptions(Function1<? super QrVectorOptionsBuilderScope, Unit> block) {
        QrVectorOptions.Builder builder = new QrVectorOptions.Builder();
        block.invoke(new QrVectorOptionsBuilderScope(builder));
        return builder.build();
    }
}
