/*
 * Handles two clicks on the language screen, chosen by mode: mode 0 (the French row) shows French
 * as selected, and any other mode (the proceed button) commits the chosen language. Committing
 * reads which check icon on LanguageActivity is visible, sets the app locale and the Dispatcher
 * language, logs the change and calls clearCachedData. It then reports the language to the server
 * and leaves for the main, countries or onboarding screen, finishing the activity.
 */
package com.quadadex.language;

import app.dispatch5.Dispatcher;
import app.network.HttpStackAdapter;

import api.ApiClient;

import helpers.ModifierHelper;

import com.quadadex.splash.ConfigCallback;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.quadadex.R;
import com.quadadex.country.CountriesActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.model.SupportedCountry;
import com.quadadex.onboarding.views.OnboardingActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.SessionPrefs;

import java.util.HashMap;
import java.util.UUID;

import androidx.core.content.ContextCompat;

public final class LanguageClickListener implements View.OnClickListener {
  public final int mode;

  public final LanguageActivity activity;

  public LanguageClickListener(LanguageActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // default comes first but catches every mode except 0 and ends in return; case 0 only breaks
    // out, so the French-selection code after the switch runs for mode 0 alone.
    switch (this.mode) {
      default:
        LanguageActivity language = this.activity;
        language.showLoadingDialog();
        HashMap<String, String> hashMap = new HashMap<>();
        // Arabic wins if its icon is shown, then French, and English is the fallback, including
        // when no icon is visible. The locale gets the bare code, while the Dispatcher gets
        // "ar-sa", "en-us" or "fr", the same codes setupViews matches.
        if (language.arabicIcon.getVisibility() == View.VISIBLE) {
          LocaleHelper.getInstance().setLocale("ar");
          Dispatcher.getInstance().setLanguage("ar-sa");
          hashMap.put("ChangeLanguage", "AR");
        } else if (language.frenchIcon.getVisibility() == View.VISIBLE) {
          LocaleHelper.getInstance().setLocale("fr");
          Dispatcher.getInstance().setLanguage("fr");
          hashMap.put("ChangeLanguage", "FR");
        } else {
          LocaleHelper.getInstance().setLocale("en");
          Dispatcher.getInstance().setLanguage("en-us");
          hashMap.put("ChangeLanguage", "EN");
        }
        this.activity.logEventAttributesMetric("ChangeLanguage", hashMap, null, 0.0D);
        AppPreferences.getInstance().clearCachedData();
        // Tell the server about the new language, for the customer if logged in, else for the device
        if (SessionPrefs.getInstance().isLoggedIn() && !SessionPrefs.getInstance().getCustomerId().isEmpty()) {
          ApiClient.getInstance().updateCustomerLanguage(SessionPrefs.getInstance().getCustomerId(),
              LocaleHelper.getInstance().getLocale(), new HttpStackAdapter(1));
        } else if (!SessionPrefs.getInstance().getNotificationToken().isEmpty()) {
          // Reached when not logged in, or logged in with an empty customer id, and only if a
          // notification token exists; with no token no server call is made. The device id is
          // created once and stored, so later registrations reuse it.
          String deviceId = SessionPrefs.getInstance().getDeviceId();
          if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            SessionPrefs.getInstance().setDeviceId(deviceId);
          }
          String authToken;
          String mobile;
          if (SessionPrefs.getInstance().isLoggedIn()) {
            authToken = ModifierHelper.getAuthToken();
            // For this concept the leading digit of the mobile number is replaced by the dialing code
            mobile = AppPreferences.getInstance().getConceptId().equalsIgnoreCase("CQcFAwgLDA0")
                ? AppPreferences.getInstance().getConcept().getDialingCode()
                    + SessionPrefs.getInstance().getUser().getAttributes().getMobile().substring(1)
                : SessionPrefs.getInstance().getUser().getAttributes().getMobile();
          } else {
            mobile = null;
            authToken = null;
          }
          ApiClient.getInstance().registerDevice(SessionPrefs.getInstance().getNotificationToken(), deviceId, mobile,
              authToken, new ConfigCallback(4));
        }
        Intent intent;
        boolean openMain;
        SupportedCountry country;
        // Main is chosen when isOnboarding() returns true, or when a stored country has onboarding
        // disabled; a null country with isOnboarding() false leads to onboarding.
        if (AppPreferences.getInstance().isOnboarding() || ((country = AppPreferences.getInstance().getCountry()) != null && !country.onboardingEnabled)) {
          intent = new Intent(language, MainActivity.class);
          intent.putExtra("home", true);
          openMain = true;
        } else {
          intent = new Intent(language, OnboardingActivity.class);
          openMain = false;
        }
        // Requires the launching intent to carry extras, since getExtras() is dereferenced; an
        // absent key reads as false.
        intent.putExtra("forceLocation", language.getIntent().getExtras().getBoolean("forceLocation", false));
        // With multi-country on, the countries screen replaces main, the prepared intent is
        // dropped, and no custom transition is set.
        if (openMain && AppUtils.isMultiCountryEnabled()) {
          Intent countriesIntent = new Intent(language, CountriesActivity.class);
          countriesIntent.putExtra("home", true);
          countriesIntent.putExtra("forceLocation", language.getIntent().getExtras().getBoolean("forceLocation", false));
          language.startActivity(countriesIntent);
          language.finish();
        } else {
          language.startActivity(intent);
          language.overridePendingTransition(AppUtils.getTextAppearanceStart(), AppUtils.getTextAppearanceEnd());
          language.finish();
        }
        return;
      case 0:
        break;
    }
    // Same selection pattern as the activity's layout methods: only the French icon stays visible,
    // which the commit branch reads, and direction returns to left-to-right in case Arabic was
    // selected.
    LanguageActivity language = this.activity;
    language.title.setText(language.getString(R.string.select_application_language_french));
    language.message.setText(language.getString(R.string.select_application_language_message_french));
    language.arabicCard.setStrokeColor(ContextCompat.getColor(language, android.R.color.transparent));
    language.englishCard.setStrokeColor(ContextCompat.getColor(language, android.R.color.transparent));
    language.frenchCard.setStrokeColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
    language.arabicLabel.setTextColor(Color.parseColor("#3E342F"));
    language.englishLabel.setTextColor(Color.parseColor("#3E342F"));
    language.frenchLabel.setTextColor(Color.parseColor("#3E342F"));
    language.arabicIcon.setVisibility(View.GONE);
    language.englishIcon.setVisibility(View.GONE);
    language.frenchIcon.setVisibility(View.VISIBLE);
    language.proceed.setText(language.getString(R.string.proceed_label_french));
    language.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
  }
}
