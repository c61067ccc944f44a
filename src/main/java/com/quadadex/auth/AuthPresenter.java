/*
 * Drives the sign-in screen. Each user action checks the form fields, shows each failing field
 * through the view's error setters with translated text, then builds a request body and enqueues
 * it on an ApiClient with a callback object that gets this presenter and the values it needs to
 * act on the answer. The constructor links the view back to the presenter, and initialize must run
 * after it; on a first automatic language choice it calls loadSession, which fetches configuration
 * and registers or updates the device. State is shared through the SessionPrefs and AppPreferences
 * singletons and the registrationMethod and pendingValue fields.
 */
package com.quadadex.auth;



import service.ApiService;

import services.MenuApi;

import com.quadadex.splash.ConfigCallback;

import api.ApiClient;

import app.dispatch5.Dispatcher;

import app.core.MultiHandler;

import handlers.RegisterCustomerHandler;

import app.core.ServiceHub;

import headers.ApiHeaders;

import app.dispatch3.LoyaltyPresenter;


import app.helper.PriceFormatter;

import helpers.ModifierHelper;

import sms.ResendSmsCallback;

import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.objects.LoginOption;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.GuestBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginSimpleBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;

import validation.ImageUrlHelper;

import java.util.HashMap;
import java.util.UUID;

public final class AuthPresenter {
    /**
     * The screen this presenter fills and reports errors to; it is given this presenter in the
     * constructor, so it can forward user actions here.
     */
    public final AuthView view;
    /**
     * Customer id that verifyMobile sets when it sends a code; empty until then. resendSmsCode
     * takes its own parameter and does not change this field.
     */
    public String pendingValue = "";
    public boolean busy = false;
    /**
     * How the customer being signed up registers ("Phone", "Google", "Facebook"); the screens log it
     * with the registration event. Empty until a sign-up starts.
     */
    public String registrationMethod = "";
    /**
     * Whether the form's email and password passed their checks; the guest form clears both
     * before a phone-only or Google sign-in.
     */
    public boolean isEmailValid = false;
    public boolean isPassValid = false;
    public com.ixravel.solosdk.api.models.objects.reward.RewardObjective rewardObjective;

