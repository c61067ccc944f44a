package com.quadadex.splash;

import com.quadadex.database.AppDatabase;
import com.quadadex.utils.helper.AppPreferences;

/**
 * Drops the saved application's cached stores and facilities, so the order flow reads them again.
 */
public final class DatabaseClearTask implements Runnable {

    @Override
    public final void run() {
        AppDatabase database = AppDatabase.getInstance();
        String applicationId = AppPreferences.getInstance().getApplication().getId();
        database.storeDao().deleteByApplicationId(applicationId);
        database.facilityDao().deleteByApplicationId(applicationId);
    }
}
