/*
 * Connects the view fields of an EditProfileActivity to the children of its inflated layout, one
 * resource id per field. ButterKnife.bind(activity), which onCreate calls after setContentView,
 * finds this class by its name and runs the constructor with the activity's root view. Every
 * lookup goes through findRequiredView, so a missing id throws; every result goes through
 * castView, so a view of the wrong type throws. Both error messages name the field. Each id here
 * matches the @BindView annotation on the same field, and the two must change together.
 */
package com.quadadex.account.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quadadex.R;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Implements Unbinder so that an instance can be the handle returned from binding. The activity is
 * written to but not kept.
 */
public class EditProfileActivity_ViewBinding implements Unbinder {
    /**
     * The view must contain every id listed below. The fields are package-visible, which lets this
     * class assign them directly.
     */
    public EditProfileActivity_ViewBinding(EditProfileActivity activity, View view) {
        // findRequiredViewAsType does the lookup and the cast together. The remaining fields make
        // the same two checks as a findRequiredView and castView pair.
        activity.toolbar = (DunkinToolbar) Utils.findRequiredViewAsType(view, R.id.ap_toolbar, "field 'toolbar'", DunkinToolbar.class);
        activity.firstNameLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_ap_first_name_label,
                "field 'firstNameLabel'"), R.id.tv_ap_first_name_label, "field 'firstNameLabel'", TextView.class);
        activity.lastNameLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_ap_last_name_label,
                "field 'lastNameLabel'"), R.id.tv_ap_last_name_label, "field 'lastNameLabel'", TextView.class);
        activity.dateOfBirthLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_ap_date_of_birth_label,
                "field 'dateOfBirthLabel'"), R.id.tv_ap_date_of_birth_label, "field 'dateOfBirthLabel'",
                TextView.class);
        activity.dateOfBirth = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_ap_date_of_birth,
                "field 'dateOfBirth'"), R.id.tv_ap_date_of_birth, "field 'dateOfBirth'",
                TextView.class);
        // genderLabel is looked up under a dp_ id, the same id the complete-profile binding uses,
        // so activity_edit_profile must also declare it.
        activity.genderLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.dp_gender_label,
                "field 'genderLabel'"), R.id.dp_gender_label, "field 'genderLabel'",
                TextView.class);
        activity.emailAddressLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_ap_email_address_label,
                "field 'emailAddressLabel'"), R.id.tv_ap_email_address_label, "field 'emailAddressLabel'",
                TextView.class);
        activity.phoneNumberLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_ap_phone_number_label,
                "field 'phoneNumberLabel'"), R.id.tv_ap_phone_number_label, "field 'phoneNumberLabel'", TextView.class);
        activity.firstNameError = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.et_ap_first_name_error,
                "field 'firstNameError'"), R.id.et_ap_first_name_error, "field 'firstNameError'", TextView.class);
        activity.lastNameError = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_ap_last_name_error,
                "field 'lastNameError'"), R.id.tv_ap_last_name_error, "field 'lastNameError'", TextView.class);
        activity.phoneNumberError = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.et_ap_phone_number_error,
                "field 'phoneNumberError'"), R.id.et_ap_phone_number_error, "field 'phoneNumberError'", TextView.class);
        // emailError also uses the shared dp_email_error id, which therefore must exist in this
        // layout as well.
        activity.emailError = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.dp_email_error,
                "field 'emailError'"), R.id.dp_email_error, "field 'emailError'", TextView.class);
        activity.newPasswordError = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.et_ap_new_password_error,
                "field 'newPasswordError'"), R.id.et_ap_new_password_error, "field 'newPasswordError'", TextView.class);
        activity.confirmPasswordError = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.et_ap_confirm_password_error,
                "field 'confirmPasswordError'"), R.id.et_ap_confirm_password_error, "field 'confirmPasswordError'", TextView.class);
        activity.firstName = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.et_ap_first_name,
                "field 'firstName'"), R.id.et_ap_first_name, "field 'firstName'", EditText.class);
        activity.lastName = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.et_ap_last_name,
                "field 'lastName'"), R.id.et_ap_last_name, "field 'lastName'", EditText.class);
        // The phone field must be an EditText, because the activity attaches and removes a text
        // watcher on it.
        activity.phoneNumber = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.et_ap_phone_number,
                "field 'phoneNumber'"), R.id.et_ap_phone_number, "field 'phoneNumber'", EditText.class);
        activity.email = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.et_ap_email,
                "field 'email'"), R.id.et_ap_email, "field 'email'", EditText.class);
        activity.newPassword = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.et_ap_new_password,
                "field 'newPassword'"), R.id.et_ap_new_password, "field 'newPassword'", EditText.class);
        activity.confirmPassword = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.et_ap_confirm_password,
                "field 'confirmPassword'"), R.id.et_ap_confirm_password, "field 'confirmPassword'", EditText.class);
        activity.genderContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.ll_ap_gender_container,
                "field 'genderContainer'"), R.id.ll_ap_gender_container, "field 'genderContainer'", LinearLayout.class);
        activity.passwordContainer = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.ll_ap_password_container,
                "field 'passwordContainer'"), R.id.ll_ap_password_container, "field 'passwordContainer'", LinearLayout.class);
        // castView fails here unless the view at ap_spinner_gender is a Spinner, which the
        // activity fills with the gender adapter.
        activity.genderSpinner = (Spinner) Utils.castView(Utils.findRequiredView(view, R.id.ap_spinner_gender,
                "field 'genderSpinner'"), R.id.ap_spinner_gender, "field 'genderSpinner'", Spinner.class);
        // Bound as a CardView; setupViews hides it for one concept.
        activity.emailContainer = (CardView) Utils.castView(Utils.findRequiredView(view, R.id.cv_ap_email_container,
                "field 'emailContainer'"), R.id.cv_ap_email_container, "field 'emailContainer'", CardView.class);
        activity.update = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.btn_ap_update,
                "field 'update'"), R.id.btn_ap_update, "field 'update'", MaterialButton.class);
        activity.delete = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.btn_ap_delete_account,
                "field 'delete'"), R.id.btn_ap_delete_account, "field 'delete'", MaterialButton.class);
        activity.addressLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_ap_address_label,
                "field 'addressLabel'"), R.id.tv_ap_address_label, "field 'addressLabel'", TextView.class);
        // Only the RecyclerView itself is bound here. Its adapter is set later by the activity
        // when addresses arrive.
        activity.rvAddresses = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_ap_addresses_list,
                "field 'rvAddresses'"), R.id.rv_ap_addresses_list, "field 'rvAddresses'", RecyclerView.class);
        activity.savedCardsLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_ap_saved_cards,
                "field 'savedCardsLabel'"), R.id.tv_ap_saved_cards, "field 'savedCardsLabel'", TextView.class);
        // The saved-card RecyclerView receives its adapter in setupViews, not during binding.
        activity.rvSavedCards = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_ap_saved_cards,
                "field 'rvSavedCards'"), R.id.rv_ap_saved_cards, "field 'rvSavedCards'", RecyclerView.class);

    }

    /**
     * Does nothing, so the activity keeps every view reference after unbinding.
     */
    @Override
    public void unbind() {
    }
}
