package com.quadadex.payment.views;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quadadex.utils.helper.AppPreferences;

/**
 * Shown while a placed (or scheduled) order is handed over, before the screen moves on. The
 * screen that shows it dismisses it (SwitchRunnable kind 16) or leaves with it.
 */
public final class OrderDialogFragment extends DialogFragment {

    // set by the screen before show(): a scheduled order, a dialog that stays until dismissed
    // by code when dismissible is false
    public boolean isScheduled;
    public boolean isDialogShown;
    public boolean dismissible = true;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(dismissible);
        String message = isScheduled
                ? AppPreferences.getInstance().translateOrDefault("order_scheduled", "Your order is scheduled")
                : AppPreferences.getInstance().translate("order_complete");
        return new AlertDialog.Builder(requireContext()).setMessage(message).create();
    }
}
