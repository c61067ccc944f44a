/*
 * Profile-completion screen where the user reviews name, email, gender, birth date, nationality
 * and country of residence. onCreate binds views, creates an AccountPresenter and reads the
 * isFromAccount extra, and each resume reloads the account. setupViews fills the two country
 * spinners from the API list, or from one country taken from app preferences when that list is
 * empty, and preselects the customer's stored values. showProfile and showBirthDate fill the form
 * from presenter data, the two country callbacks record new choices, and showProfileCompletion
 * returns RESULT_OK with the reward details.
 */
package com.quadadex.account.views;

import app.callbacks2.SwitchRunnable;

import app.auth.otp.CountryChangeListener;
import app.auth.otp.CountryPickedListener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callbacks.LayoutInflaterHelper;
import com.quadadex.R;
import com.quadadex.account.AccountPresenter;
import com.quadadex.account.AccountView;
import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.quadadex.model.Country;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.SessionPrefs;
import com.quadadex.utils.helper.country.CountryUtilKt;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import account.listeners.CountryPickerClickListener;
import app.country.CountryNameAdapter;
import app.ui.click.ClickDispatcher;
import countries.CountryLookup;
import validation.ImageUrlHelper;

/**
 * onCountryPicked handles nationality choices and onCountryChanged handles residence choices.
 */
public class CompleteProfileActivity extends BaseActivity implements AccountView, CountryPickedListener, CountryChangeListener {
  public static final int DEFAULT_VALUE = 0;
  @BindView(R.id.dp_toolbar)
  DunkinToolbar toolbar;
  @BindView(R.id.dp_full_name_label)
  TextView fullNameLabel;
  @BindView(R.id.dp_full_name_error)
  TextView fullNameError;
  @BindView(R.id.dp_full_name)
  AppCompatEditText fullName;
  @BindView(R.id.dp_email_label)
  TextView emailAddressLabel;
  @BindView(R.id.dp_email_error)
  TextView emailError;
  @BindView(R.id.dp_birthdate_label)
  TextView dateOfBirthLabel;
  @BindView(R.id.dp_gender_label)
  TextView genderLabel;
  @BindView(R.id.tv_dp_nationality_label)
  TextView nationalityLabel;
  @BindView(R.id.tv_dp_residence_label)
  TextView residenceLabel;
  @BindView(R.id.dp_nationality)
  Spinner nationality;
  @BindView(R.id.dp_residence)
  Spinner residence;
  @BindView(R.id.btn_dp_done)
  MaterialButton done;

  @BindView(R.id.dp_age)
  EditText age;
  @BindView(R.id.dp_gender)
  EditText gender;
  @BindView(R.id.dp_nationality_selected)
  EditText tvNationalityEmptyPlaceholder;
  @BindView(R.id.dp_residence_selected)
  TextView tvResidenceEmptyPlaceholder;
  @BindView(R.id.dp_email)
  EditText email;


  @BindView(R.id.dp_birthdate_frame)
  FrameLayout fmBirthDateClick;
  @BindView(R.id.dp_gender_frame)
  FrameLayout fmGenderClick;
  @BindView(R.id.dp_nationality_frame)
  FrameLayout fmSpinnerClickNationality;
  @BindView(R.id.dp_residence_frame)
  FrameLayout fmSpinnerClickResidence;

  @BindView(R.id.dp_nationality_spinner_arrow)
  ImageView ivSpinnerArrowNationality;
  @BindView(R.id.dp_residence_spinner_arrow)
  ImageView ivSpinnerArrowResidence;

  public AccountPresenter presenter;

