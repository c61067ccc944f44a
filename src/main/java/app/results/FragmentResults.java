package app.results;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Results handed from one screen to the screen it returns to, through their shared fragment
 * manager under one request key.
 */
public final class FragmentResults {

    public static final String KEY = "result";

    private FragmentResults() {
    }

    public static void setFragmentResult(Fragment fragment, Bundle result) {
        fragment.getParentFragmentManager().setFragmentResult(KEY, result);
    }

    /** listener gets the key and the result while fragment is at least started. */
    public static void setResultListener(Fragment fragment, Function2<? super String, ? super Bundle, Unit> listener) {
        fragment.getParentFragmentManager().setFragmentResultListener(KEY, fragment, listener::invoke);
    }

    public static void clearResultListener(Fragment fragment) {
        fragment.getParentFragmentManager().clearFragmentResultListener(KEY);
    }
}
