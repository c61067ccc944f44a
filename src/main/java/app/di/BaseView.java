/*
 * Contract a view implements to set up translations, fonts, views, cart expiry and its presenter,
 * and to log events.
 */
package app.di;

import java.util.HashMap;

public interface BaseView {
    void setupTranslations();

    void setupFonts();

    void setupViews();

    void setCartExpiry();

    void setPresenter(Object cartPresenter);

    void logEvent(String eventName, HashMap<String, String> attributes, String metricName, double metricValue);
}
