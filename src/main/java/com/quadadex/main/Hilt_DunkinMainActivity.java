package com.quadadex.main;

import androidx.lifecycle.ViewModelProvider;

import com.quadadex.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for DunkinMainActivity. Injection runs from the listener registered in the constructor once
 * a context is available.
 */
public abstract class Hilt_DunkinMainActivity extends BaseActivity
        implements GeneratedComponentManager {

    /**
     * volatile is needed so the double-checked creation in generatedComponent() publishes a fully built manager to
     * other threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_DunkinMainActivity() {
        // Type 0 selects the DunkinMainActivity branch of ActivityInjectListener.
        addOnContextAvailableListener(new ActivityInjectListener(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once, guarded by double-checked locking
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultProviderFactory = super.getDefaultViewModelProviderFactory();
        // The activity component's entry point supplies the view-model keys and component builder.
        return DefaultViewModelFactories.getActivityFactory(this, defaultProviderFactory);
    }
}
