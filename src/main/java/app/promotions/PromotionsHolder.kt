package app.promotions

import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.quadadex.promotions.views.PromotionsFragment

/**
 * Presenter of the promotions screen: the cart the promotions were asked for, and the campaigns
 * the backend offered for it, which go to the screen.
 */
class PromotionsHolder(val view: PromotionsContract) {
    var cart: ArrayList<MenuItem> = ArrayList()

    fun onCampaignsLoaded(campaigns: ArrayList<Campaign>) {
        (view as? PromotionsFragment)?.setCampaigns(campaigns)
    }
}
