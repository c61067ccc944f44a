package links;

import android.net.Uri;

import flags.AppFlags;

/**
 * Takes a deep link for the menu to open once it is shown: "https://host/categories/ID" leaves
 * type "categories" and id "ID" pending.
 */
public final class DeepLinkOpener {

    private DeepLinkOpener() {
    }

    public static void open(String link) {
        if (link == null || link.isEmpty()) {
            return;
        }
        AppFlags.pendingUrl = link;
        Uri uri = Uri.parse(link);
        String path = uri.getPath() != null ? uri.getPath() : "";
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        AppFlags.pendingDeepLink = path.isEmpty() ? link : path;
        String[] segments = path.split("/");
        AppFlags.deepLinkType = segments.length > 0 ? segments[0] : "";
        AppFlags.deepLinkId = segments.length > 1 ? segments[1] : "";
        AppFlags.menuSection = AppFlags.deepLinkType;
    }
}
