/*
 * Empty type the activity component is cast to during injection.
 */
package com.quadadex.splash;

public interface SplashEntryPoint {
}
