/*
 * Rx consumer for the translations request: action 0 handles a result and any other value handles
 * an error. Both store a JSON string under the Translations preference key and set the presenter's
 * contentRequested flag. The error path does this only when nothing is cached yet.
 */
package com.quadadex.splash;

import com.quadadex.utils.helper.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import com.quadadex.utils.helper.AppUtils;
import logging.ErrorLogger;
import helpers.ModifierHelper;

public final class SplashTranslationsConsumer implements Consumer {

    public final int action;
    public final SplashPresenter presenter;

    public SplashTranslationsConsumer(SplashPresenter splashPresenter, int i) {
        this.action = i;
        this.presenter = splashPresenter;
    }

    @Override
    public final void accept(Object itemObj) throws JSONException {
        switch (this.action) {
            case 0:
                {
                    JSONObject translationsResponse = (JSONObject) itemObj;
                    SplashPresenter splashPresenter = this.presenter;
                    // A null response leaves the cache and contentRequested unchanged.
                    if (translationsResponse != null) {
                        // Round-trips through a string to copy the object; the stored text is its
                        // compact JSON form.
                        JSONObject translationsJson = new JSONObject(translationsResponse.toString());
                        splashPresenter.contentRequested = true;
                        String translations = translationsJson.toString();
                        ModifierHelper.putString(AppPreferences.getInstance().prefs, "Translations", translations);
                    }
                    return;
                }
            default:
                {
                    // itemObj must be a Throwable in this branch.
                    Throwable throwable = (Throwable) itemObj;
                    SplashPresenter splashPresenter2 = this.presenter;
                    ErrorLogger.log(throwable.toString());
                    // Fall back to the bundled translations when none are cached.
                    if (AppPreferences.getInstance().prefs.getString("Translations", null) == null) {
                        splashPresenter2.contentRequested = true;
                        // The view must be a SplashActivity, which supplies the Context for
                        // reading assets.
                        SplashActivity activity = (SplashActivity) splashPresenter2.view;
                        String translations = AppUtils.loadJsonFromAssets(activity, "translations.json").toString();
                        ModifierHelper.putString(AppPreferences.getInstance().prefs, "Translations", translations);
                    }
                    return;
                }
        }
    }
}
