package com.quadadex.verification.views;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's Done on the code field confirms the code, as the confirm button does.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final CodeDialogFragment fragment;
    public final int kind;

    public EditorActionListener(CodeDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            return fragment.sendConfirm.performClick();
        }
        return false;
    }
}
