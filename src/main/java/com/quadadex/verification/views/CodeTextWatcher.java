package com.quadadex.verification.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the code field: on the code screen (kind 0) verifying is possible once a code is typed;
 * on the code dialog (any other kind) its error hides once the code is edited.
 */
public final class CodeTextWatcher implements TextWatcher {
    public final Object owner;
    public final int kind;

    public CodeTextWatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 0) {
            ((CodeActivity) owner).verify.setEnabled(s.toString().trim().length() > 0);
        } else {
            ((CodeDialogFragment) owner).codeError.setVisibility(View.GONE);
        }
    }
}
