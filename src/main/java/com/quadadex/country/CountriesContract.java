/*
 * Declares both sides of the country-selection screen. View extends BaseView, repeats its setup
 * and logging methods, and adds restarting, delivering the country-image map, and preloading an
 * image. Presenter lists the operations the view can request.
 */
package com.quadadex.country;

import app.di.BaseView;

import com.quadadex.model.SupportedCountry;

import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

public interface CountriesContract {

    interface View extends BaseView {

        @Override
        void logEvent(String eventName, HashMap map, String name, double value);

        @Override
        void setupViews();

        @Override
        void setupFonts();

        @Override
        void setupTranslations();

        @Override
        void setCartExpiry();

        @Override
        void setPresenter(Object presenter);

        void proceedRestart();

        /**
         * The map is keyed by country application key and holds image URLs, matching what
         * CountriesAdapterNew reads.
         */
        void updateCountryImages(HashMap <String, String> images);

        void preloadImage (String url, RequestOptions options);
    }

    /**
     * Only the operations are declared here; which view a presenter serves is left to the
     * implementation.
     */
    interface Presenter {
        void getApplication();

        /**
         * Takes the countries whose images should be fetched.
         */
        void getCountryImages(List<SupportedCountry> countries);

        void setOldCountry(SupportedCountry oldCountry);

        /**
         * Reports whether the cached data for the given country counts as expired.
         */
        boolean isCacheExpired(SupportedCountry country);

        void updatePushNotifications();

        void start();

        void getSliderBanners();
    }
}
