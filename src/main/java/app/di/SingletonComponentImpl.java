/*
 * Root component for the application: it keeps the application context module and eight lazily
 * created, cached providers, and starts the activity-retained chain. Each provider wraps, inside
 * DoubleCheck, a ModuleProvider on this component with an index and a second argument of 0. The
 * first get therefore creates the object and later gets return it. retainedComponentBuilder yields
 * a new ActivityComponentImpl on each build.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.entry.ApplicationEntryPoint;
import javax.inject.Provider;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class SingletonComponentImpl implements
        AppComponent,
        ApplicationEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent {
    public final ApplicationContextModule applicationModule;

    /**
     * Captured by the builder lambda so that every ActivityComponentImpl points at this same
     * component.
     */
    public final SingletonComponentImpl selfRef = this;

    public final Provider provideAppDatabaseProvider;

    public final Provider cacheStoreProvider;

    public final Provider homeRepositoryProvider;

    public final Provider menuDataSourceProvider;

    public final Provider menuRepositoryProvider;

    public final Provider rewardsDataSourceProvider;

    public final Provider appExecutorsProvider;

    public final Provider configRepositoryProvider;

    public SingletonComponentImpl(ApplicationContextModule applicationModule) {
        this.applicationModule = applicationModule;
        // Fields are not in index order: each provider is named after the binding its index selects
        // in ModuleProvider.
        provideAppDatabaseProvider = DoubleCheck.provider(new ModuleProvider(this, 1, 0));
        cacheStoreProvider = DoubleCheck.provider(new ModuleProvider(this, 2, 0));
        homeRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 0, 0));
        menuDataSourceProvider = DoubleCheck.provider(new ModuleProvider(this, 3, 0));
        menuRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 4, 0));
        rewardsDataSourceProvider = DoubleCheck.provider(new ModuleProvider(this, 5, 0));
        appExecutorsProvider = DoubleCheck.provider(new ModuleProvider(this, 7, 0));
        configRepositoryProvider = DoubleCheck.provider(new ModuleProvider(this, 6, 0));
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call to the returned builder creates a separate retained component.
        return () -> new ActivityComponentImpl(selfRef);
    }
}
