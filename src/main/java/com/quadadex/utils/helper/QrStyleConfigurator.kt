package com.quadadex.utils.helper

import android.content.Context
import com.quadadex.R
import app.core.ImageRequest
import androidx.core.content.ContextCompat

class QrStyleConfigurator(private val settings: ImageRequest) : (s7.d_2) -> Unit {
    override fun invoke(optionsScope: s7.d_2) {

        val builder = optionsScope.a
        background(s7.a_2(builder))
        // showLogo is nullable; null is treated like false, so no logo is set.
        if (settings.showLogo == true) {
            logo(s7.c_2(builder))
        }
        colors(s7.b_2(builder))

        QrShapeConfigurator(s7.e_2(builder, true))
    }

    /* ================= COLOR ================= */

    private fun colors(colorsScope: s7.b_2) {

        val ctx = settings.context as Context

        val darkModuleColor = ContextCompat.getColor(ctx, R.color.two_tone_color)

        val builder = colorsScope.a

        // Both calls start from the current builder.e, so the second keeps the color set by the
        // first.
        builder.e = t7.j.a(builder.e as t7.j, t7.f_2(darkModuleColor), null, 14)

        builder.e = t7.j.a(builder.e as t7.j, null, t7.f_2(darkModuleColor), 11)
    }

    /* ================= LOGO ================= */

    private fun logo(logoScope: s7.c_2) {

        val ctx = settings.context as Context

        val drawable = ContextCompat.getDrawable(ctx, R.drawable.logo)

        val builder = logoScope.a

        // Each step rebuilds builder.f from its current value, so later calls keep what earlier
        // ones set.
        builder.f = t7.o_2.a(builder.f as t7.o_2, drawable, 0.0f, null, null, 62)

        builder.f =
            t7.o_2.a(builder.f as t7.o_2, null, 0.2f, null, null, 61)

        builder.f =
            t7.o_2.a(builder.f as t7.o_2, null, 0.0f, t7.q_2(), null, 59)

        builder.f =
            t7.o_2.a(builder.f as t7.o_2, null, 0.0f, null, t7.s_2.a, 55)
    }


    /* ================= BACKGROUND ================= */

    private fun background(backgroundScope: s7.a_2) {

        val ctx = settings.context as Context

        val drawable = ContextCompat.getDrawable(ctx, R.drawable.rectangle)

        val builder = backgroundScope.a

        // Only the drawable is replaced; the other two fields are copied from the existing value.
        builder.a = t7.a_2(
            drawable,
            (builder.a as t7.a_2).b,
            (builder.a as t7.a_2).c
        )
    }
}
