package app.history.orderlisteners

/**
 * Marks the host (activity or parent fragment) a CancelOrderDialog reports back to.
 */
interface OnAction
