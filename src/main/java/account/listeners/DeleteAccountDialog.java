/*
 * A dialog fragment asking the user to confirm account deletion. onCreateView inflates the layout
 * and fills the title, message and two buttons with translated text that has English fallbacks. It
 * wires the buttons to DeleteDialogButtonListener codes 0 (delete) and 1 (cancel). The caller must
 * set listener before the dialog can be cancelled, dismissed or tapped. Only the delete button
 * calls onConfirm; the other paths just dereference the listener. onStart restyles the window each
 * time the dialog starts.
 */
package account.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.callbacks.LayoutInflaterHelper;
import com.quadadex.utils.helper.AppPreferences;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class DeleteAccountDialog extends DialogFragment {
    /**
     * Must be non-null before the user cancels, dismisses or taps a button, or those paths throw
     * NullPointerException.
     */
    public DeleteAccountCallback listener;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // getClass() only dereferences listener, so a missing listener throws here; otherwise
        // cancelling runs no callback.
        this.listener.getClass();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A window feature must be requested before the dialog's content is set, or Android
        // throws. That is why the request comes first here, before inflation.
        getDialog().requestWindowFeature(1);
        View view = layoutInflater.inflate(2131558554, viewGroup, false);
        MaterialButton materialButton = (MaterialButton) view.findViewById(2131362442);
        MaterialButton materialButton2 = (MaterialButton) view.findViewById(2131362136);
        MaterialCardView materialCardView = (MaterialCardView) view.findViewById(2131362153);
        TextView textView = (TextView) view.findViewById(2131363048);
        TextView textView2 = (TextView) view.findViewById(2131364079);
        textView2.setText(AppPreferences.getInstance().translateOrDefault("delete_account_ask", "Delete account?"));
        textView.setText(AppPreferences.getInstance().translateOrDefault("delete_account_cannot_undone", "Are you sure you want to delete your account? This cannot be undone."));
        // toUpperCase() without a Locale uses the device's default locale, so translated labels
        // are upper-cased by its rules.
        materialButton.setText(AppPreferences.getInstance().translateOrDefault("delete", "DELETE").toUpperCase());
        materialButton2.setText(AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL").toUpperCase());
        // Code 0 is the delete path that calls onConfirm; code 1 only dismisses.
        materialButton.setOnClickListener(new DeleteDialogButtonListener(this, 0));
        materialButton2.setOnClickListener(new DeleteDialogButtonListener(this, 1));
        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // super runs first so the normal dismissal completes; the listener is then only
        // null-checked.
        super.onDismiss(dialogInterface);
        this.listener.getClass();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can be null when the fragment is not shown as a dialog, and then window
        // styling is skipped.
        if (dialog != null) {
            // ColorDrawable(0) is fully transparent and replaces the window's default background.
            LayoutInflaterHelper.setWindowLayout(dialog, -1, -2).setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            LayoutInflaterHelper.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }
}
