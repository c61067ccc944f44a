/*
 * Turns API responses for the Elvetro screen into calls on its fragment. On success, the
 * response's string form is parsed as JSON and its "data" member is read as text. Gson then turns
 * that text into a car list for showCars or a single CustomerCar for addCar. On error, the failure
 * is logged and a translated message is shown.
 */
package com.quadadex.elvetro;

import app.dispatch5.ApiCallback;

import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import json.GsonProvider;

import logging.ErrorLogger;

/**
 * Serves two requests, chosen by action: 0 loads the customer's car list, and any other value adds
 * one car. The state's fragment must be a ElvetroFragment, or the casts throw.
 */
public final class ElvetroCallback implements ApiCallback {
    public final ElvetroState state;
    public final int action;

    public ElvetroCallback(ElvetroState elvetroState, int action) {
        this.action = action;
        this.state = elvetroState;
    }

    @Override
    public final void onError(Object object) {
        // Both actions handle errors alike: they log, then show ErrorHandler's message, passing
        // along the translated "an_error_occurred" text.
        int i = this.action;
        ElvetroState elvetroState = this.state;
        switch (i) {
            case 0:
                ErrorLogger.log(object);
                ((ElvetroFragment) elvetroState.fragmentView).showError(ErrorHandler.getErrorMessage(object, AppPreferences.getInstance().translate("an_error_occurred"), null));
                break;
            default:
                ErrorLogger.log(object);
                ((ElvetroFragment) elvetroState.fragmentView).showError(ErrorHandler.getErrorMessage(object, AppPreferences.getInstance().translate("an_error_occurred"), null));
                break;
        }
    }

    @Override
    public final void onSuccess(Object object) {
        int i = this.action;
        ElvetroState elvetroState = this.state;
        switch (i) {
            case 0:
                try {
                    JSONObject jSONObject = new JSONObject(object.toString());
                    // isNull is true for a missing or null "data". The resulting "" makes Gson
                    // return null, so showCars then receives null instead of a list.
                    String optString = jSONObject.isNull("data") ? "" : jSONObject.optString("data");
                    // A TypeToken subclass is needed because a plain List class would lose the
                    // CustomerCar element type.
                    Type type = new CustomerCarListType().getType();
                    ((ElvetroFragment) elvetroState.fragmentView).showCars((List) GsonProvider.getGson().fromJson(optString, type));

                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((ElvetroFragment) elvetroState.fragmentView).showError(AppPreferences.getInstance().translate("an_error_occurred"));

                    return;
                }
            default:
                try {
                    JSONObject jSONObject2 = new JSONObject(object.toString());
                    // The same "data" rule applies here, so an empty value gives addCar a null
                    // car.
                    String optString2 = jSONObject2.isNull("data") ? "" : jSONObject2.optString("data");
                    ((ElvetroFragment) elvetroState.fragmentView).addCar((CustomerCar) GsonProvider.getGson().fromJson(optString2, CustomerCar.class));

                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    ((ElvetroFragment) elvetroState.fragmentView).showError(AppPreferences.getInstance().translate("an_error_occurred"));

                    return;
                }
        }
    }
}
