/*
 * Routes the splash screen's asynchronous results back into SplashPresenter and SplashActivity,
 * acting both as an API callback chosen by an integer mode and as the listener for a remote config
 * fetch task. Mode 0 handles the application response: it stores the application, starts content
 * loading and the payment check, walks the included concepts and popups, and ends with a
 * force-update prompt or the presenter's order-state reset. Mode 1 stores loyalty data, modes 2
 * and 3 continue navigation after a language update or device registration, and the default tracks
 * a response and then updates the device language. The presenter's errorCount, applicationLoaded,
 * remoteConfig and view are read or changed here. A cancelled or failed task ends the splash
 * through prepareExit.
 */
package com.quadadex.splash;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.quadadex.model.SupportedCountry;
import com.quadadex.utils.handler.ErrorHandler;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.ApplicationTypeToken;
import com.quadadex.utils.helper.BackendUrl;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.objects.AndroidForceUpdate;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.ForceUpdate;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch5.ApiCallback;
import api.ApiClient;
import headers.ApiHeaders;
import images.ImageOptions;
import json.GsonProvider;
import logging.ErrorLogger;
import service.ApiService;
import app.core.TaskDispatcher;
import tracking.Tracker;

public final class SplashCallback implements ApiCallback, OnCanceledListener, OnFailureListener, OnCompleteListener {

    /**
     * Chooses the branch in onSuccess and onError: 0 follows the application request, 1 the
     * loyalty request, 2 a language update, 3 device registration, and other values use the
     * default branches.
     */
    public final int mode;
    /**
     * Shared with the other callbacks created in the same flow; its counters and flags are changed
     * from here.
     */
    public final SplashPresenter presenter;

