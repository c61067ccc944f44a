/*
 * When a fragment-owned alert dialog is shown, restyles its positive button: the text is not
 * forced to all caps and is colored from the app's main color preference. Kind 0 reaches the
 * dialog through DialogsFragment.getAlertDialog, and any other kind through SavedCardsDialog's
 * alertDialog field. The kind passed to the constructor must match the fragment's real class, or
 * the cast in onShow throws ClassCastException.
 */
package app.di;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.quadadex.utils.helper.AppPreferences;
import androidx.core.content.ContextCompat;
import payment.dialogs.SavedCardsDialog;
import com.quadadex.utils.helper.AppUtils;

public final class DialogButtonEnabler implements DialogInterface.OnShowListener {
    // 0: fragment is a DialogsFragment, otherwise a SavedCardsDialog
    public final int kind;
    public final DialogFragment fragment;

    public DialogButtonEnabler(DialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                // -1 below is DialogInterface.BUTTON_POSITIVE.
                DialogsFragment dialogsFragment = (DialogsFragment) this.fragment;
                DialogsFragment.getAlertDialog(dialogsFragment).getButton(-1).setAllCaps(false);
                // A white main color, in any letter case, uses a fixed resource color. Any other
                // uses the color from AppUtils.getPrimaryColor.
                if (!AppPreferences.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                    // getActivity() returns null once the fragment is detached; the default branch
                    // uses requireActivity(), which throws instead.
                    DialogsFragment.getAlertDialog(dialogsFragment).getButton(-1).setTextColor(AppUtils.getPrimaryColor(dialogsFragment.getActivity()));
                    return;
                } else {
                    DialogsFragment.getAlertDialog(dialogsFragment).getButton(-1).setTextColor(ContextCompat.getColor(dialogsFragment.getActivity(), 2131100565));
                    return;
                }
            }
            default: {
                // Any kind other than 0 lands here and requires a SavedCardsDialog.
                SavedCardsDialog savedCardsDialog = (SavedCardsDialog) this.fragment;
                savedCardsDialog.alertDialog.getButton(-1).setAllCaps(false);
                if (!AppPreferences.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF")) {
                    savedCardsDialog.alertDialog.getButton(-1).setTextColor(AppUtils.getPrimaryColor(savedCardsDialog.requireActivity()));
                } else {
                    savedCardsDialog.alertDialog.getButton(-1).setTextColor(ContextCompat.getColor(savedCardsDialog.requireActivity(), 2131100565));
                }
                return;
            }
        }
    }
}
