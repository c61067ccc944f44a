/*
 * Handles results of background API calls, with the behaviour chosen by the integer mode passed at
 * construction. On success, mode 0 stores consumer data, mode 1 stores a first-open object, and
 * modes 2 to 4 pass the response to Tracker. Any other mode parses an integration from the
 * response's data field and saves it. Errors are logged in every mode except 1, and mode 0 also
 * refreshes Tracker on error and on any JSONObject result. Mode 4 chains a device language update
 * whose follow-up uses mode 3, so that second result is only tracked.
 */
package com.quadadex.splash;

import android.content.SharedPreferences;

import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.objects.ConsumerData;
import com.ixravel.solosdk.api.models.objects.Integration;

import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch5.ApiCallback;
import api.ApiClient;
import json.GsonProvider;
import logging.ErrorLogger;
import tracking.Tracker;

public final class ConfigCallback implements ApiCallback {
    /**
     * Selects the branch in both onSuccess and onError; 0 to 4 have their own cases and every
     * other value, such as 5, falls to default.
     */
    public final int mode;

    public ConfigCallback(int mode) {
        this.mode = mode;
    }

    // Unused no-op handler.
    private void ignore(Object response) {}

    @Override
    public void onError(Object error) {
        switch (this.mode) {
            case 0:
                ErrorLogger.log(error);
                Tracker.refresh();
                break;
            case 1:
                break;
            case 2:
                ErrorLogger.log(error);
                break;
            case 3:
                ErrorLogger.log(error);
                break;
            case 4:
                ErrorLogger.log(error);
                break;
            default:
                // Unlike the other logging cases, the default logs the error's string form, so a
                // null error throws a NullPointerException here.
                ErrorLogger.log(error.toString());
        }
    }

    @Override
    public void onSuccess(Object response) {
        switch (this.mode) {
            case 0:
                if (response instanceof JSONObject) {
                    try {
                        // If the Gson parse throws, the raw string is not saved, but Tracker is
                        // still refreshed in the catch; a non-JSONObject response skips both.
                        ConsumerData consumerData = (ConsumerData) GsonProvider.getGson().fromJson(response.toString(), new ConsumerDataTypeToken().getType());
                        AppPreferences.getInstance().saveConsumerData(response.toString());
                        Tracker.refresh();
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Tracker.refresh();
                        break;
                    }
                }
                break;
            case 1:
                if (response instanceof JSONObject) {
                    try {
                        // The object is stored as its JSON string under is_first_open_for_user,
                        // written asynchronously by apply.
                        JSONObject firstOpen = (JSONObject) response;
                        AppPreferences appPreferences = AppPreferences.getInstance();
                        String firstOpenJson = firstOpen.toString();
                        SharedPreferences.Editor editor = appPreferences.preferences.edit();
                        editor.putString("is_first_open_for_user", firstOpenJson);
                        editor.apply();
                        break;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        break;
                    }
                }
                break;
            case 2:
                Tracker.track(response.toString());
                break;
            case 3:
                Tracker.track(response.toString());
                break;
            case 4:
                Tracker.track(response.toString());
                // The language is synced only when a customer exists and a device id is stored;
                // the follow-up uses mode 3, so its result is only tracked and its error only
                // logged.
                if (SessionPrefs.getInstance().hasCustomer() && !SessionPrefs.getInstance().getDeviceId().isEmpty()) {
                    String deviceId = SessionPrefs.getInstance().getDeviceId();
                    String currentLanguage = LocaleHelper.getInstance().getLanguage();
                    ApiClient.getDeviceClient().updateLanguage(deviceId, currentLanguage, new ConfigCallback(3));
                    break;
                }
                break;
            default:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Missing or JSON-null data leaves the stored integration unchanged; a
                    // malformed response string is caught as JSONException, while an exception
                    // thrown by the Gson parse propagates.
                    if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Integration integration = GsonProvider.getGson().fromJson(data.toString(), Integration.class);
                        AppPreferences.getInstance().saveIntegration(integration);
                        break;
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    break;
                }
                break;
        }
    }
}
