package app.di;

/**
 * The application's injector: Hilt_BaseApplication casts the singleton component to it on the
 * first onCreate. It has no members: nothing is injected into BaseApplication.
 */
public interface AppComponent {
}