    /**
     * Registers this presenter with the view before anything else, so the view can call back in;
     * initialize is a separate step the caller must run.
     */
    public AuthPresenter(AuthView view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Builds the view first, then sets the language. A concept with no secondary language leaves
     * no choice to make, so its primary language is applied at once. With a secondary language,
     * the submit button stays tied to whether the user has already picked one.
     */
    public void initialize() {
        view.setupViews();
        view.setupFonts();
        view.setupTranslations();
        view.hideLoadingDialog();

        String primaryLanguage = AppPreferences.getInstance().getConcept().getPrimaryLanguage();
        String secondaryLanguage = AppPreferences.getInstance().getConcept().getSecondaryLanguage();

        if (secondaryLanguage == null || secondaryLanguage.isEmpty()) {
            // Read before markLanguageSelected below, so a first visit can still be told apart
            // from a later one.
            boolean wasAlreadySelected = AppPreferences.getInstance().isLanguageSelected();
            // The locale takes only the part before the first "-": "en-US" gives "en", and a tag
            // with no "-" is used whole. The dispatcher gets the full tag.
            LocaleHelper.getInstance().setLanguage(primaryLanguage.split("-")[0]);
            Dispatcher.getInstance().setLanguage(primaryLanguage);
            AppPreferences.getInstance().markLanguageSelected();
            // Only the first automatic choice starts loadSession; later visits just refresh the
            // submit button.
            if (!wasAlreadySelected) loadSession();
            else view.setSubmitEnabled(AppPreferences.getInstance().isLanguageSelected());
        } else {
            view.setSubmitEnabled(AppPreferences.getInstance().isLanguageSelected());
        }
    }

    /**
     * The configuration request is sent on every call. After it comes device registration, in one
     * of three outcomes: a saved customer with a device id updates that device with the current
     * language; a missing push token stops here; otherwise the device is registered.
     */
    public void loadSession() {
        AppPreferences.getInstance().markLanguageSelected();

        ApiClient apiClient = ApiClient.defaultClient();
        ConfigCallback callback = new ConfigCallback(3);
        HashMap header = ApiHeaders.instance.getHeaders();
        apiClient.enqueue(((MenuApi) apiClient.service).loadConfiguration(header), callback);

        // This branch returns early, so a known device is updated and never registered again.
        if (SessionPrefs.getInstance().hasCustomer() && !SessionPrefs.getInstance().getDeviceId().isEmpty()) {
            ApiClient.defaultClient().updateDevice(
                    SessionPrefs.getInstance().getDeviceId(),
                    LocaleHelper.getInstance().getLanguage(),
                    new ConfigCallback(3)
            );
            return;
        }

        // With no push token there is nothing to register, so the method ends after the
        // configuration request.
        if (SessionPrefs.getInstance().getFirebaseToken().isEmpty()) {
            return;
        }

        String uniqueId = SessionPrefs.getInstance().getUniqueId();
        // A random UUID is made only once and saved, so later calls send the same id.
        if (uniqueId.isEmpty()) {
            uniqueId = UUID.randomUUID().toString();
            SessionPrefs.getInstance().setUniqueId(uniqueId);
        }

        String firebaseToken = SessionPrefs.getInstance().getFirebaseToken();
        // These stay null when no customer is saved, so the device is registered without a number
        // or country.
        String countryCode = null;
        String mobileNumber = null;

        if (SessionPrefs.getInstance().hasCustomer()) {
            countryCode = ModifierHelper.getCountryCode();
            // For this application the stored mobile number is local, so the dialing code replaces its first digit
            mobileNumber = AppUtils.getApplicationKey().equalsIgnoreCase("APPLICATION_KEY_PLACEHOLDER")
                    ? AppPreferences.getInstance().getConcept().getDialingCode() +
                    SessionPrefs.getInstance().getCustomer().getAttributes().getMobile().substring(1)
                    : SessionPrefs.getInstance().getCustomer().getAttributes().getMobile();
        }

        // Registration uses callback code 4, while the configuration and update requests use 3.
        ApiClient.defaultClient().registerDevice(
                firebaseToken,
                uniqueId,
                mobileNumber,
                countryCode,
                new ConfigCallback(4)
        );
    }

    /**
     * The third parameter is used as the dialing prefix, not as an address. With "+966" and
     * "501234567", the number is validated as "+966501234567" and sent normalized from
     * "966501234567". An empty number or a failed check shows an error and sends nothing.
     */
    public void loginWithPhone(int secret, String phoneNumber, String email) {
        if (phoneNumber.isEmpty()) {
            view.showEmailError(AppPreferences.getInstance().translate("phone_number_required"));
            return;
        }
        if (!ImageUrlHelper.isValidPhone(secret, email + phoneNumber)) {
            view.showEmailError(AppPreferences.getInstance().translate("phone_number_invalid"));
            return;
        }
        view.showEmailError("");
        // Each sign-in here (phone, username, Google, Facebook) empties the stored password first;
        // guest and registration flows do not.
        SessionPrefs.getInstance().setPassword("");

        String prefix = email.replace("+", "");
        LoginSimpleBody body = new LoginSimpleBody(
                ImageUrlHelper.normalizePhone(prefix + phoneNumber),
                "full"
        );
        ApiClient apiClient = ApiClient.authClient();
        // The handler keeps the number and the raw prefix, "+" included, for use once the answer
        // arrives.
        PhoneLoginCallback handler = new PhoneLoginCallback();
        handler.presenter = this;
        handler.phoneNumber = phoneNumber;
        handler.dialingCode = email;
        HashMap header = ApiHeaders.instance.getHeaders();
        apiClient.enqueue(((ApiService) apiClient.service).loginSimple(header, body), handler);
    }

    /**
     * Stores provider 1 and the token before the request, and the same provider id goes in the
     * body. The first argument is not sent; it is only handed to the answer handler.
     */
    public void loginWithGoogle(String password, String token) {
        registrationMethod = "Google";
        SessionPrefs.getInstance().setPassword("");
        SessionPrefs.getInstance().setProvider(1);
        SessionPrefs.getInstance().setToken(token);
        // Clears any stored secret so it cannot carry over from an earlier sign-in into this one.
        SessionPrefs.getInstance().clearSecret();

        LoginGoogleBody body = new LoginGoogleBody(1, token);
        ApiClient apiClient = ApiClient.authClient();
        LoyaltyPresenter handler = new LoyaltyPresenter(23, this, password, false);
        HashMap header = ApiHeaders.instance.getHeaders();
        apiClient.enqueue(((ApiService) apiClient.service).loginGoogle(header, body), handler);
    }

    /**
     * Signs in with a username (number or email) and password. The answer stores the token and
     * loads the customer, as a guest sign-in's does.
     */
    public void login(String username, String password) {
        // The username is passed on to the callback, where a guest sign-in passes the phone number
        // instead.
        SessionPrefs.getInstance().setPassword("");
        ApiClient apiClient = ApiClient.authClient();
        HashMap header = ApiHeaders.instance.getHeaders();
        apiClient.enqueue(((ApiService) apiClient.service).login(header, new LoginBody(username, password)), new GuestLoginCallback(this, username));
    }

    /**
     * An unverified customer signed in with Facebook whose stored number is valid: a code is sent
     * to that number, and the answer has the view open the code entry for this customer.
     */
    public void verifyMobile(String customerId, String facebookToken, String mobile) {
        pendingValue = customerId;
        // The body gets the number without "+". The handler gets it as given, with an empty
        // dialing code, unlike resendSmsCode, which passes the two parts separately.
        ResendSMSBody body = new ResendSMSBody(customerId, mobile.replace("+", ""));
        ApiClient apiClient = ApiClient.authClient();
        ResendSmsCallback handler = new ResendSmsCallback();
        handler.presenter = this;
        handler.pendingValue = customerId;
        handler.phoneNumber = mobile;
        handler.dialingCode = "";
        HashMap header = ApiHeaders.instance.getHeaders();
        apiClient.enqueue(((ApiService) apiClient.service).resendSms(header, body), handler);
    }

    /**
     * Sends the country code and the integer argument as text; nothing is checked here before the
     * request.
     */
    public void sendVerificationCode(int secret) {
        ApiClient.authClient().requestVerificationCode(ModifierHelper.getCountryCode(), String.valueOf(secret), new VerificationCodeCallback(this));
    }

    /**
     * Every field is checked and every error shown in one pass, so the user sees all problems at
     * once; nameValid ends up meaning "all fields valid". Here the fourth argument is checked as
     * an email and the fifth as a password.
     */
    public void registerCustomer(String fullName, String phoneNumber, int secret, String code, String regionToken) {
        registrationMethod = "Phone";
        String[] nameParts = fullName.split(" ");
        boolean nameValid = true;

        // Both tests are needed: " " splits to an empty array, while "" splits to [""], an array
        // of length 1, which only the isEmpty test catches.
        if (nameParts.length == 0 || fullName.isEmpty()) {
            nameValid = false;
            view.showLoginError(AppPreferences.getInstance().translate("first_name_empty"));
        } else if (!ImageUrlHelper.isValidName(nameParts[0])) {
            nameValid = false;
            view.showLoginError(AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
        } else if (nameParts.length == 1) {
            nameValid = false;
            view.showLoginError(AppPreferences.getInstance().translateOrDefault("last_name_empty", "Please complete your full name"));
        } else if (!ImageUrlHelper.isValidName(nameParts[1])) {
            nameValid = false;
            view.showLoginError(AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
        } else {
            view.showLoginError("");
        }

        if (phoneNumber.isEmpty()) {
            view.showEmailError(AppPreferences.getInstance().translate("phone_number_required"));
            nameValid = false;
        } else if (!ImageUrlHelper.isValidPhone(secret, phoneNumber)) {
            view.showEmailError(AppPreferences.getInstance().translate("phone_number_invalid"));
            nameValid = false;
        } else {
            view.showEmailError("");
        }

        // The email is checked only when the concept signs in by email; otherwise it is sent
        // unchecked.
        if (AppPreferences.getInstance().getConcept().getLoginOption() == LoginOption.EMAIL) {
            if (code.isEmpty()) {
                view.showPhoneError(AppPreferences.getInstance().translate("email_required"));
                nameValid = false;
            } else if (!ImageUrlHelper.isValidEmail(code)) {
                view.showPhoneError(AppPreferences.getInstance().translate("email_invalid"));
                nameValid = false;
            } else {
                view.showPhoneError("");
            }
        }

        if (regionToken.isEmpty()) {
            view.showInfoMessage(AppPreferences.getInstance().translate("password_required"));
            nameValid = false;
        } else if (regionToken.length() < 8) {
            view.showInfoMessage(AppPreferences.getInstance().translate("password_minimum"));
            nameValid = false;
        } else {
            view.showInfoMessage("");
        }

        if (nameValid) {
            String firstName = nameParts[0];
            String lastName = nameParts[1];

            // Every word after the first goes into the last name, each followed by a space: "Mary
            // Ann Lee" gives last name "Ann Lee " with a trailing space. With exactly two words,
            // the second is used as is.
            if (nameParts.length > 2) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < nameParts.length; i++) {
                    if (i != 0) sb.append(nameParts[i]).append(" ");
                }
                lastName = sb.toString();
            }

            // The account id is the number without "+" when customers sign in by mobile number,
            // otherwise the email.
            String id = AppPreferences.getInstance().getConcept().getLoginOption() == LoginOption.MOBILE_NUMBER
                    ? phoneNumber.replace("+", "")
                    : code;

            CreateCustomerBody body = new CreateCustomerBody(
                    id,
                    regionToken,
                    firstName,
                    lastName,
                    phoneNumber.replace("+", ""),
                    code,
                    "unverified",
                    "full",
                    ""
            );

            // For this application key the id is the local form of the number: "+966501234567"
            // with dialing code "966" gives "0501234567". Only a leading dialing code is swapped.
            // This body also uses only the second word as the last name.
            if (AppUtils.getApplicationKey().equalsIgnoreCase("APPLICATION_KEY_PLACEHOLDER")) {
                String strippedPhone = phoneNumber.replace("+", "");
                String dialingCode = AppPreferences.getInstance().getConcept().getDialingCode();
                body = new CreateCustomerBody(
                        strippedPhone.startsWith(dialingCode) ? "0" + strippedPhone.substring(dialingCode.length()) : strippedPhone,
                        regionToken,
                        nameParts[0],
                        nameParts[1],
                        phoneNumber.replace("+", ""),
                        code,
                        "unverified",
                        "full",
                        ""
                );
            }
            ApiClient apiClient = ApiClient.authClient();
            // The handler keeps the number, password and email for use once the answer arrives.
            RegisterCustomerHandler customerHandler = new RegisterCustomerHandler();
            customerHandler.presenter = this;
            customerHandler.phoneNumber = phoneNumber;
            customerHandler.password = regionToken;
            customerHandler.email = code;
            HashMap header = ApiHeaders.instance.getHeaders();
            apiClient.enqueue(((ApiService) apiClient.service).createCustomer(header, body), customerHandler);
        }
    }

    /**
     * Sends the second argument, "+" removed, joined in front of the third as the mobile: "+966"
     * and "501234567" give "966501234567". Nothing is checked before the request.
     */
    public void sendSmsCode(String number, String phoneNumber, String fullName) {
        ResendSMSBody body = new ResendSMSBody(number, phoneNumber.replace("+", "") + fullName);
        ApiClient apiClient = ApiClient.authClient();
        ServiceHub handler = new ServiceHub(this, number, phoneNumber, fullName);
        HashMap header = ApiHeaders.instance.getHeaders();
        apiClient.enqueue(((ApiService) apiClient.service).resendSms(header, body), handler);
    }

    /**
     * The second argument is what is stored as the token and sent in the body; the first only goes
     * to the handler. Provider 4 is used both in storage and in the body.
     */
    public void loginWithFacebook(String token, String email) {
        registrationMethod = "Facebook";
        SessionPrefs.getInstance().setPassword("");
        SessionPrefs.getInstance().setProvider(4);
        SessionPrefs.getInstance().setToken(email);
        SessionPrefs.getInstance().clearSecret();

        LoginFacebookBody body = new LoginFacebookBody(4, email);
        ApiClient apiClient = ApiClient.authClient();
        MultiHandler handler = new MultiHandler(24, this, token, false);
        HashMap header = ApiHeaders.instance.getHeaders();
        apiClient.enqueue(((ApiService) apiClient.service).loginFacebook(header, body), handler);
    }

    /**
     * Only an empty number is rejected here; no format check is made. The third argument, "+"
     * removed, goes in front of the second in the body. This order is the reverse of
     * sendSmsCode's.
     */
    public void resendSmsCode(String pendingValue, String phoneNumber, String fullName) {
        boolean hasError = false;

        if (phoneNumber.isEmpty()) {
            view.showEmailError(AppPreferences.getInstance().translate("phone_number_required"));
            hasError = true;
        } else {
            view.showEmailError("");
        }

        if (!hasError) {
            ResendSMSBody body = new ResendSMSBody(pendingValue, fullName.replace("+", "") + phoneNumber);
            ApiClient apiClient = ApiClient.authClient();
            ResendSmsCallback handler = new ResendSmsCallback();
            handler.presenter = this;
            // The handler gets the prefix and the number separately.
            handler.pendingValue = pendingValue;
            handler.dialingCode = fullName;
            handler.phoneNumber = phoneNumber;
            HashMap header = ApiHeaders.instance.getHeaders();
            apiClient.enqueue(((ApiService) apiClient.service).resendSms(header, body), handler);
        }
    }

    /**
     * Uses the same phone checks as registration, but the body gets the number as typed, "+"
     * included.
     */
    public void requestPasswordReset(int secret, String phoneNumber) {
        boolean hasError = false;

        if (phoneNumber.isEmpty()) {
            view.showEmailError(AppPreferences.getInstance().translate("phone_number_required"));
            hasError = true;
        } else if (!ImageUrlHelper.isValidPhone(secret, phoneNumber)) {
            view.showEmailError(AppPreferences.getInstance().translateOrDefault("phone_number_invalid", "The phone number you entered is invalid"));
            hasError = true;
        } else {
            view.showEmailError("");
        }

        if (!hasError) {
            ForgotPasswordBody body = new ForgotPasswordBody(phoneNumber);
            ApiClient apiClient = ApiClient.authClient();
            HashMap token = ApiHeaders.instance.getHeaders();
            ApiService service = (ApiService) apiClient.service;
            AuthResponseCallback callback = new AuthResponseCallback(this, 3);
            apiClient.enqueue(service.forgotPassword(token, body), callback);
        }
    }

    /**
     * Uses the same name and phone checks as registerCustomer, but with no email or password, and
     * sends a guest body instead of creating an account.
     */
    public void continueAsGuest(int secret, String fullName, String phoneNumber) {
        String mutablePhoneNumber = phoneNumber;
        boolean hasError = false;
        String[] nameParts = fullName.split(" ");

        if (nameParts.length == 0 || fullName.isEmpty()) {
            view.showLoginError(AppPreferences.getInstance().translate("first_name_empty"));
            hasError = true;
        } else if (!ImageUrlHelper.isValidName(nameParts[0])) {
            view.showLoginError(AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
            hasError = true;
        } else if (nameParts.length == 1) {
            view.showLoginError(AppPreferences.getInstance().translateOrDefault("last_name_empty", "Please complete your full name"));
            hasError = true;
        } else if (!ImageUrlHelper.isValidName(nameParts[1])) {
            view.showLoginError(AppPreferences.getInstance().translateOrDefault("name_validation", "Name fields should not accept numbers and special character."));
            hasError = true;
        } else {
            view.showLoginError("");
        }

        if (mutablePhoneNumber.isEmpty()) {
            view.showEmailError(AppPreferences.getInstance().translate("phone_number_required"));
            hasError = true;
        } else if (!ImageUrlHelper.isValidPhone(secret, mutablePhoneNumber)) {
            view.showEmailError(AppPreferences.getInstance().translate("phone_number_invalid"));
            hasError = true;
        } else {
            view.showEmailError("");
        }

        if (!hasError) {
            String firstName = nameParts[0];
            String lastName = nameParts[1];

            if (nameParts.length > 2) {
                StringBuilder lastNameBuilder = new StringBuilder();
                for (int i = 0; i < nameParts.length; i++) {
                    if (i != 0) {
                        lastNameBuilder.append(nameParts[i]).append(" ");
                    }
                }
                // As in registration, the words after the first are joined with a trailing space:
                // "Mary Ann Lee" gives "Ann Lee ".
                lastName = lastNameBuilder.toString();
            }

            GuestBody body = new GuestBody(firstName, lastName, mutablePhoneNumber.replace("+", ""));

            ApiClient apiClient = ApiClient.authClient();
            // The callback gets the number with its "+", while the body gets it without.
            GuestLoginCallback handler = new GuestLoginCallback(this, mutablePhoneNumber);
            HashMap header = ApiHeaders.instance.getHeaders();
            ApiService service = (ApiService) apiClient.service;

            apiClient.enqueue(
                    service.createGuest(header, body),
                    handler
            );
        }
    }

    /**
     * Runs only when a customer is saved. The gateway request is sent only for the two gateway
     * names listed, compared without regard to case; any other gateway sends nothing.
     */
    public static void checkPaymentGateway(AuthPresenter presenter) {
        if (SessionPrefs.getInstance().hasCustomer()) {
            String gateway = AppPreferences.getInstance().getApplication().getAttributes().getPaymentGateway();
            if (gateway.equalsIgnoreCase("checkout") || gateway.equalsIgnoreCase("foodics-online")) {
                ApiClient.paymentClient().loadPaymentGateway(gateway, new PriceFormatter(18));
            }
        }
    }
}
