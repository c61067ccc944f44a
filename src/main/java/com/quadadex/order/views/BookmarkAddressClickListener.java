/*
 * Handles clicks for two dialogs, choosing its behaviour by a caseIndex fixed at construction.
 * Indexes 0 to 3 treat the fragment as a BookmarkAddressDialogFragment. Each stores one of four
 * fixed label strings in the fragment's label field and restyles its four label icons so that only
 * the chosen one looks selected. Any other index treats the fragment as a
 * DineInTableNumberDialogFragment: it saves the trimmed table number to AppPreferences, hides the
 * soft keyboard and closes the dialog. The index must match the fragment's real type, because
 * every branch casts the fragment and a mismatch throws ClassCastException, which nothing here
 * catches.
 */
package com.quadadex.order.views;

import app.di.DialogsFragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.quadadex.utils.helper.AppPreferences;

public final class BookmarkAddressClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is Home, 1 Work, 2 Friends House and 3 Hangout. Every other
     * value, including negatives, runs the table-number branch.
     */
    public final int caseIndex;
    /**
     * Declared as DialogsFragment, but onClick casts it to the concrete dialog type that caseIndex
     * implies.
     */
    public final DialogsFragment fragment;

    public BookmarkAddressClickListener(DialogsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The four label cases differ only in the label string and in which icon gets the selected
        // tint and background. A change to the look of one case has to be repeated in the other
        // three.
        switch (caseIndex) {
            case 0: {
                BookmarkAddressDialogFragment bookmarkAddressDialogFragment =
                    (BookmarkAddressDialogFragment) fragment;
                // The label is written before the activity check, so it changes even when the
                // fragment is detached and no icon is restyled.
                bookmarkAddressDialogFragment.label = "Home";
                FragmentActivity fragmentActivity = bookmarkAddressDialogFragment.getActivity();
                // getActivity() returns null once the fragment is detached. Styling is skipped
                // then, because looking up the colour and drawable resources needs a Context.
                if (fragmentActivity != null) {
                    // Highlight the chosen label icon and reset the others
                    ColorStateList iconColor = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131099823));
                    // The chosen icon gets a tint from one colour resource, and the other three
                    // share a single ColorStateList built from a second resource.
                    androidx.core.widget.ImageViewCompat.setImageTintList(
                        bookmarkAddressDialogFragment.ivHome,
                        ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131100985))
                    );
                    androidx.core.widget.ImageViewCompat.setImageTintList(bookmarkAddressDialogFragment.ivWork, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(bookmarkAddressDialogFragment.ivFriendsHouse, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(bookmarkAddressDialogFragment.ivHangout, iconColor);
                    // One Drawable instance is loaded once and set as the background of all three
                    // unselected icons. The selected icon gets a separately loaded drawable.
                    Drawable background = androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230884);
                    bookmarkAddressDialogFragment.ivHome.setBackground(
                        androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230883)
                    );
                    bookmarkAddressDialogFragment.ivWork.setBackground(background);
                    bookmarkAddressDialogFragment.ivFriendsHouse.setBackground(background);
                    bookmarkAddressDialogFragment.ivHangout.setBackground(background);
                }
                return;
            }
            case 1: {
                BookmarkAddressDialogFragment bookmarkAddressDialogFragment =
                    (BookmarkAddressDialogFragment) fragment;
                // Same steps as the Home case, with ivWork given the selected tint and background.
                bookmarkAddressDialogFragment.label = "Work";
                FragmentActivity fragmentActivity = bookmarkAddressDialogFragment.getActivity();
                if (fragmentActivity != null) {
                    ColorStateList iconColor = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131099823));
                    androidx.core.widget.ImageViewCompat.setImageTintList(
                        bookmarkAddressDialogFragment.ivWork,
                        ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131100985))
                    );
                    androidx.core.widget.ImageViewCompat.setImageTintList(bookmarkAddressDialogFragment.ivHome, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(bookmarkAddressDialogFragment.ivFriendsHouse, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(bookmarkAddressDialogFragment.ivHangout, iconColor);
                    Drawable background = androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230884);
                    bookmarkAddressDialogFragment.ivWork.setBackground(
                        androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230883)
                    );
                    bookmarkAddressDialogFragment.ivHome.setBackground(background);
                    bookmarkAddressDialogFragment.ivFriendsHouse.setBackground(background);
                    bookmarkAddressDialogFragment.ivHangout.setBackground(background);
                }
                return;
            }
            case 2: {
                BookmarkAddressDialogFragment bookmarkAddressDialogFragment =
                    (BookmarkAddressDialogFragment) fragment;
                // Same steps as the Home case, with ivFriendsHouse given the selected tint and
                // background. The stored label contains a space.
                bookmarkAddressDialogFragment.label = "Friends House";
                FragmentActivity fragmentActivity = bookmarkAddressDialogFragment.getActivity();
                if (fragmentActivity != null) {
                    ColorStateList iconColor = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131099823));
                    androidx.core.widget.ImageViewCompat.setImageTintList(
                        bookmarkAddressDialogFragment.ivFriendsHouse,
                        ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131100985))
                    );
                    androidx.core.widget.ImageViewCompat.setImageTintList(bookmarkAddressDialogFragment.ivHome, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(bookmarkAddressDialogFragment.ivWork, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(bookmarkAddressDialogFragment.ivHangout, iconColor);
                    Drawable background = androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230884);
                    bookmarkAddressDialogFragment.ivFriendsHouse.setBackground(
                        androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230883)
                    );
                    bookmarkAddressDialogFragment.ivHome.setBackground(background);
                    bookmarkAddressDialogFragment.ivWork.setBackground(background);
                    bookmarkAddressDialogFragment.ivHangout.setBackground(background);
                }
                return;
            }
            case 3: {
                BookmarkAddressDialogFragment bookmarkAddressDialogFragment =
                    (BookmarkAddressDialogFragment) fragment;
                // Same steps as the Home case, with ivHangout given the selected tint and
                // background.
                bookmarkAddressDialogFragment.label = "Hangout";
                FragmentActivity fragmentActivity = bookmarkAddressDialogFragment.getActivity();
                if (fragmentActivity != null) {
                    ColorStateList iconColor = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131099823));
                    androidx.core.widget.ImageViewCompat.setImageTintList(
                        bookmarkAddressDialogFragment.ivHangout,
                        ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(fragmentActivity, 2131100985))
                    );
                    androidx.core.widget.ImageViewCompat.setImageTintList(bookmarkAddressDialogFragment.ivHome, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(bookmarkAddressDialogFragment.ivWork, iconColor);
                    androidx.core.widget.ImageViewCompat.setImageTintList(bookmarkAddressDialogFragment.ivFriendsHouse, iconColor);
                    Drawable background = androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230884);
                    bookmarkAddressDialogFragment.ivHangout.setBackground(
                        androidx.core.content.ContextCompat.getDrawable(fragmentActivity, 2131230883)
                    );
                    bookmarkAddressDialogFragment.ivHome.setBackground(background);
                    bookmarkAddressDialogFragment.ivWork.setBackground(background);
                    bookmarkAddressDialogFragment.ivFriendsHouse.setBackground(background);
                }
                return;
            }
            default: {
                // This cast sits outside the try, so a fragment of another type throws
                // ClassCastException here and it propagates.
                DineInTableNumberDialogFragment dineInTableNumberDialogFragment =
                    (DineInTableNumberDialogFragment) fragment;
                // Only NullPointerException is swallowed, and the steps stop at the first null.
                // For example, a null activity fails after the number is already saved, leaving
                // the keyboard up and the dialog open.
                try {
                    // The text is trimmed before saving, so an entry of "  12 " is stored as "12".
                    AppPreferences.getInstance().saveDineInTableNumber(dineInTableNumberDialogFragment.tableNumber.getText().toString().trim());
                    ((InputMethodManager) dineInTableNumberDialogFragment.getActivity().getSystemService(
                        android.content.Context.INPUT_METHOD_SERVICE
                    )).hideSoftInputFromWindow(dineInTableNumberDialogFragment.tableNumber.getWindowToken(), 0);
                    // The fragment's onDismiss is called directly with its current dialog to close
                    // it. This happens only after the save and the keyboard step have both
                    // succeeded.
                    dineInTableNumberDialogFragment.onDismiss(dineInTableNumberDialogFragment.getDialog());
                } catch (NullPointerException ignored) {
                }
            }
        }
    }
}
