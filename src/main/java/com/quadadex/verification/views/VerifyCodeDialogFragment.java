/*
 * The dialog's life starts in onCreate, which reads the arguments and decides phoneOnly.
 * onCreateView inflates the card and routes the back, close and confirm buttons to
 * VerifyCodeClickListener kinds 0, 1 and 2. A text watcher keeps canSubmit current as the code is
 * typed. LoginPresenter reports through the LoginView overrides: showLoading shows progress,
 * showMessage and showCodeError fill the inline error, showError shows an alert, and hideLoading
 * closes the dialog and opens the next screen. Closing goes through the animated onDismiss, and
 * the real dismissal happens only through superOnDismiss.
 */
package com.quadadex.verification.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.quadadex.R;
import com.quadadex.main.MainActivity;
import com.quadadex.order.views.OrderTypeActivity;
import com.quadadex.utils.helper.AppPreferences;

import java.util.HashMap;

import app.callbacks.LayoutInflaterHelper;
import app.di.DialogsFragment;
import app.ui.click.AnimationEndDispatcher;
import app.ui.click.DismissingDialog;
import app.ui.click.VerifyCodeClickListener;
import login.LoginPresenter;
import login.LoginView;

/**
 * The code dialog of the sign-up and guest screens: the code sent by SMS to the new customer's
 * number is entered (or filled from the SMS) and verified, after which the customer is signed in
 * and the screen the flags name opens. The customer, email, password and number come from the
 * arguments.
 */
public class VerifyCodeDialogFragment extends DialogsFragment implements LoginView {
    public EditText code;
    public TextView codeError;
    public View card;

    /**
     * Defaults are used when no arguments are given; the strings are "" so the isEmpty checks
     * below never meet null.
     */
    public boolean guest = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;
    public String customerId = "";
    public String email = "";
    public String password = "";
    public String firstName = "";
    public String lastName = "";
    public String phoneNumber = "";
    /**
     * Without a name to save, only the number and code are verified.
     */
    public boolean phoneOnly = true;
    /**
     * True once a code has been typed; VerifyCodeClickListener sends nothing before.
     */
    public boolean canSubmit = false;
    /**
     * Built in onCreate around a LoginPresenter whose view is this dialog.
     */
    public Verifier presenter;

    /**
     * What the confirm button calls: both verify the code for the customer the dialog is open for.
     */
    public static final class Verifier {
        public final LoginPresenter login;
        public final VerifyCodeDialogFragment dialog;

        public Verifier(LoginPresenter login, VerifyCodeDialogFragment dialog) {
            this.login = login;
            this.dialog = dialog;
        }

        /**
         * The verifySms call takes the customer, email, password and first name from the dialog's
         * fields as they are when it is called, plus the given code.
         */
        public void verifyPhone(String phoneNumber, String code) {
            login.verifySms(dialog.customerId, dialog.email, dialog.password, dialog.firstName, code);
        }

        /**
         * The email and first name passed here replace the dialog's, while the customer id and
         * password still come from the dialog.
         */
        public void verifyWithProfile(String firstName, String lastName, String email, String phoneNumber, String code) {
            login.verifySms(dialog.customerId, email, dialog.password, firstName, code);
        }
    }

