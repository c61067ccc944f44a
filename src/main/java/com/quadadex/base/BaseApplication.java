package com.quadadex.base;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.quadadex.database.AppDatabase;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.SessionPrefs;

import app.dispatch5.Dispatcher;

/**
 * The application class the manifest names. Hilt_BaseApplication creates the application
 * component on the first onCreate.
 */
public class BaseApplication extends Hilt_BaseApplication {

    /**
     * The app-wide stores are built before any screen reads them: the time-zone rules, preferences,
     * the signed-in session, the request settings and the local database.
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
    }
}
