/*
 * Hilt base for SplashActivity: it creates the activity component lazily on first use and wraps
 * the default ViewModel factory with Hilt's activity factory. The constructor registers a
 * SplashActivityInjector, which resolves the component once the context becomes available, guarded
 * by injected.
 */
package com.quadadex.splash;

import androidx.lifecycle.ViewModelProvider;

import com.quadadex.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SplashActivityBase extends BaseActivity implements GeneratedComponentManager {

    /**
     * volatile plus managerLock gives double-checked creation, so concurrent callers share a
     * single manager.
     */
    public volatile ActivityComponentManager hiltManager;
    public final Object managerLock = new Object();
    /**
     * Set by the injector so injection runs at most once per instance.
     */
    public boolean injected = false;

    public SplashActivityBase() {
        // The cast means any subclass other than SplashActivity throws ClassCastException here.
        addOnContextAvailableListener(new SplashActivityInjector((SplashActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        if (hiltManager == null) {
            synchronized (managerLock) {
                if (hiltManager == null) {
                    hiltManager = new ActivityComponentManager(this);
                }
            }
        }
        return hiltManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
    }
}
