/*
 * Asks the user to confirm deleting a card, with a translated title and description and
 * upper-cased delete and cancel labels. Every way out goes through the presenter, which must be
 * set before the dialog is shown. The close icon, the cancel label and a cancel event all call
 * dismissDialog, while the delete label calls dismissAndFetch through DeleteCardClickListener.
 * onStart sizes the window to full width and content height over a transparent background.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import app.callbacks.LayoutInflaterHelper;
import app.tasks.MultiTask;

import com.quadadex.R;
import com.quadadex.utils.helper.AppPreferences;

public class DeleteCardDialog extends DialogFragment {

    /**
     * Receives every outcome of this dialog; if it is null, the first click or cancel throws.
     */
    public MultiTask presenter;

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // A cancel event is handled like the close icon: the dialog goes away without fetching.
        presenter.dismissDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_delete_card, container, false);
        TextView titleTv = rootView.findViewById(R.id.text_view_title);
        TextView descTv = rootView.findViewById(R.id.text_view_description);
        TextView deleteTv = rootView.findViewById(R.id.text_view_delete);
        TextView cancelTv = rootView.findViewById(R.id.text_view_cancel);
        AppCompatImageView backIv = rootView.findViewById(R.id.image_view_close);
        backIv.setOnClickListener(new DeleteCardClickListener(this, 0));
        // 2 - 1 evaluates to 1, the delete type, so this label deletes while the cancel label
        // below uses type 2.
        deleteTv.setOnClickListener(new DeleteCardClickListener(this, 2 - 1));
        cancelTv.setOnClickListener(new DeleteCardClickListener(this, 2));
        titleTv.setText(AppPreferences.getInstance().translateOrDefault("delete_this_card", "Delete this card?"));
        // The translation is upper-cased here, so the label stays in capitals even when the
        // translated text is not.
        deleteTv.setText(AppPreferences.getInstance().translateOrDefault("delete", "DELETE").toUpperCase());
        cancelTv.setText(AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL").toUpperCase());
        descTv.setText(AppPreferences.getInstance().translateOrDefault("delete_card_desc", "Are you sure you want to delete this card? This cannot be undone."));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            int width = -1;
            int height = -2;
            // -1 by -2 gives full width and wrap-content height. The transparent ColorDrawable
            // leaves only the inflated layout's own background visible.
            LayoutInflaterHelper.setWindowLayout(dialog, width, height).setBackgroundDrawable(new ColorDrawable(0));
            // Adjust-pan mode keeps the window size fixed when the keyboard appears.
            window.setSoftInputMode(0x20);
            TypedValue typedValue = new TypedValue();
            // This system-bar flag is needed for the status bar color to apply. The color comes
            // from an untouched TypedValue whose data is 0, which is transparent.
            Window window2 = LayoutInflaterHelper.addWindowFlags(dialog, 0x80000000);
            window2.setStatusBarColor(typedValue.data);
        }
    }
}
