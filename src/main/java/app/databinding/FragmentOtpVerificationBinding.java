/*
 * Inflates the OTP verification layout and holds its views in final fields, each found by ID once
 * in the private constructor, so inflate is the only way to build one. inflate creates the tree,
 * optionally attaches it, and passes its root to the constructor. getRoot returns that same root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.button.MaterialButton;
import com.quadadex.R;

/**
 * Views of fragment_otp_verification: the mobile-number form and, once a code is sent, the code
 * field with its countdown. countdownView is the countdown itself (count_container), so it is
 * hidden when the countdown ends and a resend becomes possible.
 */
public final class FragmentOtpVerificationBinding {
    private final LinearLayout rootView;
    public final ImageButton backButton;
    public final LinearLayout loginOptions;
    public final LinearLayout mobileContainer;
    public final TextView mobileLoginTitle;
    public final AppCompatSpinner countrySpinner;
    public final EditText phoneNumberInput;
    public final EditText codeInput;
    public final LinearLayout countdownView;
    public final LinearLayout countContainer;
    public final TextView countValue;
    public final Space countSpace;
    public final LinearLayout resendContainer;
    public final TextView resendText;
    public final Space resendSpace;
    public final MaterialButton submitButton;

    /**
     * findViewById searches this root's tree and returns null for an absent ID, so a view missing
     * from the layout leaves its field null instead of failing here.
     */
    private FragmentOtpVerificationBinding(LinearLayout root) {
        rootView = root;
        backButton = root.findViewById(R.id.back_button);
        loginOptions = root.findViewById(R.id.login_options);
        mobileContainer = root.findViewById(R.id.mobile_container);
        mobileLoginTitle = root.findViewById(R.id.mobile_login_title);
        countrySpinner = root.findViewById(R.id.country_spinner);
        phoneNumberInput = root.findViewById(R.id.phone_number_input);
        codeInput = root.findViewById(R.id.code_input);
        countContainer = root.findViewById(R.id.count_container);
        // This must follow the countContainer line, since Java forbids reading a blank final field
        // before it is assigned. Both fields then hold one object.
        countdownView = countContainer;
        countValue = root.findViewById(R.id.count_value);
        countSpace = root.findViewById(R.id.count_space);
        resendContainer = root.findViewById(R.id.resend_container);
        resendText = root.findViewById(R.id.resend_text);
        resendSpace = root.findViewById(R.id.resend_space);
        submitButton = root.findViewById(R.id.submit_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with attachToRoot false returns the layout's own root, not parent, which the
     * LinearLayout cast needs. parent must be non-null when attachToParent is true, or addView
     * throws.
     */
    public static FragmentOtpVerificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_otp_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentOtpVerificationBinding((LinearLayout) root);
    }
}
