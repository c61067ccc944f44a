package numbers

import java.text.NumberFormat

/** Number texts of the payment screen. */
object NumberUtils {

    /**
     * [amount] rounded half up to two decimals, without trailing zeros: 4.5 stays 4.5, 4.499
     * gives 4.5 and 0.0 gives 0, so its text reads "4.5" or "0".
     */
    @JvmStatic
    fun roundAmount(amount: Double): Number {
        val rounded = Math.round(amount * 100) / 100.0
        return if (rounded == Math.floor(rounded)) rounded.toLong() else rounded
    }

    /** A points balance as a whole number with grouping, e.g. 1250 gives "1,250". */
    @JvmStatic
    fun formatPoints(points: Int): String = NumberFormat.getIntegerInstance().format(points.toLong())
}
