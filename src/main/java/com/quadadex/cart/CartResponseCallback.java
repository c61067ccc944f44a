/*
 * Connects an asynchronous API call to a cart presenter and an RxJava emitter, with the int type
 * choosing the behaviour at each callback. On success every type pushes the result into the
 * emitter and then completes it, so the observer gets one value followed by completion. On
 * failure, type 0 shows the upsell and redraws the totals from the subtotal with zero in the other
 * amounts. It then turns the error into a message for the view. Any other type hands the error to
 * the presenter's handleError.
 */
package com.quadadex.cart;

import app.dispatch5.ApiCallback;
import com.quadadex.util.Severity;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.OrderType;
import json.GsonProvider;
import logging.ErrorLogger;
import logging.Logger;

import io.reactivex.ObservableEmitter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CartResponseCallback implements ApiCallback {
    // Selects which of the merged callbacks this instance acts as
    public final int type;
    /**
     * Presenter whose view receives totals and error messages; the type 0 error path also reads
     * its subtotal.
     */
    public final CartPresenter cart;
    /**
     * onSuccess is the only place in this class that emits to or completes this emitter.
     */
    public final ObservableEmitter emitter;

    /**
     * Callers pass the type last: 0 selects the cart-error path in onError, and any other value
     * selects the handleError path.
     */
    public CartResponseCallback(CartPresenter cartPresenter, ObservableEmitter disposableEmitter, int i) {
        this.type = i;
        this.cart = cartPresenter;
        this.emitter = disposableEmitter;
    }

    @Override
    public final void onError(Object obj) {
        CartPresenter cartPresenter = this.cart;
        switch (this.type) {
            case 0:
                {
                    ErrorLogger.logError(obj);
                    cartPresenter.view.showUpsell();
                    boolean isDelivery = AppPreferences.getInstance().isDelivery();
                    double total = cartPresenter.getSubtotal();
                    double total2 = cartPresenter.getSubtotal();
                    AppPreferences.getInstance().getOrderType();
                    OrderType.Companion companion = OrderType.Companion;
                    ArrayList arrayList = new ArrayList<>();
                    // Reset the displayed totals before reporting the error
                    cartPresenter.view.showTotals(isDelivery, total, 0.0d, total2, arrayList, 0.0d);
                    // Only a JSONObject error is parsed. A string, exception or other object goes
                    // straight to the translated generic message.
                    boolean isJson = obj instanceof JSONObject;
                    CartView cartView = cartPresenter.view;
                    if (isJson) {
                        try {
                            JSONObject jSONObject = (JSONObject) obj;
                            // An "error" key wins over "messages". The whole object then goes to
                            // ErrorHandler with the translated generic text as its fallback.
                            if (jSONObject.has("error") && !jSONObject.isNull("error")) {
                                cartView.showError(ErrorHandler.getErrorMessage(jSONObject, AppPreferences.getInstance().getTranslation("an_error_occurred"), null));
                            } else if (jSONObject.has("messages") && !jSONObject.isNull("messages")) {
                                Object messages = jSONObject.get("messages");
                                // When "messages" holds something other than an object, such as an
                                // array, no message is shown, but the object is still logged
                                // below.
                                if (messages instanceof JSONObject) {
                                    JSONObject messagesObject = (JSONObject) messages;
                                    ArrayList messageList = new ArrayList<>();
                                    Iterator<String> keys = messagesObject.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        // Non-array values are skipped. The arrays under all keys
                                        // go into one list, so one showError call carries
                                        // every message.
                                        if (messagesObject.get(key) instanceof JSONArray) {
                                            JSONArray jSONArray = (JSONArray) messagesObject.get(key);
                                            Type listType = new StringListToken().getType();
                                            // Example:
                                            // {"messages":{"email":["Invalid"],"phone":["Too
                                            // short","Required"]}} yields three entries, shown as
                                            // three lines. Their order follows the key order of
                                            // the JSONObject iterator.
                                            messageList.addAll((List) GsonProvider.get().fromJson(jSONArray.toString(), listType));
                                        }
                                    }
                                    cartView.showError(android.text.TextUtils.join("\n", messageList));
                                }
                            } else {
                                cartView.showError(AppPreferences.getInstance().getTranslation("an_error_occurred"));
                            }
                            // Runs for every JSON error shape after the view is updated. A
                            // JSONException thrown above skips it.
                            Logger.log(Severity.ERROR, jSONObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            cartView.showError(AppPreferences.getInstance().getTranslation("an_error_occurred"));
                        }
                    } else {
                        cartView.showError(AppPreferences.getInstance().getTranslation("an_error_occurred"));
                    }
                    return;
                }
            default:
                cartPresenter.handleError(obj);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                // onNext is skipped if the emitter is already disposed, and completion is skipped
                // if it became disposed meanwhile. onComplete disposes it even if the observer
                // throws.
                ObservableEmitter disposableEmitter = this.emitter;
                if (!disposableEmitter.isDisposed()) {
                    disposableEmitter.onNext(obj);
                }
                if (disposableEmitter.isDisposed()) {
                    return;
                }
                disposableEmitter.onComplete();
                return;
            // Identical to case 0, so the type only changes behaviour in onError.
            default:
                ObservableEmitter disposableEmitter2 = this.emitter;
                if (!disposableEmitter2.isDisposed()) {
                    disposableEmitter2.onNext(obj);
                }
                if (disposableEmitter2.isDisposed()) {
                    return;
                }
                disposableEmitter2.onComplete();
                return;
        }
    }
}
