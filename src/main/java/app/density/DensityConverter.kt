/*
 * Converts text sizes between sp and pixels for a given density and font scale, leaving the
 * arithmetic to a ScaleConverter and comparing instances by all three values.
 */
package app.density

import app.fontscale.ScaleConverter

internal class DensityConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: ScaleConverter
) : ScreenDensity {
    override fun toPx(sp: TextSize): Float {
        // check throws IllegalStateException for any size whose type is not Sp, so callers must
        // convert other units first.
        check(sp.type == TextSizeType.Sp) {
            "Only Sp can convert to Px"
        }
        return converter.spToPx(sp.value)
    }

    override fun toSp(px: Float): TextSize {
        return converter.pxToSp(px).sp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityConverter) return false

        // compareTo is used instead of != so that NaN equals itself, which keeps equals consistent
        // with Float.hashCode below.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityWithConverter(" +
            "density=$density, " +
            "fontScale=$fontScale, " +
            "converter=$converter" +
            ")"
    }
}
