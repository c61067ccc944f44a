// Stand-in for androidx.databinding:databinding-runtime (not served by the registry):
// ViewDataBinding, the base of generated *Binding classes. It finds a layout's bound views from
// their tags ("layout/<name>_0" on a root, "binding_<n>" on bound views) and ids, binds included
// layouts, and runs executeBindings after invalidation on the next main-loop turn (only while a
// set lifecycle owner is at least STARTED).
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /**
     * The library keeps a binding in a tag on its root view. This stub keeps it in a static weak
     * map keyed by view and leaves the view's tags untouched.
     */
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mStartObserver;
    private boolean mPendingRebind;
    private boolean mRebindHalted;
    /** The binding of the layout that includes this one (set by the including layout's mapper); it rebinds for both. */
    public ViewDataBinding mContainingBinding;

    /**
     * The library holds a rebind until the root is attached to a window. This runnable binds
     * whether or not the root is attached.
     */
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (mLifecycleOwner != null
                    && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                mRebindHalted = true;
                return;
            }
            executePendingBindings();
        }
    };

    /**
     * The library makes one weak listener per observable field from localFieldCount. The count is
     * ignored here, so observable fields are never watched.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /**
     * This is abstract in the library. Here, a binding that does not override it reports every
     * variable as unknown.
     */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) return;
        if (mLifecycleOwner != null && mStartObserver != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStartObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            mStartObserver = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_START && mRebindHalted) {
                        mRebindHalted = false;
                        executePendingBindings();
                    }
                }
            };
            lifecycleOwner.getLifecycle().addObserver(mStartObserver);
        }
    }

    /**
     * The library hands this to the containing binding when there is one and guards against
     * re-entry. Here, only this binding's own bindings run.
     */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Schedules executePendingBindings for the next turn of the main loop. */
    public void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    /**
     * The library's unbind releases the observable-field listeners. Here, it cancels a posted
     * rebind and drops the lifecycle owner.
     */
    public void unbind() {
        MAIN.removeCallbacks(mRebindRunnable);
        setLifecycleOwner(null);
    }

    /** Marks the root as bound by this binding, so DataBindingUtil.getBinding finds it. */
    public void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    public void setRootTag(View[] views) {
        for (View view : views) setRootTag(view);
    }

    public static ViewDataBinding getBinding(View view) {
        return view == null ? null : BINDINGS.get(view);
    }

    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collect(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    public static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            collect(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void collect(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        if (tag != null && isRoot && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            index = underscore > 0 ? number(tag, underscore + 1) : -1;
            if (index >= 0 && index < bindings.length) {
                // the root of a layout always sits in slot 0 of its own bindings
                index = 0;
            }
        } else if (tag != null && tag.startsWith("binding_")) {
            index = number(tag, "binding_".length());
        }
        if (index >= 0 && index < bindings.length) {
            if (bindings[index] == null) bindings[index] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int includesRow = includes != null && index >= 0 && index < includes.layouts.length ? index : -1;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includesRow >= 0 && bindInclude(component, child, bindings, includes, includesRow)) {
                continue;
            }
            collect(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static boolean bindInclude(DataBindingComponent component, View child, Object[] bindings,
            IncludedLayouts includes, int row) {
        Object tagObject = child.getTag();
        String[] names = includes.layouts[row];
        if (!(tagObject instanceof String) || names == null) return false;
        String tag = (String) tagObject;
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || slash < 0 || !tag.endsWith("_0")) return false;
        String name = tag.substring(slash + 1, tag.length() - 2);
        for (int k = 0; k < names.length; k++) {
            if (name.equals(names[k])) {
                int slot = includes.indexes[row][k];
                if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(component, child, includes.layoutIds[row][k]);
                }
                return true;
            }
        }
        return false;
    }

    private static int number(String s, int start) {
        if (start >= s.length()) return -1;
        int value = 0;
        for (int i = start; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') return -1;
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** Layouts included (with a binding) inside a layout: per binding slot, their names, slots and ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
