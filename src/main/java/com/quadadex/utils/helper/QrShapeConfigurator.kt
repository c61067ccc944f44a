package com.quadadex.utils.helper

object QrShapeConfigurator : (s7.e_2) -> Unit {

    /**
     * Each call starts from the current builder.c, so the three shapes accumulate instead of
     * overwriting each other.
     */
    override fun invoke(shapesScope: s7.e_2) {
        val builder = shapesScope.a

        val pixelShape = t7.v_2()
        builder.c = t7.y_2.a(builder.c as t7.y_2, pixelShape, null, null, false, 30)

        val eyeOuterShape = t7.d_2()
        builder.c = t7.y_2.a(builder.c as t7.y_2, null, eyeOuterShape, null, false, 27)

        val eyeInnerShape = t7.m_2()
        builder.c = t7.y_2.a(builder.c as t7.y_2, null, null, eyeInnerShape, false, 23)

    }
}
