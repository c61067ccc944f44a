/*
 * Dialog button listener that always dismisses the dialog. Only kind 0 also records in preferences
 * that location access was denied.
 */
package app.order;

import android.content.DialogInterface;

import com.quadadex.utils.helper.AppPreferences;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 1 through 4 and any other value run the same single dismiss.
        switch (kind) {
            case 0: {
                /* Remembers that location access was denied. */
                AppPreferences.getInstance().setLocationDenied(true);
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            case 2: {
                dialog.dismiss();
                return;
            }
            case 3: {
                dialog.dismiss();
                return;
            }
            case 4: {
                dialog.dismiss();
                return;
            }
            default: {
                dialog.dismiss();
            }
        }
    }
}