  public static final int DEFAULT_MODE = 0;
  /**
   * Both modes are passed to the CountryNameAdapter constructors in setupViews.
   */
  public int nationalityMode = DEFAULT_MODE;
  public int residenceMode = DEFAULT_MODE;
  /**
   * -1 means no spinner position is known yet. showProfile fills a position only while it is still
   * -1, so a choice made through onCountryPicked or onCountryChanged is not overwritten by a later
   * profile load.
   */
  public int nationalityPosition = -1;
  public int residencePosition = -1;
  /**
   * Empty strings mean no value. showProfile overwrites the names and codes only when a lookup
   * succeeds, so a failed lookup keeps whatever was stored before.
   */
  public String genderValue = "";
  public String nationalityName = "";
  public String nationalityCode = "";
  public String residenceName = "";
  public String residenceCode = "";
  public int savedNationalityIndex = -1;
  public int savedResidenceIndex = -1;
  /**
   * Set by showBirthDate to the profile's date, or to the current time when no date of birth is
   * known.
   */
  public Calendar birthDate;
  /**
   * Read in setupTranslations to choose between the DONE and GET REWARD button labels; stays false
   * unless the launching intent carries the extra.
   */
  public boolean isFromAccount = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.complete_profile);
    ButterKnife.bind(this);
    presenter = new AccountPresenter(this);
    // Extras are null when the activity is started without any, and the key check keeps the
    // default false when the extra is absent.
    if (getIntent().getExtras() != null) {
      if (getIntent().getExtras().containsKey("isFromAccount"))
        isFromAccount = getIntent().getExtras().getBoolean("isFromAccount");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so the account is reloaded each time the screen comes back to the
    // foreground.
    presenter.loadAccount();
    presenter.checkPasswordSet();
  }

  @Override
  public void setupViews() {
    toolbar.setMenuVisible(false);
    toolbar.setTitleStyle(true);
    toolbar.setBackActionListener(new account.listeners.CompleteProfileClickListener(this, 1));
    // The spinner itself is disabled; choices are made through the click listener on its
    // surrounding frame, which is set at the end of this method.
    residence.setEnabled(false);
    List<Country> showNationalityCountries = CountryUtilKt.getCountriesFromApi(this);
    if (!showNationalityCountries.isEmpty()) {
      List<Country> countries = new ArrayList<>();
      // The adapter receives the list while it is still empty and items are appended below, which
      // is why notifyDataSetChanged follows the loop.
      CountryNameAdapter countryNameAdapter = new CountryNameAdapter(this, countries, residenceMode, true, false);
      residence.setAdapter(countryNameAdapter);

      for (Country item : showNationalityCountries) {
        String code = item.getDialCode();
        // Any "+" in the code counts as already prefixed, so "44" becomes "+44" while "+44" is
        // left alone.
        if (!code.contains("+")) {
          code = "+" + code;
        }
        Country country = new Country(item.getName(), ImageUrlHelper.getImageUrl(item.getCode()), item.getCode(), ImageUrlHelper.formatDialCode(code), item.getNationality());
        countries.add(country);
      }
      residence.setOnItemSelectedListener(new CountrySelectionListener(this, countryNameAdapter, 1));
      countryNameAdapter.notifyDataSetChanged();
      // With one entry or none there is nothing to choose, so the picker frame is disabled and its
      // arrow hidden.
      if (countries.size() <= 1) {
        fmSpinnerClickResidence.setEnabled(false);
        ivSpinnerArrowResidence.setVisibility(View.GONE);
      }

      // Positions in the source list match the spinner's, because countries was built from that
      // list in the same order. The match is on country code, the last matching item wins, and the
      // index stays -1 when the stored country is not found.
      int residenceIndex = -1;
      for (Country item : showNationalityCountries) {
        if (item.getCode().equalsIgnoreCase(SessionPrefs.getInstance().getCustomer().getAttributes().getCountry()))
          residenceIndex = showNationalityCountries.indexOf(item);
      }
      residence.setSelection(residenceIndex);
    }
    else {
      // Fallback for an empty API list: a single entry built from the app's configured country,
      // whose name also serves as code, nationality and image key. No selection listener or
      // preselection is set in this branch.
      List<Country> countries = new ArrayList<>();
      CountryNameAdapter countryNameAdapter = new CountryNameAdapter(this, countries, residenceMode, true, false);
      residence.setAdapter(countryNameAdapter);
      String countryDialingCode = AppPreferences.getInstance().getConcept().getDialingCode();
      String countryName = AppPreferences.getInstance().getConcept().getCountry();
      if (!countryDialingCode.contains("+")) {
        countryDialingCode = "+" + countryDialingCode;
      }
      Country country = new Country(countryName, ImageUrlHelper.getImageUrl(countryName), countryName, ImageUrlHelper.formatDialCode(countryDialingCode), countryName);
      countries.add(country);
      countryNameAdapter.notifyDataSetChanged();

      fmSpinnerClickResidence.setEnabled(false);
      ivSpinnerArrowResidence.setVisibility(View.GONE);
    }
    nationality.setEnabled(false);
    // Nationality repeats the residence setup with its own fetched list and adapter, but here the
    // customer's nationality code is matched against each item's nationality text rather than its
    // code.
    List<Country> showNationalityCountries1 = CountryUtilKt.getCountriesFromApi(this);
    if (!showNationalityCountries1.isEmpty()) {
      List<Country> countries = new ArrayList<>();
      CountryNameAdapter countryNameAdapter1 = new CountryNameAdapter(this, countries, nationalityMode, false, false);
      nationality.setAdapter(countryNameAdapter1);
      for (Country item : showNationalityCountries1) {
        String code = item.getDialCode();
        if (!code.contains("+")) {
          code = "+" + code;
        }
        Country country = new Country(item.getName(), ImageUrlHelper.getImageUrl(item.getCode()), item.getCode(), ImageUrlHelper.formatDialCode(code), item.getNationality());
        countries.add(country);
      }
      nationality.setOnItemSelectedListener(new CountrySelectionListener(this, countryNameAdapter1, 0));
      countryNameAdapter1.notifyDataSetChanged();
      if (countries.size() <= 1) {
        fmSpinnerClickNationality.setEnabled(false);
        ivSpinnerArrowNationality.setVisibility(View.GONE);
      }
      int nationalityIndex = -1;
      for (Country item : showNationalityCountries1) {
        if (item.getNationality().equalsIgnoreCase(SessionPrefs.getInstance().getCustomer().getAttributes().getNationalityCode()))
          nationalityIndex = showNationalityCountries1.indexOf(item);
      }
      nationality.setSelection(nationalityIndex);
    }
    else {
      // Same one-country fallback as for residence, with the picker locked.
      List<Country> countries = new ArrayList<>();
      CountryNameAdapter countryNameAdapter1 = new CountryNameAdapter(this, countries, nationalityMode, false, false);
      nationality.setAdapter(countryNameAdapter1);

      String dialingCode = AppPreferences.getInstance().getConcept().getDialingCode();
      String countryName = AppPreferences.getInstance().getConcept().getCountry();
      if (!dialingCode.contains("+")) {
        dialingCode = "+" + dialingCode;
      }
      Country country = new Country(countryName, ImageUrlHelper.getImageUrl(countryName), countryName, ImageUrlHelper.formatDialCode(dialingCode), countryName);
      countries.add(country);
      countryNameAdapter1.notifyDataSetChanged();

      fmSpinnerClickNationality.setEnabled(false);
      ivSpinnerArrowNationality.setVisibility(View.GONE);
    }
    // Both frames share one listener class and are told apart only by mode 0 for nationality and
    // mode 1 for residence.
    fmSpinnerClickNationality.setOnClickListener(new CountryPickerClickListener(this, 0));
    fmSpinnerClickResidence.setOnClickListener(new CountryPickerClickListener(this, 1));
    fmGenderClick.setOnClickListener(new ClickDispatcher(this, 5));
    // This unqualified CompleteProfileClickListener is a different class from the
    // account.listeners one used for the back action.
    fmBirthDateClick.setOnClickListener(new CompleteProfileClickListener(this, 0));

    done.setOnClickListener(new CompleteProfileClickListener(this, 1));
  }

  @Override
  public void setupTranslations() {
    // Unlike the other labels, the title has no fallback text.
    toolbar.setPageTitle(AppPreferences.getInstance().translate("profile_caps"));
    LayoutInflaterHelper.setTextOrDefault("date_of_birth_label", "Date of Birth", dateOfBirthLabel);
    LayoutInflaterHelper.setTextOrDefault("gender", "Gender", genderLabel);
    LayoutInflaterHelper.setText(emailAddressLabel, "email_address");
    email.setHint(AppPreferences.getInstance().translate("enter_email"));
    LayoutInflaterHelper.setTextOrDefault("full_name_asterisk", "Full Name*", fullNameLabel);
    age.setHint(AppPreferences.getInstance().translate("select_dob"));
    gender.setHint(AppPreferences.getInstance().translate("select_your_gender"));
    LayoutInflaterHelper.setTextOrDefault("nationality", "Nationality", nationalityLabel);
    LayoutInflaterHelper.setTextOrDefault("country_of_residence", "Country of Residence", residenceLabel);
    tvResidenceEmptyPlaceholder.setHint(AppPreferences.getInstance().translate("enter_country_of_residence"));
    if (isFromAccount)
      LayoutInflaterHelper.setButtonTextOrDefault("done_caps", "DONE", done);
    else
      LayoutInflaterHelper.setButtonTextOrDefault("get_reward_caps", "GET REWARD", done);
  }

  @Override
  public void setupFonts() {

  }

  /**
   * Drives the email error: an empty message hides it, and any other text shows it and closes open
   * dialogs.
   */
  @Override
  public void showFieldError(String error) {
    if (error.isEmpty()) {
      emailError.setVisibility(View.GONE);
    } else {
      emailError.setText(error);
      emailError.setVisibility(View.VISIBLE);
      dismissDialogs();
    }
  }

  @Override
  public void showError(String s) {
    // No dialogs are dismissed before the alert, which has an empty title.
    showAlertDialog("", s);
  }

  @Override
  public void showInfo(String s) {

  }

  @Override
  public void showLoginProvider(String error) {

  }

  @Override
  public void showNotice(String s) {

  }

  @Override
  public void showDeleteError(String message) {

  }

  /**
   * Shows the account dialog at once, then after 2300 ms runs SwitchRunnable with mode 6 on this
   * thread's Looper. The no-argument Handler throws if the calling thread has no Looper, and the
   * catch absorbs that.
   */
  @Override
  public void onAccountDeleted() {
    dismissDialogs();
    AccountDialogFragment accountDialogFragment = new AccountDialogFragment();
    accountDialogFragment.show(getSupportFragmentManager(), "AccountDialogFragment");

    try {
      new Handler().postDelayed(new SwitchRunnable(this, 6), 2300);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void showPointsHint(String error) {

  }

  @Override
  public void showSignInHint(String s) {
  }

  /**
   * Drives the full-name error: an empty message hides it, and any other text shows it and closes
   * dialogs.
   */
  @Override
  public void showToast(String message) {
    if (message.isEmpty()) {
      fullNameError.setVisibility(View.GONE);
    } else {
      fullNameError.setText(message);
      fullNameError.setVisibility(View.VISIBLE);
      dismissDialogs();
    }
  }

  @Override
  public void setRegisteredUser(boolean registerUser) {

  }

  @Override
  public void setPasswordSet(boolean isSet) {

  }

  @Override
  public void onLoggedOut() {

  }

  @Override
  public void showPointsByPurchase(Double points) {

  }

  @Override
  public void showProfile(String firstName, String lastName, String userGender, String phone, String userEmail, String userNationality, String userCountry) {

    // The two parts are joined with one space, so "Ana" and "Lee" show as "Ana Lee".
    fullName.setText(firstName + " " + lastName);
    this.email.setText(userEmail);

    if (userGender != null && !userGender.isEmpty()) {
      // Case is ignored, but otherwise the text must match exactly, except that surrounding spaces
      // are ignored for the third value. Any other non-empty value is shown as female.
      if (userGender.equalsIgnoreCase("Male") ||
              userGender.equalsIgnoreCase("ذكر") ||
              userGender.trim().equalsIgnoreCase("Homme"))
        gender.setText(AppPreferences.getInstance().translateOrDefault("male", "Male"));
      else
        gender.setText(AppPreferences.getInstance().translateOrDefault("female", "Female"));
    }
    // Stores the raw value, which may be null or empty, not the translated label shown above.
    genderValue = userGender;

    //Nationality
    List<Country> showNationalityCountries = CountryUtilKt.getCountriesFromApi(this);
    if (!showNationalityCountries.isEmpty()) {
      // A code missing from the list returns null here and leaves the earlier nationality name and
      // code in place.
      Country nationalityCountry = CountryLookup.findByCode(userNationality, showNationalityCountries);
      if (nationalityCountry != null) {
        // Nationality keeps the country's nationality text, while residence below keeps the
        // country name.
        nationalityName = nationalityCountry.getNationality();
        nationalityCode = nationalityCountry.getCode();
      }
    }

    //Residence
    List<Country> showResidenceCountries = CountryUtilKt.getCountriesFromApi(this);
    if (!showResidenceCountries.isEmpty()) {
      Country residenceCountry = CountryLookup.findByCode(userCountry, showResidenceCountries);
      if (residenceCountry != null) {
        residenceName = residenceCountry.getName();
        residenceCode = residenceCountry.getCode();
      }
    }
    // A known nationality is shown as fixed text and its picker is locked. An unknown one shows
    // the hint and re-enables the picker, even when setupViews had locked it for a list with one
    // entry or none.
    if (!nationalityName.isEmpty()) {
      // Later calls skip this lookup unless the position is still -1; for example, a code found at
      // index 3 sets 3, and that value is kept.
      if (nationalityPosition == -1) {
        List<Country> countries = CountryUtilKt.getCountriesFromApi(this);
        if (!countries.isEmpty()) {
          nationalityPosition = CountryLookup.indexOfCode(nationalityCode, countries);
        }
      }
      tvNationalityEmptyPlaceholder.setText(nationalityName);
      fmSpinnerClickNationality.setEnabled(false);
      ivSpinnerArrowNationality.setVisibility(View.GONE);
    } else {
      tvNationalityEmptyPlaceholder.setHint(AppPreferences.getInstance().translate("enter_nationality"));
      fmSpinnerClickNationality.setEnabled(true);
      ivSpinnerArrowNationality.setVisibility(View.VISIBLE);
    }
    // Same rules for residence, using residenceCode to find the position.
    if (!residenceName.isEmpty()) {
      if (residencePosition == -1) {
        List<Country> countries = CountryUtilKt.getCountriesFromApi(this);
        if (!countries.isEmpty()) {
          residencePosition = CountryLookup.indexOfCode(residenceCode, countries);
        }
      }
      tvResidenceEmptyPlaceholder.setText(residenceName);
      fmSpinnerClickResidence.setEnabled(false);
      ivSpinnerArrowResidence.setVisibility(View.GONE);
    } else {
      tvResidenceEmptyPlaceholder.setHint(AppPreferences.getInstance().translate("enter_country_of_residence"));
      fmSpinnerClickResidence.setEnabled(true);
      ivSpinnerArrowResidence.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showEmptyAddresses() {

  }

  @Override
  public void showBirthDate(String dob, Date date) {
    // Switches both the JVM default locale and this activity's resource configuration to English.
    // The default-locale change affects later locale-dependent formatting anywhere in the process.
    Locale locale = Locale.ENGLISH;
    birthDate = Calendar.getInstance(locale);
    getResources().getConfiguration().setLocale(locale);
    Locale.setDefault(locale);

    // When there is no date of birth, the date argument is not used: birthDate becomes now, and
    // the field shows the translated prompt in the name field's hint colour.
    if (dob != null && !dob.isEmpty()) {
      birthDate.setTime(date);
      age.setText(dob);
      age.setTextColor(Color.BLACK);
    } else {
      birthDate.setTime(new Date());
      age.setText(AppPreferences.getInstance().translateOrDefault("select_dob", "Select date of birth"));
      age.setTextColor(fullName.getCurrentHintTextColor());
    }
    // Replaces the click listener set in setupViews with the date picker (mode 0).
    fmBirthDateClick.setOnClickListener(new account.listeners.CompleteProfileClickListener(this, 0));
  }

  @Override
  public void setPresenter(Object presenter) {
    // Throws ClassCastException for anything other than an AccountPresenter.
    this.presenter = (AccountPresenter) presenter;
  }

  @Override
  public void showProfileCompletion(boolean gotRewards, RewardObjective reward) {
    // Both branches return RESULT_OK and differ only in the hasReward flag. The reward object is
    // sent as Gson JSON only when gotRewards is true.
    try {
      dismissDialogs();
      Toast.makeText(this, AppPreferences.getInstance().translate("profile_updated"), Toast.LENGTH_SHORT).show();
      Intent intent = new Intent();
      if (gotRewards) {
        intent.putExtra("hasReward", true);
        intent.putExtra("rewardObjective", new Gson().toJson(reward));
        setResult(Activity.RESULT_OK, intent);
      } else {
        intent.putExtra("hasReward", false);
        setResult(Activity.RESULT_OK, intent);
      }
      finish();
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onProfileSaved() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void onCountryPicked(Country country, int position) {
    // Name and code are read back from the spinner's item at that position after selecting it, so
    // they come from the adapter's list rather than from the country argument.
    nationality.setSelection(position);
    nationalityPosition = position;
    Country selectedCountry = (Country) nationality.getSelectedItem();
    nationalityName = selectedCountry.getNationality();
    nationalityCode = selectedCountry.getCode();

    // The placeholder view is hidden so that the spinner itself shows the choice.
    tvNationalityEmptyPlaceholder.setVisibility(View.GONE);
    nationality.setVisibility(View.VISIBLE);
  }

  @Override
  public void onCountryChanged(Country country, int position) {
    // Mirrors onCountryPicked for residence, but keeps the country name rather than its
    // nationality text.
    residence.setSelection(position);
    residencePosition = position;
    Country selectedCountry = (Country) residence.getSelectedItem();
    residenceName = selectedCountry.getName();
    residenceCode = selectedCountry.getCode();

    tvResidenceEmptyPlaceholder.setVisibility(View.GONE);
    residence.setVisibility(View.VISIBLE);
  }
}
