package com.quadadex.base;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.quadadex.database.AppDatabase;
import com.quadadex.model.SupportedCountry;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.SessionPrefs;

import app.core.TaskDispatcher;
import app.dispatch5.Dispatcher;

/**
 * The application class the manifest names. Hilt_BaseApplication creates the application
 * component on the first onCreate.
 */
public class BaseApplication extends Hilt_BaseApplication {

    /**
     * The app-wide stores are built before any screen reads them: the time-zone rules, preferences,
     * the signed-in session, the request settings and the local database; then the backend session
     * the last country or brand choice launched is opened again with its key (a country choice saves
     * the country, its application key and its brand's key; a brand choice only the brand's key).
     */
    @Override
    public void onCreate() {
        super.onCreate();
        AndroidThreeTen.init(this);
        AppPreferences.initialize(this);
        SessionPrefs.initialize(this);
        Dispatcher.initialize(this);
        if (AppDatabase.instance == null) {
            AppDatabase.instance = AppDatabase.create(this, getPackageName().replace(".", "_") + "_db");
        }
        String key = AppPreferences.getInstance().getConceptKey();
        SupportedCountry country = AppPreferences.getInstance().getCountry();
        if (key.isEmpty() || country != null && key.equals(country.applicationConcept)) key = AppPreferences.getInstance().prefs.getString("Application_Key", null);
        if (key != null) TaskDispatcher.launchSession(this, AppUtils.getBaseUrl(), key);
    }
}
