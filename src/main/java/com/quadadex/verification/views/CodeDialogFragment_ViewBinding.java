/*
 * The constructor fills 18 fields of the target CodeDialogFragment, each with the view of the same
 * id found in source and checked against its declared class. Utils.findRequiredViewAsType fails
 * when an id is missing or has another type, and the quoted field name tells which field was being
 * bound. unbind leaves every field in place.
 */
package com.quadadex.verification.views;

import android.view.View;
import android.widget.Button;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;

/**
 * Binds CodeDialogFragment's fields to the views of fragment_dialog_code; every field's id is its own name.
 */
public class CodeDialogFragment_ViewBinding implements Unbinder {

    /**
     * Must run on the inflated fragment_dialog_code before any code reads these fields. Without
     * it, for example, CodeTextWatcher hiding codeError or CodeActionClickListener reading code
     * would meet null fields.
     */
    public CodeDialogFragment_ViewBinding(CodeDialogFragment target, View source) {
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", Button.class);
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageButton.class);
        // The entered code is read from this field by CodeActionClickListener, which trims it
        // before verifying.
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        target.codeContainer = Utils.findRequiredViewAsType(source, R.id.codeContainer, "field 'codeContainer'", CardView.class);
        // This is the error view that CodeTextWatcher hides (GONE) whenever the code is edited.
        target.codeError = Utils.findRequiredViewAsType(source, R.id.codeError, "field 'codeError'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        target.countContainer = Utils.findRequiredViewAsType(source, R.id.countContainer, "field 'countContainer'", LinearLayout.class);
        target.countMessage = Utils.findRequiredViewAsType(source, R.id.countMessage, "field 'countMessage'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
        target.resend = Utils.findRequiredViewAsType(source, R.id.resend, "field 'resend'", TextView.class);
        target.resendContainer = Utils.findRequiredViewAsType(source, R.id.resendContainer, "field 'resendContainer'", LinearLayout.class);
        target.resendMessage = Utils.findRequiredViewAsType(source, R.id.resendMessage, "field 'resendMessage'", TextView.class);
        target.sendConfirm = Utils.findRequiredViewAsType(source, R.id.sendConfirm, "field 'sendConfirm'", Button.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    /**
     * Empty: the target keeps its view references after unbinding, so using these fields later
     * still reaches the old views.
     */
    @Override
    public void unbind() {
    }
}
