/*
 * Fills the view fields of an UpdateAddAddressDialogFragment from the dialog's inflated root view,
 * using ButterKnife's internal helpers. The fragment's ButterKnife.bind call in onCreateView is
 * what runs this constructor. Each lookup throws at once if its id is missing or the view is not
 * the declared class, naming the field in the message, and any fields after it stay unset. All 23
 * annotated fields of the fragment are assigned here, and unbinding does nothing.
 */
package com.quadadex.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;

import butterknife.internal.Utils;

/**
 * View Binder class between the view XML and the java class
 */

public class UpdateAddAddressDialogFragment_ViewBinding implements Unbinder {
    /**
     * Constructor that binds views to XML
     *
     * @param addAddressDialogFragment fragment whose fields are bound
     * @param view root view holding the bound views
     */
    public UpdateAddAddressDialogFragment_ViewBinding(UpdateAddAddressDialogFragment addAddressDialogFragment, View view) {

        // The fragment gives container the outside-tap dismiss listener and scales and fades card,
        // so the dialog layout must contain both ids.
        addAddressDialogFragment.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", ConstraintLayout.class);
        addAddressDialogFragment.content = Utils.castView(Utils.findRequiredView(view, R.id.content, "field 'content'"), R.id.content, "field 'content'", ConstraintLayout.class);
        addAddressDialogFragment.card = Utils.castView(Utils.findRequiredView(view, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
        // The phone container must be a CardView. The fragment shows or hides it, and showError
        // reads its visibility.
        addAddressDialogFragment.phoneNumberContainer = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_container, "field 'phoneNumberContainer'"), R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
        addAddressDialogFragment.close = Utils.castView(Utils.findRequiredView(view, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
        addAddressDialogFragment.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        addAddressDialogFragment.phoneNumberLabel = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_label, "field 'phoneNumberLabel'"), R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
        addAddressDialogFragment.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), R.id.phone_number_prefix, "field 'phoneNumberPrefix'", TextView.class);
        addAddressDialogFragment.phoneNumberError = Utils.castView(Utils.findRequiredView(view, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        addAddressDialogFragment.noteLabel = Utils.castView(Utils.findRequiredView(view, R.id.note_label, "field 'noteLabel'"), R.id.note_label, "field 'noteLabel'", TextView.class);
        // phoneNumber and note must be an EditText or a subclass, since the fragment sets text,
        // hints and listeners on them.
        addAddressDialogFragment.phoneNumber = Utils.castView(Utils.findRequiredView(view, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", EditText.class);
        addAddressDialogFragment.note = Utils.castView(Utils.findRequiredView(view, R.id.note, "field 'note'"), R.id.note, "field 'note'", EditText.class);
        // All three buttons are bound even though only some are visible for a given customer
        // state.
        addAddressDialogFragment.save = Utils.castView(Utils.findRequiredView(view, R.id.save, "field 'save'"), R.id.save, "field 'save'", Button.class);
        addAddressDialogFragment.skip = Utils.castView(Utils.findRequiredView(view, R.id.skip, "field 'skip'"), R.id.skip, "field 'skip'", Button.class);
        addAddressDialogFragment.confirm = Utils.castView(Utils.findRequiredView(view, R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", Button.class);
        // All four place icons and their four labels must exist in the layout; if any one of them
        // is missing, binding fails here.
        addAddressDialogFragment.ivHome = Utils.castView(Utils.findRequiredView(view, R.id.iv_home, "field 'ivHome'"), R.id.iv_home, "field 'ivHome'", ImageView.class);
        addAddressDialogFragment.ivWork = Utils.castView(Utils.findRequiredView(view, R.id.iv_work, "field 'ivWork'"), R.id.iv_work, "field 'ivWork'", ImageView.class);
        addAddressDialogFragment.ivFriendsHouse = Utils.castView(Utils.findRequiredView(view, R.id.iv_friends_house, "field 'ivFriendsHouse'"), R.id.iv_friends_house, "field 'ivFriendsHouse'", ImageView.class);
        addAddressDialogFragment.ivHangout = Utils.castView(Utils.findRequiredView(view, R.id.iv_hangout, "field 'ivHangout'"), R.id.iv_hangout, "field 'ivHangout'", ImageView.class);
        addAddressDialogFragment.tvHome = Utils.castView(Utils.findRequiredView(view, R.id.tv_home, "field 'tvHome'"), R.id.tv_home, "field 'tvHome'", TextView.class);
        addAddressDialogFragment.tvWork = Utils.castView(Utils.findRequiredView(view, R.id.tv_work, "field 'tvWork'"), R.id.tv_work, "field 'tvWork'", TextView.class);
        addAddressDialogFragment.tvFriendsHouse = Utils.castView(Utils.findRequiredView(view, R.id.tv_friends_house, "field 'tvFriendsHouse'"), R.id.tv_friends_house, "field 'tvFriendsHouse'", TextView.class);
        addAddressDialogFragment.tvHangout = Utils.castView(Utils.findRequiredView(view, R.id.tv_hangout, "field 'tvHangout'"), R.id.tv_hangout, "field 'tvHangout'", TextView.class);
    }

    /**
     * The body is empty, so the fragment keeps every field assigned above after unbind.
     */
    @Override
    public void unbind() {
    }
}