    public SplashCallback(SplashPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    /**
     * A cancelled remote config task ends the splash through prepareExit, just like a failed one.
     */
    @Override
    public void onCanceled() {
        ((SplashActivity) presenter.view).prepareExit();
    }

    /**
     * Remote values are copied into preferences only when task.isSuccessful() holds. Either way,
     * MultiCountryEnabled is compared before and after, and a change recreates the screen.
     */
    @Override
    public void onComplete(Task task) {

        // Snapshot taken before any remote value is written, so the comparison after the try block
        // can see a change in either direction.
        boolean multiCountryEnabled = AppPreferences.getInstance().preferences.getBoolean("MultiCountryEnabled", false);

        if (task.isSuccessful()) {

            try {

                // is_contact_us_enabled is copied on every successful fetch, before any step that
                // can throw.
                boolean isContactUsEnabled = presenter.remoteConfig.getBoolean("is_contact_us_enabled");
                SharedPreferences.Editor contactUsEditor = AppPreferences.getInstance().preferences.edit();
                contactUsEditor.putBoolean("isContactUsEnabled", isContactUsEnabled);
                contactUsEditor.apply();

                // An empty value leaves the stored SupportCardTypes untouched; a value that is not
                // a JSON array throws and skips every later step, including the
                // MultiCountryEnabled write.
                String res1 = presenter.remoteConfig.getString("support_card_types");
                if (!res1.isEmpty()) {
                    // Throws a JSONException if the value is not a JSON array
                    new JSONArray(res1);
                    SharedPreferences.Editor cardTypesEditor = AppPreferences.getInstance().preferences.edit();
                    cardTypesEditor.putString("SupportCardTypes", res1);
                    cardTypesEditor.apply();
                }

                boolean showCountries = false;
                // The value is read as a string first, so only a literal true or false is
                // converted; anything else, including an empty value, keeps showCountries false.
                String res2 = presenter.remoteConfig.getString("multi_country_enabled");
                if (res2.equals("true") || res2.equals("false")) {
                    showCountries = presenter.remoteConfig.getBoolean("multi_country_enabled");
                }

                // With multi-country on, ForceShowCountries is committed as true and then cleared
                // again when ForceShowCountriesShown is already true; turning it off resets
                // ForceShowCountriesShown instead.
                if (showCountries) {
                    SharedPreferences.Editor forceShowEditor = AppPreferences.getInstance().preferences.edit();
                    forceShowEditor.putBoolean("ForceShowCountries", true);
                    forceShowEditor.commit();
                    boolean forceShow = AppPreferences.getInstance().preferences.getBoolean("ForceShowCountriesShown", false);

                    if (forceShow) {
                        SharedPreferences.Editor shownEditor = AppPreferences.getInstance().preferences.edit();
                        shownEditor.putBoolean("ForceShowCountries", false);
                        shownEditor.commit();
                    }
                } else {
                    SharedPreferences.Editor shownEditor = AppPreferences.getInstance().preferences.edit();
                    shownEditor.putBoolean("ForceShowCountriesShown", false);
                    shownEditor.commit();
                }

                // apply updates the in-memory preferences at once, so the read after the try block
                // already sees this value.
                SharedPreferences.Editor multiCountryEditor = AppPreferences.getInstance().preferences.edit();
                multiCountryEditor.putBoolean("MultiCountryEnabled", showCountries);
                multiCountryEditor.apply();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // If task.isSuccessful() was false this equals the earlier value, and neither branch below runs.
        boolean multiCountryEnabledNow = AppPreferences.getInstance().preferences.getBoolean("MultiCountryEnabled", false);

        // Switching from on to off clears the popup, country and concept key, resets the
        // application key, changes any other language to en-us, restarts the session against a
        // fixed backend URL and recreates the screen.
        if (multiCountryEnabled && !multiCountryEnabledNow) {

            SplashActivity activity = (SplashActivity) presenter.view;

            try {
                AppPreferences.getInstance().savePopup(null);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AppPreferences.getInstance().saveCountry(null);

            AppPreferences.getInstance().saveApplicationKey("APPLICATION_KEY_PLACEHOLDER");
            AppPreferences.getInstance().saveConceptKey("");

            if (LocaleHelper.getInstance().isOtherLanguage())
                LocaleHelper.getInstance().setLanguage("en-us");

            TaskDispatcher.restartSession(activity, BackendUrl.of("https://api.solo.ixravel.com/"), "APPLICATION_KEY_PLACEHOLDER");

            presenter.view.recreate();

        } else if (multiCountryEnabled != multiCountryEnabledNow) {

            // Reached only for a change from off to on, because on-to-off is handled above; the
            // language is changed but no stored keys are reset.
            if (LocaleHelper.getInstance().isOtherLanguage())
                LocaleHelper.getInstance().setLanguage("en-us");

            presenter.view.recreate();
        }

    }

    @Override
    public void onError(Object error) {
        switch (this.mode) {
            // A failed language update still continues navigation, and the error is logged
            // afterwards.
            case 2:
                SplashView view = this.presenter.view;
                boolean hasLanguage = AppPreferences.getInstance().isLanguageSelected();
                boolean isOnboarding = AppPreferences.getInstance().isOnboarding();
                // The stored application must already be saved, since its attributes are
                // dereferenced; any nonzero force-location value counts as true.
                boolean forceLocation = AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0;
                ((SplashActivity) view).navigateNext(forceLocation);
                ErrorLogger.log(error);
                break;
            // Application-load errors also arrive here from onSuccess mode 0, as an empty string
            // or a JSONException; errorCount is incremented and an alert is shown.
            case 0:
                ErrorLogger.log(error.toString());
                String message;
                this.presenter.errorCount++;
                if (this.presenter.errorCount >= 1) {
                    // The dialog text comes from ErrorHandler with the translated
                    // an_error_occurred text, and its listener is SplashExitDialogListener with
                    // mode 0.
                    message = ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("an_error_occurred"), null);
                    SplashActivity activity = (SplashActivity) this.presenter.view;
                    activity.showAlertDialog("", message, AppPreferences.getInstance().translate("ok"), new SplashExitDialogListener(activity, 0));
                } else if (!this.presenter.applicationLoaded && !this.presenter.applicationLoaded) {
                    ApiClient.getApplicationClient().getApplication(new SplashCallback(this.presenter, 0));
                }
                break;
            // Loyalty failures are only logged, and the splash flow does not wait for them.
            case 1:
                ErrorLogger.log(error);
                break;
            // A failed device registration, like mode 2, still navigates onward.
            case 3:
                SplashView view4 = this.presenter.view;
                boolean hasLanguage4 = AppPreferences.getInstance().isLanguageSelected();
                boolean isOnboarding4 = AppPreferences.getInstance().isOnboarding();
                boolean forceLocation4 = AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0;
                ((SplashActivity) view4).navigateNext(forceLocation4);
                ErrorLogger.log(error);
                break;
            // Every other mode, including the default-mode language update, also navigates onward
            // before logging.
            default:
                SplashView view3 = this.presenter.view;
                boolean hasLanguage3 = AppPreferences.getInstance().isLanguageSelected();
                boolean isOnboarding3 = AppPreferences.getInstance().isOnboarding();
                boolean forceLocation3 = AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0;
                ((SplashActivity) view3).navigateNext(forceLocation3);
                ErrorLogger.log(error);

        }
    }

    /**
     * A failed remote config task ends the splash; the exception itself is not logged.
     */
    @Override
    public void onFailure(Exception error) {
        ((SplashActivity) this.presenter.view).prepareExit();
    }

    @Override
    public void onSuccess(Object response) {
        switch (this.mode) {
            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject attributes = data.getJSONObject("attributes");
                    JSONObject tier = attributes.optJSONObject("tier");
                    if (tier == null || (data.getJSONObject("attributes").get("tier") instanceof JSONObject)) {
                        Loyalty loyalty = GsonProvider.getGson().fromJson(data.toString(), Loyalty.class);
                        // The tier image is preloaded on the UI thread only when parsing gives a
                        // loyalty with a tier and an image URL, because TextUtils.isEmpty treats
                        // null as empty.
                        if (loyalty != null && loyalty.getAttributes().getLoyaltyTier() != null && !TextUtils.isEmpty(loyalty.getAttributes().getLoyaltyTier().getImageUrl())) {
                            SplashView view = this.presenter.view;
                            String imageUrl = loyalty.getAttributes().getLoyaltyTier().getImageUrl();
                            ImageOptions options = ImageOptions.defaults();
                            Activity activity = (SplashActivity) view;

                            activity.runOnUiThread(new MenuSyncTask(activity, imageUrl, options, 1));
                        }
                    }
                    // The loyalty is parsed again and stored in the session whether or not an
                    // image was found; a missing data or attributes object is logged as a
                    // JSONException instead.
                    Loyalty loyalty2 = GsonProvider.getGson().fromJson(data.toString(), Loyalty.class);
                    SessionPrefs.getInstance().setLoyalty(loyalty2);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                    return;
                }
            // A successful language update goes straight to navigation.
            case 2:
                SplashView view2 = this.presenter.view;
                boolean hasLanguage = AppPreferences.getInstance().isLanguageSelected();
                boolean isOnboarding = AppPreferences.getInstance().isOnboarding();
                boolean forceLocation = AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0;
                ((SplashActivity) view2).navigateNext(forceLocation);
                return;
            // Application response; errorCount is reset first, so a later failure counts from
            // zero.
            case 0: {
                JSONObject objectApplication;
                Application application;
                boolean objectIncluded;
                try {
                    SplashPresenter splashPresenter = this.presenter;
                    splashPresenter.errorCount = 0;
                    String responseStr = response.toString();
                    objectApplication = new JSONObject(responseStr);
                    // In multi-country mode the raw response is also cached under the selected
                    // country's application id, or under a fixed id when no country is chosen.
                    if (AppUtils.isMultiCountryEnabled()) {
                        String multiCountryAppId;
                        SupportedCountry country = AppPreferences.getInstance().getCountry();
                        if (country != null) {
                            multiCountryAppId = country.applicationId;
                        } else {
                            multiCountryAppId = "default-app.example";
                        }
                        AppPreferences.getInstance().saveApplicationName(multiCountryAppId, responseStr);
                    }
                    // A missing data object throws JSONException, which goes to onError and shows
                    // the alert before the application is saved.
                    JSONObject applicationJson = objectApplication.getJSONObject("data");
                    Type type = new ApplicationTypeToken().getType();
                    application = (Application) GsonProvider.getGson().fromJson(applicationJson.toString(), type);
                    // The application is saved before loadContent and checkPaymentGateway because
                    // both read it back from AppPreferences.
                    AppPreferences.getInstance().saveApplication(application);
                    this.presenter.applicationLoaded = true;
                    this.presenter.loadContent();
                    this.presenter.checkPaymentGateway();
                    // Loyalty is fetched only for a signed-in customer whose application lists
                    // LOYALTY among its delivery payment types.
                    Set<PaymentType> deliveryPaymentMethods = application.getAttributes().getDeliverPaymentTypes();
                    if (SessionPrefs.getInstance().hasCustomer() && deliveryPaymentMethods.contains(PaymentType.LOYALTY)) {
                        ApiClient.getCustomerClient().getLoyalty(SessionPrefs.getInstance().getCustomer().getId(), new SplashCallback(this.presenter, 1));
                    }
                    AppPreferences colorPreferences = AppPreferences.getInstance();
                    String primaryColor = application.getAttributes().getTheme().getPrimaryColor();
                    SharedPreferences.Editor colorEditor = colorPreferences.preferences.edit();
                    colorEditor.putString("ColorMain", primaryColor);
                    colorEditor.apply();
                    AppPreferences sliderPreferences = AppPreferences.getInstance();
                    String sliderId = String.valueOf(application.getAttributes().getSliderId());
                    SharedPreferences.Editor sliderEditor = sliderPreferences.preferences.edit();
                    sliderEditor.putString("SliderId", sliderId);
                    sliderEditor.apply();
                    // Theme colour, slider id and default menu id are stored as strings;
                    // String.valueOf turns a slider id of 12 into "12".
                    AppPreferences.getInstance().saveMenuId(String.valueOf(application.getAttributes().getDefaultMenuId()));
                    // Only presence is recorded here; a key that holds JSON null is treated as
                    // missing below.
                    objectIncluded = objectApplication.has("included");
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    onError(e3);
                    return;
                }
                SplashView view3 = this.presenter.view;
                try {
                    // Missing or null included clears the popup and reports an empty error, which
                    // in mode 0 shows the alert; processing still goes on to the force-update
                    // check.
                    if (!objectIncluded || objectApplication.isNull("included")) {
                        AppPreferences.getInstance().savePopup(null);
                        onError("");
                    } else {
                        JSONArray included = objectApplication.getJSONArray("included");
                        if (included.length() > 0) {
                            boolean popupAdded = false;
                            // Each item is handled by its type, compared case-insensitively: a
                            // concept is parsed and saved, each popup is passed to savePopup in
                            // order, and other types are ignored.
                            for (int i = 0; i < included.length(); i++) {
                                if (included.getJSONObject(i).optString("type").equalsIgnoreCase("concept")) {
                                    Concept concept = new Concept().parse(included.getJSONObject(i));
                                    AppPreferences.getInstance().saveConcept(concept);
                                    // For a signed-in customer the cached consumer data is cleared
                                    // and fetched again through ConfigCallback mode 0, which
                                    // refreshes Tracker when it finishes; without a customer,
                                    // Tracker is refreshed at once.
                                    Customer customer = SessionPrefs.getInstance().getCustomer();
                                    if (customer != null) {
                                        AppPreferences.getInstance().saveConsumerData(null);
                                        ApiClient customerClient = ApiClient.getCustomerClient();
                                        String customerId = customer.getId();
                                        ConfigCallback consumerDataCallback = new ConfigCallback(0);
                                        HashMap headers = ApiHeaders.INSTANCE.getHeaders();
                                        customerClient.enqueue(((ApiService) customerClient.service).getConsumerData(headers, customerId, "desc", 1), consumerDataCallback);
                                    } else {
                                        Tracker.refresh();
                                    }
                                    String logoImg = concept.getLogo();
                                    // A non-empty concept logo is preloaded on the UI thread in
                                    // the same way as the loyalty tier image.
                                    if (logoImg != null && !logoImg.isEmpty()) {
                                        ImageOptions options2 = ImageOptions.defaults();
                                        Activity activity2 = (SplashActivity) view3;

                                        activity2.runOnUiThread(new MenuSyncTask(activity2, logoImg, options2, 1));
                                    }
                                } else if (included.getJSONObject(i).optString("type").equalsIgnoreCase("popup")) {
                                    AppPreferences.getInstance().savePopup(included.getJSONObject(i));
                                    popupAdded = true;
                                }
                            }
                            // When none of the included items is a popup, any previously stored
                            // popup is cleared.
                            if (!popupAdded) {
                                AppPreferences.getInstance().savePopup(null);
                            }
                        } else {
                            // An empty included array is treated like a missing one.
                            AppPreferences.getInstance().savePopup(null);
                            onError("");
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    onError(e2);
                    return;
                }
                try {
                    // Any exception in the force-update check is printed and swallowed, so the
                    // flow falls through to resetOrderState.
                    ForceUpdate forceUpdate = application.getAttributes().getForceUpdate();
                    if (forceUpdate != null && forceUpdate.getAndroid() != null) {
                        AndroidForceUpdate androidForceUpdate = forceUpdate.getAndroid();
                        String version = androidForceUpdate.getVersion();
                        if (androidForceUpdate.getNeedUpdate() && !version.isEmpty() && !version.equalsIgnoreCase("null")) {
                            // Versions are compared as integers with the dots removed: 5.3.0
                            // becomes 530, which is above 520, so the prompt is shown, while 5.2.0
                            // is not. A non-numeric version throws, and the exception is caught
                            // below.
                            if (Integer.parseInt(version.replace(".", "")) > Integer.parseInt("5.2.0".replace(".", ""))) {
                                // isEnglish or isOtherLanguage selects the English message and all
                                // other locales get the Arabic one; both paths return, so
                                // resetOrderState is skipped.
                                if (LocaleHelper.getInstance().isEnglish() || LocaleHelper.getInstance().isOtherLanguage()) {
                                    String message = androidForceUpdate.getMessageEnglish();
                                    String url = androidForceUpdate.getUrl();
                                    ((SplashActivity) view3).showForceUpdate(message, url);
                                    return;
                                }
                                String message2 = androidForceUpdate.getMessageArabic();
                                String url2 = androidForceUpdate.getUrl();
                                ((SplashActivity) view3).showForceUpdate(message2, url2);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when no forced update is shown; resetOrderState clears order state and
                // starts the menu sync.
                SplashPresenter splashPresenter3 = this.presenter;
                splashPresenter3.resetOrderState();
                return;
            }
            // Tracks the response, then either updates the device language, continuing in
            // SplashResultCallback, or navigates directly when there is no customer or no device
            // id.
            default:
                Tracker.track(response.toString());
                if (SessionPrefs.getInstance().hasCustomer() && !SessionPrefs.getInstance().getDeviceId().isEmpty()) {
                    String deviceId = SessionPrefs.getInstance().getDeviceId();
                    String currentLanguage = LocaleHelper.getInstance().getLanguage();
                    ApiClient.getDeviceClient().updateLanguage(deviceId, currentLanguage, new SplashResultCallback(this, 2));
                    return;
                }
                SplashView view4 = this.presenter.view;
                boolean hasLanguage2 = AppPreferences.getInstance().isLanguageSelected();
                boolean isOnboarding2 = AppPreferences.getInstance().isOnboarding();
                boolean forceLocation2 = AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0;
                ((SplashActivity) view4).navigateNext(forceLocation2);
        }
    }
}
