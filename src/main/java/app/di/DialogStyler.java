/*
 * Shared OnShowListener that styles one of several dialogs, chosen by kind. Kind 0 is the
 * activity's promo dialog, 1 its force-update dialog, 2 its alert dialog, and any other value a
 * DialogsFragment's promo dialog. Each branch puts the ViewerCallback typeface on the title and
 * message when they exist, then styles the positive and negative buttons only when their label
 * text is non-empty. The activity branches force all caps, while the fragment branch turns caps
 * off and skips coloring when the fragment has no activity. owner must be a BaseActivity for kinds
 * 0 to 2 and a DialogsFragment otherwise.
 */
package app.di;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import app.core.ViewerCallback;
import androidx.core.content.ContextCompat;
import com.quadadex.utils.helper.AppUtils;

public final class DialogStyler implements DialogInterface.OnShowListener {
    // Selects which dialog of the owner is styled
    public final int kind;
    /**
     * Cast per branch in onShow; a mismatch with kind throws ClassCastException.
     */
    public final Object owner;
    /**
     * Label texts are only compared with the empty string to decide which buttons to style, and a
     * null value throws NullPointerException there. Example: positiveText "OK" with negativeText
     * "" styles only the positive button.
     */
    public final String positiveText;
    public final String negativeText;

