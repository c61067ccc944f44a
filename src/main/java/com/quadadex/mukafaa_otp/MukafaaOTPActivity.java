/*
 * Screen where the user enters an amount and a one-time code and submits them. onCreate binds the
 * views and builds the presenter from the "number" and "cart" extras. It then prefills the amount
 * from the "total" and "delivery_charge" extras, attaches the watchers and click listeners, sets
 * the translated texts and starts the presenter. FormTextWatcher and AmountKeyListener share
 * decimalDigits to cap the amount's length once decimals are typed, and SubmitClickListener reads
 * the fields and the presenter on submit.
 */
package com.quadadex.mukafaa_otp;

import app.callbacks.LayoutInflaterHelper;
import app.callbacks.MultiCallback;

import mukafaa.MukafaaPresenter;
import mukafaa.MukafaaView;
import mukafaa.OtpDialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.click.ClickDispatcher;
import app.ui.click.ViewClickHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.quadadex.utils.helper.AppPreferences;

import androidx.appcompat.app.AlertDialog;

import validation.ImageUrlHelper;

public class MukafaaOTPActivity extends BaseActivity implements MukafaaView {

    public static final int NONE;

	/**
	 * Filled by ButterKnife.bind in onCreate and null before that; left package-private because
	 * the binding class assigns them directly.
	 */
	@BindView(2131363296)
	DunkinToolbar toolbar;
	@BindView(2131361964)
	EditText amount;
	@BindView(2131361967)
	TextView amountLabel;
	@BindView(2131363465)
	EditText otp;
	@BindView(2131363469)
	TextView otpLabel;
	@BindView(2131363761)
	TextView sarLabel;
	@BindView(2131362367)
	TextView count;
	@BindView(2131362370)
	TextView countMessage;
	@BindView(2131363709)
	TextView resend;
	@BindView(2131363712)
	TextView resendMessage;
	@BindView(2131363983)
	Button submit;
	@BindView(2131363711)
	LinearLayout resendContainer;
	@BindView(2131362369)
	LinearLayout countContainer;

    /**
     * Created in onCreate and replaceable through setPresenter; SubmitClickListener reads it when
     * submit is tapped.
     */
    public MukafaaPresenter presenter;
    public AlertDialog loadingDialog;
    public OtpDialog dialog;

    // digits typed after the decimal point of the amount, -1 while there is none
    public int decimalDigits = -1;
    /**
     * Parsed from the "total" extra in setupViews.
     */
    public float total = 0.0f;

    static {
        NONE = 0;
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// setContentView must come before bind so the views exist, and bind must come before
		// setupViews, which uses them. The presenter starts only after the views and texts are
		// ready.
		super.onCreate(savedInstanceState);

		setContentView(2131558458);

		ButterKnife.bind(this);

		final MukafaaPresenter created = this.presenter = new MukafaaPresenter(this,
                this.getIntent().getStringExtra("number"),
                this.getIntent().getStringExtra("cart"));

		this.setupViews();
		this.setupTranslations();

		created.start();
	}

	@Override
	public final void setupFonts() {
	}

	@Override
	public final void setPresenter(final Object presenter) {
		this.presenter = (MukafaaPresenter) presenter;
	}

	@Override
	public final void setupTranslations() {
		final AppPreferences instance = AppPreferences.getInstance();
		toolbar.setPageTitle(instance.translateOrDefault("otp_page_caps", "OTP Page"));
        LayoutInflaterHelper.setTranslatedText("otp_caps", "OTP", this.otpLabel);
        LayoutInflaterHelper.setTranslatedText("amount", "Amount", this.amountLabel);
        LayoutInflaterHelper.setTranslatedText("sar", "SAR", this.sarLabel);
        LayoutInflaterHelper.setTranslatedText("resend_otp_message", "Didn’t receive OTP? Resend by clicking", this.resendMessage);
        LayoutInflaterHelper.setTranslatedText("resent_otp_here", "here", this.resend);
        LayoutInflaterHelper.setTranslatedText("you_can_resend_the_code", "You can resend the code in", this.countMessage);
		// Replaces the "(x)" placeholder in the translated or default text with
		// formatNumber("60"), so a translation without "(x)" is shown unchanged.
		this.count.setText(instance
						.translateOrDefault("resend_seconds", "(x) seconds")
                        .replace("(x)", ImageUrlHelper.formatNumber("60"))
                   );
		this.submit.setText(instance.translateOrDefault("submit_otp_caps", "SUBMIT OTP"));
	}

	@Override
	public final void setupViews() {
		toolbar.setMenuVisible(false);
		toolbar.setTitleStyle(true);

		this.total = Float.parseFloat(this.getIntent().getStringExtra("total"));

		// A missing delivery charge counts as 0. For example, a "total" of "50" with a charge of
		// 10.5 gives 39.5, which is formatted to "39.50" in the default locale before
		// formatNumber.
		final double deliveryFees = this.getIntent().getDoubleExtra("delivery_charge", 0);
		final double totalWithoutFees = (this.total - deliveryFees);

		// Prefilled before the watchers are attached, so this text does not move decimalDigits off
		// -1. A total of 0 or less leaves the field empty.
		if (this.total > 0.0f) {
            this.amount.setText(ImageUrlHelper.formatNumber(String.format("%.2f", totalWithoutFees)));
        }

		toolbar.setBackActionListener(new ViewClickHandler(this, 1));

		this.amount.addTextChangedListener(new FormTextWatcher(this, 0));
		this.otp.addTextChangedListener(new FormTextWatcher(this, 1));

		this.resend.setOnClickListener(new ClickDispatcher(this, 4));
		this.submit.setOnClickListener(new SubmitClickListener(this));
	}

	public final void dismissLoadingDialog() {
		try {
			final AlertDialog loadingDialog = this.loadingDialog;
			// Only a stored dialog that is still showing is dismissed; any exception is printed
			// and swallowed.
			if (loadingDialog != null && loadingDialog.isShowing())
				this.loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void showInvalidOtpError() {
		this.showMessageDialog(AppPreferences.getInstance().translateOrDefault("invalid_otp", "Sorry, you have entered an Invalid OTP. Please re-enter OTP."), false);
	}

	@Override
	public final void showLoadingDialog() {
		// After dismissDialogs, each call builds a new non-cancelable dialog and overwrites
		// loadingDialog.
		this.dismissDialogs();
		final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setCancelable(false);
		final View inflate = this.getLayoutInflater().inflate(2131558805, null);
		alertBuilder.setView(inflate);
		(this.loadingDialog = alertBuilder.create()).requestWindowFeature(1);
		this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		this.loadingDialog.show();
	}

	public final void showMessageDialog(final String s, final boolean b) {
		final MultiCallback callback = new MultiCallback(2, this, b);
		final OtpDialog otpDialog = new OtpDialog();
		otpDialog.callback = callback;
		otpDialog.message = s;
		this.dialog = otpDialog;
		// A new dialog is built on each call and stored in dialog, replacing the reference to any
		// earlier one; the flag b goes only to its MultiCallback.
		otpDialog.setCancelable(true);
		this.dialog.show(this.getSupportFragmentManager(), OtpDialog.class.toString());
	}
}
