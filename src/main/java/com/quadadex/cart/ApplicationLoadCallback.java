/*
 * Handles the reply to one of two requests, chosen by type: the application settings load (0) or
 * the customer's address list (any other value). A settings reply is parsed with Gson into an
 * Application. Its theme color, slider id, default menu id, concepts and popup are written to
 * AppPreferences, and then the loading indicator or the coupon field is hidden. An address reply
 * is parsed into Address objects. In the normal flow the address matching the stored delivery
 * coordinates is saved and a SwitchRunnable is posted after a delay. In the alternate flow the
 * first address is saved and the cart goes on to a menu request or an offer fetch.
 */
package com.quadadex.cart;

import android.content.SharedPreferences;
import android.os.Handler;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;

import api.ApiClient;
import app.callbacks2.SwitchRunnable;
import filtering.ExcludedAppsChecker;
import app.dispatch5.ApiCallback;
import headers.ApiHeaders;
import json.GsonProvider;
import logging.ErrorLogger;
import service.MenuService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApplicationLoadCallback implements ApiCallback {
    /**
     * Presenter whose view receives every UI update and whose fetchOffers continues the address
     * flow.
     */
    public final CartPresenter cart;
    /**
     * Selects the UI outcome. False hides the loading indicator and matches addresses by
     * coordinates; true hides the coupon field and works with the first address.
     */
    private final boolean alternateFlow;
    private final int type;
    // 0 = application settings
    // other = addresses


    public ApplicationLoadCallback(CartPresenter cart, boolean alternateFlow, int type) {
        this.cart = cart;
        this.alternateFlow = alternateFlow;
        this.type = type;
    }

    @Override
    public void onError(Object error) {
        // A settings failure is not logged and only releases the UI. An address failure is logged
        // and shown as a coupon error, falling back to the translated "an_error_occurred" text.
        switch (type) {

            case 0: {
                if (!alternateFlow) {
                    cart.view.hideLoading();
                } else {
                    cart.view.hideCouponField();
                }
            }
            break;
            default: {
                ErrorLogger.log(error);
                cart.view.showCouponError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null));
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        switch (type) {

            case 0: {
                try {
                    // The response is re-parsed from its toString(), so any object whose string
                    // form is the JSON body is accepted here.
                    JSONObject obj = new JSONObject(response.toString());
                    JSONObject dataObj = obj.getJSONObject("data");

                    Application App = GsonProvider.get().fromJson(
                            dataObj.toString(), new ApplicationToken().getType());

                    // Save branding
                    AppPreferences.getInstance().saveApplication(App);
                    String primaryColor = App.getAttributes().getTheme().getPrimaryColor();
                    // ColorMain and SliderId are each written through their own editor and apply()
                    // call. apply() updates the in-memory preferences at once and writes to disk
                    // in the background.
                    SharedPreferences.Editor colorEditor = AppPreferences.getInstance().preferences.edit();
                    colorEditor.putString("ColorMain", primaryColor);
                    colorEditor.apply();
                    String sliderId = String.valueOf(App.getAttributes().getSliderId());
                    SharedPreferences.Editor sliderEditor = AppPreferences.getInstance().preferences.edit();
                    sliderEditor.putString("SliderId", sliderId);
                    sliderEditor.apply();
                    AppPreferences.getInstance().saveMenuId(String.valueOf(App.getAttributes().getDefaultMenuId()));

                    // Tracks whether any included entry was a popup, so that null is passed to
                    // savePopup when none arrived.
                    boolean hasPopup = false;

                    if (obj.has("included") && !obj.isNull("included")) {
                        JSONArray inArray = obj.getJSONArray("included");
                        if (inArray.length() > 0) {
                            for (int i = 0; i < inArray.length(); i++) {
                                // Entries are matched on their "type" field without regard to
                                // case. optString returns "" for a missing type, so such entries
                                // are skipped. Each popup entry is passed to savePopup in array
                                // order.
                                if (inArray.getJSONObject(i).optString("type").equalsIgnoreCase("concept")) {
                                    Concept concept = new Concept().parse(inArray.getJSONObject(i));
                                    AppPreferences.getInstance().saveConcept(concept);
                                } else if (inArray.getJSONObject(i).optString("type").equalsIgnoreCase("popup")) {
                                    AppPreferences.getInstance().savePopup(inArray.getJSONObject(i));
                                    hasPopup = true;
                                }
                            }
                            if (!hasPopup)
                                AppPreferences.getInstance().savePopup(null);

                        } else {
                            // An empty or absent included array also passes null, so all three
                            // no-popup paths end in savePopup(null).
                            AppPreferences.getInstance().savePopup(null);
                        }
                    } else {
                        AppPreferences.getInstance().savePopup(null);
                    }

                    if (!alternateFlow) {
                        cart.view.hideLoading();
                    } else {
                        cart.view.hideCouponField();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();

                    // A JSONException, for example from a missing "data" object, still releases
                    // the loading indicator or coupon field, the same way as on success.
                    if (!alternateFlow) {
                        cart.view.hideLoading();
                    } else {
                        cart.view.hideCouponField();
                    }
                }
            }
            break;
            default: {
                ArrayList<Address> list;
                try {
                    JSONObject json = new JSONObject(response.toString());
                    JSONArray arr = json.getJSONArray("data");
                    list = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++)
                        list.add(Address.parseAddress(arr.getJSONObject(i)));

                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // Passing the message to onError keeps this failure in the address branch, so
                    // it is logged and shown as a coupon error. The return skips the list
                    // handling, since no list exists.
                    onError(ex.getMessage());
                    return;
                }
                // In the normal flow, the first address whose lat and longt strings equal the
                // stored OrderDeliveryLatitude and OrderDeliveryLongitude is saved. After that, a
                // SwitchRunnable built with this callback and 22 is posted 1500 ms later on a
                // Handler bound to the calling thread's Looper, whether or not a match was found.
                if (!alternateFlow) {
                    // Identify current address
                    for (Address item : list) {
                        // If either coordinate was never stored, getString returns null and equals
                        // fails, so no address is saved.
                        if (item.getAttributes().getLat()
                                .equals(AppPreferences.getInstance().preferences.getString("OrderDeliveryLatitude", null))
                                && item.getAttributes().getLongt()
                                .equals(AppPreferences.getInstance().preferences.getString("OrderDeliveryLongitude", null))) {

                            AppPreferences.getInstance().saveOrderAddress(item);
                            break;
                        }
                    }

                    // Delay 1.5 seconds
                    new Handler().postDelayed(new SwitchRunnable(this, 22), 1500L);
                } else {

                    // The alternate flow takes the first address as the order address. An empty
                    // list shows the translated error instead.
                    if (list.size() > 0) {
                        Address addressItem = list.get(0);
                        AppPreferences.getInstance().saveOrderAddress(addressItem);
                        // "Upsell" defaults to true when it was never stored, so the menu is
                        // requested first. MenuLoadCallback type 0 then calls fetchOffers(true) or
                        // fetchOffers(false) itself.
                        if (AppPreferences.getInstance().preferences.getBoolean("Upsell", true)) {

                            String excludedApps = ExcludedAppsChecker.getExcludedApps();
                            ApiClient client = ApiClient.getInstance();
                            MenuLoadCallback callback = new MenuLoadCallback(cart, 0);
                            HashMap headers = ApiHeaders.INSTANCE.getHeaders();
                            // The menu request carries the shared API headers and the
                            // excluded-apps value, and it completes asynchronously through the
                            // client's enqueue.
                            client.enqueue(((MenuService) client.service).getMenus(headers, excludedApps), callback);
                        } else {
                            cart.fetchOffers(false);
                        }

                    } else {

                        cart.view.showCouponError(AppPreferences.getInstance().translate("an_error_occurred"));
                    }
                }
            }
        }
    }


}
