package com.quadadex.base;

/**
 * The application class the manifest names. Hilt_BaseApplication creates the application
 * component on the first onCreate.
 */
public class BaseApplication extends Hilt_BaseApplication {
}
