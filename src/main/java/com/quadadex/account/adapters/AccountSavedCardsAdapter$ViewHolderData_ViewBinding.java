/*
 * Fills each field of the read-only saved-cards row holder from its inflated row view. Every
 * lookup goes through ButterKnife's required-view helpers, which throw with the quoted field name
 * if an id is missing or the view is of another type, so a layout change that drops any of the
 * five ids fails at bind time.
 */
package com.quadadex.account.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.quadadex.R;

public class AccountSavedCardsAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public AccountSavedCardsAdapter$ViewHolderData_ViewBinding(AccountSavedCardsAdapter$ViewHolderData viewHolderData, View view) {
        viewHolderData.ivCard = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
        viewHolderData.number = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.number, "field 'number'"), R.id.number, "field 'number'", TextView.class);
        viewHolderData.ivSelected = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_selected, "field 'ivSelected'"), R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        viewHolderData.main = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.main, "field 'main'"), R.id.main, "field 'main'", ConstraintLayout.class);
        viewHolderData.btnDelete = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.btn_delete, "field 'btnDelete'"), R.id.btn_delete, "field 'btnDelete'", ImageView.class);
    }

    /**
     * Does nothing; the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
