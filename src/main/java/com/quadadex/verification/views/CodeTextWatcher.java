package com.quadadex.verification.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Hides the code dialog's error once the code is edited.
 */
public final class CodeTextWatcher implements TextWatcher {
    public final CodeDialogFragment fragment;
    public final int kind;

    public CodeTextWatcher(CodeDialogFragment fragment, int kind) {
        this.fragment = fragment;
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
        fragment.codeError.setVisibility(View.GONE);
    }
}
