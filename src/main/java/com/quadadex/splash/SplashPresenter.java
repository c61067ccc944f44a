/*
 * Drives the splash screen: it holds the flags and error counter that SplashCallback updates,
 * loads content through an RxJava chain, clears per-order preferences, checks the payment gateway
 * and decides the first navigation step. The constructor registers the presenter with the
 * SplashActivity behind the view, so the view must be that activity. After the application
 * response is saved, SplashCallback calls loadContent and checkPaymentGateway, and later
 * resetOrderState; these read the stored application back from AppPreferences, so it must be saved
 * first. navigateNext either sends the user on at once or first updates the device language or
 * registers the device, and SplashCallback then finishes the navigation.
 */
package com.quadadex.splash;

import android.content.SharedPreferences;

import com.quadadex.cart.CartUtil;
import com.quadadex.database.AppDatabase;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.BackendUrl;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import helpers.ModifierHelper;
import app.dispatch5.Dispatcher;
import api.ApiClient;

public final class SplashPresenter {
    /**
     * Assigned from outside; SplashCallback.onComplete reads the fetched remote values from it.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Reset to zero by a successful application response and incremented by each mode 0 error in
     * SplashCallback.
     */
    public int errorCount = 0;
    /**
     * Collects the content observer that is added at the end of loadContent.
     */
    public final CompositeDisposable disposables;
    /**
     * Set to true by SplashCallback once the application has been saved.
     */
    public boolean applicationLoaded;
    /**
     * Checked at the start of loadContent; while it stays false, every call starts a new request.
     */
    public boolean contentRequested;
    public boolean initialized;
    public boolean introAnimated;
    public final SplashView view;

    public SplashPresenter(SplashView view) {
        new ArrayList<>();
        disposables = new CompositeDisposable();
        applicationLoaded = false;
        contentRequested = false;
        initialized = false;
        this.view = view;
        ((SplashActivity) view).setPresenter(this);
    }

    // Loads the default content and the application content and hands the results to the translation consumers.
    public final void loadContent() {
        if (!contentRequested) {
            // The time in seconds is appended as a query value so that request URLs differ; a
            // value of 100 gives ?timestamp=100.
            long timestamp = System.currentTimeMillis() / 1000L;
            // The stored application is dereferenced here, before the null check below, so it must
            // already be saved.
            String defaultContentUrl = AppPreferences.getInstance().getApplication().getAttributes().getDefaultContentUri() + "?timestamp=" + timestamp;
            String contentUri;
            if (AppPreferences.getInstance().getApplication() != null) {
                contentUri = AppPreferences.getInstance().getApplication().getAttributes().getContentUri();
            } else {
                contentUri = "";
            }
            // With no content URI, the URL is built from a fixed CDN base, the production path,
            // the app- prefix, the application key and .json plus the timestamp; a configured URI
            // is used as it is, without a timestamp.
            String contentUrl = contentUri.isEmpty()
                    ? CartUtil.buildThree(BackendUrl.of("https://cdn.getsolo.io/content/"), "production/", "app-")
                    .append(AppUtils.getApplicationKey()).append(".json?timestamp=").append(timestamp).toString()
                    : contentUri;
            SplashObservableMapper defaultContentMapper = new SplashObservableMapper(this, defaultContentUrl);
            Single defaultContentSingle = Single.create(defaultContentMapper);
            // The default content is fetched first and turned into a JSONObject, then flatMap
            // fetches the application content; the observer receives success in
            // SplashTranslationsConsumer mode 0 and errors in mode 1.
            Function fallbackFunction = response -> new JSONObject(response.toString());
            SplashObservableMapper contentMapper = new SplashObservableMapper(this, contentUrl);
            SplashTranslationsConsumer successConsumer = new SplashTranslationsConsumer(this, 0);
            SplashTranslationsConsumer errorConsumer = new SplashTranslationsConsumer(this, 1);
            ConsumerSingleObserver observer = new ConsumerSingleObserver(successConsumer, errorConsumer);
            try {
                Single mappedSingle = defaultContentSingle.map(fallbackFunction).flatMap(contentMapper);
                try {
                    // NullPointerExceptions pass through unchanged. Any other subscription failure
                    // goes to Exceptions.throwIfFatal and is rethrown wrapped in a NullPointerException.
                    mappedSingle.subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    NullPointerException failure = new NullPointerException("subscribeActual failed");
                    failure.initCause(e);
                    throw failure;
                }
            } catch (NullPointerException e) {
                // The outer handlers apply the same rule to exceptions thrown while building the
                // chain.
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException failure = new NullPointerException("subscribeActual failed");
                failure.initCause(e);
                throw failure;
            }
            // The observer is added after subscribing, so it is kept even if the result has
            // already arrived.
            disposables.add(observer);
        }
    }

