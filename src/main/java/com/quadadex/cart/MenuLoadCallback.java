/*
 * Handles three cart follow-up requests chosen by type. The menu item load (0) decides whether
 * cart.fetchOffers runs with true or false. The loyalty call (1) refreshes loyalty on success. The
 * concept load (other) saves concept entries from "included" and then calls cart.restoreCoupon.
 * Each error branch logs and continues the same chain, so every path shown ends in fetchOffers for
 * menu loads and in restoreCoupon for concept loads.
 */
package com.quadadex.cart;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.dispatch5.ApiCallback;
import json.GsonProvider;
import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MenuLoadCallback implements ApiCallback {
    private final CartPresenter cart;
    private final int type;
    // 0 = menu items
    // 1 = loyalty refresh
    // other = concepts


    public MenuLoadCallback(CartPresenter cart, int type) {
        this.cart = cart;
        this.type = type;
    }

    @Override
    public void onError(Object error) {
        switch (type) {
            case 0: {
                ErrorLogger.log(error);
                // A failed menu load still fetches offers, passing false just as for an empty
                // menu.
                cart.fetchOffers(false);
            }
            break;
            case 1: {
                ErrorLogger.log(error);
                cart.view.showCouponError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null));
            }
            break;
            default: {
                ErrorLogger.log(error);
                cart.restoreCoupon();
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        switch (type) {
            case 0: {
                if (response instanceof JSONObject) {
                    ArrayList<MenuItem> list;

                    try {
                        JSONObject json = (JSONObject) response;
                        JSONArray arr = json.getJSONArray("data");
                        list = GsonProvider.get().fromJson(arr.toString(),
                                new MenuItemListToken().getType());

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        onError(ex);
                        // The break leaves the switch after onError has already fetched offers, so
                        // the list handling below is skipped.
                        break;
                    }


                    // Quantities are reset to 0 and the list is sorted with comparator type 0. The
                    // cart receives only the flag: true for a non-empty list, false for a null or
                    // empty one.
                    if (list != null && list.size() > 0) {
                        for (MenuItem item : list) {
                            item.getAttributes().setQuantity(0);
                        }


                        Collections.sort(list, new DisplayOrderComparator(0));

                        cart.fetchOffers(true);
                    } else {
                        cart.fetchOffers(false);
                    }
                } else {
                    onError("");
                }
            }
            break;
            case 1: {
                // The loyalty reply body is not read; success only triggers refreshLoyalty(true).
                cart.refreshLoyalty(true);
            }
            break;
            default: {
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    // Non-concept entries are ignored, and an included array without concepts
                    // still restores the coupon. A missing, null or empty array goes through
                    // onError, which logs and restores the coupon as well.
                    if (obj.has("included") && !obj.isNull("included")) {
                        JSONArray inArray = obj.getJSONArray("included");
                        if (inArray.length() > 0) {
                            for (int i = 0; i < inArray.length(); i++) {
                                if (inArray.getJSONObject(i).optString("type").equalsIgnoreCase("concept")) {
                                    Concept concept = new Concept().parse(inArray.getJSONObject(i));
                                    AppPreferences.getInstance().saveConcept(concept);
                                }
                            }
                            cart.restoreCoupon();
                        } else {
                            onError("");
                        }
                    } else {
                        onError("");
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    onError(ex);
                }
            }
        }
    }
}
