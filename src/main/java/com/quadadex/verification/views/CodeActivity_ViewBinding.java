/*
 * Resolves each of CodeActivity's bound views from a root view and stores it in the matching
 * activity field, using the same ids as the @BindView annotations there. Every lookup is required:
 * Butter Knife's Utils throws if the id is missing or the view has the wrong type, and the quoted
 * field name appears in that error.
 */
package com.quadadex.verification.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;

import butterknife.internal.Utils;

public class CodeActivity_ViewBinding implements Unbinder {

    /**
     * source is the root searched for every id; all twelve fields are assigned here, before
     * setupViews, setupFonts or setupTranslations read them.
     */
    public CodeActivity_ViewBinding(CodeActivity target, View source) {
        // findRequiredViewAsType does lookup and cast in one call; the lines below do the same two
        // steps with findRequiredView, then castView.
        target.back = (ImageButton) Utils.findRequiredViewAsType(source, 2131362009, "field 'back'", ImageButton.class);
        target.title = (TextView) Utils.castView(Utils.findRequiredView(source, 2131364079, "field 'title'"), 2131364079, "field 'title'", TextView.class);
        target.enter = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362613, "field 'enter'"), 2131362613, "field 'enter'", TextView.class);
        target.sent = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363842, "field 'sent'"), 2131363842, "field 'sent'", TextView.class);
        target.phoneNumber = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363537, "field 'phoneNumber'"), 2131363537, "field 'phoneNumber'", TextView.class);
        target.countMessage = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362370, "field 'countMessage'"), 2131362370, "field 'countMessage'", TextView.class);
        target.count = (TextView) Utils.castView(Utils.findRequiredView(source, 2131362367, "field 'count'"), 2131362367, "field 'count'", TextView.class);
        target.resendMessage = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363712, "field 'resendMessage'"), 2131363712, "field 'resendMessage'", TextView.class);
        target.resend = (TextView) Utils.castView(Utils.findRequiredView(source, 2131363709, "field 'resend'"), 2131363709, "field 'resend'", TextView.class);
        // Cast to OtpView, the widget that CodeActivity fills with the code taken from the SMS.
        target.code = (OtpView) Utils.castView(Utils.findRequiredView(source, 2131362280, "field 'code'"), 2131362280, "field 'code'", OtpView.class);
        target.countContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(source, 2131362369, "field 'countContainer'"), 2131362369, "field 'countContainer'", LinearLayout.class);
        target.verify = (MaterialButton) Utils.castView(Utils.findRequiredView(source, 2131364338, "field 'verify'"), 2131364338, "field 'verify'", MaterialButton.class);
    }

    @Override
    public void unbind() {
    }
}
