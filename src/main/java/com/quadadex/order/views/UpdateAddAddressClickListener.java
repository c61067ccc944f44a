/*
 * Dispatches clicks in the add/update address dialog by caseIndex. Indexes 0 to 3 record one of
 * four labels in pendingPhoneText and restyle the four label icons so that only the chosen one
 * looks selected. Index 4, index 5 and the default all call the presenter's submitAddress with a
 * phone string, a label, a note, a boolean and hasExistingAddress. Index 4 sends only the prefixed
 * number, with an empty label and note and the flag true. Index 5 sends the prefixed number, or
 * the blank entry as it is, with the label and note. The default sends the typed number with its
 * plus signs removed and no prefix.
 */
package com.quadadex.order.views;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import validation.ImageUrlHelper;

public final class UpdateAddAddressClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own branches, and every other value, including negatives, runs the
     * default submit.
     */
    public final int caseIndex;
    /**
     * The dialog whose views this listener reads and restyles, and whose presenter receives the
     * submit.
     */
    public final UpdateAddAddressDialogFragment fragment;

    public UpdateAddAddressClickListener(UpdateAddAddressDialogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                UpdateAddAddressDialogFragment updateAddAddressDialogFragment = fragment;
                // The chosen label goes into pendingPhoneText, which case 5 and the default case
                // later pass to submitAddress as its second argument. It is set even when the
                // activity is gone.
                updateAddAddressDialogFragment.pendingPhoneText = "Home";
                FragmentActivity fragmentActivity = updateAddAddressDialogFragment.getActivity();
                if (fragmentActivity != null) {
                    // Highlight the chosen label icon and reset the others
                    ColorStateList iconColor = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131099823));
                    // The chosen icon gets a tint from one colour resource, and the other three
                    // share a single ColorStateList built from a second resource.
                    androidx.core.widget.ImageViewCompat.setImageTintList(
                        updateAddAddressDialogFragment.ivHome,
                        ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131100985))
                    );
                    androidx.core.widget.ImageViewCompat.setImageTintList(updateAddAddressDialogFragment.ivWork, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(updateAddAddressDialogFragment.ivFriendsHouse, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(updateAddAddressDialogFragment.ivHangout, iconColor);
                    // One Drawable instance is loaded once and shared as the background of all
                    // three unselected icons.
                    Drawable background = androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230884);
                    updateAddAddressDialogFragment.ivHome.setBackground(
                        androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230883)
                    );
                    updateAddAddressDialogFragment.ivWork.setBackground(background);
                    updateAddAddressDialogFragment.ivFriendsHouse.setBackground(background);
                    updateAddAddressDialogFragment.ivHangout.setBackground(background);
                }
                return;
            }
            case 1: {
                UpdateAddAddressDialogFragment updateAddAddressDialogFragment = fragment;
                // Same steps as the Home case, with ivWork given the selected tint and background.
                updateAddAddressDialogFragment.pendingPhoneText = "Work";
                FragmentActivity fragmentActivity = updateAddAddressDialogFragment.getActivity();
                if (fragmentActivity != null) {
                    ColorStateList iconColor = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131099823));
                    androidx.core.widget.ImageViewCompat.setImageTintList(
                        updateAddAddressDialogFragment.ivWork,
                        ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131100985))
                    );
                    androidx.core.widget.ImageViewCompat.setImageTintList(updateAddAddressDialogFragment.ivHome, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(updateAddAddressDialogFragment.ivFriendsHouse, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(updateAddAddressDialogFragment.ivHangout, iconColor);
                    Drawable background = androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230884);
                    updateAddAddressDialogFragment.ivWork.setBackground(
                        androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230883)
                    );
                    updateAddAddressDialogFragment.ivHome.setBackground(background);
                    updateAddAddressDialogFragment.ivFriendsHouse.setBackground(background);
                    updateAddAddressDialogFragment.ivHangout.setBackground(background);
                }
                return;
            }
            case 2: {
                UpdateAddAddressDialogFragment updateAddAddressDialogFragment = fragment;
                // Same steps as the Home case, with ivFriendsHouse selected. The stored label
                // contains a space.
                updateAddAddressDialogFragment.pendingPhoneText = "Friends House";
                FragmentActivity fragmentActivity = updateAddAddressDialogFragment.getActivity();
                if (fragmentActivity != null) {
                    ColorStateList iconColor = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131099823));
                    androidx.core.widget.ImageViewCompat.setImageTintList(
                        updateAddAddressDialogFragment.ivFriendsHouse,
                        ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131100985))
                    );
                    androidx.core.widget.ImageViewCompat.setImageTintList(updateAddAddressDialogFragment.ivHome, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(updateAddAddressDialogFragment.ivWork, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(updateAddAddressDialogFragment.ivHangout, iconColor);
                    Drawable background = androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230884);
                    updateAddAddressDialogFragment.ivFriendsHouse.setBackground(
                        androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230883)
                    );
                    updateAddAddressDialogFragment.ivHome.setBackground(background);
                    updateAddAddressDialogFragment.ivWork.setBackground(background);
                    updateAddAddressDialogFragment.ivHangout.setBackground(background);
                }
                return;
            }
            case 3: {
                UpdateAddAddressDialogFragment updateAddAddressDialogFragment = fragment;
                // Same steps as the Home case, with ivHangout selected.
                updateAddAddressDialogFragment.pendingPhoneText = "Hangout";
                FragmentActivity fragmentActivity = updateAddAddressDialogFragment.getActivity();
                if (fragmentActivity != null) {
                    ColorStateList iconColor = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131099823));
                    androidx.core.widget.ImageViewCompat.setImageTintList(
                        updateAddAddressDialogFragment.ivHangout,
                        ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131100985))
                    );
                    androidx.core.widget.ImageViewCompat.setImageTintList(updateAddAddressDialogFragment.ivHome, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(updateAddAddressDialogFragment.ivWork, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(updateAddAddressDialogFragment.ivFriendsHouse, iconColor);
                    Drawable background = androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230884);
                    updateAddAddressDialogFragment.ivHangout.setBackground(
                        androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230883)
                    );
                    updateAddAddressDialogFragment.ivHome.setBackground(background);
                    updateAddAddressDialogFragment.ivWork.setBackground(background);
                    updateAddAddressDialogFragment.ivFriendsHouse.setBackground(background);
                }
                return;
            }
            case 4: {
                UpdateAddAddressDialogFragment updateAddAddressDialogFragment = fragment;
                // Dialogs are dismissed and the keyboard hidden before the submit. Unlike cases 5
                // and the default, a NullPointerException here is not caught.
                updateAddAddressDialogFragment.dismissDialogs();
                UpdateAddAddressDialogFragment.hideKeyboard(updateAddAddressDialogFragment);
                // Example: a prefix of " +1 " and a number of " 555 " give "1555". The prefix is
                // trimmed and every "+" removed, the number is trimmed, and the two are joined
                // with no separator.
                updateAddAddressDialogFragment.presenter.submitAddress(
                    updateAddAddressDialogFragment.phoneNumberPrefix.getText().toString().trim().replace("+", "") + updateAddAddressDialogFragment.phoneNumber.getText().toString().trim(),
                    "",
                    "",
                    true,
                    updateAddAddressDialogFragment.hasExistingAddress
                );
                return;
            }
            case 5: {
                UpdateAddAddressDialogFragment updateAddAddressDialogFragment = fragment;
                // The try wraps every step, so a NullPointerException in hideKeyboard also skips
                // the submit.
                try {
                    UpdateAddAddressDialogFragment.hideKeyboard(updateAddAddressDialogFragment);
                    // When this trimmed text is blank it is sent as it is, without the prefix.
                    String strTrim = updateAddAddressDialogFragment.phoneNumber.getText().toString().trim();
                    // Prepend the dialling prefix only when a number was entered
                    if (!ImageUrlHelper.isBlank(strTrim)) {
                        // Only the prefix loses its "+" signs. The number part keeps any "+" it
                        // contains.
                        strTrim = updateAddAddressDialogFragment.phoneNumberPrefix.getText().toString().trim().replace("+", "") + updateAddAddressDialogFragment.phoneNumber.getText().toString().trim();
                    }
                    // Passes false as the fourth argument, where case 4 passes true, and sends the
                    // note text without trimming.
                    updateAddAddressDialogFragment.presenter.submitAddress(strTrim, updateAddAddressDialogFragment.pendingPhoneText, updateAddAddressDialogFragment.note.getText().toString(), false, updateAddAddressDialogFragment.hasExistingAddress);
                } catch (NullPointerException ignored) {
                }
                return;
            }
            default: {
                UpdateAddAddressDialogFragment updateAddAddressDialogFragment = fragment;
                try {
                    // No prefix is added and any "+" in the number is removed, so "+555" is sent
                    // as "555". If a view or the presenter is null, nothing is submitted and no
                    // error is shown.
                    updateAddAddressDialogFragment.presenter.submitAddress(updateAddAddressDialogFragment.phoneNumber.getText().toString().trim().replace("+", ""), updateAddAddressDialogFragment.pendingPhoneText, updateAddAddressDialogFragment.note.getText().toString(), false, updateAddAddressDialogFragment.hasExistingAddress);
                } catch (NullPointerException ignored) {
                }
            }
        }
    }
}
