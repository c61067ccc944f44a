/*
 * Fills GuestActivity's view fields from an inflated view, each looked up by id through Butter
 * Knife's Utils.findRequiredViewAsType, which checks that the view exists and has the stated
 * class. All the work happens in the constructor, so the binding is complete once it is built.
 * unbind does nothing, so the fields stay set afterwards.
 */
package com.quadadex.auth.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadadex.R;

/**
 * Assigns the bound views of GuestActivity from its guest_activity layout.
 */
public class GuestActivity_ViewBinding implements Unbinder {
    /**
     * The assigned fields must not be private for this class to reach them. A missing or wrongly
     * typed view throws IllegalStateException, and the quoted text names the field in the message.
     */
    public GuestActivity_ViewBinding(GuestActivity activity, View view) {
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", Button.class);
        activity.firstName = Utils.findRequiredViewAsType(view, R.id.first_name, "field 'firstName'", EditText.class);
        activity.firstNameError = Utils.findRequiredViewAsType(view, R.id.first_name_error, "field 'firstNameError'", TextView.class);
        activity.firstNameContainer = Utils.findRequiredViewAsType(view, R.id.first_name_container, "field 'firstNameContainer'", CardView.class);
        activity.firstNameLabel = Utils.findRequiredViewAsType(view, R.id.first_name_label, "field 'firstNameLabel'", TextView.class);
        activity.phoneNumber = Utils.findRequiredViewAsType(view, R.id.phone_number, "field 'phoneNumber'", EditText.class);
        activity.phoneNumberContainer = Utils.findRequiredViewAsType(view, R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
        activity.phoneNumberError = Utils.findRequiredViewAsType(view, R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        activity.phoneNumberLabel = Utils.findRequiredViewAsType(view, R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
        activity.phoneNumberPrefix = Utils.findRequiredViewAsType(view, R.id.phone_number_prefix, "field 'phoneNumberPrefix'", Spinner.class);
        activity.guest = Utils.findRequiredViewAsType(view, R.id.guest, "field 'guest'", Button.class);
        activity.or = Utils.findRequiredViewAsType(view, R.id.or, "field 'or'", TextView.class);
        activity.google = Utils.findRequiredViewAsType(view, R.id.google, "field 'google'", Button.class);
    }

    /**
     * The activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
