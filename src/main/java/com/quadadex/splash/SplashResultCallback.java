/*
 * Shared callback for the splash flow that acts in several roles. As an activity result it starts
 * the app flow. As an API callback it finishes a menu sync, moves the splash to its next screen,
 * or completes an Rx emitter. As an HTTP header callback it stores a downloaded menu. On a menu
 * download it saves the Last-Modified header and caches the raw menu per application id when
 * several countries are enabled. It then hands the parsed menu to a MenuSyncTask on a
 * single-thread executor. Errors show an alert, navigate on anyway, or fail the emitter, depending
 * on action.
 */
package com.quadadex.splash;

import android.content.SharedPreferences;

import com.quadadex.database.AppDatabase;
import com.quadadex.model.SupportedCountry;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.SingleEmitter;
import tracking.Tracker;
import androidx.activity.result.ActivityResultCallback;
import http.HttpResponse;
import logging.ErrorLogger;
import app.dispatch5.ApiCallback;
import app.dispatch5.HeaderResponseCallback;

/**
 * action, and the role being used, decide how target is cast. Action 2 takes a SplashCallback,
 * action 1 and the HTTP success take a MenuSyncTask, the activity result takes a SplashActivity,
 * and the default takes a SingleEmitter.
 */
public final class SplashResultCallback implements ActivityResultCallback, HeaderResponseCallback, ApiCallback {
    /**
     * Any value other than 1 or 2 is treated as the emitter role.
     */
    public final int action;
    public final Object target;

    @Override
    public void onSuccess(Object userResponse) {
        switch (this.action) {
            case 2:
                {
                    // Action 2 navigates onward whatever the response holds; the response only
                    // goes to the tracker.
                    Tracker.track(userResponse.toString());
                    SplashView splashView = ((SplashCallback) this.target).presenter.view;
                    AppPreferences.getInstance().isLanguageSelected();
                    AppPreferences.getInstance().isOnboarding();
                    // Any forceLocation value other than 0 counts as forced, e.g. 1 or 2 both give
                    // true.
                    boolean isForceLocation = AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0;
                    ((SplashActivity) splashView).navigateNext(isForceLocation);
                    return;
                }
            default:
                {
                    SingleEmitter asyncEmitter = (SingleEmitter) this.target;
                    // Deliver once unless already disposed, then release the previous resource.
                    asyncEmitter.onSuccess(userResponse);
                    return;
                }
        }
    }

    @Override
    public void onSuccess(HttpResponse response, Object responseBody) {
        // target must be a MenuSyncTask here whatever action is; its owner is the presenter.
        MenuSyncTask task = (MenuSyncTask) this.target;
        try {
            // A response without the header leaves the stored MenuCdnLastModified value unchanged.
            if (response.headerNames().contains("last-modified")) {
                AppPreferences preferences = AppPreferences.getInstance();
                String lastModified = response.header("last-modified");
                SharedPreferences.Editor editor = preferences.prefs.edit();
                editor.putString("MenuCdnLastModified", lastModified);
                // apply stores the value asynchronously, unlike commit.
                editor.apply();
            }
            String string = responseBody.toString();
            JSONObject menuResponse = new JSONObject(string);
            // The raw menu is cached only when several countries are enabled. It is keyed by the
            // stored country's application id, or by a fixed default id when no country is stored.
            if (AppUtils.isMultiCountryEnabled()) {
                SupportedCountry supportedCountry = AppPreferences.getInstance().getCountry();
                String applicationId;
                if (supportedCountry != null) {
                    applicationId = supportedCountry.applicationId;
                } else {
                    applicationId = "dunkineg.alamar.com";
                }
                AppPreferences.getInstance().saveMenu(applicationId, string);
                // The cache time is wall-clock milliseconds, keyed by the same applicationId as
                // the menu.
                AppPreferences.getInstance().saveCachedTime(System.currentTimeMillis(), applicationId);
            }
            SplashPresenter presenter = (SplashPresenter) task.owner;
            // Storing the parsed menu runs off the calling thread on a new single-thread executor;
            // MenuSyncTask action 0 receives the presenter, parsed object and database.
            Executor executor = Executors.newSingleThreadExecutor();
            AppDatabase database = AppDatabase.getInstance();
            executor.execute(new MenuSyncTask(presenter, menuResponse, database, 0));
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            // The empty string is neither Exception nor Throwable, so on the emitter path it
            // becomes a Throwable with 'unhandled_exception'.
            onError("");
        }
    }

    /**
     * Target comes first and action second, matching the Runnable helpers in this package.
     */
    public SplashResultCallback(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    /**
     * Any activity result, whatever its value, continues the app flow.
     */
    @Override
    public void onActivityResult(Object obj) {
        ((SplashActivity) this.target).startAppFlow();
    }

    @Override
    public void onError(Object errorObj) {
        switch (this.action) {
            case 1:
                {
                    // Action 1 logs the error, then shows an alert whose text falls back to the
                    // 'an_error_occurred' translation.
                    ErrorLogger.log(errorObj.toString());
                    SplashView splashView = ((SplashPresenter) ((MenuSyncTask) this.target).owner).view;
                    String errorMessage = ErrorHandler.getErrorMessage(errorObj, AppPreferences.getInstance().translate("an_error_occurred"), null);
                    ((SplashActivity) splashView).showAlertDialog("", errorMessage);
                    return;
                }
            case 2:
                {
                    // Action 2 treats failure like success: it still navigates onward and logs the
                    // error afterwards.
                    SplashView splashView2 = ((SplashCallback) this.target).presenter.view;
                    AppPreferences.getInstance().isLanguageSelected();
                    AppPreferences.getInstance().isOnboarding();
                    boolean isForceLocation = AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0;
                    ((SplashActivity) splashView2).navigateNext(isForceLocation);
                    ErrorLogger.log(errorObj);
                    return;
                }
            default:
                {
                    ErrorLogger.log(errorObj.toString());
                    SingleEmitter asyncEmitter = (SingleEmitter) this.target;
                    // Throwables reach the emitter as they are; anything else, such as the empty
                    // string from a JSON parse failure, becomes a Throwable with message
                    // 'unhandled_exception'.
                    if (errorObj instanceof Exception) {
                        asyncEmitter.onError((Exception) errorObj);
                    } else if (errorObj instanceof Throwable) {
                        asyncEmitter.onError((Throwable) errorObj);
                    } else {
                        asyncEmitter.onError(new Throwable("unhandled_exception"));
                    }
                    return;
                }
        }
    }
}
