package connectivity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.quadadex.utils.helper.AppPreferences;

/**
 * The dialog BaseActivity's connection observer shows once the network has dropped. The
 * "isConnected" argument tells whether the connection is back: then it says so, and the observer
 * closes it a few seconds later; otherwise it asks the user to check the connection.
 */
public class NetworkConnectivityDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean isConnected = getArguments() != null && getArguments().getBoolean("isConnected", false);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (isConnected)
            builder.setMessage(AppPreferences.getInstance().translateOrDefault("connection_restored", "You are back online."));
        else
            builder.setMessage(AppPreferences.getInstance().translateOrDefault("no_internet_error", "Sorry we can't process your request at the moment. Please try again later."));
        return builder.create();
    }
}
