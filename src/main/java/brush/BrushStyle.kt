/*
 * Wraps a brush and a fixed alpha as a ShaderStyle whose shader is the brush itself.
 */
package brush

import k0.o_2
import k0.p_2
import k0.s_2

class BrushStyle(
    val brush: p_2,
    private val alpha: Float
) : ShaderStyle {

    override val intrinsicSize: Long
        get() = s_2.j_2

    override val shader: o_2
        get() = brush

    override fun getAlpha(): Float = alpha

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (brush != other.brush) return false
        // compareTo makes two NaN alphas equal and 0.0f differ from -0.0f, which matches
        // Float.hashCode used below.
        return alpha.compareTo(other.alpha) == 0
    }

    override fun hashCode(): Int {
        var result = brush.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$brush, alpha=$alpha)"
    }
}
