package com.quadadex.base;

import com.quadadex.testing.FakeAndroidKeyStore;

/**
 * Robolectric takes Test + the manifest's application class for tests: the app as it is, with
 * the device's key store in place before the app opens its encrypted preferences.
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        FakeAndroidKeyStore.install();
        super.onCreate();
    }
}
