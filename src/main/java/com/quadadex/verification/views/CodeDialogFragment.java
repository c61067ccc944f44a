/*
 * Dialog version of the phone-verification step: it animates a card in, collects a code in an
 * EditText and reacts to LoginPresenter callbacks through the LoginView methods. onCreate reads
 * navigation flags and credentials from the fragment arguments and works out hasPhoneNumber,
 * onCreateView inflates and binds the layout, and onViewCreated runs setupViews, then
 * setupTranslations. setupViews snapshots the content constraints that showLoading later animates
 * back to, and starts the resend timer at once or after a short delay. hideLoading triggers the
 * shrink-and-fade dismissal and routes to MainActivity or OrderTypeActivity with a sign_in flag.
 */
package com.quadadex.verification.views;

import androidx.transition.Transition;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.callbacks.LayoutInflaterHelper;
import app.di.DialogsFragment;
import androidx.constraintlayout.widget.ConstraintSet;
import app.ui.click.AnimationEndDispatcher;
import app.ui.click.CodeDialogClickListener;
import app.ui.click.DismissingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.quadadex.R;

import com.quadadex.main.MainActivity;
import com.quadadex.order.views.OrderTypeActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;

import login.LoginPresenter;
import login.LoginView;

import validation.ImageUrlHelper;

import java.util.HashMap;

