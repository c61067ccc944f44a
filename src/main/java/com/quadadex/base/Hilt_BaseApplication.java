package com.quadadex.base;

import app.analytics.DispatchHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.AppComponent;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

/**
 * Exposes the one component manager to anything that looks up the application component through
 * GeneratedComponentManager.
 */
public abstract class Hilt_BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new DispatchHolder(this, 27));
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag is set before the lookup, so the cast checks run only on the first onCreate.
        if (!this.injected) {
            this.injected = true;
            // Only resolves the component and checks the application type.
            AppComponent component = (AppComponent) this.componentManager.generatedComponent();
            BaseApplication application = (BaseApplication) this;
        }
        super.onCreate();
    }
}
