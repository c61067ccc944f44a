package mvp;

import com.ixravel.solosdk.api.models.objects.Campaign;

/**
 * The promo dialogs as the promo list adapter and the cart see them: a campaign row was picked,
 * a row changed, or the delivery address text changed.
 */
public interface PresenterView {
    void onPromoSelected(Campaign campaign, int position);

    void showItemUpdated(int position);

    void setDeliveryAddress(String address);
}
