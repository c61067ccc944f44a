package filtering;

import com.ixravel.solosdk.api.models.objects.Application;
import com.quadadex.utils.helper.AppPreferences;

import java.util.List;

/**
 * Menu categories and items carry the ids of the applications they are hidden from; the menu sync
 * skips those that list the current application.
 */
public final class ExcludedAppsChecker {

    private ExcludedAppsChecker() {
    }

    public static boolean isExcluded(List<String> excludedApps) {
        if (excludedApps == null || excludedApps.isEmpty()) {
            return false;
        }
        Application application = AppPreferences.getInstance().getApplication();
        return application != null && excludedApps.contains(application.getId());
    }
}
