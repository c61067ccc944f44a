/*
 * Adapts a text-selection callback to the platform floating action mode callback, passing item
 * clicks and preparation through and reporting the selection bounds as the content area.
 */
package clipboard;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import functions.Action;
import geometry.ItemBounds;
import textselection.TextActionModeCallback;

public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {

    public final TextActionModeCallback callback;

    public ActionModeCallbackWrapper(TextActionModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return callback.onActionItemClicked(actionMode, menuItem);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        callback.onCreateActionMode(actionMode, menu);
        // Always true, so the action mode starts whatever the wrapped callback does.
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        Action destroyListener = (Action) this.callback.destroyListener;
        // Without a destroy listener the end of the mode is ignored.
        if (destroyListener != null) {
            destroyListener.invoke();
        }
    }

    @Override
    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        ItemBounds contentRect = (ItemBounds) callback.contentBounds;
        if (rect != null) {
            // Float bounds are cut toward zero, so a left of 10.7 becomes 10; contentBounds must
            // be set whenever rect is non-null.
            rect.set(
                (int) contentRect.left,
                (int) contentRect.top,
                (int) contentRect.right,
                (int) contentRect.bottom
            );
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return this.callback.onPrepareActionMode(actionMode, menu);
    }
}
