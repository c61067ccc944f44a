/*
 * Handles two taps on the complete-profile screen: mode 0 asks the presenter to format the
 * birth-date text, and any other mode validates the form and sends an update through ApiClient.
 * Validation splits the full name into first and last names, requires a birth date and checks the
 * typed email. Each message goes to presenter.view, with "" clearing it. The birth date is
 * expected in the dd MMM yyyy English text that CompleteProfileDateListener writes and is
 * converted to yyyy-MM-dd for the request.
 */
package com.quadadex.account.views;

import helpers.ModifierHelper;

import android.view.View;

import com.quadadex.account.AccountCallback;
import com.quadadex.account.AccountPresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody;

import api.ApiClient;
import service.ApiService;
import headers.ApiHeaders;
import validation.ImageUrlHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CompleteProfileClickListener implements View.OnClickListener {
    /**
     * A value of 0 selects the birth-date formatting action, and every other value selects
     * submission.
     */
    public final int mode;
    public final CompleteProfileActivity activity;

    public CompleteProfileClickListener(CompleteProfileActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                activity.presenter.formatBirthDate(activity.age.getText().toString());
                break;
            default:

                activity.showLoadingDialog();

                AccountPresenter presenter = activity.presenter;

                // Gender is lowercased before sending. Residence name, residency code and
                // nationality code come from values the activity already holds, not from views
                // read here.
                String email,
                        fullName = activity.fullName.getText().toString(),
                        ageForApi,
                        age = activity.age.getText().toString(),
                        gender = activity.genderValue.toLowerCase(),
                        residence = activity.nationalityName,
                        residencyCode = activity.residenceCode,
                        regionCode = activity.nationalityCode;

                email = activity.email.getText().toString();

                // The name is split on single spaces, so "Ana Lopez" gives two parts. An empty
                // field is caught by fullName.isEmpty(), because splitting an empty string yields
                // one empty element rather than zero.
                String[] nameParts = fullName.trim().split(" ");
                String firstName = "";
                String lastName = "";

                boolean valid = true;

                if (nameParts.length == 0 || fullName.isEmpty()) {
                    presenter.view.showToast(AppPreferences.getInstance().translate("first_name_empty"));
                    valid = false;
                } else {
                    // The first part must pass isValidName. A lone word fails with
                    // last_name_empty, and the second part must also pass isValidName before the
                    // two are stored as first and last name.
                    if (ImageUrlHelper.isValidName(nameParts[0])) {

                        if (nameParts.length == 1) {
                            presenter.view.showToast(AppPreferences.getInstance().translateOrDefault("last_name_empty", "Please complete your full name"));
                            valid = false;
                        } else if (ImageUrlHelper.isValidName(nameParts[1])) {
                            firstName = nameParts[0];
                            lastName = nameParts[1];
                            presenter.view.showToast("");
                        } else {
                            presenter.view.showToast(AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
                            valid = false;
                        }
                    } else {
                        presenter.view.showToast(AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
                        valid = false;
                    }
                }

                // A missing birth date shows select_dob through showError. The text itself is not
                // validated here, and a parse failure below only leaves ageForApi empty.
                if (age.length() == 0) {
                    presenter.view.showError(AppPreferences.getInstance().translate("select_dob"));
                    valid = false;
                }

                if (email.isEmpty()) {
                    presenter.view.showFieldError(AppPreferences.getInstance().translate("email_required"));
                    valid = false;
                } else {
                    if (ImageUrlHelper.isValidEmail(email)) {
                        presenter.view.showFieldError("");
                    } else {
                        presenter.view.showFieldError(AppPreferences.getInstance().translate("email_invalid"));
                        valid = false;
                    }
                }

                ageForApi = "";
                if (!age.isEmpty()) {
                    DateFormat oldFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

                    try {
                        Date date = oldFormat.parse(age);
                        if (date != null) {
                            DateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            ageForApi = newFormat.format(date);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (valid) {
                    int index = 0;
                    // With more than two parts, every part after the first is joined into the last
                    // name, each followed by a space. For example, "Ana Maria Lopez" gives the
                    // last name "Maria Lopez " with a trailing space.
                    if (nameParts.length > 2) {
                        StringBuilder builder = new StringBuilder();
                        while (index < nameParts.length) {
                            if (index != 0) {
                                builder.append(nameParts[index]).append(" ");
                            }
                            index++;
                        }
                        lastName = builder.toString();
                    }

                    // The mobile number comes from the session customer rather than the form,
                    // while the customer id in the path comes from ModifierHelper.getCustomerId().
                    // This request passes 4 to AccountCallback.
                    Customer customer = SessionPrefs.getInstance().getCustomer();

                    UpdateCustomerBody body = new UpdateCustomerBody(firstName, lastName, ageForApi, gender, email, residence, residencyCode, regionCode, customer.getAttributes().getMobile());
                    ApiClient client = ApiClient.getInstance();
                    AccountCallback callback = new AccountCallback(presenter, 4);
                    client.enqueue(((ApiService) client.service).updateCustomer(ApiHeaders.instance.getHeaders(), ModifierHelper.getCustomerId(), body), callback);
                }

                break;
        }
    }
}
