/*
 * Handles clicks on dialogs from several screens in one class. The action code given at
 * construction picks a branch, and that branch casts target to the type it expects, so a
 * mismatched pair throws ClassCastException on click. Codes that have no case do nothing.
 */
package app.listeners;

import app.cart.actions.PromoDialogFragment;
import app.cart.actions.PromoSkipDialogFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quadadex.browser.BrowserActivity;
import com.quadadex.history.views.OrderFragment;
import com.quadadex.menu.views.MenuItemActivity;
import com.quadadex.order.views.AddressActivity;
import com.quadadex.promotions.views.PromotionFragment;
import com.quadadex.utils.helper.AppPreferences;

import navigation.NavigationHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Its type is not checked until a click casts it to the class that the chosen branch expects.
     */
    public final Object target;
    public final int action;

    public DialogClickListener(Object object, int action) {
        this.action = action;
        this.target = object;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        switch (this.action) {
            // Codes 0 and 2 both forward the click to the target's back handling, on a
            // MenuItemActivity and a BrowserActivity respectively.
            case 0: {
                ((MenuItemActivity) this.target).onBackPressed();
                return;
            }
            case 1: {
                // Opens this app's details page in system settings through resultLauncher when
                // some activity resolves that intent; otherwise it opens the general settings
                // screen with startActivity. Any exception is printed and the click ends without
                // rethrowing.
                try {
                    intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", ((AddressActivity) this.target).getPackageName(), null));
                    if (intent.resolveActivity(((AddressActivity) this.target).getPackageManager()) != null) {
                        ((AddressActivity) this.target).resultLauncher.launch(intent);
                        return;
                    }
                    ((AddressActivity) this.target).startActivity(new Intent("android.settings.SETTINGS"));
                    return;
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                ((BrowserActivity) this.target).onBackPressed();
                return;
            }
            case 3: {
                PromoSkipDialogFragment promoSkipDialogFragment = (PromoSkipDialogFragment) this.target;
                int position = promoSkipDialogFragment.adapter.selectedPosition;
                throw null;
            }
            case 4: {
                PromoDialogFragment promoDialogFragment = (PromoDialogFragment) this.target;
                promoDialogFragment.parentHost.select(promoDialogFragment.adapter.selectedPosition, true);
                return;
            }
            case 5: {
                // All four coupon preferences are cleared before the dialog is dismissed and
                // "avail" is sent, so no coupon value remains stored when sendActionAndClose runs.
                AppPreferences.getInstance().saveCouponCode(null);
                AppPreferences.getInstance().saveCouponName(null);
                AppPreferences.getInstance().saveCouponMenuItem(null);
                AppPreferences.getInstance().saveCouponToAdd(null);
                dialog.dismiss();
                ((PromotionFragment) this.target).sendActionAndClose("avail");
                return;
            }
            case 7: {
                NavigationHelper.findNavController((OrderFragment) this.target).popBackStack();
                return;
            }
        }
    }
}
