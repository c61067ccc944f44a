/*
 * Handles the server's reply after a campaign promotion is applied to the order. On success it
 * records the campaign and its promotion in AppPreferences and clears the stored promotion menu
 * item and pending campaign. If the cart still has items, it finds each promotion line in the
 * returned order items, rebuilds that line's display attributes from the campaign, and stores it
 * as the promotion menu item. JSON failures, other exceptions and error replies all turn off the
 * presenter's loading state, then go to the presenter's error handler or show an upsell message.
 */
package com.quadadex.upsell;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemAttributes;
import com.ixravel.solosdk.api.models.objects.order.Order;

import java.util.List;

import app.dispatch5.ApiCallback;
import json.GsonProvider;
import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignOrderCallback implements ApiCallback {
    /**
     * The campaign that was applied; its image, description and promotion fields supply the
     * promotion line's display attributes.
     */
    public final Campaign campaign;
    public final UpsellPresenter presenter;

    public CampaignOrderCallback(UpsellPresenter presenter, Campaign campaign) {
        this.presenter = presenter;
        this.campaign = campaign;
    }

    @Override // app.dispatch5.ApiCallback
    public final void onSuccess(Object obj) {
        UpsellPresenter upsellPresenter = this.presenter;
        Campaign campaign = this.campaign;
        JSONObject jSONObject;
        try {
            // The preference writes happen before any parsing, so the campaign is stored even if
            // the reply fails to parse afterwards.
            AppPreferences.getInstance().saveCampaignPromo(campaign);
            AppPreferences.getInstance().saveCampaignPromotion(campaign.getPromotion());
            // The promotion menu item is cleared first, so a stale item never survives; it is set
            // again only if the reply contains a promotion line.
            AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);
            AppPreferences.getInstance().saveCampaignToAdd(null);
            // Building a JSONObject from the reply's string form throws JSONException when the
            // reply is not a JSON object, which sends control to the first catch.
            Order parse = Order.parse(new JSONObject(obj.toString()));
            if (parse.getTotal() < 0.0) {
                parse.setTotal(0.0);
            }
            jSONObject = new JSONObject(obj.toString());
            // With an empty cart the method returns here, before the promotion-item lookup and the
            // loading reset at the end.
            if (AppPreferences.getInstance().getCartItemCount() <= 0) {
                return;
            }
        } catch (JSONException e) {
            ((UpsellPresenter) upsellPresenter).view.setLoading(false);
            UpsellPresenter.handleError(upsellPresenter, e);
            return;
        }
        try {
            // A missing or null "items" field yields an empty string, for which Gson returns null,
            // so list.size() throws and the catch below reports it.
            String optString = jSONObject.isNull("items") ? "" : jSONObject.optString("items");
            List list = (List) GsonProvider.getGson().fromJson(optString, new MenuItemListTypeToken().getType());
            int size = list.size();
            for (int i = 0; i < size; i++) {
                // Each promotion line overwrites the stored menu item, so if several lines are
                // flagged, the last one in the list is the one kept.
                if (((MenuItem) list.get(i)).getIsPromotion()) {
                    MenuItem menuItem = (MenuItem) list.get(i);
                    MenuItemAttributes menuItemAttributes = new MenuItemAttributes();
                    menuItemAttributes.setImage(campaign.getAttributes().getImageUri());
                    menuItemAttributes.setName(campaign.getPromotion().getAttributes().getItemName());
                    menuItemAttributes.setPrice(campaign.getPromotion().getAttributes().getItemPrice());
                    // The campaign description is used when it is non-empty; when it is null or
                    // empty, the promotion's own name takes its place.
                    menuItemAttributes.setDescription((campaign.getAttributes().getDescription() == null || campaign.getAttributes().getDescription().isEmpty()) ? campaign.getPromotion().getAttributes().getName() : campaign.getAttributes().getDescription());
                    menuItem.setAttributes(menuItemAttributes);
                    AppPreferences.getInstance().saveCampaignPromotionMenuItem(menuItem);
                }
            }
            ((UpsellPresenter) upsellPresenter).view.setLoading(false);
        } catch (Exception e) {
            ((UpsellPresenter) upsellPresenter).view.setLoading(false);
            UpsellPresenter.handleError(upsellPresenter, e);
        }
    }

    @Override // app.dispatch5.ApiCallback
    public final void onError(Object obj) {
        UpsellPresenter upsellPresenter = this.presenter;
        ((UpsellPresenter) upsellPresenter).view.setLoading(false);
        ((UpsellPresenter) upsellPresenter).view.showUpsellMessage(ErrorHandler.getErrorMessage(obj, AppPreferences.getInstance().translate("an_error_occurred"), null));
    }
}