    /**
     * The constructor parameter order (texts, kind, owner) differs from the field order; callers
     * must pass them in this order.
     */
    public DialogStyler(String positiveText, String negativeText, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }


    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                // The payload is cast on each show, so the typeface used is whatever
                // ViewerCallback holds at that moment.
                Typeface typeface = (Typeface) ViewerCallback.sharedInstance.payload;
                BaseActivity activity = (BaseActivity) this.owner;
                // Title and message may be absent from the dialog layout, hence the null checks.
                TextView titleView = (TextView) BaseActivity.getPromoDialog(activity).findViewById(android.R.id.title);
                if (titleView != null) {
                    titleView.setTypeface(typeface);
                }
                TextView messageView = (TextView) BaseActivity.getPromoDialog(activity).findViewById(android.R.id.message);
                if (messageView != null) {
                    messageView.setTypeface(typeface);
                }
                if (!this.positiveText.equals("")) {
                    // -1 is DialogInterface.BUTTON_POSITIVE.
                    BaseActivity.getPromoDialog(activity).getButton(-1).setAllCaps(true);
                    BaseActivity.getPromoDialog(activity).getButton(-1).setTypeface(typeface);
                    // A main color of "#FFFFFF", in any letter case, makes the positive button use
                    // a fixed resource color. Any other main color uses the color from AppUtils.getPrimaryColor.
                    if (!AppPreferences.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                        BaseActivity.getPromoDialog(activity).getButton(-1).setTextColor(AppUtils.getPrimaryColor(activity));
                    } else {
                        BaseActivity.getPromoDialog(activity).getButton(-1).setTextColor(ContextCompat.getColor(activity, 2131100565));
                    }
                }
                if (!this.negativeText.equals("")) {
                    // -2 is DialogInterface.BUTTON_NEGATIVE.
                    BaseActivity.getPromoDialog(activity).getButton(-2).setAllCaps(true);
                    BaseActivity.getPromoDialog(activity).getButton(-2).setTypeface(typeface);
                    // The negative button gets one fixed resource color, whatever the main color
                    // preference.
                    BaseActivity.getPromoDialog(activity).getButton(-2).setTextColor(ContextCompat.getColor(activity, 2131099729));
                }
                return;
            }
            case 1: {
                // Same steps as case 0, applied to the force-update dialog.
                Typeface typeface = (Typeface) ViewerCallback.sharedInstance.payload;
                BaseActivity activity = (BaseActivity) this.owner;
                TextView titleView = (TextView) BaseActivity.getForceUpdateDialog(activity).findViewById(android.R.id.title);
                if (titleView != null) {
                    titleView.setTypeface(typeface);
                }
                TextView messageView = (TextView) BaseActivity.getForceUpdateDialog(activity).findViewById(android.R.id.message);
                if (messageView != null) {
                    messageView.setTypeface(typeface);
                }
                if (!this.positiveText.equals("")) {
                    BaseActivity.getForceUpdateDialog(activity).getButton(-1).setAllCaps(true);
                    BaseActivity.getForceUpdateDialog(activity).getButton(-1).setTypeface(typeface);
                    if (!AppPreferences.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                        BaseActivity.getForceUpdateDialog(activity).getButton(-1).setTextColor(AppUtils.getPrimaryColor(activity));
                    } else {
                        BaseActivity.getForceUpdateDialog(activity).getButton(-1).setTextColor(ContextCompat.getColor(activity, 2131100565));
                    }
                }
                if (!this.negativeText.equals("")) {
                    BaseActivity.getForceUpdateDialog(activity).getButton(-2).setAllCaps(true);
                    BaseActivity.getForceUpdateDialog(activity).getButton(-2).setTypeface(typeface);
                    BaseActivity.getForceUpdateDialog(activity).getButton(-2).setTextColor(ContextCompat.getColor(activity, 2131099729));
                }
                return;
            }
            case 2: {
                // Same steps again, applied to the alert dialog.
                Typeface typeface = (Typeface) ViewerCallback.sharedInstance.payload;
                BaseActivity activity = (BaseActivity) this.owner;
                TextView titleView = (TextView) BaseActivity.getAlertDialog(activity).findViewById(android.R.id.title);
                if (titleView != null) {
                    titleView.setTypeface(typeface);
                }
                TextView messageView = (TextView) BaseActivity.getAlertDialog(activity).findViewById(android.R.id.message);
                if (messageView != null) {
                    messageView.setTypeface(typeface);
                }
                if (!this.positiveText.equals("")) {
                    // The positive button is held in a local for the caps and typeface calls, then
                    // fetched again for the color.
                    TextView positiveButton = BaseActivity.getAlertDialog(activity).getButton(-1);
                    positiveButton.setAllCaps(true);
                    positiveButton.setTypeface(typeface);
                    if (!AppPreferences.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                        BaseActivity.getAlertDialog(activity).getButton(-1).setTextColor(AppUtils.getPrimaryColor(activity));
                    } else {
                        BaseActivity.getAlertDialog(activity).getButton(-1).setTextColor(ContextCompat.getColor(activity, 2131100565));
                    }
                }
                if (!this.negativeText.equals("")) {
                    BaseActivity.getAlertDialog(activity).getButton(-2).setAllCaps(true);
                    BaseActivity.getAlertDialog(activity).getButton(-2).setTypeface(typeface);
                    BaseActivity.getAlertDialog(activity).getButton(-2).setTextColor(ContextCompat.getColor(activity, 2131099729));
                }
                return;
            }
            default: {
                // Any kind other than 0 to 2 lands here, with owner treated as a DialogsFragment.
                Typeface typeface = (Typeface) ViewerCallback.sharedInstance.payload;
                DialogsFragment dialogsFragment = (DialogsFragment) this.owner;
                TextView titleView = (TextView) DialogsFragment.getPromoDialog(dialogsFragment).findViewById(android.R.id.title);
                if (titleView != null) {
                    titleView.setTypeface(typeface);
                }
                TextView messageView = (TextView) DialogsFragment.getPromoDialog(dialogsFragment).findViewById(android.R.id.message);
                if (messageView != null) {
                    messageView.setTypeface(typeface);
                }
                if (!this.positiveText.equals("")) {
                    // Unlike the activity branches, all caps is turned off here.
                    DialogsFragment.getPromoDialog(dialogsFragment).getButton(-1).setAllCaps(false);
                    DialogsFragment.getPromoDialog(dialogsFragment).getButton(-1).setTypeface(typeface);
                    // getActivity() is null when the fragment is not attached. The color step is
                    // then skipped, while caps and typeface have already been applied.
                    FragmentActivity activity = dialogsFragment.getActivity();
                    if (activity != null) {
                        if (!AppPreferences.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                            DialogsFragment.getPromoDialog(dialogsFragment).getButton(-1).setTextColor(AppUtils.getPrimaryColor(activity));
                        } else {
                            DialogsFragment.getPromoDialog(dialogsFragment).getButton(-1).setTextColor(ContextCompat.getColor(activity, 2131100565));
                        }
                    }
                }
                if (!this.negativeText.equals("")) {
                    DialogsFragment.getPromoDialog(dialogsFragment).getButton(-2).setAllCaps(false);
                    DialogsFragment.getPromoDialog(dialogsFragment).getButton(-2).setTypeface(typeface);
                    // The activity is looked up again here, so the negative button follows the
                    // same null rule on its own.
                    FragmentActivity activity = dialogsFragment.getActivity();
                    if (activity != null) {
                        DialogsFragment.getPromoDialog(dialogsFragment).getButton(-2).setTextColor(ContextCompat.getColor(activity, 2131099729));
                    }
                }
                return;
            }
        }
    }
}
