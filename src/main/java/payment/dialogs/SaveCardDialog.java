/*
 * Offers to save the card just used for future orders, with translated title and description and
 * upper-cased save and no-thanks labels. The presenter must be set before the dialog is shown.
 * Cancelling, the close icon and the no-thanks label all call finishPayment. The save label
 * dismisses the payment sheet and sends a token payment through SaveCardClickListener. onStart
 * gives the window full width, content height and a transparent background.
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
import app.core.TaskDispatcher;

import com.quadadex.R;
import com.quadadex.utils.helper.AppPreferences;

public class SaveCardDialog extends DialogFragment {

    /**
     * Carries the card token and payment handler that SaveCardClickListener reads when saving.
     */
    public TaskDispatcher presenter;

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Cancelling counts as declining, the same as the close icon and the no-thanks label.
        presenter.finishPayment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_save_card, container, false);
        TextView titleTv = view.findViewById(R.id.text_view_title);
        TextView descTv = view.findViewById(R.id.text_view_description);
        TextView cancelTv = view.findViewById(R.id.text_view_no_thanks);
        TextView saveTv = view.findViewById(R.id.text_view_save);
        AppCompatImageView backIv = view.findViewById(R.id.image_view_close);
        // Types 0, 1 and 2 select close, save and no-thanks in SaveCardClickListener.
        backIv.setOnClickListener(new SaveCardClickListener(this, 0));
        saveTv.setOnClickListener(new SaveCardClickListener(this, 0x01));
        cancelTv.setOnClickListener(new SaveCardClickListener(this, 0x02));
        titleTv.setText(AppPreferences.getInstance().translateOrDefault("save_this_card", "Save this card?"));
        saveTv.setText(AppPreferences.getInstance().translateOrDefault("save", "SAVE").toUpperCase());
        cancelTv.setText(AppPreferences.getInstance().translateOrDefault("no_thanks_caps", "NO THANKS").toUpperCase());
        descTv.setText(AppPreferences.getInstance().translateOrDefault("save_card_desc", "Would you like us to save the card you used for future orders?"));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            int width = -1;
            int height = -2;
            // Match-parent width and wrap-content height keep the prompt only as tall as its
            // content. The ColorDrawable with color 0 makes the window background transparent.
            LayoutInflaterHelper.setWindowLayout(dialog, width, height).setBackgroundDrawable(new ColorDrawable(0));
            // 0x20 is adjust-pan, so the keyboard shifts the window instead of resizing it.
            window.setSoftInputMode(0x20);
            TypedValue typedValue = new TypedValue();
            // The system-bar background flag lets the status bar color set below take effect. That
            // color is the data of a new TypedValue, which is 0, so it is transparent.
            Window window2 = LayoutInflaterHelper.addWindowFlags(dialog, 0x80000000);
            window2.setStatusBarColor(typedValue.data);
        }
    }
}
