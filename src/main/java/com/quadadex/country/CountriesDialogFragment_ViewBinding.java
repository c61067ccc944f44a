/*
 * ButterKnife.bind constructs this binding for CountriesDialogFragment. The constructor finds each
 * view in source by id, checks its type and stores it in the matching field; unbind clears those
 * fields again.
 */
package com.quadadex.country;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

public class CountriesDialogFragment_ViewBinding implements Unbinder {
    private CountriesDialogFragment target;

    /**
     * Runs inside bind, so every field below is set before onCreateView goes on to setupViews.
     */
    public CountriesDialogFragment_ViewBinding(CountriesDialogFragment target, View source) {
        this.target = target;
        // findRequiredView throws IllegalStateException naming the field when the layout lacks the
        // id, and castView throws when the view has another type.
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ConstraintLayout.class);
        target.leftLayout = Utils.castView(Utils.findRequiredView(source, R.id.left_layout, "field 'leftLayout'"), R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
        target.leftLabel = Utils.castView(Utils.findRequiredView(source, R.id.left_label, "field 'leftLabel'"), R.id.left_label, "field 'leftLabel'", TextView.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.confirm = Utils.castView(Utils.findRequiredView(source, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", MaterialButton.class);
        target.countries = Utils.castView(Utils.findRequiredView(source, R.id.countries, "field 'countries'"), R.id.countries, "field 'countries'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        var target = this.target;
        // A second unbind finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.card = null;
        target.leftLayout = null;
        target.leftLabel = null;
        target.title = null;
        target.confirm = null;
        target.countries = null;
    }
}
