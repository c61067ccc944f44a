package viewutils;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Looks up a view by id among the children of a binding's root, as generated view bindings do;
 * null when it is absent.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findChild(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }
}