    /**
     * A static entry point so other classes can reach the private superOnDismiss, which skips the
     * animation in the onDismiss override.
     */
    public static void callSuperOnDismiss(VerifyCodeDialogFragment fragment, DialogInterface dialog) {
        fragment.superOnDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Verifier reads the dialog's fields only when called, so the values read from the
        // arguments below are the ones it sends.
        presenter = new Verifier(new LoginPresenter(this), this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            guest = bundle.getBoolean("guest", false);
            cart = bundle.getBoolean("cart", false);
            orderType = bundle.getBoolean("order_type", false);
            favoriteHome = bundle.getBoolean("favorite_home", false);
            favoriteMenuItem = bundle.getBoolean("favorite_menu_item", false);
            customerId = bundle.getString("customer_id", "");
            email = bundle.getString("email", "");
            password = bundle.getString("password", "");
            firstName = bundle.getString("first_name", "");
            lastName = bundle.getString("last_name", "");
            phoneNumber = bundle.getString("phone_number", "");
        }
        // This must follow the argument read. A missing or empty first_name gives true, and any
        // non-empty name gives false.
        phoneOnly = firstName.isEmpty();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses DismissingDialog with kind 1 instead of a plain Dialog.
        return new DismissingDialog(this, getActivity(), getTheme(), 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_code, container, false);
        code = view.findViewById(R.id.code);
        codeError = view.findViewById(R.id.codeError);
        card = view.findViewById(R.id.card);
        view.findViewById(R.id.back).setOnClickListener(new VerifyCodeClickListener(this, 0));
        view.findViewById(R.id.close).setOnClickListener(new VerifyCodeClickListener(this, 1));
        view.findViewById(R.id.sendConfirm).setOnClickListener(new VerifyCodeClickListener(this, 2));
        // canSubmit is recomputed after each edit. Spaces alone count as empty, so "  " gives
        // false and " 1234 " gives true.
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                canSubmit = !s.toString().trim().isEmpty();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupTranslations();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // A value of -1 is MATCH_PARENT, so the window fills the screen. Color 0 is
            // transparent, so only the card's own layout is visible; this is done in onStart
            // because the window exists by then.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * The card shrinks and fades for 300 ms; AnimationEndDispatcher 1 then closes the dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Before onCreateView has run there is no card to animate, so the dialog closes at once.
        if (card == null) {
            superOnDismiss(dialog);
            return;
        }
        AnimationSet animationSet = new AnimationSet(true);
        // Pivot type 1 is RELATIVE_TO_SELF, and 0.5 on both axes makes the card shrink toward its
        // centre.
        ScaleAnimation scale = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        scale.setDuration(300L);
        // fillAfter keeps the card at scale 0 and alpha 0 after the animation, so it does not
        // reappear before the dialog is removed.
        scale.setFillAfter(true);
        animationSet.addAnimation(scale);
        AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
        alpha.setDuration(300L);
        alpha.setFillAfter(true);
        animationSet.addAnimation(alpha);
        // The listener is on the alpha animation only; both animations last 300 ms, so they end
        // together.
        alpha.setAnimationListener(new AnimationEndDispatcher(this, dialog, 1));
        card.startAnimation(animationSet);
    }

    private void superOnDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public String getEnteredCode() {
        // Returns the raw text, without the trim used for canSubmit, and "" before the view
        // exists.
        return code == null ? "" : code.getText().toString();
    }

    /**
     * A code read from the SMS.
     */
    public void setCodeText(String text) {
        if (code != null) {
            code.setText(text);
        }
    }

    @Override
    public void setupTranslations() {
        // getView() is set here because this method is only called from onViewCreated.
        LayoutInflaterHelper.setTranslatedText("verify_phone_number_caps", "VERIFY PHONE NUMBER", getView().findViewById(R.id.title));
        code.setHint(AppPreferences.getInstance().translateOrDefault("enter_code_here", "Enter code here"));
        ((TextView) getView().findViewById(R.id.phoneNumber)).setText(phoneNumber);
        ((TextView) getView().findViewById(R.id.back)).setText(AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL"));
        ((TextView) getView().findViewById(R.id.sendConfirm)).setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM"));
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void logEvent(String name, HashMap<String, String> params, String type, double value) {
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages appear in the inline code error, not in an alert.
        showCodeError(message);
    }

    @Override
    public void showLoading() {
        loadDialog();
    }

    /**
     * Sign-in finished: the dialog closes and the screen the flags name opens, as after the other
     * code dialog.
     */
    @Override
    public void hideLoading() {
        // The loading dialog closes first, then the dismiss animation starts while the next screen
        // opens.
        dismissDialogs();
        onDismiss(getDialog());
        Intent intent;
        if (orderType) {
            intent = new Intent(getActivity(), OrderTypeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("cart", cart);
            // Unlike VerifiedActivity, both favourite flags reorder MainActivity, with "menu" set
            // to favoriteMenuItem. For example, favoriteHome true and favoriteMenuItem false give
            // menu=false, and the clear-top branch adds only "home".
            if (favoriteHome || favoriteMenuItem) {
                intent.putExtra("menu", favoriteMenuItem);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                intent.putExtra("home", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        intent.putExtra("sign_in", true);
        startActivity(intent);
        // getActivity() is null once the fragment is detached; otherwise the host screen finishes
        // so back does not return to it.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showError(String message) {
        dismissDialogs();
        showAlertDialog("", message);
    }

    @Override
    public void showCodeError(String message) {
        dismissDialogs();
        // A null or empty message hides the error line instead of showing blank text.
        if (message == null || message.isEmpty()) {
            codeError.setVisibility(View.GONE);
        } else {
            codeError.setText(message);
            codeError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPhoneError(String phoneError) {
    }
}
