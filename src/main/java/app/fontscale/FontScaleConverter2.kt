/*
 * Converts between sp and dp using two lookup tables paired by index. Both directions hand the
 * input value and the two arrays to FontScaleInterpolator, and the only difference is which array
 * is the source and which is the target. Equality, hashing and the string form all go by array
 * contents rather than array identity.
 */
package app.fontscale

import app.interpolation.FontScaleInterpolator

class FontScaleConverter2(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) :
    FontScaleConverter {
    init {
        // Entries are matched by index, so an empty table or tables of different lengths are
        // rejected here with IllegalArgumentException.
        require(fromSpValues.isNotEmpty() && fromSpValues.size == toDpValues.size) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun dpToSp(dp: Float): Float {
        return FontScaleInterpolator.interpolate(dp, toDpValues, fromSpValues)
    }

    override fun spToDp(sp: Float): Float {
        return FontScaleInterpolator.interpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is FontScaleConverter2) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
            toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return ("FontScaleConverter{" +
            "fromSpValues=" +
            fromSpValues.contentToString() +
            ", toDpValues=" +
            toDpValues.contentToString() +
            "}")
    }
}
