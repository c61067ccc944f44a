package navigation;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import app.results.FragmentResults;

/**
 * Navigation by destination name: "nav_menu" opens the destination with that id, and
 * "nav_menu/ID" follows the graph's deep link of that form (else passes ID as the "id" argument).
 */
public final class NavigationHelper {

    /** The prefix of the graph's deep links: "nav_menu/13" is DEEP_LINK + "nav_menu/13". */
    public static final String DEEP_LINK = "android-app://androidx.navigation/";

    private NavigationHelper() {
    }

    public static void navigate(NavController controller, String route) {
        String[] parts = route.split("/", 2);
        // A route with arguments goes by the graph's deep link, which names them.
        if (parts.length > 1 && controller.getGraph().hasDeepLink(Uri.parse(DEEP_LINK + route))) {
            controller.navigate(Uri.parse(DEEP_LINK + route));
            return;
        }
        NavDestination destination = find(controller.getGraph(), parts[0]);
        if (destination == null) {
            throw new IllegalArgumentException("No destination named " + parts[0]);
        }
        Bundle args = null;
        if (parts.length > 1) {
            args = new Bundle();
            args.putString("id", parts[1]);
        }
        controller.navigate(destination.getId(), args);
    }

    /** The destination of the graph, or of a graph inside it, whose id is named name. */
    private static NavDestination find(NavGraph graph, String name) {
        for (NavDestination destination : graph) {
            String idName = destination.getDisplayName();
            if (idName.equals(name) || idName.endsWith("/" + name)) {
                return destination;
            }
            if (destination instanceof NavGraph) {
                NavDestination inner = find((NavGraph) destination, name);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    public static void navigateTo(NavController controller, String route) {
        navigate(controller, route);
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController findNavigator(Fragment fragment) {
        return findNavController(fragment);
    }

    /** Hands result to the screen this one returns to. */
    public static void setResult(Fragment fragment, Bundle result) {
        FragmentResults.setFragmentResult(fragment, result);
    }

    public static void deliverResult(Fragment fragment, Bundle result) {
        setResult(fragment, result);
    }
}
