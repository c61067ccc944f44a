/*
 * Full-screen phone verification step that collects a six-digit code and moves on to
 * VerifiedActivity when the presenter calls hideLoading. onCreate builds a LoginPresenter,
 * registers an SmsReceiver and starts an SMS user-consent request. The receiver's listener
 * launches the consent screen with request code 6, and onActivityResult pulls the code out of the
 * returned message into the OtpView. Launch extras fill the navigation flags and credential
 * fields, and hideLoading forwards the five navigation flags. onResume runs view setup through
 * presenter.view, and that setup starts the resend countdown that onPause cancels.
 */
package com.quadadex.verification.views;


import com.google.android.gms.tasks.Task;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.LayoutInflaterHelper;
import app.callbacks3.Dispatcher;
import app.core.ViewerCallback;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import app.ui.click.ClickDispatcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.base.BaseActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;

import login.LoginPresenter;
import login.LoginView;

import validation.ImageUrlHelper;

import sms.SmsReceiver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeActivity extends BaseActivity implements LoginView {
    public static final int DEFAULT_VALUE = 0;
    @BindView(2131362009)
    ImageButton back;
    @BindView(2131362367)
    TextView count;
    @BindView(2131362369)
    LinearLayout countContainer;
    @BindView(2131362370)
    TextView countMessage;
    @BindView(2131362280)
    OtpView code;
    @BindView(2131362613)
    TextView enter;
    @BindView(2131363537)
    TextView phoneNumber;
    @BindView(2131363709)
    TextView resend;
    @BindView(2131363712)
    TextView resendMessage;
    public SmsReceiver smsReceiver;
    /**
     * Navigation flags copied from launch extras in onCreate and passed on to VerifiedActivity by
     * hideLoading; each stays false when its key is absent.
     */
    public boolean orderHistory = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;
    /**
     * guest and the strings below are also filled from extras in onCreate, but hideLoading does
     * not forward them.
     */
    public boolean guest = false;
    /**
     * Defaults to an empty string and is replaced only when the matching extra is present;
     * getString can still store null if that extra holds null.
     */
    public String customerId = "";
    public String email = "";
    public String password = "";
    public String phoneNumberValue = "";
    /**
     * Resend countdown length in milliseconds (60 s), the same figure setupTranslations writes
     * into the count label as 60.
     */
    public long countdownDuration = 60000L;
    /**
     * Holds the timer started by setupViews so onPause can cancel it; null until setupViews first
     * runs.
     */
    public CountDownTimer countDownTimer;

    @BindView(2131363842)
    TextView sent;

    @BindView(2131364079)
    TextView title;

    @BindView(2131364338)
    MaterialButton verify;

    public LoginPresenter presenter;

    @Override
    public final void hideLoading() {
        // Opens VerifiedActivity with the five navigation flags, then finishes so back does not
        // return to code entry.
        Intent intent = new Intent(this, VerifiedActivity.class);
        intent.putExtra("order_history", orderHistory);
        intent.putExtra("cart", cart);
        intent.putExtra("order_type", orderType);
        intent.putExtra("favorite_home", favoriteHome);
        intent.putExtra("favorite_menu_item", favoriteMenuItem);
        startActivity(intent);
        finish();
    }

    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (LoginPresenter) presenter;
    }

    @Override
    public final void showPhoneError(String errorMessage) {
    }

    @Override
    public final void showLoading() {
        // Closes any open dialogs, then toasts the translated "code sent" text, falling back to
        // the English default.
        dismissDialogs();
        Toast.makeText(this, AppPreferences.getInstance().translateOrDefault("verification_code_sent", "A verification code is sent to your number"), 0).show();
    }

    @Override
    public final void showError(String message) {
        showAlertDialog("", message);
    }

    @Override
    public final void showMessage(String message) {
    }

    @Override
    public final void showCodeError(String errorMessage) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the consent result for request code 6, the value onCreate's receiver
        // listener uses, and only resultCode -1; any other result leaves the code field untouched.
        if(requestCode == 6 && resultCode == -1) {
            // The consent result carries the full SMS body under this extra key; a missing body
            // gives null and is skipped.
            String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            if(message != null) {
                // Word boundaries limit matches to standalone six-digit runs: "Code 123456" gives
                // 123456, while "1234567" gives no match.
                Pattern pattern = Pattern.compile("\\b\\d{6}\\b");
                Matcher matcher = pattern.matcher(message);
                String otp = "";

                // keeps the last six-digit number found in the message
                while(matcher.find()) {
                    otp = matcher.group(0);
                }

                // When nothing matched, otp is still empty, so the field is cleared.
                this.code.setText(otp);
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558441);
        ButterKnife.bind(this);
        // onResume dereferences presenter, so it must be set here before the first resume.
        this.presenter = new LoginPresenter(this);
        this.smsReceiver = new SmsReceiver(1);
        // The consent intent from the receiver is launched with request code 6, which
        // onActivityResult checks.
        this.smsReceiver.listener = consentIntent -> startActivityForResult(consentIntent, 6);
        IntentFilter phoneFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // Passing the permission limits delivery to broadcasters holding it; onDestroy undoes this
        // registration.
        this.registerReceiver(this.smsReceiver, phoneFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
        // A null sender asks for consent on a message from any sender; the retrieved message
        // arrives through the receiver registered above.
        Task<Void> task = SmsRetriever.getClient(this).startSmsUserConsent(null);
        task.addOnSuccessListener(result -> { });
        task.addOnFailureListener(e -> { });
        Bundle bundle = this.getIntent().getExtras();
        // Each field is overwritten only when its key is present, so absent keys keep the defaults
        // above.
        if(bundle != null) {
            if(bundle.containsKey("order_history")) {
                this.orderHistory = bundle.getBoolean("order_history");
            }

            if(bundle.containsKey("cart")) {
                this.cart = bundle.getBoolean("cart");
            }

            if(bundle.containsKey("order_type")) {
                this.orderType = bundle.getBoolean("order_type");
            }

            if(bundle.containsKey("favorite_home")) {
                this.favoriteHome = bundle.getBoolean("favorite_home");
            }

            if(bundle.containsKey("favorite_menu_item")) {
                this.favoriteMenuItem = bundle.getBoolean("favorite_menu_item");
            }

            if(bundle.containsKey("guest")) {
                this.guest = bundle.getBoolean("guest");
            }

            if(bundle.containsKey("customer_id")) {
                this.customerId = bundle.getString("customer_id");
            }

            if(bundle.containsKey("email")) {
                this.email = bundle.getString("email");
            }

            if(bundle.containsKey("password")) {
                this.password = bundle.getString("password");
            }

            if(bundle.containsKey("phone_number")) {
                this.phoneNumberValue = bundle.getString("phone_number");
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; the null check skips unregistering when no
        // receiver was created.
        if(this.smsReceiver != null) {
            this.unregisterReceiver(this.smsReceiver);
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new extras, but onCreate does not run again, so the fields
        // keep values from the first intent.
        this.setIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the countdown while the screen is paused; setupViews creates a new one that starts
        // from the full countdownDuration.
        if(this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // View setup runs through the presenter's view reference on every resume, rather than once
        // in onCreate.
        presenter.view.setupViews();
        presenter.view.setupFonts();
        presenter.view.setupTranslations();
    }

    @Override
    public final void setupFonts() {
        // Regular typeface for body text, bold for the count and resend links; the shared fields
        // are cast, so they must hold Typeface objects.
        this.phoneNumber.setTypeface((Typeface) ViewerCallback.sharedInstance.regularTypeface);
        this.code.setTypeface((Typeface) ViewerCallback.sharedInstance.regularTypeface);
        this.countMessage.setTypeface((Typeface) ViewerCallback.sharedInstance.regularTypeface);
        this.count.setTypeface((Typeface) ViewerCallback.sharedInstance.boldTypeface);
        this.resendMessage.setTypeface((Typeface) ViewerCallback.sharedInstance.regularTypeface);
        this.resend.setTypeface((Typeface) ViewerCallback.sharedInstance.boldTypeface);
    }

    @Override
    public final void setupTranslations() {
        LayoutInflaterHelper.setTranslatedText(this.title, "phone_verification");
        LayoutInflaterHelper.setTranslatedText(this.enter, "enter_verification_code");
        LayoutInflaterHelper.setTranslatedText("verification_code_sent", "A verification code is sent to your number", this.sent);
        this.verify.setText(AppPreferences.getInstance().translate("verify_number"));
        LayoutInflaterHelper.setTranslatedText("you_can_resend_the_code", "You can resend the code in", this.countMessage);
        // The "(x)" placeholder in the translated or default text is swapped for
        // ImageUrlHelper.format("60"), matching the 60000 ms countdownDuration.
        this.count.setText(AppPreferences.getInstance().translateOrDefault("resend_seconds", "(x) seconds").replace("(x)", ImageUrlHelper.format("60")));
        LayoutInflaterHelper.setTranslatedText("resend_verification_code", "Didn't get the code?", this.resendMessage);
        LayoutInflaterHelper.setTranslatedText("resend", "Resend", this.resend);
    }

    @Override
    public final void setupViews() {
        // ClickDispatcher gets this activity and selector 0 for the back button.
        this.back.setOnClickListener(new ClickDispatcher(this, 0));
        this.phoneNumber.setText(ImageUrlHelper.format(this.phoneNumberValue));
        // CodeTextWatcher is given mode 0 here; CodeDialogFragment builds the same class with 1.
        CodeTextWatcher codeTextWatcher = new CodeTextWatcher(this, 0);
        this.code.addTextChangedListener(codeTextWatcher);
        // start() returns the timer itself, so the stored instance is the running one that onPause
        // cancels.
        this.countDownTimer = (new ResendTimer(this, this.countdownDuration, 0)).start();
        this.countContainer.setVisibility(View.VISIBLE);
        // Verify and resend share ActionClickListener, told apart by the second argument: 0 for
        // verify, 1 for resend.
        this.verify.setOnClickListener(new ActionClickListener(this, 0));
        this.resend.setOnClickListener(new ActionClickListener(this,1));
        // Resend begins neither focusable nor clickable while the countdown runs.
        this.resend.setFocusable(false);
        this.resend.setClickable(false);
    }
}
