package callbacks

/** A screen's retry after a failed load (the order screen's OrderStateListener fetches the order again). */
interface ErrorListener {
    fun onRetry()
}
