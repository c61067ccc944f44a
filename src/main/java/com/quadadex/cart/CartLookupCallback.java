/*
 * Handles three cart lookups selected by type, with arg carrying the caller's value. The store
 * open check (0) takes a String arg and passes it to cart.requestOrderPrice when the store is
 * open. The store load (1) takes a Store, and the address load (other) takes an Address.
 * Successful store and address replies are parsed from the "data" object and saved to
 * AppPreferences before the view is updated. Failures show the value passed in arg, or a store
 * closed message.
 */
package com.quadadex.cart;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Store;

import app.dispatch5.ApiCallback;
import logging.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class CartLookupCallback implements ApiCallback {
    private final CartPresenter cart;
    /**
     * Its runtime type must match type: a String for 0, a Store for 1, and an Address otherwise.
     * The casts below throw ClassCastException on a mismatch.
     */
    private final Object arg;
    // 0 = store open check
    // 1 = store
    // other = address
    private final int type;


    public CartLookupCallback(CartPresenter cart, Object arg, int type) {
        this.cart = cart;
        this.arg = arg;
        this.type = type;
    }

    @Override
    public void onError(Object error) {
        switch (type) {
            case 0: {
                // The message comes from ErrorHandler, given an empty string and the translated
                // "store_is_closed" text, and is shown in the coupon name area.
                ErrorLogger.log(error);
                // Display a store closed message
                cart.view.showCouponName(ErrorHandler.getErrorMessage(error, "", AppPreferences.getInstance().translate("store_is_closed")));
            }
            break;
            case 1: {
                ErrorLogger.log(error);
                Store store = (Store) arg;
                // On failure the store passed in arg is shown unchanged.
                cart.view.showStore(store);

            }
            break;
            default: {

                ErrorLogger.log(error);
                Address address = (Address) arg;
                cart.view.showNote(address.getAttributes().getLine1());
            }
        }
    }

    @Override
    public void onSuccess(Object response) {
        switch (type) {
            case 0: {
                try {
                    // Case 0 casts the response directly to JSONObject, whereas the other cases
                    // check instanceof first.
                    JSONObject body = ((JSONObject) response).getJSONObject("data");
                    // This local OrderType named type shadows the int field inside this block.
                    OrderType type = AppPreferences.getInstance().getOrderType();
                    Store store = Store.parseStore(body);

                    // Delivery orders need openDeliver, and every other order type needs
                    // openPickup. An open store goes on to price the order with the String from
                    // arg.
                    if ((type == OrderType.DELIVERY && store.getAttributes().getOpenDeliver())
                            || (type != OrderType.DELIVERY && store.getAttributes().getOpenPickup())) {

                        cart.requestOrderPrice((String) arg, "", false, true);
                    } else {
                        cart.view.showCouponName(AppPreferences.getInstance().translate("store_is_closed"));
                    }


                } catch (JSONException ex) {
                    ex.printStackTrace();
                    onError(ex);
                }

            }
            break;
            case 1: {
                if (response instanceof JSONObject) {
                    try {
                        JSONObject json = ((JSONObject) response).getJSONObject("data");
                        Store store = Store.parseStore(json);
                        // Save store to sharedPreferences
                        AppPreferences.getInstance().saveOrderStore(store);
                        cart.view.showStore(store);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        onError(ex);
                    }
                } else {
                    onError("");
                }
            }
            break;
            default: {
                if (response instanceof JSONObject) {
                    try {
                        JSONObject json = ((JSONObject) response).getJSONObject("data");
                        Address address = Address.parseAddress(json);
                        AppPreferences.getInstance().saveOrderAddress(address);
                        Address tempAddr = (Address) arg;
                        // The note shows line1 of the address passed in arg, not of the parsed
                        // reply; the parsed reply is only saved.
                        cart.view.showNote(tempAddr.getAttributes().getLine1());
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        onError(ex);
                    }
                } else {
                    onError("");
                }
            }
        }
    }

}
