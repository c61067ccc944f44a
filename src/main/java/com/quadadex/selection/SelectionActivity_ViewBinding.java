/*
 * Wires SelectionActivity's views by hand. The constructor finds each required view by id and
 * casts it into the activity's fields, then sets click listeners on two further views.
 */
package com.quadadex.selection;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import app.selection.SelectionActionTask;

public class SelectionActivity_ViewBinding implements Unbinder {
    public SelectionActivity_ViewBinding(final SelectionActivity selectionActivity, final View view) {
        selectionActivity.quickText = Utils.findRequiredViewAsType(view, 2131363672, "field 'quickText'", AppCompatTextView.class);
        selectionActivity.subscriptionText = Utils.castView(Utils.findRequiredView(view, 2131363989, "field 'subscriptionText'"), 2131363989, "field 'subscriptionText'", AppCompatTextView.class);
        selectionActivity.mode = Utils.castView(Utils.findRequiredView(view, 2131363246, "field 'mode'"), 2131363246, "field 'mode'", AppCompatTextView.class);
        selectionActivity.image = Utils.castView(Utils.findRequiredView(view, 2131362884, "field 'image'"), 2131362884, "field 'image'", ImageView.class);
        // The two listeners share SelectionActionTask and differ only in the index: 0 for the view
        // looked up for 'quickOrder', 1 for the view looked up for 'subs'.
        final View quickOrderView = Utils.findRequiredView(view, 2131363668, "method 'quickOrder'");
        quickOrderView.setOnClickListener((View.OnClickListener)new SelectionActionTask(selectionActivity, 0));
        final View subsView = Utils.findRequiredView(view, 2131363985, "method 'subs'");
        subsView.setOnClickListener((View.OnClickListener)new SelectionActionTask(selectionActivity, 1));
    }

    /**
     * Left empty, so fields and click listeners stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
