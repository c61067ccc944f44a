/*
 * Fills each of the password screen's eleven view fields by looking up its id in the given root
 * view and casting the result to the field's type. A missing id or a wrong type throws, and the
 * message names the field. unbind is empty, so the fields keep their views.
 */
package com.quadadex.account.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.google.android.material.button.MaterialButton;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    // findRequiredViewAsType does the lookup and the cast in one call, which the other lines write
    // as two calls; the result is the same.
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", MaterialButton.class);
    // The id is capitalised here, so it has to match the layout exactly as written.
    target.currentPasswordLabel = Utils.castView(Utils.findRequiredView(source, R.id.CurrentPasswordLabel, "field 'currentPasswordLabel'"), R.id.CurrentPasswordLabel, "field 'currentPasswordLabel'", TextView.class);
    target.newPasswordLabel = Utils.castView(Utils.findRequiredView(source, R.id.newPasswordLabel, "field 'newPasswordLabel'"), R.id.newPasswordLabel, "field 'newPasswordLabel'", TextView.class);
    target.confirmNewPasswordLabel = Utils.castView(Utils.findRequiredView(source, R.id.confirmNewPasswordLabel, "field 'confirmNewPasswordLabel'"), R.id.confirmNewPasswordLabel, "field 'confirmNewPasswordLabel'", TextView.class);
    target.confirmNewPassword = Utils.castView(Utils.findRequiredView(source, R.id.confirmNewPassword, "field 'confirmNewPassword'"), R.id.confirmNewPassword, "field 'confirmNewPassword'", EditText.class);
    target.newPassword = Utils.castView(Utils.findRequiredView(source, R.id.newPassword, "field 'newPassword'"), R.id.newPassword, "field 'newPassword'", EditText.class);
    // currentPassword is bound from R.id.password, not from an id named after the field.
    target.currentPassword = Utils.castView(Utils.findRequiredView(source, R.id.password, "field 'currentPassword'"), R.id.password, "field 'currentPassword'", EditText.class);
    target.currentPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.currentPasswordError, "field 'currentPasswordError'"), R.id.currentPasswordError, "field 'currentPasswordError'", TextView.class);
    target.newPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.newPasswordError, "field 'newPasswordError'"), R.id.newPasswordError, "field 'newPasswordError'", TextView.class);
    target.confirmNewPasswordError = Utils.castView(Utils.findRequiredView(source, R.id.confirmNewPasswordError, "field 'confirmNewPasswordError'"), R.id.confirmNewPasswordError, "field 'confirmNewPasswordError'", TextView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", DunkinToolbar.class);
  }

  /**
   * Nothing is cleared, so the target still references its views after unbinding.
   */
  @Override
  public void unbind() {

  }
}
