/*
 * Validates one of two account forms when a button is tapped and, if every field passes, sends the
 * matching update request through ApiClient with an AccountCallback tied to the form's presenter.
 * The mode given at construction picks the form: 0 reads a ChangePasswordActivity, and any other
 * value reads an EditProfileActivity. Each field is checked on its own. Its message, or an empty
 * string that clears an old one, is pushed to presenter.view, so all errors appear at once while a
 * single valid flag collects the outcome. The loading dialog is shown before validation starts,
 * whatever the result.
 */
package com.quadadex.account.views;

import android.view.View;

import com.quadadex.account.AccountCallback;
import com.quadadex.account.AccountPresenter;
import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdatePasswordCustomerBody;

import api.ApiClient;
import service.ApiService;
import headers.ApiHeaders;
import validation.ImageUrlHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AccountSubmitListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. It must agree with the activity's real type, because each
     * branch casts activity and a mismatch throws ClassCastException.
     */
    public final int mode;
    public final BaseActivity activity;

    public AccountSubmitListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) this.activity;

                changePasswordActivity.showLoadingDialog();

                AccountPresenter presenter = changePasswordActivity.presenter;

                String currentPassword = changePasswordActivity.currentPassword.getText().toString(),
                        newPassword = changePasswordActivity.newPassword.getText().toString(),
                        confirmPassword = changePasswordActivity.confirmNewPassword.getText().toString();

                boolean valid = true;

                // Messages for the current password go to showNotice, for the new password to
                // showPointsHint and for the confirmation to showLoginProvider. Each call with ""
                // clears that line's message.
                if (currentPassword.isEmpty()) {
                    presenter.view.showNotice(AppPreferences.getInstance().translate("password_required"));
                    valid = false;
                } else {
                    presenter.view.showNotice("");
                }

                if (newPassword.isEmpty()) {
                    presenter.view.showPointsHint(AppPreferences.getInstance().translate("password_required"));
                    valid = false;
                } else {
                    // The new password needs at least 8 characters: a 7-character entry shows
                    // password_minimum and fails, while an 8-character entry passes. Only the
                    // length is checked here.
                    if (newPassword.length() >= 8) {
                        presenter.view.showPointsHint("");
                    } else {
                        presenter.view.showPointsHint(AppPreferences.getInstance().translate("password_minimum"));
                        valid = false;
                    }
                }

                if (confirmPassword.isEmpty()) {
                    presenter.view.showLoginProvider(AppPreferences.getInstance().translate("password_required"));
                    valid = false;
                } else {
                    // The comparison is exact, with no trimming, so a trailing space in either
                    // field counts as a mismatch.
                    if (!confirmPassword.equals(newPassword)) {
                        presenter.view.showLoginProvider(AppPreferences.getInstance().translate("passwords_do_not_match"));
                        valid = false;
                    } else {
                        presenter.view.showLoginProvider("");
                    }
                }

                if (valid) {

                    // The customer id in the path comes from the session copy of the customer, and
                    // the body carries both the new and the current password. This request passes
                    // 6 to AccountCallback, where the profile branch below passes 7 or 8.
                    Customer customer = SessionPrefs.getInstance().getCustomer();
                    UpdatePasswordCustomerBody body = new UpdatePasswordCustomerBody(newPassword, currentPassword);
                    ApiClient client = ApiClient.getInstance();
                    AccountCallback callback = new AccountCallback(presenter, 6);
                    client.enqueue(((ApiService) client.service).updatePassword(ApiHeaders.instance.getHeaders(), customer.getId(), body), callback);

                }

                break;
            }
            default: {
                EditProfileActivity editProfileActivity = (EditProfileActivity) this.activity;
                editProfileActivity.showLoadingDialog();

                AccountPresenter presenter = editProfileActivity.presenter;

                // Names are trimmed before checking. Gender is the spinner's selected item cast to
                // String, so the spinner's items must be strings.
                String firstName = editProfileActivity.firstName.getText().toString().trim(),
                        lastName = editProfileActivity.lastName.getText().toString().trim(),
                        gender = (String) editProfileActivity.genderSpinner.getSelectedItem(),
                        email, phone;

                String birthDate = editProfileActivity.dateOfBirth.getText().toString();

                // The phone text is trimmed and every "+" is removed before
                // ImageUrlHelper.normalizePhoneNumber runs. The normalized value is what gets
                // validated and sent.
                phone = ImageUrlHelper.normalizePhoneNumber(editProfileActivity.phoneNumber.getText().toString().trim().replace("+", ""));

                // The email is not read from the form: the session customer's stored email is sent
                // back unchanged and is only validated below.
                email = SessionPrefs.getInstance().getCustomer().getAttributes().getEmail();

                String formattedBirthDate = "",
                        newPassword = editProfileActivity.newPassword.getText().toString().trim(),
                        confirmPassword = editProfileActivity.confirmPassword.getText().toString();

                boolean valid = true;

                // First-name messages go to showToast and last-name messages go to showInfo. An
                // empty name fails with its own key, and a non-empty name must pass
                // ImageUrlHelper.isValidName.
                if (firstName.isEmpty()) {
                    presenter.view.showToast(AppPreferences.getInstance().translate("first_name_empty"));
                    valid = false;
                } else {
                    if (ImageUrlHelper.isValidName(firstName)) {
                        presenter.view.showToast("");
                    } else {
                        presenter.view.showToast(AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
                        valid = false;
                    }
                }

                if (lastName.isEmpty()) {
                    presenter.view.showInfo(AppPreferences.getInstance().translate("last_name_empty"));
                    valid = false;
                } else {
                    if (ImageUrlHelper.isValidName(lastName)) {
                        presenter.view.showInfo("");
                    } else {
                        presenter.view.showInfo(AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
                        valid = false;
                    }
                }

                // The birth date is optional and never makes the form invalid. Text in MM/dd/yy,
                // the form EditProfileDateListener writes, is parsed and rewritten as yyyy-MM-dd,
                // so the two-digit year becomes four digits under SimpleDateFormat's century rule.
                // If parsing fails, the stack trace is printed and formattedBirthDate stays "".
                if (!birthDate.isEmpty()) {
                    DateFormat oldFormat = new SimpleDateFormat("MM/dd/yy", Locale.getDefault());

                    try {
                        Date date = oldFormat.parse(birthDate);
                        if (date != null) {
                            DateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            formattedBirthDate = newFormat.format(date);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Phone messages go to showSignInHint: an empty value gives phone_number_required,
                // and otherwise ImageUrlHelper.isValidPhoneNumber decides.
                if (phone.isEmpty()) {
                    presenter.view.showSignInHint(AppPreferences.getInstance().translate("phone_number_required"));
                    valid = false;
                } else {
                    if (ImageUrlHelper.isValidPhoneNumber(phone)) {
                        presenter.view.showSignInHint("");
                    } else {
                        presenter.view.showSignInHint(AppPreferences.getInstance().translate("phone_number_invalid"));
                        valid = false;
                    }
                }

                // The email is checked only when the configured concept key equals this value,
                // ignoring case. For any other key, the stored email does not affect validity.
                if (AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0"))
                    if (email.isEmpty()) {
                        presenter.view.showFieldError(AppPreferences.getInstance().translate("email_required"));
                        valid = false;
                    } else {
                        if (!ImageUrlHelper.isValidEmail(email)) {
                            presenter.view.showFieldError(AppPreferences.getInstance().translate("email_invalid"));
                            valid = false;
                        } else {
                            presenter.view.showFieldError("");
                        }
                    }

                // The confirmation must match the new password, as on the change-password form;
                // showNotice drives the confirm-password line on this screen.
                if (!confirmPassword.trim().equals(newPassword)) {
                    presenter.view.showNotice(AppPreferences.getInstance().translate("passwords_do_not_match"));
                    valid = false;
                } else {
                    presenter.view.showNotice("");
                }

                // Only the new password decides which request goes out. When it is empty (which
                // here means the confirmation was empty or spaces, or the match check would have
                // failed), UpdateCustomerBody carries names, birth date, gender, email and phone.
                // Otherwise UpdateCustomerPasswordBody carries names, email, phone and the
                // password, with no birth date or gender.
                if (valid) {
                    Customer customer = SessionPrefs.getInstance().getCustomer();

                    if (newPassword.isEmpty()) {

                        UpdateCustomerBody body = new UpdateCustomerBody(firstName, lastName, formattedBirthDate, gender, email, phone);
                        ApiClient client = ApiClient.getInstance();
                        AccountCallback callback = new AccountCallback(presenter, 7);
                        client.enqueue(((ApiService) client.service).updateCustomer(ApiHeaders.instance.getHeaders(), customer.getId(), body), callback);

                    } else {
                        UpdateCustomerPasswordBody body = new UpdateCustomerPasswordBody(firstName, lastName, email, phone, newPassword);
                        ApiClient client = ApiClient.getInstance();
                        AccountCallback callback = new AccountCallback(presenter, 8);
                        client.enqueue(((ApiService) client.service).updateCustomerWithPassword(ApiHeaders.instance.getHeaders(), customer.getId(), body), callback);

                    }
                }

                break;
            }
        }
    }
}
