/*
 * Sets the activity's eight view fields by looking up each id in the given root view and casting
 * it to the field's type. ButterKnife.bind(this) in onCreate reaches this constructor after
 * setContentView, so the views exist. A missing id makes the lookup throw, with the field name in
 * the message.
 */
package com.quadadex.upsell;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quadadex.common.toolbar.DunkinToolbar;
import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

public class UpsellActivity_ViewBinding implements Unbinder {

    public UpsellActivity_ViewBinding(UpsellActivity upsellActivity, View view) {
        // findRequiredViewAsType does the lookup and cast in one call; the remaining lines do the
        // same in two steps.
        upsellActivity.toolbar = (DunkinToolbar) Utils.findRequiredViewAsType(view, 2131364322, "field 'toolbar'", DunkinToolbar.class);
        upsellActivity.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(view, 2131364319, "field 'recyclerView'"), 2131364319, "field 'recyclerView'", RecyclerView.class);
        upsellActivity.upsellTitle = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, 2131364321, "field 'upsellTitle'"), 2131364321, "field 'upsellTitle'", AppCompatTextView.class);
        upsellActivity.upsellSubTitle = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, 2131364320, "field 'upsellSubTitle'"), 2131364320, "field 'upsellSubTitle'", AppCompatTextView.class);
        upsellActivity.placeOrder = (MaterialButton) Utils.castView(Utils.findRequiredView(view, 2131363562, "field 'placeOrder'"), 2131363562, "field 'placeOrder'", MaterialButton.class);
        upsellActivity.totalLabel = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364116, "field 'totalLabel'"), 2131364116, "field 'totalLabel'", TextView.class);
        // total receives the formatted amount in showTotal, and vat is the inclusive-VAT note
        // toggled in setupViews.
        upsellActivity.total = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364119, "field 'total'"), 2131364119, "field 'total'", TextView.class);
        upsellActivity.vat = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364124, "field 'vat'"), 2131364124, "field 'vat'", TextView.class);
    }

    /**
     * Empty, so the activity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
