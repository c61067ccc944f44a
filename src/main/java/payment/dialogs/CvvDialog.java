/*
 * Shows a prompt for a saved card's CVV, with the card's last four digits and translated title and
 * confirm labels. Callers must set card and session before the view is created, because
 * onCreateView reads card and onCancel reaches the activity through session. The close icon goes
 * to a shared click dispatcher. The confirm label goes to a handler that is given the CVV field.
 * onStart then stretches the window to full width over a transparent background.
 */
package payment.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import app.callbacks.LayoutInflaterHelper;
import app.payment.handler.CvvSession;
import app.ui.click.ClickDispatcher;
import app.ui.handlers.MultiClickListener;

import com.quadadex.R;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

public class CvvDialog extends DialogFragment {

    /**
     * Read in onCreateView for the last four digits, so it must be non-null before the view is
     * built.
     */
    public CustomerCard card;
    /**
     * Gives onCancel its route to the activity that holds this dialog.
     */
    public CvvSession session;

    /**
     * SavedCardClickListener stores this dialog in activity.loyaltyDialog, so this closes the
     * dialog itself.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        session.activity.loyaltyDialog.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requested before the layout is inflated, because window features must be set before the
        // dialog's content. STYLE_NO_TITLE has the same value as the no-title window feature.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_enter_cvv, container, false);
        TextView titleTv = rootView.findViewById(R.id.text_view_title);
        EditText cvvEt = rootView.findViewById(R.id.edit_text_cvv);
        TextView cardDigits = rootView.findViewById(R.id.text_view_card_digits);
        TextView confirmTv = rootView.findViewById(R.id.text_view_confirm);
        AppCompatImageView backIv = rootView.findViewById(R.id.image_view_close);
        cardDigits.setText(card.attributes.getLast4Digits());
        titleTv.setText(AppPreferences.getInstance().translateOrDefault("enter_cvv", "Enter CVV"));
        confirmTv.setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM"));
        backIv.setOnClickListener(new ClickDispatcher(this, 0x0c));
        // The confirm handler gets this dialog and the CVV EditText together.
        confirmTv.setOnClickListener(new MultiClickListener(0x05, this, cvvEt));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // -1 and -2 are the layout values for match-parent width and wrap-content height.
            int width = -1;
            int height = -2;
            LayoutInflaterHelper.setWindowLayout(dialog, width, height).setBackgroundDrawable(new ColorDrawable(0));
            // 0x20 is the adjust-pan soft input mode, so the window pans instead of resizing when
            // the keyboard opens.
            window.setSoftInputMode(0x20);
            TypedValue typedValue = new TypedValue();
            // 0x80000000 lets the window draw system bar backgrounds, which setStatusBarColor
            // needs. The fresh TypedValue's data is 0, so the status bar becomes transparent.
            Window window2 = LayoutInflaterHelper.addWindowFlags(dialog, 0x80000000);
            window2.setStatusBarColor(typedValue.data);
        }
    }
}
