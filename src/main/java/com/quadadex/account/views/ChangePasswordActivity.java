/*
 * Password-change screen that binds its views, creates an AccountPresenter, and on each resume
 * asks it to load the account and check whether a password is set. Results come back through
 * AccountView callbacks: showNotice, showPointsHint and showLoginProvider drive the error text
 * under the current, new and confirm fields. showError opens an alert, and onProfileSaved shows a
 * toast and leaves the screen. Many of the other callbacks are left empty.
 */
package com.quadadex.account.views;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.R;
import com.quadadex.account.AccountPresenter;
import com.quadadex.account.AccountView;
import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.quadadex.utils.helper.AppPreferences;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import java.util.ArrayList;
import java.util.Date;

import app.ui.click.ViewClickHandler;

public class ChangePasswordActivity extends BaseActivity implements AccountView {
  @BindView(R.id.toolbar)
  DunkinToolbar toolbar;
  @BindView(R.id.confirmNewPasswordLabel)
  TextView confirmNewPasswordLabel;
  @BindView(R.id.confirmNewPasswordError)
  TextView confirmNewPasswordError;
  @BindView(R.id.newPasswordLabel)
  TextView newPasswordLabel;
  @BindView(R.id.newPasswordError)
  TextView newPasswordError;
  @BindView(R.id.CurrentPasswordLabel)
  TextView currentPasswordLabel;
  @BindView(R.id.currentPasswordError)
  TextView currentPasswordError;
  @BindView(R.id.confirmNewPassword)
  EditText confirmNewPassword;
  @BindView(R.id.newPassword)
  EditText newPassword;
  @BindView(R.id.password)
  EditText currentPassword;
  @BindView(R.id.confirm)
  MaterialButton confirm;
  
  /**
   * Set in onCreate and replaced by setPresenter; onResume uses whichever was assigned last.
   */
  public AccountPresenter presenter;

  public static final int defaultValue = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_password);
    // Must follow setContentView, because the bound views are looked up in the layout inflated
    // there, and every later callback relies on these fields being set.
    ButterKnife.bind(this);
    presenter = new AccountPresenter(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every return to the screen, not only the first, so the account is reloaded after
    // another activity closes.
    presenter.loadAccount();
    presenter.checkPasswordSet();
  }

  @Override
  public void setupViews() {
    toolbar.setMenuVisible(false);
    toolbar.setTitleStyle(true);
    // Back handling and the confirm tap are delegated to listener objects built with this activity
    // and a mode number; the password fields are not read anywhere in this class.
    toolbar.setBackActionListener(new ViewClickHandler(this, 2));
    confirm.setOnClickListener(new AccountSubmitListener(this, 0));
  }

  @Override
  public void setupTranslations() {
    // Only the title uses translate without a fallback. Each label is upper-cased after
    // translation, so a lowercase translation still shows in capitals.
    toolbar.setPageTitle(AppPreferences.getInstance().translate("change_password_caps").toUpperCase());
    confirm.setText(AppPreferences.getInstance().translateOrDefault("confirm_update_caps", "CONFIRM UPDATE").toUpperCase());
    confirmNewPasswordLabel.setText(AppPreferences.getInstance().translateOrDefault("confirm_new_password", "CONFIRM NEW PASSWORD").toUpperCase());
    newPasswordLabel.setText(AppPreferences.getInstance().translateOrDefault("new_password", "NEW PASSWORD").toUpperCase());
    currentPasswordLabel.setText(AppPreferences.getInstance().translateOrDefault("current_password", "CURRENT PASSWORD").toUpperCase());
  }

  @Override
  public void setupFonts() {

  }
  @Override
  public void showFieldError(String error) {

  }

  @Override
  public void showDeleteError(String message) {

  }

  @Override
  public void onAccountDeleted() {

  }
  /**
   * An empty message hides the confirm-field error and any other text shows it. A null message
   * throws inside the try and is only logged, leaving the view as it was. Unlike the two sibling
   * methods, this one dismisses dialogs even when it hides the error.
   */
  @Override
  public void showLoginProvider(String error) {
    dismissDialogs();
    try {
      if (error.isEmpty()) {
        confirmNewPasswordError.setVisibility(View.GONE);
      } else {
        dismissDialogs();
        confirmNewPasswordError.setText(error);
        confirmNewPasswordError.setVisibility(View.VISIBLE);
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }

  /**
   * Same rule as showLoginProvider (empty hides, text shows), applied to the current-password
   * error; dialogs are dismissed only when an error is shown.
   */
  @Override
  public void showNotice(String s) {
    try {
      if (s.isEmpty()) {
        currentPasswordError.setVisibility(View.GONE);
      } else {
        dismissDialogs();
        currentPasswordError.setText(s);
        currentPasswordError.setVisibility(View.VISIBLE);
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }

  /**
   * Same rule again for the new-password error field.
   */
  @Override
  public void showPointsHint(String error) {
    try {
      if (error.isEmpty()) {
        newPasswordError.setVisibility(View.GONE);
      } else {
        dismissDialogs();
        newPasswordError.setText(error);
        newPasswordError.setVisibility(View.VISIBLE);
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void showSignInHint(String s) {

  }

  @Override
  public void showError(String s) {
    // Open dialogs are closed before the alert, which has an empty title.
    dismissDialogs();
    showAlertDialog("", s);
  }

  @Override
  public void showInfo(String s) {

  }

  @Override
  public void showToast(String message) {

  }

  @Override
  public void setRegisteredUser(boolean registerUser) {

  }

  @Override
  public void setPasswordSet(boolean isSet) {

  }

  @Override
  public void onLoggedOut() {

  }

  @Override
  public void onItemsLoaded(ArrayList itemList) {

  }

  @Override
  public void showPointsByPurchase(Double points) {

  }

  @Override
  public void showProfile(String firstName, String lastName, String userGender, String phone, String userEmail, String userNationality, String userCountry) {

  }

  @Override
  public void showEmptyAddresses() {

  }
  @Override
  public void showBirthDate(String dob, Date date) {

  }

  @Override
  public void setPresenter(Object presenter) {
    // Throws ClassCastException if given anything other than an AccountPresenter.
    this.presenter = (AccountPresenter) presenter;
  }

  @Override
  public void showProfileCompletion(boolean hasReward, RewardObjective rewardObjective) {

  }
  @Override
  public void onProfileSaved() {
    // Password updation
    dismissDialogs();
    try {
      // The toast is queued before the activity leaves, so it can still appear as the screen
      // closes. onBackPressed runs the normal back handling, and finish then ends the activity.
      Toast.makeText(this, AppPreferences.getInstance().translateOrDefault("password_updated", "Password Updated"), Toast.LENGTH_SHORT).show();
      onBackPressed();
      finish();
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void hideLoading() {

  }

}
