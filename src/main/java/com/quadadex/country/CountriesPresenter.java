/*
 * Loads everything the app needs for the selected country and then tells the view to restart into
 * it. getApplication first decides between a cached response stored in SharedPreferences and a
 * network call. The application response is parsed and saved, and the language is chosen from its
 * concept. That step starts side fetches for banners, payment integrations and loyalty, then moves
 * on to sliders. The slider step calls proceed, which either keeps the menu already in the
 * database or loads the menu body and rewrites the Room tables on a background thread.
 * getApplication sets two timestamps that getSliders and proceed read later, so it must run first
 * in the chain.
 */
package com.quadadex.country;

import headers.ApiHeaders;

import json.GsonProvider;

import logging.ErrorLogger;

import api.ApiClient;

import services.ImageApi;

import services.MenuApi;

import helpers.ModifierHelper;

import filtering.ExcludedAppsChecker;

import http.HttpResponse;

import tracking.Tracker;

import app.dispatch5.ApiCallback;

import app.dispatch5.Dispatcher;

import app.dispatch5.HeaderResponseCallback;

import adapters.CallbackAdapter;

import validation.ImageUrlHelper;

import images.ImageOptions;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quadadex.database.AppDatabase;
import com.quadadex.database.entities.AllergenEntity;
import com.quadadex.database.entities.IngredientDb;
import com.quadadex.database.entities.MenuCategoryEntity;
import com.quadadex.database.entities.MenuItemDb;
import com.quadadex.database.entities.MenuItemEntity;
import com.quadadex.database.entities.ModifierGroupDb;
import com.quadadex.database.entities.ModifierItemDb;
import com.quadadex.database.responses.MenuCategoryItemResponse;
import com.quadadex.model.SupportedCountry;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.SessionPrefs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Integration;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.ModifierGroupType;
import com.ixravel.solosdk.api.models.objects.Slider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter side of CountriesContract; the constructor registers this instance with
 * the view, and every result reaches the UI through the view's proceedRestart, preloadImage and
 * updateCountryImages.
 */
public class CountriesPresenter implements CountriesContract.Presenter {

    private CountriesContract.View countriesView;
    /**
     * Cache window in milliseconds: 5 * 60 * 1000 = 300000, or five minutes. getApplication,
     * getSliders, proceed and isCacheExpired each compare an elapsed time against it.
     */
    private int CACHED_MINUTES_FIVE = 5 * 60 * 1000;
    /**
     * Set by getApplication to the current time. Together with CURRENT_TIME_STORED it gives the
     * cache age that getSliders and proceed check later.
     */
    private long CURRENT_TIME_WHEN_FETCHED = 0;
    /**
     * Set by getApplication to the cached time saved for the country. Both fields start at 0, so
     * if getApplication has not run, the age is 0 - 0 = 0, which is under 300000, and the cached
     * paths are taken.
     */
    private long CURRENT_TIME_STORED = 0;
    /**
     * Maps each country's application key to its concept logo. getCountryImages clears it and
     * fills it from asynchronous callbacks; the view receives it once it holds one entry per
     * country.
     */
    public HashMap<String, String> countryImages = new HashMap<>();
    private SupportedCountry oldCountry;

    public CountriesPresenter(CountriesContract.View view) {
        this.countriesView = view;
        // Hands the view this presenter so it can call back into it.
        this.countriesView.setPresenter(this);
    }

    /**
     * Turns a raw menu body into a JSONObject and hands it to parseMenu. Malformed JSON only
     * restarts the view and leaves the database untouched.
     */
    private void menuFetch(String responseBody) {

        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            this.parseMenu(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            this.countriesView.proceedRestart();
        }
    }


