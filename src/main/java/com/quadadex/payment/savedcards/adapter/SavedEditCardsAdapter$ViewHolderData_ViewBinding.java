/*
 * Binds an edit-card row holder by looking up the required card image view by id in the row view.
 * ButterKnife raises an exception naming the field if that view is missing; unbind keeps no state
 * and does nothing.
 */
package com.quadadex.payment.savedcards.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

public class SavedEditCardsAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public SavedEditCardsAdapter$ViewHolderData_ViewBinding(SavedEditCardsAdapter$ViewHolderData savedEditCardsAdapter$ViewHolderData, View view) {
        ImageView ivCard = Utils.findRequiredViewAsType(view, 2131363005, "field 'ivCard'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
