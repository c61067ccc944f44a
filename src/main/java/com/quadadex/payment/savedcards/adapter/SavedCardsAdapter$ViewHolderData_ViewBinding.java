/*
 * Fills the five view fields of a saved-card row holder by looking each one up by id in the row
 * view and casting it to the field's type.
 */
package com.quadadex.payment.savedcards.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

public class SavedCardsAdapter$ViewHolderData_ViewBinding implements Unbinder {
    /**
     * The description strings name the field in the exception ButterKnife raises when a view is
     * missing or has the wrong type, so a layout change fails at bind time rather than later.
     */
    public SavedCardsAdapter$ViewHolderData_ViewBinding(SavedCardsAdapter$ViewHolderData savedCardsAdapter$ViewHolderData, View view) {
        savedCardsAdapter$ViewHolderData.ivCard = (ImageView) Utils.findRequiredViewAsType(view, 2131363005, "field 'ivCard'", ImageView.class);
        savedCardsAdapter$ViewHolderData.number = (TextView) Utils.castView(Utils.findRequiredView(view, 2131364242, "field 'number'"), 2131364242, "field 'number'", TextView.class);
        savedCardsAdapter$ViewHolderData.ivSelected = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131363029, "field 'ivSelected'"), 2131363029, "field 'ivSelected'", ImageView.class);
        savedCardsAdapter$ViewHolderData.main = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, 2131363155, "field 'main'"), 2131363155, "field 'main'", ConstraintLayout.class);
        savedCardsAdapter$ViewHolderData.btnDelete = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362094, "field 'btnDelete'"), 2131362094, "field 'btnDelete'", ImageView.class);
    }

    /**
     * Unbinding does nothing, so the holder's fields stay set afterwards.
     */
    @Override
    public void unbind() {
    }
}
