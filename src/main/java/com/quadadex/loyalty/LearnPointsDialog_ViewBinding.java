/*
 * Assigns LearnPointsDialog's OK button and its four text views from the inflated layout. The
 * button uses a typed required lookup; each text view uses a required lookup followed by a cast.
 * In both cases ButterKnife throws, naming the field, when an id is absent or the view has another
 * type. For title, description, expiry and promotional products, the field names differ from their
 * view ids.
 */
package com.quadadex.loyalty;

import com.quadadex.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

public class LearnPointsDialog_ViewBinding implements Unbinder {
    public LearnPointsDialog_ViewBinding(LearnPointsDialog dialog, View view) {
        dialog.btnOkay = (MaterialButton) Utils.findRequiredViewAsType(view, R.id.btnOkay, "field 'btnOkay'", MaterialButton.class);
        dialog.title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvTitle, "field 'title'"), R.id.tvTitle, "field 'title'", TextView.class);
        dialog.description = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvDescription, "field 'description'"), R.id.tvDescription, "field 'description'", TextView.class);
        dialog.expiry = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvExpiry, "field 'expiry'"), R.id.tvExpiry, "field 'expiry'", TextView.class);
        dialog.promotionalProducts = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tvPromotionalProducts, "field 'promotionalProducts'"), R.id.tvPromotionalProducts, "field 'promotionalProducts'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
