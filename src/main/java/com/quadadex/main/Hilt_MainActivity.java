package com.quadadex.main;

import androidx.lifecycle.ViewModelProvider;

import com.quadadex.base.BaseActivity;
import com.google.android.gms.internal.measurement.g1_2;

import core.ActivityComponentImpl;

import java.util.Set;

/**
 * Base for MainActivity. Injection runs from the listener registered in the constructor once a
 * context is available.
 */
public abstract class Hilt_MainActivity extends BaseActivity
        implements qc.b_2 {

    /**
     * volatile is needed so the double-checked creation in P() publishes a fully built manager to
     * other threads.
     */
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_MainActivity() {
        // Type 1 falls to the default branch of ActivityInjectListener, which handles
        // MainActivity.
        addOnContextAvailableListener(new ActivityInjectListener(this, 1));
    }

    @Override
    public final Object P() {
        // Lazily create the component manager once, guarded by double-checked locking
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return componentManager.P();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultProviderFactory = super.getDefaultViewModelProviderFactory();
        oc.c_2 factories = ((ActivityComponentImpl) (oc.a_2) com.bumptech.glide.e_2.p(
                oc.a_2.class, this)).a();
        // getClass() throws NullPointerException here if the superclass returned no factory.
        defaultProviderFactory.getClass();
        g1_2 componentBuilder = factories.b;
        Set keys = factories.a;
        return new oc.h_2(keys, defaultProviderFactory, componentBuilder);
    }
}
