package navigation;

import android.net.Uri;

/**
 * A screen showing the home slider that opens what a tapped slide links to: a web address, a menu
 * category or a menu item (by id).
 */
public interface MenuNavigator {
    void openUrl(Uri uri);

    void openCategory(String categoryId);

    void openItem(String itemId);
}
