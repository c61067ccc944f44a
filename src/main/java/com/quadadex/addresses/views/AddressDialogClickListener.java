/*
 * Handles clicks in the add-address dialog, and the mode fixed at construction picks the
 * behaviour. Mode 0 opens a popup menu anchored to the fragment's label container and gives its
 * items translated home, work and other titles in a custom typeface and colour. A picked item goes
 * to a LabelMenuHandler, which copies its title into the fragment's label field. Any other mode
 * dismisses the dialog and hands the cleaned phone number, label and note to the fragment's
 * locationHelper to save.
 */
package com.quadadex.addresses.views;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quadadex.utils.helper.AppPreferences;

import androidx.appcompat.widget.PopupMenu;

import app.core.ViewerCallback;

import android.view.Menu;

import spans.CustomTypefaceSpan;

import validation.ImageUrlHelper;
import androidx.core.content.ContextCompat;

public final class AddressDialogClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick: 0 opens the label menu, and any other value saves.
     */
    public final int mode;
    public final AddAddressDialogFragment fragment;

    public AddressDialogClickListener(AddAddressDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                FragmentActivity activity = fragment.getActivity();
                PopupMenu addressLabelPopupMenu = new PopupMenu(activity, fragment.labelContainer);
                Menu menu = addressLabelPopupMenu.getMenu();
                addressLabelPopupMenu.getMenuInflater().inflate(2131689472, menu);
                // The handler reaches fragment.label back through this listener, so the picked
                // title lands in the same dialog.
                LabelMenuHandler labelMenuHandler = new LabelMenuHandler(this);
                addressLabelPopupMenu.setOnMenuItemClickListener(item -> {
                    labelMenuHandler.applyMenuItemTitle(item);
                    return true;
                });

                // The loop below edits the same Menu instance the popup holds, so the titles are
                // rewritten after the menu is already shown.
                addressLabelPopupMenu.show();

                // Titles go by position, not by item id: index 0 gets home, index 1 gets work and
                // every later item gets other. The inflated menu's order must match.
                for (int index = 0; index < menu.size(); index++) {
                    MenuItem menuItem = menu.getItem(index);
                    if (index == 0) {
                        menuItem.setTitle(AppPreferences.getInstance().translate("home"));
                    } else if (index == 1) {
                        menuItem.setTitle(AppPreferences.getInstance().translate("work"));
                    } else {
                        menuItem.setTitle(AppPreferences.getInstance().translate("other"));
                    }

                    Typeface font = (Typeface) ViewerCallback.sharedInstance.latoLight;
                    // Built from the title set just above, so the span wraps the translated text.
                    SpannableString mNewTitle = new SpannableString(menuItem.getTitle());

                    CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(font, ContextCompat.getColor(fragment.getActivity(), 2131100565));
                    // The span covers the whole title, from 0 to its length.
                    mNewTitle.setSpan(typefaceSpan, 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    menuItem.setTitle(mNewTitle);
                }
                break;
            default:
                // The dialog is dismissed before onSave runs, and the same getDialog() result is
                // then passed to onSave.
                fragment.getDialog().dismiss();
                // The phone text is trimmed and then stripped of every '+' before normalizing: "
                // +966 5 " becomes "+966 5" and then "966 5". The label is passed untrimmed and
                // the note trimmed.
                fragment.locationHelper.onSave(fragment.getDialog(), ImageUrlHelper.normalizePhoneNumber(fragment.phoneNumber.getText().toString().trim().replace("+", "")), fragment.label.getText().toString(), fragment.note.getText().toString().trim());
                break;
        }
    }
}
