package app.di;

import app.component.ComponentMarker;
import app.entry.ApplicationEntryPoint;
import app.inject.InstanceProvider;
import app.measurement.ApplicationModule;
import app.scope.CachedProvider;

/**
 * Root component. Every provider is created once, in the constructor.
 */
public final class SingletonComponentImpl implements
        CartApi,
        ApplicationEntryPoint,
        dagger.hilt.android.internal.managers.d_2,
        ComponentMarker {
    public final ApplicationModule applicationModule;

    public final SingletonComponentImpl selfRef = this;

    public final InstanceProvider providerOne;

    public final InstanceProvider providerTwo;

    public final InstanceProvider providerThree;

    public final InstanceProvider providerFour;

    public final InstanceProvider providerFive;

    public final InstanceProvider providerSix;

    public final InstanceProvider providerEight;

    public final InstanceProvider providerSeven;

    public SingletonComponentImpl(ApplicationModule applicationModule) {
        // Assigned first because each ModuleProvider is handed this while the constructor is still
        // running.
        this.applicationModule = applicationModule;
        // Field names do not follow the index. providerOne uses 1, providerThree uses 0,
        // providerEight uses 7 and providerSeven uses 6, so match a provider by its index, not its
        // name.
        providerOne = CachedProvider.wrap(new ModuleProvider(this, 1, 0));
        providerTwo = CachedProvider.wrap(new ModuleProvider(this, 2, 0));
        providerThree = CachedProvider.wrap(new ModuleProvider(this, 0, 0));
        providerFour = CachedProvider.wrap(new ModuleProvider(this, 3, 0));
        providerFive = CachedProvider.wrap(new ModuleProvider(this, 4, 0));
        providerSix = CachedProvider.wrap(new ModuleProvider(this, 5, 0));
        providerEight = CachedProvider.wrap(new ModuleProvider(this, 7, 0));
        providerSeven = CachedProvider.wrap(new ModuleProvider(this, 6, 0));
    }
}
