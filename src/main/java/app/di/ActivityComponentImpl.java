/*
 * Sits between the app-wide component and each activity's component: it keeps the singleton
 * component, hands out one ActivityRetainedLifecycle, and builds HiltViewModelComponent instances
 * that point back at both. The lifecycle provider is wrapped in DoubleCheck, so the first
 * getActivityRetainedLifecycle call creates the instance and later calls return that same one.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent, ActivityRetainedComponent {
    public final SingletonComponentImpl singletonComponent;

    /**
     * Lets the anonymous builder below pass this component, since this inside that builder refers
     * to the builder itself.
     */
    public final ActivityComponentImpl selfRef = this;

    public final Provider<ActivityRetainedLifecycle> scopedProvider;

    public ActivityComponentImpl(
            SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // Each activity component creates its own wrapped lifecycle factory, so no two components
        // share scopedProvider.
        this.scopedProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());

    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build call makes a new component sharing this one's singleton component.
                return new HiltViewModelComponent(singletonComponent, selfRef);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return scopedProvider.get();
    }
}
