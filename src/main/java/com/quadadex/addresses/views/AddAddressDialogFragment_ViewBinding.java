/*
 * Assigns the dialog fragment's five view fields by finding each id in the inflated view through
 * ButterKnife's Utils, which throws when a required view is missing or has another type.
 * ButterKnife.bind in onCreateView reaches this constructor with the fragment and its root view,
 * so the fields are set before onViewCreated uses them. unbind leaves every field assigned.
 */
package com.quadadex.addresses.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public class AddAddressDialogFragment_ViewBinding implements Unbinder {

    public AddAddressDialogFragment_ViewBinding(AddAddressDialogFragment addAddressDialogFragment, View view) {
        // phoneNumber uses the combined find-and-cast helper, while the others find and cast in
        // two calls. Each call passes the same id, and the quoted field text appears in the
        // failure message.
        addAddressDialogFragment.phoneNumber = (TextInputEditText) Utils.findRequiredViewAsType(view, 2131363537, "field 'phoneNumber'", TextInputEditText.class);
        addAddressDialogFragment.note = (TextInputEditText) Utils.castView(Utils.findRequiredView(view, 2131363383, "field 'note'"), 2131363383, "field 'note'", TextInputEditText.class);
        addAddressDialogFragment.labelContainer = (MaterialCardView) Utils.castView(Utils.findRequiredView(view, 2131363047, "field 'labelContainer'"), 2131363047, "field 'labelContainer'", MaterialCardView.class);
        addAddressDialogFragment.label = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363044, "field 'label'"), 2131363044, "field 'label'", TextView.class);
        addAddressDialogFragment.submit = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363983, "field 'submit'"), 2131363983, "field 'submit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
