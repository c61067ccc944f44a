/*
 * View contract for the splash screen, adding recreate to BaseView's methods.
 */
package com.quadadex.splash;

import app.di.BaseView;

public interface SplashView extends BaseView {
    void recreate();
}
