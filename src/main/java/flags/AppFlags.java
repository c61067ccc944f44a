package flags;

import android.os.Bundle;

/**
 * App-wide state that screens hand to each other: pending deep links, refresh requests and the
 * last add-to-cart event's parameters.
 */
public final class AppFlags {

    /** The last deep link received, its full address, and its section ("categories", "items"). */
    public static String pendingDeepLink = "";
    public static String pendingUrl = "";
    public static Object pendingCampaign;
    public static String deepLinkType = "";
    public static String deepLinkId = "";
    public static String menuSection = "";
    public static String menuCategoryDisplay = "";

    public static boolean needsRefresh;
    public static boolean needsReload;
    public static boolean cartChanged;
    public static boolean refreshOrder;

    /** Parameters of the last add-to-cart, logged again as "add_to_cart_event". */
    public static Bundle addToCartParams;
    public static Bundle addToCartBundle;
    public static Bundle cartEventParams;

    public static Object current;

    private AppFlags() {
    }
}
