package formatting;

/**
 * Amount rounding for the cart totals the server sends back.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    /** Rounds an amount to two decimals, half up: 2.345 gives 2.35. */
    public static double round(double amount) {
        return java.math.BigDecimal.valueOf(amount).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
