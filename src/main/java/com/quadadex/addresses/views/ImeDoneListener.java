/*
 * Turns the keyboard's Done action on the add-address dialog into a press of its submit button,
 * then hides the soft keyboard using the note field's window token.
 */
package com.quadadex.addresses.views;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class ImeDoneListener implements TextView.OnEditorActionListener {
    public final AddAddressDialogFragment fragment;

    public ImeDoneListener(AddAddressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.submit.performClick();
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.note.getWindowToken(), 0);
            // Returning true consumes Done. Any other action returns false, so the editor's
            // default handling runs.
            return true;
        }
        return false;
    }
}
