/*
 * Activity-level component that the activity-retained component builds; it holds both the app-wide
 * and the retained components. It gives activities a view model factory limited to four named view
 * models, with instances coming from ViewModelComponentBuilderImpl. It also builds
 * ViewComponentImpl for fragments, which reuses this factory setup.
 */
package app.di;

import app.collect.SignInListener;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public final class HiltViewModelComponent implements com.quadadex.main.DunkinMainEntryPoint,
        com.quadadex.main.MainEntryPoint,
        com.quadadex.splash.SplashEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent, ActivityComponent {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityComponentImpl activityComponent;

    /**
     * Needed by the anonymous fragment builder, where this refers to the builder.
     */
    public final HiltViewModelComponent selfRef = this;

    public HiltViewModelComponent(
            SingletonComponentImpl singletonComponent, ActivityComponentImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * A new factory is built on each call, and the names listed here must stay in step with the
     * keys in ServiceComponentImpl's map.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // the first argument is the number of view model class names that follow
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                SignInListener.of(
                        4,
                        "com.quadadex.home.views.HomeViewModel",
                        "com.quadadex.menu.viewmodel.MenuViewModel",
                        "com.quadadex.rewards.viewmodel.RewardsViewModel",
                        "com.quadadex.menu.viewmodel.SearchMenuViewModel"),
                new ViewModelComponentBuilderImpl(singletonComponent, activityComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                return new ViewComponentImpl(selfRef);
            }
        };
    }
}
