/*
 * Fills the activity's view fields: the constructor looks up each id in source, checks the view's
 * type and assigns it to target. The ids here must match those in the @BindView annotations on the
 * activity, for example 2131361964 for amount in both places.
 */
package com.quadadex.mukafaa_otp;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quadadex.common.toolbar.DunkinToolbar;

public class MukafaaOTPActivity_ViewBinding implements Unbinder {
  /**
   * Assignments run in this order, so fields listed after a failing lookup stay null when it
   * throws.
   */
  public MukafaaOTPActivity_ViewBinding(MukafaaOTPActivity target, View source) {
    // The toolbar uses findRequiredViewAsType, which does the lookup and the type check in one
    // call; the other fields do the same in two steps.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131363296, "field 'toolbar'", DunkinToolbar.class);
    target.otpLabel = Utils.castView(Utils.findRequiredView(source, 2131363469, "field 'otpLabel'"), 2131363469, "field 'otpLabel'", TextView.class);
    target.otp = Utils.castView(Utils.findRequiredView(source, 2131363465, "field 'otp'"), 2131363465, "field 'otp'", EditText.class);
    target.amountLabel = Utils.castView(Utils.findRequiredView(source, 2131361967, "field 'amountLabel'"), 2131361967, "field 'amountLabel'", TextView.class);
    target.amount = Utils.castView(Utils.findRequiredView(source, 2131361964, "field 'amount'"), 2131361964, "field 'amount'", EditText.class);
    target.sarLabel = Utils.castView(Utils.findRequiredView(source, 2131363761, "field 'sarLabel'"), 2131363761, "field 'sarLabel'", TextView.class);
    target.submit = Utils.castView(Utils.findRequiredView(source, 2131363983, "field 'submit'"), 2131363983, "field 'submit'", Button.class);
    target.resendContainer = Utils.castView(Utils.findRequiredView(source, 2131363711, "field 'resendContainer'"), 2131363711, "field 'resendContainer'", LinearLayout.class);
    target.resendMessage = Utils.castView(Utils.findRequiredView(source, 2131363712, "field 'resendMessage'"), 2131363712, "field 'resendMessage'", TextView.class);
    target.resend = Utils.castView(Utils.findRequiredView(source, 2131363709, "field 'resend'"), 2131363709, "field 'resend'", TextView.class);
    target.countContainer = Utils.castView(Utils.findRequiredView(source, 2131362369, "field 'countContainer'"), 2131362369, "field 'countContainer'", LinearLayout.class);
    target.countMessage = Utils.castView(Utils.findRequiredView(source, 2131362370, "field 'countMessage'"), 2131362370, "field 'countMessage'", TextView.class);
    target.count = Utils.castView(Utils.findRequiredView(source, 2131362367, "field 'count'"), 2131362367, "field 'count'", TextView.class);
  }

    /**
     * Clears nothing, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
