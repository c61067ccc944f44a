package app.di;

import app.component.ComponentMarker;
import app.viewmodel.ViewModelEntryPoint;

/**
 * Holds four providers with indices 0 to 3 over the singleton component.
 */
public final class ServiceComponentImpl implements ViewModelEntryPoint,
        ComponentMarker {
    public final ModuleProvider firstProvider;

    public final ModuleProvider secondProvider;

    public final ModuleProvider thirdProvider;

    public final ModuleProvider fourthProvider;

    public ServiceComponentImpl(
            SingletonComponentImpl singletonComponent, ActivityComponentImpl activityComponent) {
        // Unlike the singleton providers, these are not wrapped in CachedProvider, and their third
        // argument is 1 instead of 0.
        this.firstProvider = new ModuleProvider(singletonComponent, 0, 1);
        this.secondProvider = new ModuleProvider(singletonComponent, 1, 1);
        this.thirdProvider = new ModuleProvider(singletonComponent, 2, 1);
        this.fourthProvider = new ModuleProvider(singletonComponent, 3, 1);
    }

}
