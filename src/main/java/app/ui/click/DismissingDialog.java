/*
 * A Dialog subclass that replaces the system back action. onBackPressed uses the kind code to cast
 * the owning fragment and call its onDismiss with the fragment's current dialog, instead of the
 * framework's default back handling. Kind 7 is the exception: it keeps the default behaviour after
 * the owner cast. The first constructor ties kind 7 to a DeviceAuthDialog with a fixed theme
 * resource id, while the second takes both the theme and the kind from the caller.
 */
package app.ui.click;

import app.di.DialogsFragment;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quadadex.account.views.AccountDialogFragment;
import com.quadadex.auth.views.ForgotPasswordDialogFragment;
import com.quadadex.order.views.BookmarkAddressDialogFragment;
import com.quadadex.order.views.DineInTableNumberDialogFragment;
import com.quadadex.order.views.UpdateAddAddressDialogFragment;
import com.quadadex.subscription.premade.views.SetDialogFragment;
import com.quadadex.subscription.subhome.views.FilterOptionsDialogFragment;
import com.quadadex.subscription.subhome.views.NutritionFactsDialogFragment;
import com.quadadex.verification.views.CodeDialogFragment;
import com.quadadex.verification.views.VerifyCodeDialogFragment;

import com.facebook.login.DeviceAuthDialog;

public final class DismissingDialog extends Dialog {
    public final int kind;
    /**
     * Typed as the common DialogFragment base; each kind casts it to the concrete class it
     * expects, so owner and kind must be passed as a matching pair.
     */
    public final DialogFragment owner;

    public DismissingDialog(DeviceAuthDialog progressDialogCallback, FragmentActivity fragmentActivity) {
        // Uses a fixed theme resource id rather than one supplied by the caller.
        super(fragmentActivity, 2132084008);
        this.kind = 7;
        this.owner = progressDialogCallback;
    }

    /**
     * The third parameter is the theme resource id passed to Dialog, and the fourth is the kind
     * code, which the caller must match to the class of dialogsFragment.
     */
    public DismissingDialog(DialogsFragment dialogsFragment, FragmentActivity fragmentActivity, int i, int kindVal) {
        super(fragmentActivity, i);
        this.kind = kindVal;
        this.owner = dialogsFragment;
    }

    @Override // android.app.Dialog
    public final void onBackPressed() {
        // Codes 0 to 6, 8 and 9 each map to one fragment class; any other value apart from 7, for
        // example 10 or -1, falls to NutritionFactsDialogFragment.
        switch (this.kind) {
            case 0:
                CodeDialogFragment codeDialogFragment = (CodeDialogFragment) this.owner;
                codeDialogFragment.onDismiss(codeDialogFragment.getDialog());
                return;
            case 1:
                VerifyCodeDialogFragment verifyCodeDialogFragment = (VerifyCodeDialogFragment) this.owner;
                verifyCodeDialogFragment.onDismiss(verifyCodeDialogFragment.getDialog());
                return;
            case 2:
                AccountDialogFragment accountDialogFragment = (AccountDialogFragment) this.owner;
                accountDialogFragment.onDismiss(accountDialogFragment.getDialog());
                return;
            case 3:
                ForgotPasswordDialogFragment forgotPasswordDialogFragment = (ForgotPasswordDialogFragment) this.owner;
                forgotPasswordDialogFragment.onDismiss(forgotPasswordDialogFragment.getDialog());
                return;
            case 4:
                BookmarkAddressDialogFragment bookmarkAddressDialogFragment = (BookmarkAddressDialogFragment) this.owner;
                bookmarkAddressDialogFragment.onDismiss(bookmarkAddressDialogFragment.getDialog());
                return;
            case 5:
                DineInTableNumberDialogFragment dineInTableNumberDialogFragment = (DineInTableNumberDialogFragment) this.owner;
                dineInTableNumberDialogFragment.onDismiss(dineInTableNumberDialogFragment.getDialog());
                return;
            case 6:
                UpdateAddAddressDialogFragment updateAddAddressDialogFragment = (UpdateAddAddressDialogFragment) this.owner;
                updateAddAddressDialogFragment.onDismiss(updateAddAddressDialogFragment.getDialog());
                return;
            case 7:
                ((DeviceAuthDialog) this.owner).getClass();
                super.onBackPressed();
                return;
            case 8:
                SetDialogFragment setDialogFragment = (SetDialogFragment) this.owner;
                setDialogFragment.onDismiss(setDialogFragment.getDialog());
                return;
            case 9:
                FilterOptionsDialogFragment filterOptionsDialogFragment = (FilterOptionsDialogFragment) this.owner;
                filterOptionsDialogFragment.onDismiss(filterOptionsDialogFragment.getDialog());
                return;
            default:
                NutritionFactsDialogFragment nutritionFactsDialogFragment = (NutritionFactsDialogFragment) this.owner;
                nutritionFactsDialogFragment.onDismiss(nutritionFactsDialogFragment.getDialog());
                return;
        }
    }
}
