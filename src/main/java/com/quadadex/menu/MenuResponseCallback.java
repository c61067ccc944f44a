/*
 * Handles the menu screen's API replies, choosing the work by the integer callbackType fixed at
 * construction. Codes 0 to 6 cover campaigns with promotions, favorite items, the preselected
 * store, reward objectives, store open status, and adding or removing a favorite. Any other code,
 * such as the 7 that the reward-objective branches create, stores loyalty data. Each branch parses
 * the JSON reply and writes results into fields of the shared MenuPresenter or into AppPreferences
 * before it calls the presenter's view. The reward-objective branches always follow up with a
 * loyalty request, so those two replies arrive in that order.
 */
package com.quadadex.menu;

import android.content.SharedPreferences;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Facility;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch5.ApiCallback;
import api.ApiClient;
import helpers.ModifierHelper;
import logging.ErrorLogger;
import json.GsonProvider;
import validation.ImageUrlHelper;
import analytics.AnalyticsHolder;
import analytics.AnalyticsTracker;

public final class MenuResponseCallback implements ApiCallback {

    /**
     * Selects the branch in both onSuccess and onError; values outside 0 to 6 fall to the default
     * loyalty branch.
     */
    public final int callbackType;
    public final MenuPresenter presenter;

    public MenuResponseCallback(MenuPresenter presenter, int callbackType) {
        this.callbackType = callbackType;
        this.presenter = presenter;
    }

