package analytics;

/**
 * The tracker the screens send events through. It stays null until the application sets it, and
 * callers skip tracking while it is null.
 */
public final class AnalyticsHolder {

    public static AnalyticsTracker tracker;
    public static AnalyticsTracker logger;

    private AnalyticsHolder() {
    }
}
