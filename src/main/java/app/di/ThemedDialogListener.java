/*
 * OnShowListener that applies the ViewerCallback typeface to a dialog when it is shown; the
 * constructor used decides which dialog. The AlertDialog constructor sets kind 0, which styles
 * that dialog's title, message and positive button and colors the button from the main color
 * preference. The CartFragment constructor sets kind 1, which styles the fragment's pickerLauncher
 * dialog, null-checking each step and giving the button one fixed resource color.
 */
package app.di;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import com.quadadex.base.BaseActivity;
import com.quadadex.cart.views.CartFragment;
import com.quadadex.utils.helper.AppPreferences;
import app.core.ViewerCallback;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import com.quadadex.utils.helper.AppUtils;

public final class ThemedDialogListener implements DialogInterface.OnShowListener {
    // 0: field is an AlertDialogWrapper, 1: field is a CartFragment
    public final int kind;
    public final BaseActivity activity;
    /**
     * Holds an AlertDialog for kind 0 and a CartFragment for kind 1, cast accordingly in onShow.
     */
    public final Object field;

    /**
     * The two constructors differ by parameter order; this one fixes kind at 0.
     */
    public ThemedDialogListener(BaseActivity activity, AlertDialog alertDialogWrapper) {
        this.kind = 0;
        this.activity = activity;
        this.field = alertDialogWrapper;
    }

    /**
     * Fixes kind at 1.
     */
    public ThemedDialogListener(CartFragment cartFragment, BaseActivity activity) {
        this.kind = 1;
        this.field = cartFragment;
        this.activity = activity;
    }


    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                Typeface typeface = (Typeface) ViewerCallback.sharedInstance.payload;
                // The dialog captured at construction is styled directly, not looked up through
                // the activity.
                AlertDialog dialog = (AlertDialog) this.field;
                TextView titleView = (TextView) dialog.findViewById(android.R.id.title);
                if (titleView != null) {
                    titleView.setTypeface(typeface);
                }
                TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
                if (messageView != null) {
                    messageView.setTypeface(typeface);
                }
                // -1 is DialogInterface.BUTTON_POSITIVE.
                dialog.getButton(-1).setAllCaps(true);
                dialog.getButton(-1).setTypeface(typeface);
                // A white main color, in any letter case, uses a fixed resource color. Any other
                // uses the color from AppUtils.getPrimaryColor.
                if (!AppPreferences.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                    dialog.getButton(-1).setTextColor(AppUtils.getPrimaryColor(this.activity));
                    return;
                } else {
                    dialog.getButton(-1).setTextColor(ContextCompat.getColor(this.activity, 2131100565));
                    return;
                }
            }
            default: {
                // Any kind other than 0 lands here; only the second constructor produces such a
                // kind.
                Typeface typeface = (Typeface) ViewerCallback.sharedInstance.payload;
                CartFragment cartFragment = (CartFragment) this.field;
                // pickerLauncher is re-read before each step; if it is null at show time, that
                // step is skipped without error.
                AlertDialog titleDialog = cartFragment.pickerLauncher;
                if (titleDialog != null) {
                    TextView titleView = (TextView) titleDialog.findViewById(android.R.id.title);
                    if (titleView != null) {
                        titleView.setTypeface(typeface);
                    }
                }
                AlertDialog messageDialog = cartFragment.pickerLauncher;
                if (messageDialog != null) {
                    TextView messageView = (TextView) messageDialog.findViewById(android.R.id.message);
                    if (messageView != null) {
                        messageView.setTypeface(typeface);
                    }
                }
                AlertDialog buttonDialog = cartFragment.pickerLauncher;
                if (buttonDialog != null) {
                    // getButton returns null when the dialog has no positive button, and all
                    // button styling is skipped then.
                    TextView button = buttonDialog.getButton(-1);
                    if (button != null) {
                        button.setAllCaps(true);
                        button.setTypeface(typeface);
                        // Unlike kind 0, this color ignores the main color preference.
                        button.setTextColor(ContextCompat.getColor(this.activity, 2131099730));
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
