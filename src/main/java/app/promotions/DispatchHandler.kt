package app.promotions

/**
 * The views of a simple screen held by kind: kind 17 is the card-payment screen (its root layout
 * and its toolbar). Readers cast each view.
 */
class DispatchHandler(val kind: Int, val root: Any?, val toolbar: Any?)
