/*
 * Handles the campaign list reply. It replaces cart.campaigns with the parsed list, attaches
 * promotions from the "included" array, and then decides which campaign to preselect, apply or
 * clear. A stored campaign is applied again through cart.applyCampaign when the cart has items. A
 * single eligible auto-apply campaign with nothing stored is either shown selected or applied
 * through cart.applyPromo. Failures and empty lists go through onError, which clears the four
 * stored campaign values. The checkout button is shown at the empty-list return and at the normal
 * end.
 */
package com.quadadex.cart;

import com.quadadex.utils.helper.AppPreferences;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Promotion;

import app.dispatch5.ApiCallback;
import json.GsonProvider;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignLoadCallback implements ApiCallback {
    private final CartPresenter cart;
    /**
     * True when the reply serves an explicit apply action. A single auto-apply candidate is then
     * only shown selected in the list, rather than being applied with applyPromo.
     */
    private final boolean isApplyFlow;
    private final boolean fromView;

    public CampaignLoadCallback(CartPresenter cart, boolean isApplyFlow) {
        this.cart = cart;
        this.isApplyFlow = isApplyFlow;
        this.fromView = true;
    }

    @Override
    public void onError(Object error) {
        // Clears the stored campaign promo, promotion, promotion menu item and campaign to add,
        // then hides the campaign display. The list is still shown with nothing selected (-1) for
        // an apply action, or when campaigns remain from an earlier load.
        ErrorLogger.log(error);
        AppPreferences.getInstance().saveCampaignPromo(null);
        AppPreferences.getInstance().saveCampaignPromotion(null);
        AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);
        AppPreferences.getInstance().saveCampaignToAdd(null);
        cart.view.showCampaign(null);

        if (fromView)
            if (isApplyFlow || cart.campaigns.size() > 0)
                cart.view.showItems(-1, cart.campaigns, false);
    }

    @Override
    public void onSuccess(Object response) {

        try {
            JSONObject json = new JSONObject(response.toString());
            // The old list is cleared before the reference is replaced, so any holder of the
            // previous list object also sees it emptied.
            cart.campaigns.clear();
            cart.campaigns = GsonProvider.get().fromJson(
                    json.getJSONArray("data").toString(), new CampaignListToken().getType());


            // Promotions are indexed by id, so each campaign finds its promotion by promotionId in
            // one lookup. A campaign with no matching included entry gets a null promotion, which
            // the auto-apply checks below treat as not auto-apply.
            if (json.has("included")) {
                ArrayList<Promotion> promotions = GsonProvider.get().fromJson(
                        json.getJSONArray("included").toString(), new PromotionListToken().getType());
                HashMap<String, Promotion> promoMap = new HashMap<String, Promotion>();

                for (Promotion promotion : promotions) {
                    promoMap.put(promotion.getId(), promotion);
                }


                for (Campaign campaign : (List<Campaign>) cart.campaigns) {
                    Promotion promotion = promoMap.get(campaign.getAttributes().getPromotionId());
                    campaign.setPromotion(promotion);
                }
            }

            // Serialized once before the branches, so the same JSON string is stored as digital
            // coupons wherever the list is kept.
            String mCampaignStr = new Gson().toJson(cart.campaigns);

            // The empty list is stored, then onError("") clears the saved campaign. The checkout
            // button is shown here because the return skips the call at the end.
            if (cart.campaigns.size() <= 0) {
                AppPreferences.getInstance().saveDigitalCoupons(mCampaignStr);
                onError("");
                cart.view.showCheckoutButton();
                return;
            }

            if (cart.campaigns.size() == 1) {
                Promotion promotion = ((Campaign) cart.campaigns.get(0)).getPromotion();
                // getAutoApply() returns a Boolean that is checked for null before unboxing. Only
                // a true value enters the auto-apply branch.
                if (promotion != null && promotion.getAttributes().getAutoApply() != null && promotion.getAttributes().getAutoApply()) {                                //if just one campaign, check if should be auto applied
                    //if a campaign is already saved, do an update on it
                    if (AppPreferences.getInstance().getCampaignPromo() != null) {

                        //Verify if there are items in the cart
                        if (AppPreferences.getInstance().getCartItemCount() > 0) {
                            // A campaign is stored and the cart has items, so its index is found
                            // by matching ids without regard to case. For example, stored id "abc"
                            // against campaigns ["ABC"] gives 0. With no match the list is shown
                            // unselected (-1), but the stored campaign is still applied again.
                            int position = -1;
                            if (AppPreferences.getInstance().getCampaignPromo() != null) {
                                //get the index for campaign saved
                                for (int i = 0; i < cart.campaigns.size(); i++) {
                                    if (((Campaign) cart.campaigns.get(i)).getId().equalsIgnoreCase(AppPreferences.getInstance().getCampaignPromo().getId())) {
                                        position = i;
                                        break;
                                    }
                                }
                            }
                            if (fromView)
                                cart.view.showItems(position, cart.campaigns, false);
                            if (AppPreferences.getInstance().getCampaignPromo() != null)
                                cart.applyCampaign(false, AppPreferences.getInstance().getCampaignPromo());

                            AppPreferences.getInstance().saveDigitalCoupons(mCampaignStr);
                            cart.view.showCampaign(AppPreferences.getInstance().getCampaignPromo());

                        } else {
                            //It doesn't apply for the campaign, because the cart is empty.
                            AppPreferences.getInstance().saveDigitalCoupons("");
                            // With an empty cart the stored coupons are set to "" and all four
                            // campaign values are cleared, so nothing is applied.
                            AppPreferences.getInstance().saveCampaignPromo(null);
                            AppPreferences.getInstance().saveCampaignPromotion(null);
                            AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);
                            AppPreferences.getInstance().saveCampaignToAdd(null);
                            cart.view.showCampaign(null);
                        }

                    } else {
                        //the campaign is eligible, apply automatically
                        if (((Campaign) cart.campaigns.get(0)).getAttributes().isEligible()) {
                            // No campaign is stored and the single campaign is eligible. An apply
                            // action preselects it at index 0; otherwise it is applied directly
                            // through applyPromo(0).
                            if (isApplyFlow) {
                                cart.view.showItems(0, cart.campaigns, false);
                            } else
                                cart.applyPromo(0);

                        } else if (fromView && AppPreferences.getInstance().getCampaignPromo() == null) {
                            // An ineligible campaign is listed unselected, and the serialized list
                            // is stored in either case.
                            cart.view.showItems(-1, cart.campaigns, false);
                        }
                        AppPreferences.getInstance().saveDigitalCoupons(mCampaignStr);
                    }
                } else {
                    //Verify if there are items in the cart in order to check if it should apply the campaign
                    if (AppPreferences.getInstance().getCartItemCount() > 0) {
                        // A single campaign without auto-apply. The stored campaign, if any, is
                        // selected and applied again only when the cart has items. position stays
                        // -1 when nothing is stored or the stored id is absent.
                        int position = -1;
                        if (AppPreferences.getInstance().getCampaignPromo() != null) {
                            //get the index for campaign saved
                            for (int i = 0; i < cart.campaigns.size(); i++) {
                                if (((Campaign) cart.campaigns.get(i)).getId().equalsIgnoreCase(AppPreferences.getInstance().getCampaignPromo().getId())) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        if (fromView)
                            cart.view.showItems(position, cart.campaigns, false);
                        if (AppPreferences.getInstance().getCampaignPromo() != null)
                            cart.applyCampaign(false, AppPreferences.getInstance().getCampaignPromo());

                        AppPreferences.getInstance().saveDigitalCoupons(mCampaignStr);
                        cart.view.showCampaign(AppPreferences.getInstance().getCampaignPromo());

                    } else {
                        //It doesn't apply for the campaign, because the cart is empty.
                        AppPreferences.getInstance().saveDigitalCoupons("");
                        AppPreferences.getInstance().saveCampaignPromo(null);
                        AppPreferences.getInstance().saveCampaignPromotion(null);
                        AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);
                        AppPreferences.getInstance().saveCampaignToAdd(null);
                        cart.view.showCampaign(null);
                    }
                }
            } else {
                //get the index for campaign saved
                int selectedItem = -1;
                boolean hasAutoApplyCampaign = false;
                // Two or more campaigns. A stored campaign only sets selectedItem and skips the
                // auto-apply search, so hasAutoApplyCampaign stays false and the update branch
                // below runs.
                if (AppPreferences.getInstance().getCampaignPromo() != null) {
                    for (int i = 0; i < cart.campaigns.size(); i++) {
                        if (((Campaign) cart.campaigns.get(i)).getId().equalsIgnoreCase(AppPreferences.getInstance().getCampaignPromo().getId())) {
                            selectedItem = i;
                            break;
                        }
                    }
                } else {
                    //check if there is any campaign with auto apply
                    ArrayList<Campaign> autoApplyCampaignList = new ArrayList<>();
                    int autoApplyCampaignIndex = -1;
                    int autoApplyCampaignCount = 0;
                    // Counts campaigns whose promotion is auto-apply and that are eligible,
                    // keeping the index of the last one. For example, [A auto eligible, B plain, C
                    // auto eligible] gives a count of 2 and an index of 2.
                    for (int i = 0; i < cart.campaigns.size(); i++) {
                        Promotion promo = ((Campaign) cart.campaigns.get(i)).getPromotion();
                        //existing promotion
                        if (promo != null && promo.getAttributes().getAutoApply() != null && promo.getAttributes().getAutoApply() &&
                                ((Campaign) cart.campaigns.get(i)).getAttributes().isEligible()) {
                            hasAutoApplyCampaign = true;
                            autoApplyCampaignList.add((Campaign) cart.campaigns.get(i));
                            autoApplyCampaignCount++;
                            autoApplyCampaignIndex = i;
                        }
                    }

                    if (hasAutoApplyCampaign && autoApplyCampaignCount >= 1) {
                        // Exactly one candidate is preselected for an apply action or applied
                        // through applyPromo. Several candidates are only listed, with the last
                        // candidate's index selected and none applied. This path does not store
                        // the serialized list.
                        if (autoApplyCampaignCount == 1) {
                            if (isApplyFlow) {
                                cart.view.showItems(autoApplyCampaignIndex, cart.campaigns, false);
                            } else
                                cart.applyPromo(autoApplyCampaignIndex);

                        } else {
                            cart.view.showItems(autoApplyCampaignIndex, cart.campaigns, false);
                        }
                    }
                }

                // No auto-applied campaign: update the saved one if the cart has items
                if (!hasAutoApplyCampaign) {
                    // Reached only when nothing was auto-applied. If the cart has items, the list
                    // shows the stored campaign's index (or -1), the stored campaign is applied
                    // again, and the serialized list is saved.
                    if (AppPreferences.getInstance().getCartItemCount() > 0) {

                        if (fromView) {
                            if (isApplyFlow || cart.campaigns.size() > 0)
                                cart.view.showItems(selectedItem, cart.campaigns, false);
                        }

                        if (AppPreferences.getInstance().getCampaignPromo() != null)
                            cart.applyCampaign(false, AppPreferences.getInstance().getCampaignPromo());


                        AppPreferences.getInstance().saveDigitalCoupons(mCampaignStr);
                        cart.view.showCampaign(AppPreferences.getInstance().getCampaignPromo());
                    } else {
                        // An empty cart clears the four stored campaign values. Unlike the
                        // single-campaign branches, the stored digital coupons are left unchanged
                        // here.
                        AppPreferences.getInstance().saveCampaignPromo(null);
                        AppPreferences.getInstance().saveCampaignPromotion(null);
                        AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);
                        AppPreferences.getInstance().saveCampaignToAdd(null);
                        cart.view.showCampaign(null);
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            // A malformed reply goes through onError, which clears the stored campaigns, and
            // execution then still reaches the checkout button below.
            onError("");
        }

        cart.view.showCheckoutButton();
    }
}
