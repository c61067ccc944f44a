package app.di;

import app.component.ComponentMarker;
import app.factory.IndexedFactory;
import app.inject.InstanceProvider;
import app.scope.CachedProvider;

/**
 * Activity-level component whose parent is the singleton component.
 */
public final class ActivityComponentImpl implements dagger.hilt.android.internal.managers.a_2,
        dagger.hilt.android.internal.managers.e_2,
        ComponentMarker {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityComponentImpl selfRef = this;

    public final InstanceProvider scopedProvider;

    public ActivityComponentImpl(
            SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Each activity component creates its own wrapped IndexedFactory, so no two components
        // share scopedProvider.
        this.scopedProvider = CachedProvider.wrap(new IndexedFactory(6));

    }

}
