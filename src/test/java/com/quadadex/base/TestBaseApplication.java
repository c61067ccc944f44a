package com.quadadex.base;

import com.quadadex.database.AppDatabase;
import com.quadadex.testing.FakeAndroidKeyStore;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.SessionPrefs;

import api.ApiClient;
import app.core.TaskDispatcher;
import app.dispatch5.Dispatcher;

/**
 * Robolectric takes Test + the manifest's application class for tests: the app as it is, with
 * the device's key store in place before the app opens its encrypted preferences. Each test's
 * application starts as a new process would: the app-wide stores the last test built are dropped.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        FakeAndroidKeyStore.install();
        AppPreferences.instance = null;
        SessionPrefs.instance = null;
        Dispatcher.instance = null;
        AppDatabase.instance = null;
        LocaleHelper.instance = null;
        ApiClient.instance = null;
        TaskDispatcher.instance = null;
        try { // a new process has an empty event bus; else the last tests' screens stay subscribed to it
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
