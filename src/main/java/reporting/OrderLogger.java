package reporting;

import logging.Logger;

import com.quadadex.util.Severity;

/**
 * Records what happened to an order's payment: its id, the card gateway and the event.
 */
public final class OrderLogger {
    private OrderLogger() {
    }

    public static void log(Severity severity, String orderId, String gateway, String message) {
        Logger.log(severity, "Order ID: " + orderId + " -> " + gateway + " " + message);
    }
}
