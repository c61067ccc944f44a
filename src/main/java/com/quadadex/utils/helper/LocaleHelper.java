package com.quadadex.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.quadadex.model.SupportedCountry;
import com.quadadex.splash.SplashActivity;

import java.util.Locale;

/**
 * The app language chosen by the user. The short code ("en", "ar" or "fr") is kept in
 * AppPreferences' prefs under "Locale"; the request tags the backend uses are "en-us", "ar-sa"
 * and "fr". Texts come from the translations AppPreferences stores.
 */
public final class LocaleHelper {

    private static final String KEY = "Locale";

    public static LocaleHelper instance;

    /** Used only while AppPreferences has no prefs yet. */
    private String language;

    public static synchronized LocaleHelper getInstance() {
        if (instance == null) {
            instance = new LocaleHelper();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        AppPreferences preferences = AppPreferences.getInstance();
        return preferences != null ? preferences.prefs : null;
    }

    /** "en-us" and "EN" both become "en". */
    private static String shortCode(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        return code.split("[-_]")[0].toLowerCase(Locale.ROOT);
    }

    public String getLanguage() {
        SharedPreferences prefs = prefs();
        String stored = prefs != null ? prefs.getString(KEY, null) : null;
        if (stored == null) {
            stored = language;
        }
        if (stored == null) {
            // Nothing chosen yet: the device language when the app has it, else English.
            String device = Locale.getDefault().getLanguage();
            stored = "ar".equals(device) || "fr".equals(device) ? device : "en";
        }
        return stored;
    }

    public void setLanguage(String code) {
        String value = shortCode(code);
        if (value == null) {
            return;
        }
        language = value;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY, value).commit();
        }
    }

    /** The user's own choice (the language screen's proceed): from then on a language counts as selected. */
    public void setLocale(String code) {
        setLanguage(code);
        if (prefs() != null) {
            AppPreferences.getInstance().markLanguageSelected();
        }
    }

    public String getCurrentLanguage() {
        return getLanguage();
    }

    public String getCurrentLocale() {
        return getLanguage();
    }

    /** The request tag: "en" gives "en-us", "fr" gives "fr", anything else "ar-sa". */
    public String getLanguageCode() {
        if (isEnglish()) {
            return "en-us";
        }
        if (isFrench()) {
            return "fr";
        }
        return "ar-sa";
    }

    public String languageCode() {
        return getLanguageCode();
    }

    public String getLanguageTag() {
        return getLanguageCode();
    }

    /** The card SDK knows only English and Arabic. */
    public String getSdkLanguage() {
        return isArabic() ? "ar" : "en";
    }

    public Locale getLocale() {
        return new Locale(getLanguage());
    }

    public boolean isArabic() {
        return "ar".equals(getLanguage());
    }

    public boolean isEnglish() {
        return "en".equals(getLanguage());
    }

    public boolean isFrench() {
        return "fr".equals(getLanguage());
    }

    /** Neither English nor Arabic. */
    public boolean isOtherLanguage() {
        return !isEnglish() && !isArabic();
    }

    public boolean isRtl() {
        return isArabic();
    }

    public boolean isRTL() {
        return isRtl();
    }

    public boolean isLtrLanguage() {
        return !isRtl();
    }

    public boolean isLtrScript() {
        return !isRtl();
    }

    public boolean isLeftToRight() {
        return !isRtl();
    }

    /** The language buttons run French, English, Arabic. */
    public boolean isFirstLanguage() {
        return isFrench();
    }

    public boolean isSecondLanguage() {
        return isEnglish();
    }

    public boolean isLanguageSelected() {
        AppPreferences preferences = AppPreferences.getInstance();
        return preferences != null && preferences.prefs != null && preferences.isLanguageSelected();
    }

    /** Makes the JVM default follow the app language. */
    public void applyLocale() {
        Locale.setDefault(getLocale());
    }

    /** Makes the JVM default and the context's resources follow the app language. */
    public void applyLocale(Context context) {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public void init(Context context) {
        applyLocale(context);
    }

    public void updateLocale(Context context) {
        applyLocale(context);
        if (context != null && context.getApplicationContext() != null) {
            applyLocale(context.getApplicationContext());
        }
    }

    /** Starts again from the splash screen in the current language. */
    public void restartApp(Activity activity) {
        updateLocale(activity);
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** The stored translation of key, or key itself when there is none. */
    public static String getLocalizedString(Context context, String key) {
        AppPreferences preferences = AppPreferences.getInstance();
        if (preferences == null || preferences.prefs == null) {
            return key;
        }
        return preferences.translate(key);
    }

    /** The id of the chosen country's application, or "" when none is chosen. */
    public static String getCountryId() {
        AppPreferences preferences = AppPreferences.getInstance();
        SupportedCountry country = preferences != null && preferences.prefs != null ? preferences.getCountry() : null;
        return country != null && country.applicationId != null ? country.applicationId : "";
    }
}
