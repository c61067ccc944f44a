package app.selection;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import com.quadadex.selection.SelectionActivity;

/**
 * Task that runs one action on the given selection activity when doClick() is called.
 */
public final class SelectionActionTask extends DebouncingOnClickListener {
    // 0 opens the quick order, anything else the subs screen
    public final int action;
    public final SelectionActivity activity;

    public SelectionActionTask(SelectionActivity selectionActivity, int i) {
        this.action = i;
        this.activity = selectionActivity;
    }

    @Override
    public final void doClick(View view) {
        // Only 0 selects the quick order; every other value opens subs.
        switch (this.action) {
            case 0:
                this.activity.quickOrder();
                return;
            default:
                this.activity.subs();
                return;
        }
    }
}
