package app.analytics;

import android.content.Context;

import app.di.SingletonComponentImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * One class for several callbacks, chosen by kind; each method casts target to the type its kind
 * expects. Kind 27: Hilt_BaseApplication's component supplier (target: the application).
 */
public final class DispatchHolder implements ComponentSupplier {
    public final Object target;
    public final int kind;

    public DispatchHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Kind 27: the singleton component over the application's context, built once by
        // ApplicationComponentManager.
        return new SingletonComponentImpl(new ApplicationContextModule((Context) this.target));
    }
}
