package helpers;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.quadadex.utils.helper.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs an action on a screen only while it is there: callers pass the activity they may have
 * (null once it is gone) and the action to run on it.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static <T> void withActivity(T activity, Function1<? super T, Unit> action) {
        if (activity != null) {
            action.invoke(activity);
        }
    }

    public static <T> void runIfNotNull(T activity, Function1<? super T, Unit> action) {
        withActivity(activity, action);
    }

    public static <T> void runOnActivity(T activity, Function1<? super T, Unit> action) {
        withActivity(activity, action);
    }

    public static <T> void runWithActivity(T activity, Function1<? super T, Unit> action) {
        withActivity(activity, action);
    }

    public static <T> void withMainActivity(T activity, Function1<? super T, Unit> action) {
        withActivity(activity, action);
    }

    public static <T> void withBaseActivity(T activity, Function1<? super T, Unit> action) {
        withActivity(activity, action);
    }

    public static <T> void handleAction(T activity, Function1<? super T, Unit> action) {
        withActivity(activity, action);
    }

    public static <T> void runWith(T activity, Function1<? super T, Unit> action) {
        withActivity(activity, action);
    }

    /** Hands a list (the rewards screen's reward items) on to action, unless it is null. */
    public static <T> void processList(T list, Function1<? super T, Unit> action) {
        withActivity(list, action);
    }

    public static <T> void opportunisticUpdate(T activity, Function1<? super T, Unit> action) {
        withActivity(activity, action);
    }

    /** Calls action with each value the live data takes while owner is active. */
    public static <T> void observeWith(LiveData<T> data, LifecycleOwner owner, Function1<? super T, Unit> action) {
        data.observe(owner, action::invoke);
    }

    /** The brand's main colour as "#RRGGBB". */
    public static String getColorHex(Object context) {
        return AppPreferences.getInstance().getColorMain();
    }

    public static String getPrimaryColor(Object context) {
        return getColorHex(context);
    }
}