public class CodeDialogFragment extends DialogsFragment implements LoginView {
    /**
     * Ids come from the generated R class; each must exist in the layout inflated in onCreateView,
     * or binding fails.
     */
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.close)
    ImageButton close;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.codeContainer)
    CardView codeContainer;
    @BindView(R.id.codeError)
    TextView codeError;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.content)
    ConstraintLayout content;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.countContainer)
    LinearLayout countContainer;
    @BindView(R.id.countMessage)
    TextView countMessage;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.phoneNumber)
    TextView phoneNumber;
    @BindView(R.id.resend)
    TextView resend;
    @BindView(R.id.resendContainer)
    LinearLayout resendContainer;
    @BindView(R.id.resendMessage)
    TextView resendMessage;
    @BindView(R.id.sendConfirm)
    Button sendConfirm;
    @BindView(R.id.title)
    TextView title;

    /**
     * Set in onCreate; true only for a non-null, non-empty phone_number argument, and decides
     * whether setupViews starts the countdown at once.
     */
    public boolean hasPhoneNumber = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;
    public boolean guest = false;
    public String customerId = "";
    public String email = "";
    public String password = "";
    public String phoneNumberValue = "";
    /**
     * Countdown length in milliseconds (60 s), mirroring the 60 written into the count label.
     */
    public long countdownDuration = 60000L;
    /**
     * Created in setupViews in mode 1, but not started there when hasPhoneNumber is false.
     */
    public ResendTimer countDownTimer;
    /**
     * Snapshot of content's constraints taken in setupViews; showLoading reapplies it, so
     * showLoading must not run before setupViews.
     */
    public ConstraintSet constraintSet;

    public LoginPresenter presenter;

    // Runs the dialog fragment's own dismissal, bypassing the animated override below.
    public static void callSuperOnDismiss(CodeDialogFragment fragment, DialogInterface dialog) {
        fragment.superOnDismiss(dialog);
    }

    @Override
    public final void hideLoading() {
        // Dismisses first, which starts the exit animation in onDismiss, before leaving the
        // screen.
        this.onDismiss(this.getDialog());
        Intent intent = new Intent(this.getActivity(), MainActivity.class);
        // orderType takes priority and opens OrderTypeActivity. Otherwise favoriteHome, then
        // favoriteMenuItem, each build a fresh MainActivity intent, so the cart extra set here is
        // not carried. With neither set, the intent keeps cart and adds home and menu. Example:
        // cart=true and no other flag gives cart, home, menu and sign_in.
        if(!this.orderType) {
            intent.putExtra("cart", this.cart);
            if(this.favoriteHome) {
                intent = new Intent(this.getActivity(), MainActivity.class);
                intent.setFlags(131072);
            } else if(this.favoriteMenuItem) {
                intent = new Intent(this.getActivity(), MainActivity.class);
                intent.putExtra("menu", true);
                intent.setFlags(131072);
            } else {
                intent.putExtra("home", true);
                intent.putExtra("menu", true);
                intent.setFlags(67108864);
            }
        } else {
            intent = new Intent(this.getActivity(), OrderTypeActivity.class);
            intent.setFlags(131072);
        }

        // Every route carries sign_in=true.
        intent.putExtra("sign_in", true);
        this.startActivity(intent);
        // The host activity finishes after starting the next one, and the pending-transition
        // override applies to that finish.
        this.getActivity().finish();
        this.getActivity().overridePendingTransition(AppUtils.getTextAppearanceStart(), AppUtils.getTextAppearanceEnd());
    }

    @Override
    public final void showLoading() {
        // Clears any typed code before the "code sent" toast.
        this.code.setText("");
        this.dismissDialogs();
        // The toast is skipped when no activity is attached, and any exception while showing it is
        // only printed.
        try {
            FragmentActivity activity = this.getActivity();
            if(activity != null) {
                Toast.makeText(activity, AppPreferences.getInstance().translateOrDefault("verification_code_sent", "A verification code is sent to your number"), 0).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // AutoTransition animates content from its current layout to the constraintSet snapshot;
        // TransitionEndListener is notified when it ends.
        Transition autoTransition = new AutoTransition();
        autoTransition.addListener(new TransitionEndListener(this));
        TransitionManager.beginDelayedTransition(this.content, autoTransition);
        this.constraintSet.applyTo(this.content);
        // Clears any constraint set held by the layout, then requests a new layout pass.
        this.content.setConstraintSet(null);
        this.content.requestLayout();
    }

    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (LoginPresenter) presenter;
    }

    @Override
    public final void showPhoneError(String errorMessage) {
    }

    @Override
    public final void showError(String message) {
        // Open dialogs are dismissed first so the alert does not stack on top of them.
        this.dismissDialogs();
        this.showAlertDialog("", message);
    }

    @Override
    public final void showMessage(String message) {
        this.dismissDialogs();
        // An empty message hides the error row (GONE, taking no space), and any other text is
        // shown; message must be non-null because isEmpty is called on it directly.
        if(message.isEmpty()) {
            this.codeError.setVisibility(View.GONE);
        } else {
            this.codeError.setText(message);
            this.codeError.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void logEvent(String name, HashMap params, String type, double value) {
    }

    @Override
    public final void showCodeError(String message) {
        this.dismissDialogs();
        // Same handling as showMessage: "" hides codeError, while "Invalid code" shows that text.
        if(message.isEmpty()) {
            this.codeError.setVisibility(View.GONE);
        } else {
            this.codeError.setText(message);
            this.codeError.setVisibility(View.VISIBLE);
        }

    }

    public final void setCodeText(String s) {
        this.code.setText(s);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the arguments are read, as in CodeActivity.
        this.presenter = new LoginPresenter(this);
        Bundle bundle = this.getArguments();
        // Each field changes only when its key is present; without arguments all keep their
        // defaults.
        if(bundle != null) {
            if(bundle.containsKey("order_history")) {
                bundle.getBoolean("order_history");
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

        // Example: phone_number absent or "" gives false, so setupViews defers the timer start;
        // "12345" gives true.
        this.hasPhoneNumber = this.phoneNumberValue != null && !this.phoneNumberValue.isEmpty();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DismissingDialog(this, this.getActivity(), this.getTheme(), 0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog host attaches the returned view; binding here
        // must come before onViewCreated, whose setup reads the bound fields.
        View view = inflater.inflate(2131558602, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // super.onDismiss runs first, then the card plays a 300 ms shrink to zero scale combined
        // with a fade to transparent; fillAfter holds that end state.
        super.onDismiss(dialog);
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation animScaleSmall = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        animScaleSmall.setDuration(300L);
        animScaleSmall.setFillBefore(true);
        animScaleSmall.setFillAfter(true);
        animationSet.addAnimation(animScaleSmall);
        AlphaAnimation animAlphaGone = new AlphaAnimation(1.0F, 0.0F);
        animAlphaGone.setDuration(300L);
        animAlphaGone.setFillBefore(true);
        animAlphaGone.setFillAfter(true);
        animationSet.addAnimation(animAlphaGone);
        // The end listener sits on the alpha animation, which lasts as long as the scale, and is
        // handed the dialog.
        animAlphaGone.setAnimationListener(new AnimationEndDispatcher(this,dialog,0));
        this.card.startAnimation(animationSet);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // getDialog can be null when the fragment is not shown as a dialog, so the window changes
        // are skipped then.
        if(dialog != null) {
            LayoutInflaterHelper.getWindow(dialog, -1, -1).setBackgroundDrawable(new ColorDrawable(0));
            TypedValue typedValue = new TypedValue();
            LayoutInflaterHelper.getWindow(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs before setupTranslations; fonts are not set up here.
        setupViews();
        setupTranslations();
    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void setupTranslations() {
        // Shows the concept's dialing code, not phoneNumberValue: "44" becomes "+44", while "+44"
        // is left as is.
        String code = AppPreferences.getInstance().getConcept().getDialingCode();
        // contains, not startsWith: a "+" anywhere in the code skips the prefix.
        if(!code.contains("+")) {
            code = "+" + code;
        }

        this.phoneNumber.setText(ImageUrlHelper.format(code));
        LayoutInflaterHelper.setTranslatedText("verify_phone_number_caps", "VERIFY PHONE NUMBER", this.title);
        this.code.setHint(AppPreferences.getInstance().translateOrDefault("enter_code_here", "Enter code here"));
        this.back.setText(AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL"));
        this.sendConfirm.setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM"));
        LayoutInflaterHelper.setTranslatedText("you_can_resend_the_code", "You can resend the code in", this.countMessage);
        // Same "(x)" placeholder swap as in CodeActivity, again with the formatted 60.
        this.count.setText(AppPreferences.getInstance().translateOrDefault("resend_seconds", "(x) seconds").replace("(x)", ImageUrlHelper.format("60")));
        LayoutInflaterHelper.setTranslatedText("resend_verification_code", "Didn't get the code?", this.resendMessage);
        LayoutInflaterHelper.setTranslatedText("resend", "Resend", this.resend);
        LayoutInflaterHelper.setTranslatedText("we_will_send_code_message", "We will send a code to your number. We need your mobile number to verify your identity and to help use contact you in case of an order query. Standard data charge may apply.", this.label);
    }

    @Override
    public final void setupViews() {
        // container and back share CodeDialogClickListener, told apart by 0 and 1.
        this.container.setOnClickListener(new CodeDialogClickListener(this, 0));
        AnimationSet animationSet = new AnimationSet(true);
        // The entry animation is the reverse of the exit in onDismiss: scale and alpha go from 0
        // to 1 over 300 ms.
        ScaleAnimation animScaleBig = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.5F, 1, 0.5F);
        animScaleBig.setDuration(300L);
        animScaleBig.setFillBefore(true);
        animScaleBig.setFillAfter(true);
        animationSet.addAnimation(animScaleBig);
        AlphaAnimation animAlphaVisible= new AlphaAnimation(0.0F, 1.0F);
        animAlphaVisible.setDuration(300L);
        animAlphaVisible.setFillBefore(true);
        animAlphaVisible.setFillAfter(true);
        animationSet.addAnimation(animAlphaVisible);
        this.card.startAnimation(animationSet);
        CodeTextWatcher codeTextWatcher = new CodeTextWatcher(this, 1);
        this.code.addTextChangedListener(codeTextWatcher);
        // Editor actions on the code field go to EditorActionListener.
        this.code.setOnEditorActionListener(new EditorActionListener(this,0));
        // The clone captures content's current constraints so showLoading can transition back to
        // them.
        this.constraintSet = new ConstraintSet();
        this.constraintSet.clone(this.content);
        ConstraintSet startSet = new ConstraintSet();
        startSet.clone(this.content);
        startSet.getConstraint(2131362829).layout.horizontalBias = 0.0F;
        startSet.getConstraint(2131362829).layout.endToEnd = -1;
        startSet.getConstraint(2131362829).layout.startToStart = -1;
        startSet.clear(2131362281, 6);
        startSet.clear(2131362281, 7);
        startSet.clear(2131362009, 6);
        startSet.clear(2131362009, 7);
        startSet.clear(2131363841, 6);
        startSet.clear(2131363841, 7);
        this.back.setOnClickListener(new CodeDialogClickListener(this, 1));
        // sendConfirm and resend share CodeActionClickListener: 1 for confirm, 0 for resend.
        this.sendConfirm.setOnClickListener(new CodeActionClickListener(this, 1));
        // Created in every case, so countDownTimer is non-null once setupViews has run.
        this.countDownTimer = new ResendTimer(this, this.countdownDuration, 1);
        // With a known number the countdown starts now; otherwise DelayedStartRunnable is posted
        // 100 ms later on this thread's looper.
        if(this.hasPhoneNumber) {
            this.countDownTimer.start();
        } else {
            (new Handler()).postDelayed(new DelayedStartRunnable(this), 100L);
        }

        this.resend.setOnClickListener(new CodeActionClickListener(this,0));
    }

    /**
     * A static method cannot call super, so this private bridge gives callSuperOnDismiss access to
     * the base dismissal.
     */
    private void superOnDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
