/*
 * ButterKnife binding: looks up each of the dialog's five views by id in the inflated layout and
 * assigns it to the matching fragment field.
 */
package com.quadadex.payment.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quadadex.R;
import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

public class PaymentDialogFragment_ViewBinding implements Unbinder {
  public PaymentDialogFragment_ViewBinding(PaymentDialogFragment target, View source) {
    // findRequiredView throws an IllegalStateException that quotes the field description when the
    // id is not in the layout. castView throws when the view found has a different type.
    target.close = (ImageButton)Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageButton.class);
    target.title = (TextView)Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.amount = (EditText)Utils.castView(Utils.findRequiredView(source, R.id.amount, "field 'amount'"), R.id.amount, "field 'amount'", EditText.class);
    target.exact = (MaterialButton)Utils.castView(Utils.findRequiredView(source, R.id.exact, "field 'exact'"), R.id.exact, "field 'exact'", MaterialButton.class);
    target.submit = (MaterialButton)Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", MaterialButton.class);
  }

    @Override
    public void unbind() {
    }
}
