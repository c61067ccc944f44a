/*
 * When the activity's alert dialog is shown, applies the shared typeface held in
 * ViewerCallback.sharedInstance.payload to its title, message and positive button. It also makes
 * that button all caps and picks its text color from the app's main color preference. The kind 0
 * branch and the default branch run the same steps, so every kind value gives the same styling.
 */
package app.di;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import app.core.ViewerCallback;
import androidx.core.content.ContextCompat;
import com.quadadex.utils.helper.AppUtils;

/**
 * OnShowListener that styles a dialog's title, message and positive (OK) button.
 */
public final class ButtonStyler implements DialogInterface.OnShowListener {
    /**
     * Chooses the switch branch in onShow; any value other than 0 falls to the default branch.
     */
    public final int kind;
    public final BaseActivity owner;

    public ButtonStyler(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                // The payload is cast on each show, so the typeface used is whatever
                // ViewerCallback holds at that moment; a payload that is not a Typeface throws
                // ClassCastException.
                Typeface typeface = (Typeface) ViewerCallback.sharedInstance.payload;
                BaseActivity activity = this.owner;
                // The dialog is fetched from BaseActivity on every call rather than kept in a
                // local. Title and message views may be absent from the dialog layout, hence the
                // null checks.
                TextView titleView = (TextView) BaseActivity.getAlertDialog(activity).findViewById(android.R.id.title);
                if (titleView != null) {
                    titleView.setTypeface(typeface);
                }
                TextView messageView = (TextView) BaseActivity.getAlertDialog(activity).findViewById(android.R.id.message);
                if (messageView != null) {
                    messageView.setTypeface(typeface);
                }
                // -1 is DialogInterface.BUTTON_POSITIVE.
                BaseActivity.getAlertDialog(activity).getButton(-1).setAllCaps(true);
                BaseActivity.getAlertDialog(activity).getButton(-1).setTypeface(typeface);
                // A main color of "#FFFFFF", in any letter case, uses a fixed resource color. Any
                // other uses the color from AppUtils.getPrimaryColor.
                if (!AppPreferences.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                    BaseActivity.getAlertDialog(activity).getButton(-1).setTextColor(AppUtils.getPrimaryColor(activity));
                    return;
                } else {
                    BaseActivity.getAlertDialog(activity).getButton(-1).setTextColor(ContextCompat.getColor(activity, 2131100565));
                    return;
                }
            }
            default: {
                // Any kind other than 0 runs here, with steps identical to case 0.
                Typeface typeface = (Typeface) ViewerCallback.sharedInstance.payload;
                BaseActivity activity = this.owner;
                TextView titleView = (TextView) BaseActivity.getAlertDialog(activity).findViewById(android.R.id.title);
                if (titleView != null) {
                    titleView.setTypeface(typeface);
                }
                TextView messageView = (TextView) BaseActivity.getAlertDialog(activity).findViewById(android.R.id.message);
                if (messageView != null) {
                    messageView.setTypeface(typeface);
                }
                BaseActivity.getAlertDialog(activity).getButton(-1).setAllCaps(true);
                BaseActivity.getAlertDialog(activity).getButton(-1).setTypeface(typeface);
                if (!AppPreferences.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                    BaseActivity.getAlertDialog(activity).getButton(-1).setTextColor(AppUtils.getPrimaryColor(activity));
                    return;
                } else {
                    BaseActivity.getAlertDialog(activity).getButton(-1).setTextColor(ContextCompat.getColor(activity, 2131100565));
                    return;
                }
            }
        }
    }
}
