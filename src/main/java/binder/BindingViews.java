package binder;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups of the hand-written view bindings.
 */
public final class BindingViews {
    private BindingViews() {
    }

    /** The view with this id among the children of root (searched child by child), or null. */
    public static View findChild(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