    public final void resetOrderState() {
        // Database clearing runs on its own single-thread executor, alongside the preference
        // writes below.
        Executors.newSingleThreadExecutor().execute(new DatabaseClearTask());
        AppPreferences.getInstance().setUpsell2(true);
        SharedPreferences.Editor menuEditor = AppPreferences.getInstance().preferences.edit();
        menuEditor.putString("different_menu_id", "");
        menuEditor.apply();
        // Store, car and address fields are cleared when order-type menus are off, or when they
        // are on and the cart is empty; order-type menus with a non-empty cart keep them.
        if (!AppPreferences.getInstance().hasOrderTypeMenus() || AppPreferences.getInstance().getCartItemCount() == 0) {
            AppPreferences.getInstance().savePaymentName(OrderType.NONE);
            AppPreferences.getInstance().saveOrderStore(null);
            AppPreferences.getInstance().saveElvetroCar(null);
            AppPreferences.getInstance().saveOrderAddress(null);
            AppPreferences.getInstance().saveOrderDeliveryAddress(null);
            AppPreferences.getInstance().saveOrderDeliveryLatitude(null);
            AppPreferences.getInstance().saveOrderDeliveryLongitude(null);
            SharedPreferences.Editor telephoneEditor = AppPreferences.getInstance().preferences.edit();
            telephoneEditor.putString("OrderDeliveryTelephone", null);
            telephoneEditor.apply();
            SharedPreferences.Editor labelEditor = AppPreferences.getInstance().preferences.edit();
            labelEditor.putString("OrderDeliveryLabel", null);
            labelEditor.apply();
            ModifierHelper.putString(AppPreferences.getInstance().preferences, "OrderDeliveryInstructions", null);
        }
        // Payment, coupon and campaign selections are reset on every call, whatever the cart
        // holds.
        AppPreferences.getInstance().saveOrderPayment(PaymentType.NONE);
        AppPreferences.getInstance().saveCouponCode(null);
        AppPreferences.getInstance().saveCouponName(null);
        AppPreferences.getInstance().saveCouponMenuItem(null);
        AppPreferences.getInstance().saveCouponToAdd(null);
        AppPreferences.getInstance().saveCampaignPromo(null);
        AppPreferences.getInstance().saveDigitalCoupons("");
        AppPreferences.getInstance().saveCampaignPromotion(null);
        AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);
        AppPreferences.getInstance().saveCampaignToAdd(null);
        SharedPreferences.Editor ratingsEditor = AppPreferences.getInstance().preferences.edit();
        ratingsEditor.putBoolean("OrderRatings", true);
        ratingsEditor.apply();
        AppPreferences.getInstance().isPreselectedBranch(false);
        SharedPreferences.Editor lastOrderEditor = AppPreferences.getInstance().preferences.edit();
        lastOrderEditor.putString("lastOrderId", null);
        lastOrderEditor.apply();
        SharedPreferences.Editor latestMenuEditor = AppPreferences.getInstance().preferences.edit();
        latestMenuEditor.putBoolean("IsLatestMenu", false);
        latestMenuEditor.apply();
        // The stored application's id is read here, so the application must be saved before this
        // runs; the menu sync uses another new executor.
        AppDatabase db = AppDatabase.getInstance();
        String siteId = AppPreferences.getInstance().getApplication().getId();
        Executors.newSingleThreadExecutor().execute(new MenuSyncTask(this, db, siteId));
    }

    public final void checkPaymentGateway() {
        // Without a signed-in customer no integration is requested.
        if (!SessionPrefs.getInstance().hasCustomer()) {
            return;
        }
        String gateway = AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway();
        // Only these two gateway names, compared case-insensitively, fetch an integration;
        // ConfigCallback mode 5 has no case of its own, so its default branch saves the result.
        if (gateway.equalsIgnoreCase("checkout") || gateway.equalsIgnoreCase("foodics-online")) {
            ApiClient.getPaymentClient().getPaymentIntegration(gateway, new ConfigCallback(5));
        }
    }

    public final void navigateNext() {
        // Any nonzero force-location setting requests the location step, but order-type menus with
        // an empty cart turn it off.
        boolean forceLocation = AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0;
        if (AppPreferences.getInstance().hasOrderTypeMenus() && AppPreferences.getInstance().getCartItemCount() == 0) {
            forceLocation = false;
        }
        String currentDefaultLanguage = AppPreferences.getInstance().getConcept().getPrimaryLanguage();
        String secondaryLanguage = AppPreferences.getInstance().getConcept().getSecondaryLanguage();
        // When the concept has a secondary language, the activity handles the choice and
        // navigation happens at once, without changing the language.
        if (secondaryLanguage != null && !secondaryLanguage.isEmpty()) {
            boolean hasLanguage = AppPreferences.getInstance().isLanguageSelected();
            boolean isOnboarding = AppPreferences.getInstance().isOnboarding();
            ((SplashActivity) this.view).navigateNext(forceLocation);
            return;
        }
        // Read before markLanguageSelected, so the first-selection branch below can still be
        // detected.
        boolean hasLanguage2 = AppPreferences.getInstance().isLanguageSelected();
        // With a single language, the part before the first hyphen becomes the app locale, so
        // en-us gives en, while the dispatcher gets the full code.
        LocaleHelper.getInstance().setLanguage(currentDefaultLanguage.split("-")[0]);
        Dispatcher.getInstance().setLanguage(currentDefaultLanguage);
        AppPreferences.getInstance().markLanguageSelected();
        // On first selection, navigation continues from SplashCallback mode 2 (language update) or
        // mode 3 (device registration). Otherwise navigation proceeds directly.
        if (!hasLanguage2) {
            AppPreferences.getInstance().markLanguageSelected();
            if (SessionPrefs.getInstance().hasCustomer() && !SessionPrefs.getInstance().getDeviceId().isEmpty()) {
                String deviceId = SessionPrefs.getInstance().getDeviceId();
                String currentLanguage = LocaleHelper.getInstance().getLanguage();
                ApiClient.getDeviceClient().updateLanguage(deviceId, currentLanguage, new SplashCallback(this, 2));
                return;
            } else if (!SessionPrefs.getInstance().getFirebaseToken().isEmpty()) {
                String uuid = SessionPrefs.getInstance().getUniqueId();
                if (uuid.isEmpty()) {
                    uuid = UUID.randomUUID().toString();
                    SessionPrefs.getInstance().setUniqueId(uuid);
                }
                String os = ModifierHelper.getOs();
                // For that region code the leading character of the mobile is replaced by the
                // concept dialing code, e.g. "0501234567" becomes dialingCode + "501234567".
                // Without a customer no mobile is sent.
                String mobile = !SessionPrefs.getInstance().hasCustomer() ? null : AppPreferences.getInstance().getRegionCode().equalsIgnoreCase("CQcFAwgLDA0") ? AppPreferences.getInstance().getConcept().getDialingCode() + SessionPrefs.getInstance().getCustomer().getAttributes().getMobile().substring(1) : SessionPrefs.getInstance().getCustomer().getAttributes().getMobile();
                // Sends the token, unique id, optional mobile and OS name; the result arrives in
                // SplashCallback mode 3.
                ApiClient.getDeviceClient().registerDevice(SessionPrefs.getInstance().getFirebaseToken(), uuid, mobile, os, new SplashCallback(this, 3));
                return;
            } else {
                ((SplashActivity) this.view).navigateNext(forceLocation);
                return;
            }
        }
        // The language was already chosen before, so navigation goes straight on.
        AppPreferences.getInstance().isLanguageSelected();
        boolean isOnboarding2 = AppPreferences.getInstance().isOnboarding();
        ((SplashActivity) this.view).navigateNext(forceLocation);
    }
}
