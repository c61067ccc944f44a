/*
 * Fills the view fields of a CompleteProfileActivity from an inflated view tree. For each field it
 * looks up a child by resource id and casts it to the field's widget type. Butterknife's Utils do
 * the work: findRequiredView throws when the id is absent, and castView throws when the view has
 * another type. Each error message names the field in the form "field 'x'". The assignments do not
 * depend on one another, so their order carries no meaning, and all binding happens in the
 * constructor.
 */
package com.quadadex.account.views;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.quadadex.R;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Implements Unbinder so that an instance can serve as the handle that ButterKnife.bind returns.
 * The activity itself is never stored here; its fields are only written to.
 */
public class CompleteProfileActivity_ViewBinding implements Unbinder {
    /**
     * The view must be a root that contains every id below. Fields are assigned directly from this
     * class, so none of the activity fields it writes can be private.
     */
    public CompleteProfileActivity_ViewBinding(CompleteProfileActivity activity, View view) {
        // findRequiredViewAsType does the lookup and the cast in one call. Each line after it
        // makes the same two checks as a separate findRequiredView and castView pair.
        activity.fullNameLabel = (TextView) Utils.findRequiredViewAsType(view, R.id.dp_full_name_label, "field 'fullNameLabel'", TextView.class);
        // castView rejects any view at dp_full_name that is not an AppCompatEditText or a subclass
        // of it.
        activity.fullName = (AppCompatEditText) Utils.castView(Utils.findRequiredView(view, R.id.dp_full_name,
                "field 'fullName'"), R.id.dp_full_name, "field 'fullName'", AppCompatEditText.class);
        activity.fullNameError = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.dp_full_name_error,
                "field 'fullNameError'"), R.id.dp_full_name_error, "field 'fullNameError'", TextView.class);
        activity.dateOfBirthLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.dp_birthdate_label,
                "field 'dateOfBirthLabel'"), R.id.dp_birthdate_label, "field 'dateOfBirthLabel'", TextView.class);
        activity.age = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.dp_age, "field 'age'"), R.id.dp_age,
                "field 'age'", EditText.class);
        activity.genderLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.dp_gender_label,
                "field 'genderLabel'"), R.id.dp_gender_label, "field 'genderLabel'", TextView.class);
        activity.gender = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.dp_gender, "field 'gender'"),
                R.id.dp_gender, "field 'gender'", EditText.class);
        activity.emailAddressLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.dp_email_label,
                "field 'emailAddressLabel'"), R.id.dp_email_label, "field 'emailAddressLabel'", TextView.class);
        activity.email = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.dp_email, "field 'email'"),
                R.id.dp_email, "field 'email'", EditText.class);
        activity.emailError = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.dp_email_error,
                "field 'emailError'"), R.id.dp_email_error, "field 'emailError'", TextView.class);
        // Both nationality and residence are bound as Spinners. Their frames, arrows, labels and
        // selected-value views are separate fields bound further down.
        activity.nationality = (Spinner) Utils.castView(Utils.findRequiredView(view, R.id.dp_nationality,
                "field 'nationality'"), R.id.dp_nationality, "field 'nationality'", Spinner.class);
        activity.residence = (Spinner) Utils.castView(Utils.findRequiredView(view, R.id.dp_residence,
                "field 'residence'"), R.id.dp_residence, "field 'residence'", Spinner.class);
        activity.fmSpinnerClickNationality = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.dp_nationality_frame,
                "field 'fmSpinnerClickNationality'"), R.id.dp_nationality_frame, "field 'fmSpinnerClickNationality'", FrameLayout.class);
        activity.ivSpinnerArrowNationality = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.dp_nationality_spinner_arrow, "field 'ivSpinnerArrowNationality'"), R.id.dp_nationality_spinner_arrow, "field 'ivSpinnerArrowNationality'", ImageView.class);
        // This field is the only one looked up with plain findViewById, so unlike the others it
        // does not go through the required-view check that names the field when the id is absent.
        activity.fmSpinnerClickResidence = (FrameLayout) Utils.castView(view.findViewById(R.id.dp_residence_frame),
                R.id.dp_residence_frame, "field 'fmSpinnerClickResidence'", FrameLayout.class);
        activity.ivSpinnerArrowResidence = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.dp_residence_spinner_arrow,
                "field 'ivSpinnerArrowResidence'"), R.id.dp_residence_spinner_arrow, "field 'ivSpinnerArrowResidence'", ImageView.class);
        activity.done = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.btn_dp_done,
                "field 'done'"), R.id.btn_dp_done, "field 'done'", MaterialButton.class);
        activity.nationalityLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_dp_nationality_label,
                "field 'nationalityLabel'"), R.id.tv_dp_nationality_label, "field 'nationalityLabel'", TextView.class);
        activity.residenceLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_dp_residence_label,
                "field 'residenceLabel'"), R.id.tv_dp_residence_label, "field 'residenceLabel'", TextView.class);
        // The toolbar is cast to the app's own DunkinToolbar class, so the layout must place that
        // widget, or a subclass, at dp_toolbar.
        activity.toolbar = (DunkinToolbar) Utils.castView(Utils.findRequiredView(view, R.id.dp_toolbar,
                "field 'toolbar'"), R.id.dp_toolbar, "field 'toolbar'", DunkinToolbar.class);
        activity.fmBirthDateClick = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.dp_birthdate_frame,
                "field 'fmBirthDateClick'"), R.id.dp_birthdate_frame, "field 'fmBirthDateClick'", FrameLayout.class);
        activity.fmGenderClick = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.dp_gender_frame,
                "field 'fmGenderClick'"), R.id.dp_gender_frame, "field 'fmGenderClick'", FrameLayout.class);
        activity.tvResidenceEmptyPlaceholder = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.dp_residence_selected,
                "field 'tvResidenceEmptyPlaceholder'"), R.id.dp_residence_selected, "field 'tvResidenceEmptyPlaceholder'", TextView.class);
        // tvNationalityEmptyPlaceholder is cast to EditText, while the matching residence
        // placeholder above is cast to TextView. Each cast checks only the type written in its own
        // call.
        activity.tvNationalityEmptyPlaceholder = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.dp_nationality_selected,
                "field 'tvNationalityEmptyPlaceholder'"), R.id.dp_nationality_selected, "field 'tvNationalityEmptyPlaceholder'", EditText.class);
    }

    /**
     * Does nothing, so after unbinding the activity still holds every view assigned above.
     */
    @Override
    public void unbind() {
    }
}
