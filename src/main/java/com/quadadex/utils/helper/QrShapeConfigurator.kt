package com.quadadex.utils.helper

import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorShapesBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape

object QrShapeConfigurator : (QrVectorShapesBuilderScope) -> Unit {

    /**
     * Each call replaces one shape and keeps the others, so the three shapes accumulate instead of
     * overwriting each other.
     */
    override fun invoke(shapesScope: QrVectorShapesBuilderScope) {

        val pixelShape = QrVectorPixelShape.Default.INSTANCE
        shapesScope.darkPixel = pixelShape

        val eyeOuterShape = QrVectorBallShape.Default.INSTANCE
        shapesScope.ball = eyeOuterShape

        val eyeInnerShape = QrVectorFrameShape.Default.INSTANCE
        shapesScope.frame = eyeInnerShape

    }
}
