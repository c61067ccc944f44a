/*
 * Fills a QR vector options builder from an ImageRequest: a background drawable, an optional logo,
 * one solid colour for dark modules and balls, then the default shapes. Each section wraps the
 * same underlying builder in its own scope, so all settings end up on one options object. The
 * request's context is cast to Context wherever a resource is loaded.
 */
package com.quadadex.utils.helper

import android.content.Context
import com.quadadex.R
import app.core.ImageRequest
import androidx.core.content.ContextCompat
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorBackgroundBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorColorsBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorLogoBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorOptionsBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorShapesBuilderScope
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape

class QrStyleConfigurator(private val settings: ImageRequest) : (QrVectorOptionsBuilderScope) -> Unit {
    override fun invoke(optionsScope: QrVectorOptionsBuilderScope) {

        // Every sub-scope below is built on this one builder, so their settings combine rather
        // than producing separate objects.
        val builder = optionsScope.builder
        background(QrVectorBackgroundBuilderScope(builder))
        // Compared with true, so a null showLogo counts as false and the logo section is skipped.
        if (settings.showLogo == true) {
            logo(QrVectorLogoBuilderScope(builder))
        }
        colors(QrVectorColorsBuilderScope(builder))

        // Invokes the shape object directly as a function, applying the default pixel, ball and
        // frame shapes last.
        QrShapeConfigurator(QrVectorShapesBuilderScope(builder))
    }

    /* ================= COLOR ================= */

    private fun colors(colorsScope: QrVectorColorsBuilderScope) {

        // The cast fails when the request's context is not an Android Context.
        val ctx = settings.context as Context

        val darkModuleColor = ContextCompat.getColor(ctx, R.color.two_tone_color)

        // The dark modules and the finder balls take the same colour.
        colorsScope.dark = QrVectorColor.Solid(darkModuleColor)

        colorsScope.ball = QrVectorColor.Solid(darkModuleColor)
    }

    /* ================= LOGO ================= */

    private fun logo(logoScope: QrVectorLogoBuilderScope) {

        val ctx = settings.context as Context

        val drawable = ContextCompat.getDrawable(ctx, R.drawable.logo)

        // Each step replaces one part of the logo, so later calls keep what earlier ones set.
        logoScope.drawable = drawable

        logoScope.size = 0.2f

        logoScope.padding = QrVectorLogoPadding.Natural(0.2f)

        logoScope.shape = QrVectorLogoShape.Default.INSTANCE
    }


    /* ================= BACKGROUND ================= */

    private fun background(backgroundScope: QrVectorBackgroundBuilderScope) {

        val ctx = settings.context as Context

        // getDrawable returns a nullable drawable, and the result is assigned as it is.
        val drawable = ContextCompat.getDrawable(ctx, R.drawable.rectangle)

        // Only the drawable is replaced; the colour keeps its existing value.
        backgroundScope.drawable = drawable
    }
}
