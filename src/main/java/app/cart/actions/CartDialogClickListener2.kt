/*
 * Responds to a button press in a cart dialog, with the behaviour picked by the action code given
 * at construction. Code 0 clears the stored campaign data and the cart, code 1 clears the same
 * data and then reapplies the coupon code, and any other code re-enables the secondary button and
 * closes the dialog.
 */
package app.cart.actions

import android.content.DialogInterface
import android.view.View
import com.quadadex.cart.views.CartFragment
import com.quadadex.utils.helper.AppPreferences

class CartDialogClickListener2(val fragment: CartFragment, val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (action) {
            0 -> {
                dialogInterface.dismiss()
                // The flag is set before the cart is cleared, so it is already in place when
                // clearCart runs.
                fragment.suppressRefresh = true
                (fragment.binding.home as app.databinding.HomeScreenBinding).frameOverlay.visibility = View.GONE
                fragment.showCampaign(null);
                // All four campaign entries are reset to null together, so no partial campaign
                // state is left in preferences.
                AppPreferences.getInstance().saveCampaignPromo(null);
                AppPreferences.getInstance().saveCampaignPromotion(null);
                AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);
                AppPreferences.getInstance().saveCampaignToAdd(null);
                fragment.cartPresenter.clearCart()
            }
            1 -> {
                dialogInterface.dismiss();
                AppPreferences.getInstance().saveCampaignPromo(null);
                AppPreferences.getInstance().saveCampaignPromotion(null);
                AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);
                AppPreferences.getInstance().saveCampaignToAdd(null);
                // campaignPromo was saved as null just above, so this reads the value after the
                // reset, not the earlier campaign.
                fragment.showCampaign(AppPreferences.getInstance().campaignPromo)
                CartFragment.applyCouponCode(fragment)
            }
            else -> {
                (fragment.binding.home as app.databinding.HomeScreenBinding).secondaryButton.isEnabled = true;
                dialogInterface.dismiss();
            }
        }
    }
}