    /**
     * Looks for the first slider whose label matches "Mid Banner", ignoring case, saves its id and
     * stops scanning. If no slider matches, the stored mid-slider id is left as it was.
     */
    private void slidersFetch(String responseBody) {

        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.has("data") && !jsonObject.isNull("data")) {

                JSONArray array = jsonObject.getJSONArray("data");

                for (int i = 0; i < array.length(); i++) {

                    Slider slider = Slider.parse(array.getJSONObject(i));

                    if (slider.getLabel() != null && slider.getLabel().equalsIgnoreCase("Mid Banner")) {
                        AppPreferences.getInstance().saveMidSliderId(slider.getId());
                        break;
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A body that cannot be parsed clears the stored mid-slider id, so an id saved earlier
            // is not reused.
            AppPreferences.getInstance().saveMidSliderId("");
        }

        // Runs whether or not parsing succeeded, so the slider step always leads on to the menu
        // step.
        this.proceed();
    }

    /**
     * Parses the application response, saves it, and sets the app and dispatcher language from the
     * included concept. Along the way it starts the banner, integration and loyalty fetches, and
     * it ends by starting the slider chain.
     */
    public void applicationFetch(String responseBody) {

        try {

            JSONObject jsonObject = new JSONObject(responseBody);
            // getJSONObject throws when "data" is missing. Control then jumps to the catch, which
            // restarts the view; nothing is saved and getSliders is not reached.
            JSONObject dataObject = jsonObject.getJSONObject("data");

            Gson gson = GsonProvider.getGson();

            Type applicationType = new TypeToken<Application>() {
            }.getType();
            Application application = gson.fromJson(dataObject.toString(), applicationType);
            // Must come before getIntegrations, because that method reads the saved application to
            // find its payment gateway.
            AppPreferences.getInstance().saveApplication(application);
            this.getSliderBanners();
            getIntegrations();
            // Loyalty depends on a logged-in customer, so guests skip this request.
            if (SessionPrefs.getInstance().hasCustomer()) {
                getLoyalty();
            }
            SharedPreferences.Editor colorEditor = AppPreferences.getInstance().preferences.edit();
            colorEditor.putString("ColorMain", application.getAttributes().getTheme().getPrimaryColor());
            colorEditor.apply();
            SharedPreferences.Editor sliderEditor = AppPreferences.getInstance().preferences.edit();
            sliderEditor.putString("SliderId", String.valueOf(application.getAttributes().getSliderId()));
            sliderEditor.apply();
            // The application's default menu id is stored as a string for later menu requests.
            AppPreferences.getInstance().saveMenuId(String.valueOf(application.getAttributes().getDefaultMenuId()));

            if (jsonObject.has("included") && !jsonObject.isNull("included")) {

                JSONArray includedArray = jsonObject.getJSONArray("included");

                if (includedArray.length() > 0) {

                    boolean isPopup = false;

                    for (int i = 0; i < includedArray.length(); i++) {

                        // The included entries can hold a concept, a popup or other types. Only
                        // concept and popup entries are handled, and the type is matched without
                        // regard to case.
                        if (includedArray.getJSONObject(i).optString("type").equalsIgnoreCase("concept")) {

                            //application concept object
                            Concept applicationConcept = new Concept().parse(includedArray.getJSONObject(i));
                            String language = LocaleHelper.getInstance().getLanguage();
                            String primaryLang = applicationConcept.getPrimaryLanguage();
                            String secondaryLang = applicationConcept.getSecondaryLanguage();
                            // Defaults used unless a branch below picks English or French: Arabic
                            // for the UI and "ar-sa" for the dispatcher.
                            String dispatchLang = "ar-sa";
                            String langToUse = "ar";
                            // Maps the short UI code to the concept's regional form so the two can
                            // be compared. For example, "en" becomes "en-us" and "ar" becomes
                            // "ar-sa"; any other value passes through unchanged.
                            String savedLang = language.equalsIgnoreCase("en") ? "en-us" : language.equalsIgnoreCase("ar") ? "ar-sa" : language;

                            // The user's own choice is kept only if they picked a language and the
                            // concept lists it as primary or secondary. For example, UI "en" with
                            // a concept of primary "ar-sa" and secondary "en-us" gives savedLang
                            // "en-us", which matches, so the result is "en" and "en-us".
                            if (AppPreferences.getInstance().isLanguageSelected() && (savedLang.equalsIgnoreCase(primaryLang) || savedLang.equalsIgnoreCase(secondaryLang))) {

                                if (savedLang.equalsIgnoreCase("en-us")) {
                                    langToUse = "en";
                                    dispatchLang = "en-us";
                                } else if (language.equalsIgnoreCase("fr")) {
                                    langToUse = "fr";
                                    dispatchLang = "fr";
                                }

                            } else {

                                // When the user's choice is not usable, the concept's primary
                                // language decides. Any primary other than "en-us" or "fr" keeps
                                // the Arabic defaults.
                                if (primaryLang.equalsIgnoreCase("en-us")) {
                                    langToUse = "en";
                                    dispatchLang = "en-us";
                                } else if (primaryLang.equalsIgnoreCase("fr")) {
                                    langToUse = "fr";
                                    dispatchLang = "fr";
                                }
                            }

                            // Two settings are kept in step: LocaleHelper takes the short code and
                            // Dispatcher takes the regional code.
                            LocaleHelper.getInstance().setLanguage(langToUse);
                            Dispatcher.getInstance().setLanguage(dispatchLang);
                            AppPreferences.getInstance().saveConcept(applicationConcept);

                            // Runs after the concept is saved, so the tracker refreshes with the
                            // new concept in place.
                            Tracker.refresh();

                        } else if (includedArray.getJSONObject(i).optString("type").equalsIgnoreCase("popup")) {
                            AppPreferences.getInstance().savePopup(includedArray.getJSONObject(i));
                            isPopup = true;
                        }
                    }

                    // With no popup among the included entries, the stored popup is cleared, so
                    // one saved earlier is not shown again.
                    if (!isPopup) {
                        AppPreferences.getInstance().savePopup(null);
                    }
                    countriesView.proceedRestart();

                } else {

                    AppPreferences.getInstance().savePopup(null);
                    countriesView.proceedRestart();

                }

            } else {

                AppPreferences.getInstance().savePopup(null);
                countriesView.proceedRestart();
            }

            // Reached in all three included-array branches after the view is told to restart. It
            // starts the slider and menu chain.
            this.getSliders();


        } catch (JSONException e) {
            e.printStackTrace();
            countriesView.proceedRestart();

        }

    }

    /**
     * An empty cached string means nothing was stored, so the application is fetched from the
     * network; otherwise the cached body is parsed as if it had just arrived.
     */
    public void cachedApplicationChecker(String applicationResponse) {

        if (applicationResponse.isEmpty()) {
            callApplication();
        } else {
            applicationFetch(applicationResponse);
        }


    }

    /**
     * Same rule for the menu: an empty string triggers callMenu, and anything else is parsed by
     * menuFetch.
     */
    public void cachedMenuChecker(String menuResponse) {

        if (menuResponse.isEmpty()) {
            callMenu();
        } else {
            menuFetch(menuResponse);
        }

    }

    /**
     * Same rule for sliders: an empty string triggers callSliders, and anything else goes to
     * slidersFetch.
     */
    public void cachedSlidersChecker(String slidersResponse) {

        if (slidersResponse.isEmpty()) {
            callSliders();
        } else {
            slidersFetch(slidersResponse);
        }

    }


    /**
     * Fetches the selected country's application. A failure is logged and the view restarts; a
     * success is stored raw and then parsed.
     */
    public void callApplication() {

        ApiClient.application().fetch(new ApiCallback() {
            @Override
            public void onError(Object data) {
                ErrorLogger.log(data.toString());
                countriesView.proceedRestart();
            }

            @Override
            public void onSuccess(Object data) {

                SupportedCountry country = AppPreferences.getInstance().getCountry();
                // The raw body is saved under the country's applicationId before parsing, so a
                // later getApplication inside the cache window can reuse it.
                AppPreferences.getInstance().saveApplicationName(country.applicationId, data.toString());
                applicationFetch(data.toString());
            }
        });
    }

    /**
     * Requests the menu with the stored application key. The callback caches the body and the
     * Last-Modified header, then parses it.
     */
    public void callMenu() {

        String applicationKey = AppPreferences.getInstance().getApplicationKey();

        ApiClient client = ApiClient.main();
        HeaderResponseCallback callback = new HeaderResponseCallback() {
            @Override
            public void onError(Object data) {
                ErrorLogger.log(data.toString());
                countriesView.proceedRestart();
            }

            @Override
            public void onSuccess(HttpResponse headers, Object data) {

                // The header is stored only when the response carries it, so a value saved earlier
                // stays in place if it is missing.
                if (headers.getHeaders().contains("last-modified")) {
                    String lastModified = headers.getHeader("last-modified");
                    ModifierHelper.putString(AppPreferences.getInstance().preferences, "MenuCdnLastModified", lastModified);
                }

                SupportedCountry country = AppPreferences.getInstance().getCountry();
                // The raw menu body is stored per applicationId, and getMenuCdn reads it back
                // later.
                AppPreferences.getInstance().saveMenu(country.applicationId, data.toString());
                menuFetch(data.toString());

            }
        };

        ((MenuApi) client.service).getMenu(applicationKey).enqueue(new CallbackAdapter(callback, 19));
    }

    /**
     * Fetches sliders for the main chain. Both outcomes end in proceed, so a slider failure does
     * not block the menu step.
     */
    public void callSliders() {
        ApiClient.sliders().fetchSliders(new ApiCallback() {
            @Override
            public void onError(Object data) {
                ErrorLogger.log(data.toString());
                // Failure clears the mid-slider id before moving on, just as a parse failure does
                // in slidersFetch.
                AppPreferences.getInstance().saveMidSliderId("");
                proceed();
            }

            @Override
            public void onSuccess(Object data) {
                SupportedCountry country = AppPreferences.getInstance().getCountry();
                SharedPreferences.Editor editor = AppPreferences.getInstance().preferences.edit();
                // Cache key is the applicationId with dots replaced by underscores plus "_slider".
                // For example, "a.b.c" becomes "a_b_c_slider", the same key getSliders reads.
                editor.putString(country.applicationId.replace(".", "_") + "_slider", data.toString());
                editor.apply();
                slidersFetch(data.toString());
            }
        });
    }

    /**
     * Entry point of the load chain. It records the timestamps that later steps depend on, then
     * uses the cached application or fetches a new one.
     */
    @Override
    public void getApplication() {

        SupportedCountry country = AppPreferences.getInstance().getCountry();
        CURRENT_TIME_WHEN_FETCHED = System.currentTimeMillis();
        // getCachedTime is keyed by applicationId. In this file, that time is written only at the
        // end of a successful parseMenu.
        CURRENT_TIME_STORED = AppPreferences.getInstance().getCachedTime(country.applicationId);

        // For example, a stored time of 1,000,000 and a current time of 1,200,000 give 200,000,
        // which is under 300,000, so the cached body is used. A gap of 300,000 or more goes to the
        // network.
        if (CURRENT_TIME_WHEN_FETCHED - CURRENT_TIME_STORED < CACHED_MINUTES_FIVE) { //Check if the stored time is less than 5 minutes old
            String applicationResponse = AppPreferences.getInstance().preferences
                    .getString(country.applicationId.replace(".", "_") + "_application", "");
            cachedApplicationChecker(applicationResponse);
        } else {
            callApplication();
        }
    }

    /**
     * Sends one application request per country, each sent under that country's own key, and
     * collects every concept logo into countryImages.
     */
    @Override
    public void getCountryImages(List<SupportedCountry> countryList) {

        countryImages.clear();

        for (SupportedCountry country : countryList) {

            // Captured for the callback, which runs after the loop and must record the key of its
            // own request.
            final String finalApplicationKey = country.applicationKey;

            ApiClient client = ApiClient.application();
            ApiCallback callback = new ApiCallback() {
                @Override
                public void onError(Object data) {
                    ErrorLogger.log(data.toString());
                }

                @Override
                public void onSuccess(Object body) {

                    try {

                        JSONObject jsonObject = new JSONObject(body.toString());

                        if (jsonObject.has("included") && !jsonObject.isNull("included")) {

                            JSONArray includedArray = jsonObject.getJSONArray("included");

                            if (includedArray.length() > 0) {

                                for (int i = 0; i < includedArray.length(); i++) {

                                    if (includedArray.getJSONObject(i).optString("type").equalsIgnoreCase("concept")) {

                                        Concept concept = new Concept().parse(includedArray.getJSONObject(i));

                                        // The logo is stored per application key, so a later
                                        // concept entry in the same response replaces an earlier
                                        // one.
                                        if (concept != null) {
                                            countryImages.put(finalApplicationKey, concept.getLogo());
                                        }

                                        // The view is updated only when the map has one entry per
                                        // country. A failed request, a missing concept, or two
                                        // countries with the same key keeps it short. For example,
                                        // three countries with two distinct keys can reach size 2
                                        // at most, so the update never fires.
                                        if (countryImages.size() == countryList.size()) {
                                            countriesView.updateCountryImages(countryImages);
                                        }

                                    }
                                }

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };

            /* Request the application of this country by its own key */
            HashMap headers = ApiHeaders.INSTANCE.getDefaultHeaders();
            // This overrides the default app header, so the response is for this country and not
            // the selected one.
            headers.put("Solo-App", finalApplicationKey);
            client.enqueue(((ImageApi) client.service).getApplication(headers), callback);

        }

    }

    public void getIntegrations() {
        // Integrations are tied to a customer, so nothing is requested for a guest.
        if (SessionPrefs.getInstance().hasCustomer()) {
            // Integrations are fetched only when the saved application's payment gateway is set to
            // checkout or foodics-online.
            String gateway = AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway();
            if (gateway != null && (gateway.equalsIgnoreCase("checkout") || gateway.equalsIgnoreCase("foodics-online"))) {
                ApiClient.integrations().fetchIntegration(gateway, new ApiCallback() {
                    @Override
                    public void onError(Object data) {
                        ErrorLogger.log(data.toString());
                    }

                    @Override
                    public void onSuccess(Object body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body.toString());

                            if (jsonObject.has("data") && !jsonObject.isNull("data")) {

                                // Only the "data" object is mapped to Integration and saved; a
                                // response without it saves nothing.
                                Integration integration = GsonProvider.getGson().fromJson(jsonObject.getJSONObject("data").toString(), Integration.class);

                                AppPreferences.getInstance().saveIntegration(integration);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /*
     * using the value in the loyalty image, preload it to the phone's storage
     * */
    public void getLoyalty() {
        // Fetches loyalty for the current country code and preloads the image of the customer's
        // tier when one exists.
        ApiClient.loyalty().fetchLoyalty(ModifierHelper.getCountryCode(), new ApiCallback() {
            @Override
            public void onError(Object data) {
                ErrorLogger.log(data);
            }

            @Override
            public void onSuccess(Object body) {
                try {
                    JSONObject jsonObject = new JSONObject(body.toString());
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // Mapping goes ahead only when "tier" is null or a JSON object; any other tier
                    // value skips it and preloads nothing.
                    boolean condition = dataObject.getJSONObject("attributes").isNull("tier") || dataObject.getJSONObject("attributes").get("tier") instanceof JSONObject;
                    if (condition) {
                        Loyalty loyalty = GsonProvider.getGson().fromJson(dataObject.toString(), Loyalty.class);
                        // Each step of the chain is checked, so a missing tier or an empty image
                        // URL just skips the preload.
                        if (loyalty != null && loyalty.getAttributes().getLoyaltyTier() != null && !TextUtils.isEmpty(loyalty.getAttributes().getLoyaltyTier().getImageUrl())) {
                            countriesView.preloadImage(loyalty.getAttributes().getLoyaltyTier().getImageUrl(), ImageOptions.categoryOptions());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure is also passed to onError, so it reaches the error logger as
                    // well as the stack trace.
                    onError(e);
                }
            }
        });
    }

    /**
     * Reads the cached menu body under the applicationId-with-underscores "_menu" key. There is no
     * time check here; proceed has already decided the menu must be reloaded.
     */
    public void getMenuCdn() {
        SupportedCountry country = AppPreferences.getInstance().getCountry();
        String menuResponse = AppPreferences.getInstance().preferences
                .getString(country.applicationId.replace(".", "_") + "_menu", "");
        cachedMenuChecker(menuResponse);
    }

    /**
     * Fetches sliders separately from the main chain and stores the ids of the login and home top
     * banners under their label text. It never calls proceed.
     */
    @Override
    public void getSliderBanners() {
        ApiClient.sliders().fetchSliders(new ApiCallback() {
            @Override
            public void onError(Object data) {
                ErrorLogger.log(data.toString());
            }

            @Override
            public void onSuccess(Object body) {

                try {
                    JSONObject jsonObject = new JSONObject(body.toString());
                    if (jsonObject.has("data") && !jsonObject.isNull("data")) {

                        JSONArray array = jsonObject.getJSONArray("data");

                        for (int i = 0; i < array.length(); i++) {
                            Slider slider = Slider.parse(array.getJSONObject(i));
                            String label = slider.getLabel();
                            if (label != null) {
                                // An empty key marks a label that is neither banner, so that
                                // slider is skipped.
                                String key = "";
                                if (label.equalsIgnoreCase("Login Page Top Banner")) {
                                    key = "Login Page Top Banner";
                                } else if (label.equalsIgnoreCase("Home Page Top Banner")) {
                                    key = "Home Page Top Banner";
                                }
                                if (!key.isEmpty()) {
                                    AppPreferences.getInstance().saveString(key, slider.getId());
                                }
                            }
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the body cannot be parsed, both banner ids are cleared so older ids are
                    // not reused.
                    AppPreferences.getInstance().saveString("Login Page Top Banner", "");
                    AppPreferences.getInstance().saveString("Home Page Top Banner", "");
                }
            }
        });
    }

    /**
     * Uses the timestamps set by getApplication, not a new reading, so the slider cache decision
     * matches the one made for the application.
     */
    public void getSliders() {

        SupportedCountry country = AppPreferences.getInstance().getCountry();

        if ((CURRENT_TIME_WHEN_FETCHED - CURRENT_TIME_STORED) < CACHED_MINUTES_FIVE) {
            String sliderResponse = AppPreferences.getInstance().preferences
                    .getString(country.applicationId.replace(".", "_") + "_slider", "");
            cachedSlidersChecker(sliderResponse);
        } else {
            callSliders();
        }

    }

    /**
     * A null country counts as expired. Otherwise an age of exactly 300,000 ms already counts as
     * expired, the same boundary that the "<" checks elsewhere imply.
     */
    @Override
    public boolean isCacheExpired(SupportedCountry selectedCountry) {
        if (selectedCountry == null) {
            return true;
        }
        return (System.currentTimeMillis() - AppPreferences.getInstance().getCachedTime(selectedCountry.applicationId) >= CACHED_MINUTES_FIVE);
    }

    /**
     * Rebuilds the menu tables for the current application on a new single-thread executor, so the
     * work runs off the caller's thread. The view callbacks made inside it are called from that
     * background thread.
     */
    public void parseMenu(final JSONObject jsonObject) {

        final Executor executor = Executors.newSingleThreadExecutor();
        final AppDatabase appDatabase = AppDatabase.getInstance();

        executor.execute(new Runnable() {
            @Override
            public void run() {

                try {

                    String applicationId = AppPreferences.getInstance().getApplication().getId();

                    // All menu-related tables for this application are cleared first, so the
                    // inserts below never mix with old rows of the same application.
                    appDatabase.getMenuDao().deleteByApplicationId(applicationId);
                    appDatabase.getMenuItemDbDao().deleteByApplicationId(applicationId);
                    appDatabase.getModifierGroupDao().deleteByApplicationId(applicationId);
                    appDatabase.getModifierItemDao().deleteByApplicationId(applicationId);
                    appDatabase.getIngredientDao().deleteByApplicationId(applicationId);
                    appDatabase.getCacheDao().deleteByApplicationId(applicationId);

                    appDatabase.getCategoryDao().deleteByApplicationId(applicationId);
                    appDatabase.getMenuItemEntityDao().deleteByApplicationId(applicationId);
                    // Allergens are not scoped by application, so the whole table is cleared and
                    // then refilled from this response.
                    appDatabase.getAllergenDao().deleteAll();

                    // getJSONArray and getJSONObject throw if "data" or "included" is missing. The
                    // catch at the end prints the error and calls proceedRestart. The
                    // tables cleared above then stay empty, and the cached time is not updated.
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    Type dataListType = new TypeToken<ArrayList<MenuCategoryItemResponse>>() {
                    }.getType();

                    Gson gson = GsonProvider.getGson();

                    List<MenuCategoryItemResponse> menuItems = gson.fromJson(dataArray.toString(), dataListType);

                    // "included" is an object keyed by kind, and each kind below is optional. An
                    // absent kind keeps its empty array, and its loop runs zero times.
                    JSONObject includedObject = jsonObject.getJSONObject("included");
                    JSONArray modifierGroupsArray = new JSONArray();
                    JSONArray modifiersArray = new JSONArray();
                    JSONArray itemsArray = new JSONArray();
                    JSONArray ingredientsArray = new JSONArray();
                    JSONArray allergensArray = new JSONArray();

                    if (includedObject.has("allergens") && !includedObject.isNull("allergens")) {

                        allergensArray = includedObject.getJSONArray("allergens");
                        Type listType = new TypeToken<List<AllergenEntity>>() {
                        }.getType();
                        List<AllergenEntity> allergens = gson.fromJson(allergensArray.toString(), listType);
                        if (allergens != null) {
                            // Allergens go in as one batch, unlike the per-row inserts that
                            // follow.
                            appDatabase.getAllergenDao().insertAll(allergens.toArray(new AllergenEntity[allergens.size()]));
                        }
                    }

                    if (includedObject.has("ingredients") && !includedObject.isNull("ingredients")) {
                        ingredientsArray = includedObject.getJSONArray("ingredients");
                    }

                    for (int k = 0; k < ingredientsArray.length(); k++) {
                        JSONObject ingredientObject = ingredientsArray.getJSONObject(k);
                        IngredientDb ingredientDb = new IngredientDb();
                        ingredientDb.applicationId = applicationId;
                        // getLong throws when an entry has no numeric "id". That exception aborts
                        // the whole parse into the outer catch, which leaves the cleared tables
                        // partly filled.
                        ingredientDb.itemIngredientId = String.valueOf(ingredientObject.getLong("id"));
                        ingredientDb.id = String.valueOf(ingredientObject.getLong("id"));
                        ingredientDb.data = ingredientObject.toString();
                        appDatabase.getIngredientDao().insertAll(new IngredientDb[]{ingredientDb});
                    }

                    if (includedObject.has("modifierGroups") && !includedObject.isNull("modifierGroups")) {
                        modifierGroupsArray = includedObject.getJSONArray("modifierGroups");
                    }

                    for (int k = 0; k < modifierGroupsArray.length(); k++) {

                        JSONObject modifierGroupObj = modifierGroupsArray.getJSONObject(k);
                        JSONObject attributes = modifierGroupObj.getJSONObject("attributes");

                        // optString with a null fallback tells a missing code apart from a present
                        // one; a missing code becomes the empty string.
                        String key = attributes.optString("code", null);
                        key = key != null ? attributes.getString("code").trim().toLowerCase() : "";
                        String type = attributes.has("type") ? attributes.getString("type").trim().toLowerCase() : "";
                        String label = attributes.has("label") ? attributes.getString("label").trim().toLowerCase() : "";
                        ModifierGroupType modifierGroupType = ModifierGroupType.OPTIONS;
                        // A group counts as sizes when its code, type or label is "sizes" after
                        // trimming and lower-casing. For example, the label " Sizes " becomes
                        // "sizes", so the group is SIZES; everything else is OPTIONS.
                        if (key.equals("sizes") || type.equals("sizes") || label.equals("sizes")) {
                            modifierGroupType = ModifierGroupType.SIZES;
                        }

                        ModifierGroupDb modifierGroupDb = new ModifierGroupDb();
                        // Both id fields take the same value, the group's numeric id as a string.
                        modifierGroupDb.id = modifierGroupDb.itemGroupId = String.valueOf(modifierGroupObj.getLong("id"));
                        modifierGroupDb.applicationId = applicationId;
                        modifierGroupDb.type = modifierGroupType.getValue();
                        modifierGroupDb.data = modifierGroupObj.toString();
                        appDatabase.getModifierGroupDao().insertAll(new ModifierGroupDb[]{modifierGroupDb});
                    }

                    if (includedObject.has("modifiers") && !includedObject.isNull("modifiers")) {
                        modifiersArray = includedObject.getJSONArray("modifiers");
                    }

                    for (int k = 0; k < modifiersArray.length(); k++) {
                        JSONObject modifierObject = modifiersArray.getJSONObject(k);
                        ModifierItemDb modifierItemDb = new ModifierItemDb();
                        modifierItemDb.applicationId = applicationId;
                        modifierItemDb.itemGroupModifierId = String.valueOf(modifierObject.getLong("id"));
                        modifierItemDb.id = String.valueOf(modifierObject.getLong("id"));
                        modifierItemDb.data = modifierObject.toString();
                        appDatabase.getModifierItemDao().insertAll(new ModifierItemDb[]{modifierItemDb});
                    }

                    List<MenuItemDb> menuItemDBS = new ArrayList<>();

                    // Flattens every category's raw items into MenuItemDb rows, each tagged with
                    // its category's id and kept as raw JSON.
                    for (int k = 0; k < dataArray.length(); k++) {

                        JSONObject dataObject = dataArray.getJSONObject(k);
                        JSONObject attributesObject = dataObject.getJSONObject("attributes");
                        JSONObject categoryObject = attributesObject.getJSONObject("category");
                        itemsArray = attributesObject.getJSONArray("items");

                        for (int l = 0; l < itemsArray.length(); l++) {
                            JSONObject itemsObject = itemsArray.getJSONObject(l);
                            MenuItemDb menuItemDb = new MenuItemDb();
                            menuItemDb.id = String.valueOf(itemsObject.getLong("id"));
                            menuItemDb.applicationId = applicationId;
                            // The name is read for the current UI language. getString throws if
                            // the item has no name in that language, which aborts the whole parse.
                            menuItemDb.name = itemsObject.getJSONObject("name").getString(LocaleHelper.getInstance().getLanguage());
                            menuItemDb.menuCategoryId = String.valueOf(categoryObject.getLong("id"));
                            menuItemDb.data = itemsObject.toString();
                            menuItemDBS.add(menuItemDb);

                        }
                    }

                    try {
                        // All raw items go in as one batch. An ArrayIndexOutOfBoundsException from
                        // this insert is ignored, and parsing continues.
                        appDatabase.getMenuItemDbDao().insertAll(menuItemDBS.toArray(new MenuItemDb[menuItemDBS.size()]));
                    } catch (ArrayIndexOutOfBoundsException ignore) {
                    }

                    // Second pass over the Gson-mapped categories. It saves the typed category and
                    // item entities and preloads their images.
                    for (MenuCategoryItemResponse categoryItemResponse : menuItems) {

                        MenuCategoryEntity category = categoryItemResponse.getAttributes().getMenuCategory();
                        // Set before the exclusion check, so the category carries the application
                        // id when it is inserted.
                        category.setApplicationId(applicationId);

                        /* Save only if category is not excluded */
                        if (!ExcludedAppsChecker.isExcluded(category.getExcludedApps())) {

                            /* Save category in Dao */
                            appDatabase.getCategoryDao().insert(category);

                            /* check category image */
                            String link = categoryItemResponse.getAttributes().getMenuCategory().getImage();
                            String imageLink;
                            // The default image is used when the link is null, the text "null",
                            // empty, or already points at default-image.png; any other link is
                            // passed to ImageUrlHelper.
                            if (link != null && !link.equalsIgnoreCase("null") && !link.isEmpty() && !link.toLowerCase().contains("default-image.png")) {
                                imageLink = ImageUrlHelper.resolve(link);
                            } else {
                                imageLink = "https://cdn.getsolo.io/system/default-image.png";
                            }

                            countriesView.preloadImage(imageLink, ImageOptions.categoryOptions());

                            /* Iterate through each item in the category */
                            for (MenuItemEntity item : categoryItemResponse.getAttributes().getMenuItems()) {

                                item.setApplicationId(applicationId);
                                // Items take their category id from the parent category, not from
                                // their own data.
                                item.setMenuCategoryId(categoryItemResponse.getAttributes().getMenuCategory().getId());

                                /* Save only if item is not excluded */
                                if (!ExcludedAppsChecker.isExcluded(item.getExcludedApps())) {

                                    /* Save Item in Dao */
                                    appDatabase.getMenuItemEntityDao().insert(item);

                                    /* preload each item image */
                                    String itemLinkExtra = item.getImage();
                                    String imageLinkExtra;
                                    if (itemLinkExtra != null && !itemLinkExtra.equalsIgnoreCase("null") && !itemLinkExtra.isEmpty() && !itemLinkExtra.toLowerCase().contains("default-image.png")) {
                                        imageLinkExtra = ImageUrlHelper.resolve(itemLinkExtra);
                                    } else {
                                        imageLinkExtra = "https://cdn.getsolo.io/system/default-image.png";
                                    }

                                    countriesView.preloadImage(imageLinkExtra, ImageOptions.itemOptions());
                                }
                            }
                        }
                    }

                    SharedPreferences.Editor editor = AppPreferences.getInstance().preferences.edit();
                    // Records when the menu was last cached, in epoch milliseconds.
                    editor.putLong("MenuCached", new Date().getTime());
                    editor.apply();
                    SupportedCountry country = AppPreferences.getInstance().getCountry();
                    // This starts the five-minute window that getApplication, getSliders, proceed
                    // and isCacheExpired measure. It is reached only after every insert above has
                    // succeeded.
                    AppPreferences.getInstance().saveCachedTime(System.currentTimeMillis(), country.applicationId);

                    countriesView.proceedRestart();

                } catch (Exception e) {
                    // Any failure, whether JSON, database or a null value, ends here, so the view
                    // is still told to restart.
                    e.printStackTrace();
                    countriesView.proceedRestart();
                }
            }
        });
    }

    /**
     * Clears the cart and the pending transaction, then decides whether the menu must be reloaded
     * before the view restarts.
     */
    public void proceed() {
        AppPreferences.getInstance().clearCart();
        AppPreferences.getInstance().clearMukafaaTransaction();

        AppDatabase ad = AppDatabase.getInstance();
        String app_id = AppPreferences.getInstance().getApplication().getId();

        // The menu is reused only when categories exist for this application and the cache window
        // is still open. Otherwise getMenuCdn runs, and it may still parse a stored body without
        // going to the network.
        if (ad.getCategoryDao().hasCategories(app_id) && (CURRENT_TIME_WHEN_FETCHED - CURRENT_TIME_STORED < CACHED_MINUTES_FIVE)) {
            countriesView.proceedRestart();
        } else {
            getMenuCdn();
        }
    }

    @Override
    public void start() {

    }

    /**
     * Registers the push token with the backend, adding the customer's phone and region when
     * logged in, and then updates the device language.
     */
    @Override
    public void updatePushNotifications() {

        String token = SessionPrefs.getInstance().getFirebaseToken();

        /* Nothing to register without a push token */
        if (token == null || token.isEmpty() || token.equalsIgnoreCase("null")) {
            return;
        }

        /* Generate a UUID when none is stored yet */
        String uniqueID = SessionPrefs.getInstance().getUniqueId();
        if (uniqueID.isEmpty()) {
            // A new random id is created once and saved, so later registrations send the same id.
            uniqueID = UUID.randomUUID().toString();
            SessionPrefs.getInstance().setUniqueId(uniqueID);
        }

        /* Initialize Parameter Defaults */
        String phoneNumber = null;
        String countryCode = null;

        /* If customer is logged-in, send the customer's region and phone number */
        if (SessionPrefs.getInstance().hasCustomer()) {
            countryCode = ModifierHelper.getCountryCode();
            // For this one concept key, the phone number is the concept's dialing code plus the
            // mobile number without its first character. For example, dialing code "+1" and mobile
            // "0555" give "+1555".
            if(AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0")) {
                phoneNumber = AppPreferences.getInstance().getConcept().getDialingCode() + SessionPrefs.getInstance().getCustomer().getAttributes().getMobile().substring(1);
            }else{
                // For every other concept the stored mobile number is sent unchanged.
                phoneNumber = SessionPrefs.getInstance().getCustomer().getAttributes().getMobile();
            }
        }

        /* Call Register Push API */
        ApiClient.main().registerPush(token, uniqueID, phoneNumber, countryCode, new ApiCallback() {
            @Override
            public void onError(Object data) {
                ErrorLogger.log(data);
            }

            @Override
            public void onSuccess(Object body) {
                // The registration response is passed to the tracker.
                Tracker.track(body.toString());

                /* if user is logged in, update device */
                if (SessionPrefs.getInstance().hasCustomer()) {
                    // The device is updated only for a logged-in customer with a stored device id,
                    // and it sends the current UI language.
                    if (!SessionPrefs.getInstance().getDeviceId().isEmpty()) {
                        ApiClient.main().updateDevice(SessionPrefs.getInstance().getDeviceId(), LocaleHelper.getInstance().getLanguage(), new ApiCallback() {
                            @Override
                            public void onError(Object data) {
                                ErrorLogger.log(data);
                            }

                            @Override
                            public void onSuccess(Object body) {
                                Tracker.track(body.toString());
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void setOldCountry(SupportedCountry selectedCountry) {
        // Stores the country passed in by the view.
        this.oldCountry = selectedCountry;
    }

}
