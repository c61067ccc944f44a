package mukafaa;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.callbacks.MultiCallback;

import com.quadadex.utils.helper.AppPreferences;

/**
 * Message dialog of the bank-points OTP screen. Its OK button hands over to the callback, which
 * dismisses it and, when its flag is set, closes the screen.
 */
public final class OtpDialog extends DialogFragment {

    public MultiCallback callback;
    public String message;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (message == null && savedInstanceState != null) {
            message = savedInstanceState.getString("message");
        }
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(AppPreferences.getInstance().translate("ok"), (dialog, which) -> {
                    if (callback != null) {
                        callback.dismissAndFinish();
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("message", message);
    }
}
