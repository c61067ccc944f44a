/*
 * Fills the row-holder fields of the delete-cards adapter from its inflated row view, with one
 * required lookup per field. ButterKnife's helpers throw, quoting the field name, when an id is
 * absent from the layout or the found view has another type, so row_saved_cards must contain all
 * five ids.
 */
package com.quadadex.account.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.quadadex.R;

public class AccountDeleteSavedCardsAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public AccountDeleteSavedCardsAdapter$ViewHolderData_ViewBinding(AccountDeleteSavedCardsAdapter$ViewHolderData viewHolderData, View view) {
        viewHolderData.ivCard = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
        viewHolderData.number = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.number, "field 'number'"), R.id.number, "field 'number'", TextView.class);
        viewHolderData.ivSelected = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_selected, "field 'ivSelected'"), R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        viewHolderData.main = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.main, "field 'main'"), R.id.main, "field 'main'", ConstraintLayout.class);
        viewHolderData.btnDelete = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.btn_delete, "field 'btnDelete'"), R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    }

    /**
     * Empty, so unbinding leaves every field pointing at its view.
     */
    @Override
    public void unbind() {
    }
}
