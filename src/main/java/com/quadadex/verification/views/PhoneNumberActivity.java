/*
 * Asks for the mobile number that will receive a verification code, then hands over to
 * CodeActivity. onCreate reads the navigation flags and customer details from the extras and
 * derives the country code from the saved concept's dialing code. onResume wires the views, so
 * both steps must run in that order. The submit button shows a loading dialog and asks
 * LoginPresenter to send the SMS. The presenter reports back through the LoginView methods:
 * showLoading opens CodeActivity with every extra and the full number, while showPhoneError and
 * showError report a failure.
 */
package com.quadadex.verification.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.quadadex.R;
import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;

import app.callbacks.LayoutInflaterHelper;
import app.ui.click.ClickDispatcher;
import login.LoginPresenter;
import login.LoginView;

/**
 * Asks a customer who signed in through a social account without a usable mobile number for one.
 * The number (with the concept's dialing code) gets a verification code, and the code is then
 * entered on CodeActivity, which receives this screen's extras and the number.
 */
public class PhoneNumberActivity extends BaseActivity implements LoginView {
    /**
     * Bound in onCreate and used from setupViews, which runs later in onResume.
     */
    ImageButton back;
    TextView title;
    TextView dialCode;
    EditText phoneNumberInput;
    TextView phoneNumberError;
    MaterialButton submit;

    /**
     * Read from the extras and passed unchanged to CodeActivity; each stays false when the extras
     * are missing or lack the key.
     */
    public boolean orderHistory = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;
    /**
     * Defaults are "" rather than null, so forwarding them to CodeActivity never puts null extras
     * in the intent.
     */
    public String customerId = "";
    public String email = "";
    public String password = "";
    /**
     * Digits of the dialing code without "+", for example "+44" becomes "44"; a null dialing code
     * gives "".
     */
    public String countryCode = "";
    public LoginPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        dialCode = findViewById(R.id.dial_code);
        phoneNumberInput = findViewById(R.id.phone_number_input);
        phoneNumberError = findViewById(R.id.phone_number_error);
        submit = findViewById(R.id.submit_button);
        // The activity passes itself as the LoginView, so the presenter's results come back to the
        // overrides below.
        presenter = new LoginPresenter(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderHistory = extras.getBoolean("order_history", false);
            cart = extras.getBoolean("cart", false);
            orderType = extras.getBoolean("order_type", false);
            favoriteHome = extras.getBoolean("favorite_home", false);
            favoriteMenuItem = extras.getBoolean("favorite_menu_item", false);
            customerId = extras.getString("customer_id", "");
            email = extras.getString("email", "");
            password = extras.getString("password", "");
        }
        String dialing = AppPreferences.getInstance().getConcept().getDialingCode();
        // The "+" is stripped here and added back in setupViews for display, and in showLoading
        // for the number sent on.
        countryCode = dialing == null ? "" : dialing.replace("+", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so texts and listeners are set again after returning from
        // CodeActivity; each set replaces the earlier listener.
        setupViews();
        setupFonts();
        setupTranslations();
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(new ClickDispatcher(this, 1));
        dialCode.setText("+" + countryCode);
        submit.setOnClickListener(this::sendCode);
    }

    private void sendCode(View view) {
        // The loading dialog stays up until one of the callbacks below calls dismissDialogs.
        showLoadingDialog();
        // The country code goes as its own argument without "+"; only leading and trailing spaces
        // are removed from the typed number.
        presenter.resendSms(countryCode, phoneNumberInput.getText().toString().trim());
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupTranslations() {
        LayoutInflaterHelper.setTranslatedText("enter_phone_number", "Enter your mobile number", title);
        LayoutInflaterHelper.setTranslatedText("send_verification_code", "Send verification code", submit);
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (LoginPresenter) presenter;
    }

    /** The code has been sent: it is entered on CodeActivity. */
    @Override
    public void showLoading() {
        // Removes the loading dialog before leaving this screen.
        dismissDialogs();
        Intent intent = new Intent(this, CodeActivity.class);
        intent.putExtra("order_history", orderHistory);
        intent.putExtra("cart", cart);
        intent.putExtra("order_type", orderType);
        intent.putExtra("favorite_home", favoriteHome);
        intent.putExtra("favorite_menu_item", favoriteMenuItem);
        intent.putExtra("customer_id", customerId);
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        // Rebuilds the full number from the field as it is now, for example "44" and "7700900123"
        // give "+447700900123".
        intent.putExtra("phone_number", "+" + countryCode + phoneNumberInput.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void hideLoading() {
        dismissDialogs();
    }

    @Override
    public void showPhoneError(String phoneError) {
        dismissDialogs();
        phoneNumberError.setText(phoneError);
        // A null or empty message hides the line, so passing "" clears an earlier error.
        phoneNumberError.setVisibility(phoneError == null || phoneError.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        dismissDialogs();
        // The alert has an empty title and shows only the message.
        showAlertDialog("", message);
    }

    /**
     * This screen has no code field, so these messages are not shown.
     */
    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showCodeError(String message) {
    }
}
