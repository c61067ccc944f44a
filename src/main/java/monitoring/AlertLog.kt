package monitoring

import android.util.Log

/** Writes the outcome of a card payment to the log, e.g. "Cafe App - Order ID: 7 -> ... Failed". */
object AlertLog {

    private const val TAG = "AlertLog"

    @JvmStatic
    fun failure(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun success(message: String) {
        Log.i(TAG, message)
    }
}