    @Override public final void onSuccess(Object response) {
        switch (callbackType) {
            case 0:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // The old list is emptied and the field then points at a newly parsed list, so
                    // anyone still holding the old reference sees it empty.
                    presenter.ingredients.clear();
                    presenter.ingredients = GsonProvider.getGson().fromJson(jsonObject.getJSONArray("data").toString(), new CampaignListType().getType());
                    // Promotions are attached and campaigns filtered only when the reply has an
                    // included array; without one, every parsed campaign is shown unfiltered.
                    if (jsonObject.has("included")) {
                        ArrayList<Promotion> promotions = GsonProvider.getGson().fromJson(jsonObject.getJSONArray("included").toString(), new PromotionListType().getType());
                        Map<String, Promotion> promotionMap = new HashMap<>();
                        for (Promotion promotion : promotions) {
                            // A later promotion with a duplicate id replaces the earlier one in
                            // the map.
                            promotionMap.put(promotion.getId(), promotion);
                        }
                        for (Campaign campaign : presenter.ingredients) {
                            // A campaign whose promotion id is not in the map gets a null
                            // promotion.
                            campaign.setPromotion(promotionMap.get(campaign.getAttributes().getPromotionId()));
                        }
                        // Delivery-only campaigns are kept only for delivery orders
                        ArrayList<Campaign> filtered = new ArrayList<>();
                        try {
                            for (Campaign campaign : presenter.ingredients) {
                                // Campaigns with no promotion, or with a promotion lacking
                                // attributes, are dropped here. For example, a promotion of type
                                // "Delivery" is kept only when the saved order type is DELIVERY,
                                // because the match ignores case.
                                if (campaign.getPromotion() != null && campaign.getPromotion().getAttributes() != null) {
                                    if (campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery")) {
                                        if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                                            filtered.add(campaign);
                                        }
                                    } else {
                                        filtered.add(campaign);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // If anything in the loop throws, the campaigns gathered so far still
                            // replace the list below.
                            e.printStackTrace();
                        }
                        presenter.ingredients.clear();
                        presenter.ingredients.addAll(filtered);
                    }
                    // The campaign list is handed to the view through a raw List cast.
                    presenter.view.showFilteredItems((java.util.List) presenter.ingredients);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorLogger.log("");
                }
                break;
            case 1:
                // Like case 0, this empties the old list before the field is replaced.
                presenter.favoriteItems.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    presenter.favoriteItems = GsonProvider.getGson()
                            .fromJson(jsonArray.toString(), new MenuItemListType().getType());
                    if (presenter.selectedLocationId == null) {
                        presenter.view.showSearchResults(presenter.favoriteItems);
                    } else {
                        // With a location selected, getFavoriteItems runs before
                        // favoriteItemsForLocation is shown, so that list is read only after this
                        // call.
                        presenter.getFavoriteItems();
                        presenter.view.showSearchResults(presenter.favoriteItemsForLocation);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse error both favorite lists are cleared and the view gets the empty
                    // list, which matches what onError does for this code.
                    presenter.favoriteItems.clear();
                    presenter.favoriteItemsForLocation.clear();
                    presenter.view.showSearchResults(presenter.favoriteItems);
                }
                break;
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    // Only a reply with exactly one store is handled; zero or several stores are
                    // ignored without any view update.
                    if (dataArray.length() != 1) return;
                    Store store = Store.parseStore(dataArray.getJSONObject(0));
                    if (jsonObject.has("included") && !jsonObject.isNull("included")) {
                        ArrayList<Facility> facilities = GsonProvider.getGson().fromJson(jsonObject.getJSONArray("included").toString(), new FacilityListType().getType());
                        // Every facility whose id the store lists is appended.
                        for (Facility facility : facilities) {
                            if (store.getFacilitiesIds().contains(facility.getId())) {
                                // Each match copies the current facility list and appends to it.
                                // For example, a store listing ids A and B with included
                                // facilities A, B and C ends with A and B added.
                                ArrayList<Facility> storeFacilities = new ArrayList<>(store.getFacilities());
                                storeFacilities.add(facility);
                                store.setFacilities(storeFacilities);
                            }
                        }
                    }
                    Application application = AppPreferences.getInstance().getApplication();
                    // With no saved application or no order types, nothing is changed and
                    // locationForced keeps its old value.
                    if (application == null) return;
                    java.util.Set<OrderType> currentOrderTypes = application.getAttributes().getOrderTypes();
                    if (currentOrderTypes == null || currentOrderTypes.isEmpty()) return;
                    // Only the first order type that the set's iterator yields is considered.
                    OrderType orderType = currentOrderTypes.iterator().next();
                    // Pickup forces the store only when the store has pickup enabled (value 1),
                    // while dine-in below forces it with no such check.
                    if (orderType != null && orderType.equals(OrderType.PICKUP) && store.getAttributes().getPickupEnabled() == 1) {
                        // Saving the store, its id, the order type and the preselected flag all
                        // happen before refreshMenu, so the refreshed menu sees the new selection.
                        AppPreferences.getInstance().saveOrderStore(store);
                        presenter.selectedLocationId = store.getId();
                        AppPreferences.getInstance().saveOrderType(orderType);
                        presenter.locationForced = true;
                        AppPreferences.getInstance().setPreselectedBranch(true);
                        presenter.view.refreshMenu();
                    } else if (orderType != null && orderType.equals(OrderType.DINE_IN)) {
                        AppPreferences.getInstance().saveOrderStore(store);
                        presenter.selectedLocationId = store.getId();
                        AppPreferences.getInstance().saveOrderType(orderType);
                        presenter.locationForced = true;
                        AppPreferences.getInstance().setPreselectedBranch(true);
                        presenter.view.refreshMenu();
                    } else {
                        presenter.locationForced = false;
                        AppPreferences.getInstance().setPreselectedBranch(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // The parsed objectives are serialized back to JSON with a fresh Gson and
                    // written under "reward_objectives" in the preferences.
                    presenter.rewardObjectiveList.clear();
                    JSONArray menuCategoryArray = jsonObject.getJSONArray("data");
                    presenter.rewardObjectiveList = GsonProvider.getGson()
                            .fromJson(menuCategoryArray.toString(), new RewardObjectiveListToken().getType());
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    String rewardObjectivesJson = new Gson().toJson(presenter.rewardObjectiveList);
                    SharedPreferences.Editor editor = appPreferences.prefs.edit();
                    editor.putString("reward_objectives", rewardObjectivesJson);
                    editor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
                // The loyalty request is made after the try block, so it goes out whether or not
                // parsing succeeded; code 7 routes its reply to the default branch.
                ApiClient.getInstance().getLoyalty(ModifierHelper.getUserId(), new MenuResponseCallback(presenter, 7));
                break;
            case 4:
                try {
                    // Here the response is read as a JSONObject directly instead of being parsed
                    // from its text like the other branches.
                    JSONObject jsonObject = ((JSONObject) response).getJSONObject("data");
                    OrderType orderType =  AppPreferences.getInstance().getOrderType();
                    Store store = Store.parseStore(jsonObject);
                    // Delivery-open counts only for delivery orders, and open-for-pickup only for
                    // the other order types.
                    if ((orderType == OrderType.DELIVERY && store.getAttributes().getOpenDeliver()) || (orderType != OrderType.DELIVERY && store.getAttributes().getOpenPickup())) {
                        // The status text built from the store is passed to navigateTo.
                        presenter.view.navigateTo(ImageUrlHelper.getOpenStatus(store));
                    } else {
                        presenter.view.navigateTo(AppPreferences.getInstance().translateOrDefault("closed", "Closed"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
                break;
            case 5:
                // The favorite event is tracked only in develop builds and only when a tracker has
                // been set.
                if (AppUtils.isDevelop()) {
                    AnalyticsTracker tracker = AnalyticsHolder.tracker;
                    if (tracker != null) {
                        tracker.track("favorite_item");
                    }
                }
                // The favorites set in preferences gains the current item's id and is saved back,
                // so presenter.currentItem must be set before this reply arrives.
                presenter.loadItemDetails(1, true);
                java.util.Set<String> favorites = AppPreferences.getInstance().getFavorites();
                favorites.add(presenter.currentItem.getId());
                AppPreferences.getInstance().saveFavorites(favorites);
                java.util.Map<String, Object> addParams = new java.util.HashMap<>();
                addParams.put("Item ID", presenter.currentItem.getId());
                addParams.put("Item Name", presenter.currentItem.getAttributes().getName());
                // The event carries the item's id and name in a HashMap, with no extra value and
                // an amount of 0.0.
                presenter.view.logEvent("AddToFavorites", (java.util.HashMap) addParams, null, 0.0);
                presenter.view.openItemDetail(presenter.currentItem);
                presenter.view.addItemToCart(presenter.currentItem);
                presenter.view.showMessage(AppPreferences.getInstance().translate("item_added_to_favorites"));
                break;
            case 6:
                // It mirrors case 5: the current item's id is removed from the saved favorites,
                // but no analytics event is logged and the detail screen is not reopened.
                presenter.loadItemDetails(1, true);
                java.util.Set<String> removeFavorites = AppPreferences.getInstance().getFavorites();
                removeFavorites.remove(presenter.currentItem.getId());
                AppPreferences.getInstance().saveFavorites(removeFavorites);
                presenter.view.addItemToCart(presenter.currentItem);
                presenter.view.showMessage(AppPreferences.getInstance().translate("item_removed_from_favorites"));
                break;
            // Reached by code 7 and any other unlisted code; parses the data object as Loyalty and
            // stores it in the session.
            default:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString()).getJSONObject("data");
                    Loyalty loyalty = GsonProvider.getGson().fromJson(jsonObject.toString(), Loyalty.class);
                    SessionPrefs.getInstance().setLoyalty(loyalty);
                    // The skeleton is shown only after the loyalty data is stored; a parse error
                    // is routed to onError, which also shows it.
                    presenter.view.showSkeleton();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
                break;
        }
    }

    /**
     * Every branch logs the error; the branches differ in how the view is brought back to a usable
     * state.
     */
    @Override public final void onError(Object error) {
        switch (callbackType) {
            case 0:
                ErrorLogger.log(error);
                break;
            case 1:
                ErrorLogger.log(error);
                // The same reset as the success branch's parse-error path: both favorite lists are
                // emptied and shown.
                presenter.favoriteItems.clear();
                presenter.favoriteItemsForLocation.clear();
                presenter.view.showSearchResults(presenter.favoriteItems);
                break;
            case 2:
                ErrorLogger.log(error);
                break;
            case 3:
                ErrorLogger.log(error);
                // The loyalty request still goes out when the reward objectives fail, so the code
                // 7 reply always follows.
                ApiClient.getInstance().getLoyalty(ModifierHelper.getUserId(), new MenuResponseCallback(presenter, 7));
                break;
            case 4:
                ErrorLogger.log(error);
                // Passes an empty status text to the view.
                presenter.view.navigateTo("");
                break;
            case 5:
                ErrorLogger.log(error);
                // Uses the translated fallback text as the default message when ErrorHandler
                // derives one from the error.
                presenter.view.showMessage(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("error_add_to_favorites"), null));
                break;
            case 6:
                ErrorLogger.log(error);
                presenter.view.showMessage(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("error_remove_from_favorites"), null));
                break;
            default:
                // The default branch shows the skeleton before logging, the reverse order of the
                // other branches.
                presenter.view.showSkeleton();
                ErrorLogger.log(error);
                break;
        }
    }
}
