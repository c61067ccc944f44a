/*
 * Shows the registration form inside a parent AuthFragment and serves as the AuthView that an
 * AuthPresenter drives. ButterKnife fills the view fields in onCreateView, and onViewCreated then
 * reads the login option and starts the presenter. setupViews and setupTranslations, called
 * through the AuthView interface, configure the rows from the shared AppPreferences config, and
 * the first onResume slides the rows in. Presenter callbacks either show or hide an error
 * TextView, forward to the parent fragment or its BaseActivity, or do nothing. The instance is
 * retained, so the first-resume flag, the chosen dial code and the country index outlive a rebuilt
 * view.
 */
package com.quadadex.auth.views;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.click.ClickDispatcher;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.daimajia.androidanimations.library.Techniques;
import com.quadadex.auth.AuthPresenter;
import com.quadadex.auth.AuthView;
import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.LanguageHelper;
import com.ixravel.solosdk.api.models.objects.AllowedCountries;
import com.ixravel.solosdk.api.models.objects.LoginOption;

import app.auth.otp.CountryAdapter;
import app.auth.otp.SpinnerItemSelectedListener;

import app.di.BaseFragment;

import app.callbacks.LayoutInflaterHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RegisterFragment extends BaseFragment implements AuthView {
    /**
     * Created in onCreate; setPresenter may replace it with another AuthPresenter.
     */
    public AuthPresenter presenter;
    @BindView(2131361990)
    SegmentedButton arabic;
    /**
     * Set in onViewCreated from the config. EMAIL makes setupViews show the email row and adds
     * that row to the onResume animation.
     */
    public LoginOption loginOption;
    @BindView(2131362346)
    LinearLayout container;
    @BindView(2131364328)
    EditText emailAddress;
    @BindView(2131364329)
    CardView emailAddressContainer;
    @BindView(2131364330)
    TextView emailAddressError;
    @BindView(2131364331)
    TextView emailAddressLabel;
    @BindView(2131362607)
    SegmentedButton english;
    @BindView(2131362727)
    EditText firstName;
    @BindView(2131362771)
    SegmentedButton french;
    @BindView(2131362778)
    CardView fullNameContainer;
    @BindView(2131362779)
    TextView fullNameError;
    @BindView(2131362780)
    TextView fullNameLabel;
    @BindView(2131362797)
    CardView google;
    @BindView(2131362990)
    ImageView ivHidePassword;
    @BindView(2131363052)
    ConstraintLayout languageContainer;
    @BindView(2131363053)
    SegmentedButtonGroup languageSegmented;
    @BindView(2131363104)
    LinearLayout linearLayout2;
    @BindView(2131363435)
    TextView or;
    @BindView(2131363492)
    EditText password;
    @BindView(2131363493)
    CardView passwordContainer;
    @BindView(2131363494)
    TextView passwordError;
    @BindView(2131363495)
    TextView passwordLabel;
    @BindView(2131363537)
    EditText phoneNumber;
    @BindView(2131363538)
    CardView phoneNumberContainer;
    @BindView(2131363539)
    TextView phoneNumberError;
    @BindView(2131363541)
    TextView phoneNumberLabel;
    @BindView(2131363543)
    Spinner phoneNumberPrefix;
    @BindView(2131363694)
    Button register;
    @BindView(2131364165)
    TextView tvGoogle;
    public boolean isActive = true;
    /**
     * Cleared on the first onResume so the entry animation plays once per fragment instance;
     * because the instance is retained, a configuration change does not replay it.
     */
    public boolean isFirstResume = true;
    /**
     * True while the password is masked; the eye button (RegisterClickListener 0) toggles it.
     */
    public boolean loginEnabled = true;
    /**
     * setupViews empties and refills this list from the config on each call, then hands it to the
     * country spinner's adapter.
     */
    public final ArrayList allowedCountries = new ArrayList<>();
    /**
     * Stays empty until setupViews copies the first allowed country's code into it. A non-empty
     * value is kept on later calls and sets the phone length limit.
     */
    public String selectedDialCode = "";
    /**
     * -1 means no country is chosen yet; setupViews moves it to 0 once at least one country
     * exists.
     */
    public int selectedCountryIndex = -1;

    /**
     * Forwards to the parent. The parent must be an AuthFragment or the cast throws
     * ClassCastException; the same holds for the other forwarding callbacks.
     */
    @Override
    public final void showCredentialsError(String first, String second) {
        ((AuthFragment) getParentFragment()).showCredentialsError(first, second);
    }

    @Override
    public final void onAuthenticationComplete() {
        ((AuthFragment) getParentFragment()).onAuthenticationComplete();
    }

    @Override
    public final void showWarning(String message) {}

    /**
     * Writes to passwordError: an empty string hides it and any other text is shown. A null
     * message throws at isEmpty and is swallowed by the catch, as is a view that is not bound yet,
     * so nothing changes.
     */
    @Override
    public final void showInfoMessage(String error) {
        try {
            if (error.isEmpty()) {
                passwordError.setVisibility(View.GONE);
            } else {
                passwordError.setText(error);
                passwordError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {}
    }

    @Override
    public final void promptForName() {}

    @Override
    public final void showErrorMessage(String error) {}

    @Override
    public final void fillAccountFields(String first, String second, String third) {}

    @Override
    public final void showRewardValue(int code) {}

    @Override
    public final void showForgotPasswordSuccess(String message) {}

    @Override
    public final void updateProfileDetails(boolean success, String first, String second, String third, String fourth) {
        ((AuthFragment) getParentFragment()).updateProfileDetails(success, first, second, third, fourth);
    }

    @Override
    public final void showFieldError(String title, String message) {}

    /**
     * Targets phoneNumberError, using the same rule: empty hides, text shows, and a
     * NullPointerException is swallowed.
     */
    @Override
    public final void showEmailError(String error) {
        try {
            if (error.isEmpty()) {
                phoneNumberError.setVisibility(View.GONE);
            } else {
                phoneNumberError.setText(error);
                phoneNumberError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {}
    }

    /**
     * Targets fullNameError with the same empty-hides, text-shows rule.
     */
    @Override
    public final void showLoginError(String error) {
        try {
            if (error.isEmpty()) {
                fullNameError.setVisibility(View.GONE);
            } else {
                fullNameError.setText(error);
                fullNameError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {}
    }

    @Override
    public final void logEvent(String eventName, HashMap attributes, String metricName, double metricValue) {
        // The event is routed through the parent fragment's activity, which must be a
        // BaseActivity. When getActivity returns null, the event is dropped.
        FragmentActivity activity = ((AuthFragment) getParentFragment()).getActivity();
        if (activity != null) {
            ((BaseActivity) activity).logEventAttributesMetric(eventName, attributes, metricName, metricValue);
        }
    }

    @Override
    public final void showNameError(String error) {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so the presenter and the selection
        // fields outlive the view.
        setRetainInstance(true);
        // The presenter gets this fragment as its view before any view exists; it is initialized
        // only later, in onViewCreated.
        presenter = new AuthPresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the group
        // itself.
        View view = inflater.inflate(2131558647, group, false);
        // Fills every @BindView field from the inflated view; a missing view or one of the wrong
        // type throws here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The entry animation only runs the first time the fragment is shown
        if (isFirstResume) {
            isFirstResume = false;
            container.setVisibility(View.VISIBLE);
            try {
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    Techniques techniques = Techniques.SlideInUp;
                    // Every row gets the same SlideInUp technique. The value grows by 50 down the
                    // form, from 300 for the name label to 650 for the password card, then 750 for
                    // the button and 900, 950 and 1000 for the language and social rows.
                    activity.animateSpringView(techniques, 300L, fullNameLabel, View.GONE);
                    activity.animateSpringView(techniques, 350L, fullNameContainer, View.GONE);
                    activity.animateSpringView(techniques, 400L, phoneNumberLabel, View.GONE);
                    activity.animateSpringView(techniques, 450L, phoneNumberContainer, View.GONE);
                    // The email rows are animated only for EMAIL; for other options setupViews has
                    // already set them to GONE.
                    if (loginOption == LoginOption.EMAIL) {
                        activity.animateSpringView(techniques, 500L, emailAddressLabel, View.GONE);
                        activity.animateSpringView(techniques, 550L, emailAddressContainer, View.GONE);
                    }
                    activity.animateSpringView(techniques, 600L, passwordLabel, View.GONE);
                    activity.animateSpringView(techniques, 650L, passwordContainer, View.GONE);
                    activity.animateSpringView(techniques, 750L, register, View.GONE);
                    activity.animateSpringView(techniques, 900L, languageContainer, View.GONE);
                    List<String> socialLoginOption = AppPreferences.getInstance().getConfig().getSocialLoginOption();
                    // The divider appears when a social option other than a lone "apple" exists.
                    // For example, ["apple","google"] animates "or" and the Google card,
                    // ["facebook"] animates "or" and hides the card, and null, [] or ["apple"]
                    // hide both.
                    if (socialLoginOption != null && !socialLoginOption.isEmpty()
                            && !socialLoginOption.equals(Collections.singletonList("apple"))) {
                        activity.animateSpringView(techniques, 950L, or, View.GONE);
                        if (socialLoginOption.contains("google")) {
                            activity.animateSpringView(techniques, 1000L, google, View.GONE);
                        } else {
                            google.setVisibility(View.GONE);
                        }
                    } else {
                        or.setVisibility(View.GONE);
                        google.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // A failure is printed and the remaining rows stay unanimated; isFirstResume is
                // already false, so the animation is not retried.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before presenter.initialize(). Android runs onViewCreated before onResume, so the
        // animation above always sees this value.
        loginOption = AppPreferences.getInstance().getConfig().getLoginOption();
        presenter.initialize();
    }

    @Override
    public final void showPhoneError(String error) {
        try {
            if (error.isEmpty()) {
                // Targets emailAddressError, using the same empty-hides, text-shows rule.
                emailAddressError.setVisibility(View.GONE);
            } else {
                emailAddressError.setText(error);
                emailAddressError.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {}
    }

    @Override
    public final void hideLoadingDialog() {}

    @Override
    public final void showProgressMessage(String error) {}

    @Override
    public final void setPresenter(Object presenter) {
        // Replaces the presenter built in onCreate; any argument that is not an AuthPresenter
        // throws ClassCastException.
        this.presenter = (AuthPresenter) presenter;
    }

    @Override
    public final void setCartExpiry() {}

    @Override
    public final void setupFonts() {}

    @Override
    public final void setupTranslations() {
        // getTranslation takes a key plus the English text used as its fallback; the labels are
        // set through LayoutInflaterHelper instead.
        firstName.setHint(AppPreferences.getInstance().getTranslation("enter_your_firstname_and_lastname", "Enter your first name and last name"));
        LayoutInflaterHelper.setTranslatedText("full_name", "FULL NAME", fullNameLabel);
        LayoutInflaterHelper.setTranslatedText(phoneNumberLabel, "phone_number");
        LayoutInflaterHelper.setTranslatedText(emailAddressLabel, "email_address");
        LayoutInflaterHelper.setTranslatedText(passwordLabel, "password");
        password.setHint(AppPreferences.getInstance().getTranslation("please_type_your_password_here", "Please type your password here"));
        register.setText(AppPreferences.getInstance().getTranslation("register", "REGISTER"));
        LayoutInflaterHelper.setTranslatedText(or, "or");
        LayoutInflaterHelper.setTranslatedText(tvGoogle, "sign_in_with_google");
    }

    @Override
    public final void setupViews() {
        int defaultPosition = 0;
        String secondaryLanguage = AppPreferences.getInstance().getConfig().getSecondaryLanguage();
        if (secondaryLanguage == null || secondaryLanguage.isEmpty()) {
            // INVISIBLE rather than GONE keeps the language row's space in the layout when no
            // secondary language is configured.
            languageContainer.setVisibility(View.INVISIBLE);
        }
        List<String> socialLoginOption = AppPreferences.getInstance().getConfig().getSocialLoginOption();
        // Here the Google row is only ever turned on; hiding it is left to the first onResume.
        if (socialLoginOption != null && socialLoginOption.contains("google")) {
            or.setVisibility(View.VISIBLE);
            google.setVisibility(View.VISIBLE);
        }
        if (loginOption == LoginOption.EMAIL) {
            emailAddressContainer.setVisibility(View.VISIBLE);
            emailAddressLabel.setVisibility(View.VISIBLE);
        } else {
            emailAddressContainer.setVisibility(View.GONE);
            emailAddressLabel.setVisibility(View.GONE);
        }
        // With a single allowed country the prefix cannot be changed
        if (AppPreferences.getInstance().getConfig().getAllowedCountries().size() == 1) {
            phoneNumberPrefix.setBackground(null);
            phoneNumberPrefix.setEnabled(false);
        }
        ArrayList countries = allowedCountries;
        // Clearing before addAll stops repeated setupViews calls from duplicating countries in the
        // adapter's list.
        countries.clear();
        countries.addAll(AppPreferences.getInstance().getConfig().getAllowedCountries());
        // Falls back to the first country's dial code only when nothing is chosen yet, so a
        // retained selection survives.
        if (selectedDialCode.isEmpty() && countries.size() > 0) {
            selectedDialCode = ((AllowedCountries) countries.get(0)).getDialCode();
        }
        if (selectedCountryIndex == -1 && countries.size() > 0) {
            selectedCountryIndex = 0;
        }
        phoneNumberPrefix.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 3));
        CountryAdapter countryAdapter = new CountryAdapter(requireContext(), countries);
        phoneNumberPrefix.setAdapter(countryAdapter);
        // The number and its dial code together are limited to 13 digits
        phoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13 - selectedDialCode.replace("+", "").length())});
        // Each watcher and click listener gets this fragment, so it can reach the fragment's
        // fields; the phone field, password field, eye icon, register button and Google card each
        // get their own instance.
        RegisterTextWatcher phoneNumberWatcher = new RegisterTextWatcher(this, 0);
        RegisterTextWatcher passwordWatcher = new RegisterTextWatcher(this, 1);
        phoneNumber.addTextChangedListener(phoneNumberWatcher);
        password.addTextChangedListener(passwordWatcher);
        ivHidePassword.setOnClickListener(new RegisterClickListener(this, 0));
        register.setOnClickListener(new RegisterClickListener(this, 1));
        google.setOnClickListener(new ClickDispatcher(this, 10));
        // Copies the config's language list before the loop walks it.
        ArrayList languages = new ArrayList<>(AppPreferences.getInstance().getConfig().getLanguages());
        if (languages.size() > 0) {
            // Codes are matched case-insensitively against "fr", "en-us" and "ar-sa", and any
            // other code is ignored. Buttons are only made visible here, never hidden.
            for (String language : (ArrayList<String>) languages) {
                if (language.equalsIgnoreCase("fr")) {
                    french.setVisibility(View.VISIBLE);
                    continue;
                }
                if (language.equalsIgnoreCase("en-us")) {
                    english.setVisibility(View.VISIBLE);
                    continue;
                }
                if (language.equalsIgnoreCase("ar-sa")) {
                    arabic.setVisibility(View.VISIBLE);
                }
            }
        }
        // Primary language gives position 0; otherwise the secondary language gives 1, and a
        // language that is neither gives 2.
        int position = !LanguageHelper.getInstance().isPrimaryLanguage() ? LanguageHelper.getInstance().isSecondaryLanguage() ? 1 : 2 : defaultPosition;
        languageSegmented.setPosition(position, true);
        // Registered after setPosition, so on the first call no listener exists yet when the
        // initial position is applied.
        languageSegmented.setOnPositionChangedListener(new LanguagePositionListener(this));
    }

    @Override
    public final void setSubmitEnabled(boolean loading) {}
}
