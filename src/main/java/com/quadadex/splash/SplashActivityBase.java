package com.quadadex.splash;

import androidx.lifecycle.ViewModelProvider;

import com.quadadex.base.BaseActivity;
import com.google.android.gms.internal.measurement.g1_2;

import app.di.ActivityComponentImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import oc.ActivityEntryPoint;
import oc.HiltViewModelFactory;
import oc.InternalFactoryFactory;
import qc.GeneratedComponentManager;

import java.util.Set;

/**
 * The injector is registered in the constructor, so injection runs as soon as a context is
 * available.
 */
public abstract class SplashActivityBase extends BaseActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager hiltManager;
    public final Object managerLock = new Object();
    public boolean injected = false;

    public SplashActivityBase() {
        addOnContextAvailableListener(new SplashActivityInjector((SplashActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. hiltManager is volatile, so a thread that sees it
        // non-null also sees a fully built manager. The lock makes sure creation happens once.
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
        // The entry point and factory parts are resolved on every call, not cached. The default
        // factory is handed on with them.
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        InternalFactoryFactory factoryFactory = ((ActivityComponentImpl) (ActivityEntryPoint) com.bumptech.glide.e_2
                .p(ActivityEntryPoint.class, this)).getHiltInternalFactoryFactory();
        g1_2 componentBuilder = factoryFactory.viewModelComponentBuilder;
        Set keySet = factoryFactory.keySet;
        return new HiltViewModelFactory(keySet, defaultViewModelProviderFactory, componentBuilder);
    }
}
