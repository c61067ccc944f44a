/*
 * Serves as the shared base screen: on creation it applies the saved theme colour, status bar
 * styling and app locale, and starts watching network connectivity. It keeps up to six dialogs in
 * fields and dismisses them in two groups, so that a general dismiss leaves the delete-cart and
 * promo dialogs showing. The static currentActivity is set in onResume and cleared in onPause, and
 * clearCart, showAppReview and the alarms depend on that pairing. onPause schedules an
 * abandoned-cart alarm and onResume cancels it, while separate methods schedule the cart-expiry
 * and in-app-rating alarms.
 */
package com.quadadex.base;

import app.dispatch5.ApiCallback;

import connectivity.NetworkConnectivityDialog;

import helpers.ModifierHelper;

import app.order.DialogOptionClickListener;
import app.order.DismissClickListener;

import app.di.AnimateOnLayoutListener;
import app.di.ButtonStyler;
import app.di.ConnectionObserver;
import app.di.DialogButtonStyler;
import app.di.DialogStyler;
import app.di.FadeListener;
import app.di.InsetsPaddingListener;
import app.di.ThemedDialogListener;

import android.animation.AnimatorListenerAdapter;

import api.ApiClient;

import androidx.credentials.CredentialManager;

import account.listeners.DelayedCallbackRunner;

import network.NetworkLiveData;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.AlarmManager;
import androidx.appcompat.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.material.snackbar.Snackbar;
import com.quadadex.R;
import com.quadadex.cart.receivers.CartExpiryBroadcastReceiver;
import com.quadadex.cart.receivers.CartNotificationBroadcastReceiver;
import com.quadadex.main.MainActivity;
import com.quadadex.mukafaa_otp.MukafaaOTPActivity;
import com.quadadex.payment.views.BeldedorActivity;
import com.quadadex.payment.views.PaymentActivity;
import com.quadadex.summary.OrderSummaryActivity;
import com.quadadex.upsell.UpsellActivity;
import com.quadadex.util.ActionBarHelper;
import com.quadadex.util.receivers.InAppRatingBroadcastReceivers;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.FirebasePerformance;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Loyalty;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import androidx.core.content.res.ResourcesCompat;


/**
 * Screens extend this class to get the theming, locale, dialogs, alarms and animation helpers
 * below; the static accessors give outside code read or write access to its private state.
 */
public class BaseActivity extends AppCompatActivity {


    /**
     * Generic dialog used by every showAlertDialog overload; each new one replaces the reference,
     * and the old one is dismissed first through dismissDialogs.
     */
    private AlertDialog alertDialog;

    /**
     * Delete-cart dialog; dismissDialogs does not close it, only dismissDeleteCartDialog does.
     */
    private AlertDialog deleteCartDialog;

    /**
     * Blocking update dialog, built as non-cancelable by showForceUpdateDialog and closed by
     * dismissDialogs.
     */
    private AlertDialog  forceUpdateDialog;

    /**
     * Full-screen spinner shown by showLoadingDialog; the onDataLoaded-style callbacks close it
     * through dismissDialogs.
     */
    private AlertDialog loadingDialog;

    private AlertDialog progressDialog;

    /**
     * Promo prompt dialog; like deleteCartDialog it is only closed by its own dismiss method,
     * dismissPromptDialog.
     */
    private AlertDialog promoDialog;

    private NetworkConnectivityDialog networkConnectivityDialog;


    /**
     * Set to the screen in onResume and cleared to null in onPause, so it is non-null only while a
     * BaseActivity is in the foreground.
     */
    public static BaseActivity currentActivity;


    public static AlertDialog cartAlertDialog;


    private String chatMessage = "";

    /**
     * Set in onResume like currentActivity but never cleared here, so it keeps the last resumed
     * screen after it pauses.
     */
    public static BaseActivity currentBaseMainActivity;

    /**
     * Stays true only for MainActivity after initBase; setInitialLoad can only turn it false.
     */
    private boolean initialLoad = true;

    private boolean isNetworkAvailable;

    /**
     * One-way flag in the shown code: setDisconnected sets it to true and nothing here resets it.
     */
    private boolean isDisconnected = false;

    /**
     * Preferred number for proceedToCallUser; when it is null or empty, the saved
     * "LatestDriverNumber" preference is used instead.
     */
    private String driverNumber;

    /**
     * Defers the animation through a global layout listener, so it starts only after the view has
     * been measured and laid out.
     */
    public void animateSpringView(Techniques animationType, long duration, View myView, int autoPlayCount) {
        myView.getViewTreeObserver().addOnGlobalLayoutListener(new AnimateOnLayoutListener(this, myView, animationType, duration, autoPlayCount));
    }

    /**
     * Plays the animation once around the view's centre; the view is made visible when the
     * animation starts, so callers can keep it hidden until then.
     */
    public void animateView(Techniques animationType, long duration, View myView) {

        YoYo.with(animationType)
                .duration(duration)
                .repeat(0)
                .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new AnimatorListenerAdapter() { @Override public void onAnimationStart(Animator animation) { myView.setVisibility(View.VISIBLE); } })
                .playOn(myView);
    }

    /**
     * Does nothing while the screen is finishing or destroyed; failures while building or showing
     * the dialog are printed and not rethrown.
     */
    public void showAlertDialog(String title, final String message){
        if (!isDestroyed() && !isFinishing()) {
            try {
                dismissDialogs();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(true);
                builder.setTitle(title);
                builder.setMessage(message);
                alertDialog = builder.create();
                // -1 is DialogInterface.BUTTON_POSITIVE, so the only button is a translated "ok".
                alertDialog.setButton(-1, AppPreferences.getInstance().translate("ok"), new DismissClickListener(1));
                alertDialog.setOnShowListener(new ButtonStyler(this, 0));
                alertDialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Single-run animation like animateView, but the fade listener receives xValue and the view
     * instead of a visibility change.
     */
    public void animateSpringView(Techniques animationType, long duration, View myView, float xValue) {

        YoYo.with(animationType)
                .duration(duration)
                .repeat(0)
                .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new FadeListener(xValue, 1, myView))
                .playOn(myView);
    }

    /**
     * Same single-run centre-pivot animation, with the caller's listener in place of the built-in
     * visibility handling.
     */
    public void animateView(Techniques animationType, long duration, View myView, Animator.AnimatorListener animatorListener) {
        YoYo.with(animationType)
                .duration(duration)
                .repeat(0)
                .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(animatorListener)
                .playOn(myView);
    }

    /**
     * Differs from the first overload by taking a custom positive label and handler, and it has no
     * finishing or destroyed check of its own.
     */
    public void showAlertDialog(String title, final String message, String positiveButton, DialogInterface.OnClickListener clickListener) {

        try {
            dismissDialogs();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle(title);
            builder.setMessage(message);
            alertDialog = builder.create();
            alertDialog.setButton(-1, positiveButton, clickListener);
            alertDialog.setOnShowListener(new ButtonStyler(this, 1));
            alertDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Two-button variant; both labels must be non-null because .equals is called on them, and an
     * empty label leaves that button off.
     */
    public void showAlertDialog(String title, final String message, String positiveButton, DialogInterface.OnClickListener positiveClickListener, String negativeButton, DialogInterface.OnClickListener negativeClickListener) {

        dismissDialogs();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(message);
        alertDialog = builder.create();

        // -1 is the positive button and -2 the negative one; the labels are also passed to
        // DialogStyler, which styles the buttons once the dialog shows.
        if (!positiveButton.equals(""))
            alertDialog.setButton(-1, positiveButton, positiveClickListener);
        if (!negativeButton.equals(""))
            alertDialog.setButton(-2, negativeButton, negativeClickListener);

        alertDialog.setOnShowListener(new DialogStyler(positiveButton,negativeButton, 2,this));
        alertDialog.show();


    }

    /**
     * The static getters and setters below take the screen as an argument so that code outside
     * this class can reach its private fields.
     */
    public static AlertDialog getAlertDialog(BaseActivity baseActivity) {
        return baseActivity.alertDialog;
    }

    public static AlertDialog getDeleteCartDialog(BaseActivity baseActivity) {
        return baseActivity.deleteCartDialog;
    }

    public static AlertDialog getForceUpdateDialog(BaseActivity baseActivity) {
        return baseActivity.forceUpdateDialog;
    }

    public static boolean isInitialLoad(BaseActivity baseActivity) {
        return baseActivity.initialLoad;
    }

    /**
     * Any window token of the activity is enough to close the keyboard, so when nothing has focus
     * a throwaway View is created only to avoid a null view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Unlike hideKeyboard, the caller supplies the view whose window token is used, so it works
     * without an activity focus.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isDisconnected(BaseActivity baseActivity) {
        return baseActivity.isDisconnected;
    }

    public static NetworkConnectivityDialog getNetworkConnectivityDialog(BaseActivity baseActivity) {
        return baseActivity.networkConnectivityDialog;
    }

    public static AlertDialog getPromoDialog(BaseActivity baseActivity) {
        return baseActivity.promoDialog;
    }

    /**
     * Despite the name, it can only clear the flag; there is no way to set it back to true here.
     */
    public static void setInitialLoad(BaseActivity baseActivity) {
        baseActivity.initialLoad = false;
    }

    public static void setDisconnected(BaseActivity baseActivity) {
        baseActivity.isDisconnected = true;
    }

    public static void setNetworkAvailable(BaseActivity baseActivity, boolean networkAvailable) {
        baseActivity.isNetworkAvailable = networkAvailable;
    }

    public static void setNetworkConnectivityDialog(BaseActivity baseActivity, NetworkConnectivityDialog networkConnectivityDialog) {
        baseActivity.networkConnectivityDialog = networkConnectivityDialog;
    }


    /**
     * The onDataLoaded, onAddressChanged, onCampaignChanged, onItemsLoaded and onLoyaltyUpdated
     * callbacks default to closing the dialogs from dismissDialogs, such as the loading spinner;
     * subclasses may override them.
     */
    public void onDataLoaded(ArrayList items, ArrayList sharedItems) {
        dismissDialogs();
    }

    public void onAddressChanged(Address address) {
        dismissDialogs();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Ignore the system font scale
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        // Forcing 1.0 and applying the copy before super.attachBaseContext means every resource
        // loaded for this screen uses unscaled text sizes.
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(newBase);
    }


    /**
     * Runs the cart-expiry reset against whichever screen is in the foreground; it is a no-op when
     * currentActivity is null, for example between onPause and the next onResume.
     */
    public void clearCart() {
        if (currentActivity != null && !AppPreferences.getInstance().getCartMenuItems().isEmpty()) {
            // On checkout screens the cart is not wiped mid-flow; only the expired flag is saved
            // so it can be handled later.
            if (!(currentActivity instanceof UpsellActivity || currentActivity instanceof PaymentActivity || currentActivity instanceof OrderSummaryActivity || currentActivity instanceof MukafaaOTPActivity || currentActivity instanceof BeldedorActivity)) {
                String transactionID = AppPreferences.getInstance().getMukafaaTransactionId();
                // A saved loyalty transaction id is cleared locally first, then the remote cart is
                // cleared with callbacks that ignore both success and error.
                if (transactionID != null && !transactionID.isEmpty()) {
                    AppPreferences.getInstance().clearMukafaaTransaction();
                    ApiClient.getInstance().clearRemoteCart(transactionID, new ApiCallback() { public void onSuccess(Object response) { } public void onError(Object error) { } });
                }
                // Resets the cart, rewards and every coupon and campaign selection, and sets the
                // upsell2 flag to true, so the next order starts fresh.
                AppPreferences.getInstance().saveCartMenuItems(new ArrayList<>());
                AppPreferences.getInstance().saveRewardMenuItems(new ArrayList<>());
                AppPreferences.getInstance().setUpsell2(true);
                AppPreferences.getInstance().saveCouponCode(null);
                AppPreferences.getInstance().saveCouponName(null);
                AppPreferences.getInstance().saveCouponMenuItem(null);
                AppPreferences.getInstance().saveCouponToAdd(null);
                AppPreferences.getInstance().saveCampaignPromo(null);
                AppPreferences.getInstance().saveCampaignPromotion(null);
                AppPreferences.getInstance().saveCampaignPromotionMenuItem(null);
                AppPreferences.getInstance().saveCampaignToAdd(null);
                // MainActivity holds the cart fragment, so it is told to refresh before the expiry
                // prompt appears.
                if (currentActivity instanceof MainActivity)
                    ((MainActivity) currentActivity).notifyCartFragment();
                showCartExpiryPrompt();
            } else {
                AppPreferences.getInstance().setCartExpired(true);
            }
        } else if (currentActivity != null && AppPreferences.getInstance().getCartMenuItems().isEmpty()) {
            // If the cart was already emptied while in the background, the "ClearedFromBackground"
            // flag is reset so the prompt shows only once per clearing.
            boolean clearedFromBackground = AppPreferences.getInstance().prefs.getBoolean("ClearedFromBackground",false);
            if (clearedFromBackground) {
                ModifierHelper.putBoolean(AppPreferences.getInstance().prefs,"ClearedFromBackground",false);
                if (currentActivity instanceof MainActivity)
                    ((MainActivity) currentActivity).notifyCartFragment();
                showCartExpiryPrompt();
            }
        }
    }

    /**
     * Skips the dismiss once the fragment state is saved, and swallows any exception from it.
     */
    public void dismissDeleteCartDialog() {
        try {
            if(canShowDialogs(getSupportFragmentManager())) {
                if (deleteCartDialog != null && deleteCartDialog.isShowing())
                    deleteCartDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Closes only the alert, force-update, loading and progress dialogs; the delete-cart and promo
     * dialogs stay up.
     */
    public void dismissDialogs() {
        if (!isDestroyed() && !isFinishing()) {
            try {
                // canShowDialogs is false after onSaveInstanceState, so dialogs are left alone
                // while the state is saved.
                if(canShowDialogs(getSupportFragmentManager())) {
                    if (alertDialog != null && alertDialog.isShowing())
                        alertDialog.dismiss();

                    if (forceUpdateDialog != null && forceUpdateDialog.isShowing())
                        forceUpdateDialog.dismiss();

                    if (loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Promo counterpart of dismissDeleteCartDialog, with the same state-saved guard.
     */
    public void dismissPromptDialog() {
        try {
            if(canShowDialogs(getSupportFragmentManager())) {
                if (promoDialog != null && promoDialog.isShowing())
                    promoDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onCampaignChanged(Campaign campaign) {
        dismissDialogs();
    }

    /**
     * Builds a CredentialManager for this screen and hands it to a DelayedCallbackRunner on a new
     * background thread, so the call returns at once.
     */
    public void handleGoogleLogout() {
        CredentialManager dispatcher = CredentialManager.create(this);
        Thread thread = new Thread(new DelayedCallbackRunner(dispatcher, 2));
        thread.start();
    }

    /**
     * Called from onCreate after super.onCreate, before a subclass sets its content view, so the
     * theme and locale it sets apply to the layout inflated later.
     */
    public void initBase() {
        if (!(this instanceof MainActivity))
            initialLoad = false;
        observeNetworkConnection();
        SharedPreferences prefs = getSharedPreferences("DynamicTheme", Context.MODE_PRIVATE);
        // The colour is stored as hex digits without '#'; the default F26224 has red 242, green 98
        // and blue 36.
        String colorHex = prefs.getString("color", "F26224");

        // Use the light variant for very bright theme colors
        int color = Color.parseColor("#" + colorHex);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Integer mean of the three channels; for F26224 it is (242+98+36)/3 = 125, which is not
        // above 210, so the light style is not applied.
        int average = (red + green + blue) / 3;
        if (average > 210) {
            setTheme(R.style.T6F7782);
        }
        // Looks up a style named "T_" plus the saved hex, for example T_F26224, and applies it
        // after the brightness check.
        int themeResId = getResources().getIdentifier("T_" + colorHex, "style", getPackageName());
        setTheme(themeResId);


        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();

        // Reads colorPrimaryDark from the theme just applied; its data value becomes the status
        // bar colour below.
        theme.resolveAttribute(android.R.attr.colorPrimaryDark, typedValue, true);


        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(typedValue.data);

            // From API 35 the decor view gets an insets listener holding the resolved colour; on
            // older versions the status bar colour is set directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                View decorView = window.getDecorView();
                decorView.setOnApplyWindowInsetsListener(new InsetsPaddingListener(typedValue));
            } else {
                window.setStatusBarColor(typedValue.data);
            }
        }

        // LocaleHelper is initialised with this screen before its locale is read, then that locale
        // becomes the JVM default and the resources' locale.
        LocaleHelper.getInstance().init(this);

        Locale locale = LocaleHelper.getInstance().getLocale();

        Locale.setDefault(locale);

        Configuration config = new Configuration();

        config.locale = locale;

        // Passing null metrics keeps the current display metrics and only replaces the locale.
        getResources().updateConfiguration(config, null);
        AppUtils.hideKeyboard(findViewById(android.R.id.content));


    }

    /**
     * Holds the last value pushed in through setNetworkAvailable; it is false until the first
     * update.
     */
    public boolean isNetworkAvailable() {
        return isNetworkAvailable;
    }

    public void onItemsLoaded(ArrayList items) {
        dismissDialogs();
    }

    /**
     * Thin alias that forwards all four arguments unchanged.
     */
    public void logEvent(String traceLabel, HashMap<String, String> attributeMap, String metricName, double metricValue) {
        logEventAttributesMetric(traceLabel,attributeMap,metricName,metricValue);
    }

    /**
     * Records a Firebase Performance trace that is started and stopped right away, so it carries
     * attributes rather than timing.
     */
    public void logEventAttributesMetric(String traceLabel, HashMap<String, String> attributeMap, String metricName, double metricValue) {

            FirebasePerformance metricsConfigHolder = FirebasePerformance.getInstance();

            Trace trace = metricsConfigHolder.newTrace(traceLabel);
            trace.start();

            // A null map is treated as empty, so only ConceptID and the optional metric are
            // attached.
            if (attributeMap == null) {
                attributeMap = new HashMap<>();
            }
        // Every trace carries the current concept id; a null concept would throw here, because
        // this method has no try block.
        trace.putAttribute("ConceptID", AppPreferences.getInstance().getConcept().getId());

            // Spaces are stripped from keys, so "order type" becomes "ordertype"; entries with
            // null values are skipped.
            for (String key : attributeMap.keySet()) {
                String value = attributeMap.get(key);
                if (value != null)
                    trace.putAttribute(key.replace(" ", ""), value);
            }

            // The metric is stored as a string attribute, so a value of 2.5 is sent as "2.5" under
            // metricName.
            if (metricName != null && !metricName.isEmpty()) {
                trace.putAttribute(metricName, String.valueOf(metricValue));
            }

            trace.stop();



    }

    /**
     * The LiveData is bound to this screen's lifecycle, so the observer only gets updates while
     * the screen is active and is removed on destroy.
     */
    public void observeNetworkConnection() {
        NetworkLiveData networkLiveData = new NetworkLiveData(getApplicationContext());
        networkLiveData.observe(this, new ConnectionObserver(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
    }

    /**
     * Clears currentActivity, then schedules the abandoned-cart alarm if the concept has a
     * positive alert value and the cart is not empty.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentActivity = null;
        dismissDialogs();
        if (AppPreferences.getInstance().getConcept() != null) {
            Long abandonedCartAlertVal = AppPreferences.getInstance().getConcept().getAbandonedCartAlertValue();
            if (abandonedCartAlertVal != null && abandonedCartAlertVal > 0) {
                // Only a non-empty cart gets a reminder; an empty cart leaves any existing alarm
                // in place.
                if (AppPreferences.getInstance().getCartItemCount() != 0) {
                    Intent intent = new Intent(this, CartNotificationBroadcastReceiver.class);
                    // Request code 0 with this receiver is the same PendingIntent that onResume
                    // cancels, so returning to any screen removes the reminder.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager pending = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    if (pending != null) {
                        // Cancelling first means each pause replaces the earlier alarm instead of
                        // adding a second one.
                        pending.cancel(pendingIntent);

                        boolean canAlarm = true;
                        // From Android 12 exact alarms need permission; without it no alarm is
                        // set.
                        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            canAlarm = pending.canScheduleExactAlarms();
                        }

                        if(canAlarm) {
                            // The alert value is in minutes: for 15 the alarm fires 15 × 60000 =
                            // 900000 ms from now.
                            long currentTime = System.currentTimeMillis();
                            // Set the alarm
                            pending.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentTime + (abandonedCartAlertVal * 60000), pendingIntent);
                        }
                    }

                }
            }
        }
    }

    /**
     * Registers this screen as current, shows a pending app review, cancels the abandoned-cart
     * alarm and applies per-app logo and header changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentActivity = this;
        currentBaseMainActivity = this;
        Concept concept = AppPreferences.getInstance().getConcept();
        if (concept != null) {
            // The review appears only if rating prompts are enabled and the "AppReview" flag was
            // set earlier.
            if (concept.getPromptRatingSeconds() > 0) {
                if (AppPreferences.getInstance().prefs.getBoolean("AppReview",false))
                    showAppReview();
            }
        }
        // Matches the PendingIntent built in onPause, so the abandoned-cart reminder cannot fire
        // while a screen is in the foreground.
        Intent cartIntent = new Intent(this, CartNotificationBroadcastReceiver.class);
        PendingIntent cartPendingIntent = PendingIntent.getBroadcast(this, 0, cartIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager pendingManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (pendingManager != null) {
            pendingManager.cancel(cartPendingIntent);
        }
        // Screens without an R.id.logo view skip the logo logic; for two particular application
        // keys a different drawable is used, otherwise beans.
        ImageView logoView = (ImageView) findViewById(R.id.logo);
        if (logoView != null) {
            logoView.setImageResource(R.drawable.mega_logo);
            String applicationKey = AppUtils.getApplicationKey();
            if (applicationKey.equalsIgnoreCase("UKFQD1wwUBev4PRP") || applicationKey.equalsIgnoreCase("dYJux5BNAwTbEwEE"))
                logoView.setImageResource(2131231661);
            else
                logoView.setImageResource(R.drawable.beans);
        }

        // For this application key the store title and hours are hidden and the store logo image
        // is shown in their place.
        if (AppUtils.getApplicationKey().equalsIgnoreCase("7r5YQwmSgZCtM0ux")) {
            TextView storeTitle = (TextView) findViewById(R.id.store_title);

            if (storeTitle != null)
                storeTitle.setVisibility(View.GONE);

            TextView storeStatus = (TextView) findViewById(R.id.store_hour_status);
            if (storeStatus != null)
                storeStatus.setVisibility(View.GONE);

            ImageView logoStore = (ImageView) findViewById(R.id.logo_store);
            if (logoStore != null)
                logoStore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Blocks dialog changes once the screen is finishing or the fragment state is saved.
     */
    public final boolean canShowDialogs(FragmentManager manager) {
        return !isFinishing() && !manager.isStateSaved();
    }

    /**
     * Places a phone call to the driver, with any exception printed and swallowed.
     */
    public void proceedToCallUser() {
        try {
            String driverNumber = this.driverNumber;
            // Falls back to the last saved driver number, with "" as the default when none is
            // stored.
            if(driverNumber==null || driverNumber.isEmpty())
                driverNumber = AppPreferences.getInstance().prefs.getString("LatestDriverNumber","");

            if(driverNumber!=null){
                if(!driverNumber.isEmpty()){
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    callIntent.setData(Uri.parse("tel:" + driverNumber));
                    // 0 is PERMISSION_GRANTED; without CALL_PHONE the method returns silently,
                    // with no toast and no request for the permission.
                    int permissionCheck = PermissionChecker.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                    if (permissionCheck != 0)
                        return;
                    startActivity(callIntent);
                }else{
                    Toast.makeText(this, AppPreferences.getInstance().translateOrDefault("invalid_driver_number","Sorry, the mobile number of the driver is not valid."), Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this, AppPreferences.getInstance().translateOrDefault("invalid_driver_number","Sorry, the mobile number of the driver is not valid."), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Schedules the cart-expiry broadcast; a null concept or any other failure is printed and no
     * alarm is set.
     */
    public void setCartExpiry() {
        try {


            // Minutes until expiry; 0 or less disables the alarm and leaves any earlier one
            // untouched.
            int cartExpiry = AppPreferences.getInstance().getConcept().getCartExpiryMinutes();
            if (cartExpiry > 0) {
                Intent expiryIntent = new Intent(this, CartExpiryBroadcastReceiver.class);
                // Request code 1 with the expiry receiver stays separate from the reminder alarm,
                // and FLAG_UPDATE_CURRENT reuses the same PendingIntent on each call.
                PendingIntent expiryPendingIntent = PendingIntent.getBroadcast(this, 1, expiryIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmPendingManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (alarmPendingManager != null) {
                    alarmPendingManager.cancel(expiryPendingIntent);
                    boolean canAlarm = true;
                    // Unlike onPause, this checks exact-alarm permission only from Android 13, the
                    // TIRAMISU level.
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        canAlarm = alarmPendingManager.canScheduleExactAlarms();
                    }

                    if(canAlarm) {
                        // For 30 minutes the expiry fires 30 × 60000 = 1800000 ms from now.
                        long currentTime = System.currentTimeMillis();
                        // Set the alarm
                        alarmPendingManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentTime + (cartExpiry * 60000), expiryPendingIntent);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Colours the status bar from the saved main colour string, which must be parseable by
     * Color.parseColor, for example "#F26224".
     */
    public void setStatusBarColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
    }

    /**
     * Uses currentActivity rather than this, so it does nothing while no screen is in the
     * foreground.
     */
    public void showAppReview() {
        try {
            if (currentActivity != null) {
                if(!currentActivity.isDestroyed() && !currentActivity.isFinishing()) {
                    // The flag is cleared before the review is launched, so one flag set leads to
                    // at most one review launch.
                    SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
                    editor.putBoolean("AppReview", false);
                    editor.apply();
                    ActionBarHelper ticketDetays = new ActionBarHelper(currentActivity, 0);

                    ticketDetays.launchReviewFlow();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Non-cancelable notice with an empty title and a translated message; it is not stored in a
     * field, so dismissDialogs cannot close it and only its Continue button can.
     */
    public void showCartExpiryPrompt() {
        dismissDialogs();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("");
        builder.setMessage(AppPreferences.getInstance().translateOrDefault("order_session_expired","Order session has expired"));
        // The positive "Continue" button goes to DialogOptionClickListener with this screen, and
        // ThemedDialogListener styles it once shown.
        AlertDialog toForm = builder.create();
        toForm.setButton(-1, AppPreferences.getInstance().translateOrDefault("continue_title", "Continue"), new DialogOptionClickListener(this, 1));
        toForm.setOnShowListener(new ThemedDialogListener(this, toForm));
        toForm.show();
    }

    /**
     * Delete-cart confirmation in the semibold font; as in the other two-button dialogs, the
     * labels must be non-null and an empty one leaves that button off.
     */
    public void showDeleteAlertDialog(String title, final String message, String positiveButton, DialogInterface.OnClickListener positiveClickListener, String negativeButton, DialogInterface.OnClickListener negativeClickListener) {

        dismissDeleteCartDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        Typeface typeFacedMontserratTitleSemibold = ResourcesCompat.getFont(this, R.font.montserrat_title_semibold);
        TextView fontTextView = new TextView(this);
        fontTextView.setTextColor(ContextCompat.getColor(this, R.color.mine_shaft));
        fontTextView.setTypeface(typeFacedMontserratTitleSemibold);
        builder.setCancelable(false);
        // The custom title is an empty TextView with only font and colour set, so the title
        // argument is not shown.
        builder.setCustomTitle(fontTextView);
        builder.setMessage(message);
        deleteCartDialog = builder.create();

        if (!positiveButton.equals(""))
            deleteCartDialog.setButton(-1, positiveButton, positiveClickListener);
        if (!negativeButton.equals(""))
            deleteCartDialog.setButton(-2, negativeButton, negativeClickListener);
        deleteCartDialog.setOnShowListener(new DialogButtonStyler(this, positiveButton, typeFacedMontserratTitleSemibold, negativeButton));
        deleteCartDialog.show();

        // The message view exists only after show(), which is why its font and colour are set
        // last.
        TextView textView = deleteCartDialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setTypeface(typeFacedMontserratTitleSemibold);
            textView.setTextColor(ContextCompat.getColor(this, R.color.mine_shaft));
        }

    }

    /**
     * Non-cancelable update dialog kept in forceUpdateDialog, so dismissDialogs and the next
     * showForceUpdateDialog can close it.
     */
    public void showForceUpdateDialog(String title, final String message, String positiveButton, DialogInterface.OnClickListener positiveClickListener, String negativeButton, DialogInterface.OnClickListener negativeClickListener) {

        dismissDialogs();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        forceUpdateDialog = builder.create();

        if (!positiveButton.equals(""))
            forceUpdateDialog.setButton(-1, positiveButton, positiveClickListener);
        if (!negativeButton.equals(""))
            forceUpdateDialog.setButton(-2, negativeButton, negativeClickListener);

        forceUpdateDialog.setOnShowListener(new DialogStyler(positiveButton,negativeButton, 1,this));
        forceUpdateDialog.show();


    }

    /**
     * Starts the review flow directly on this screen, unlike showAppReview, which checks and
     * clears a flag first.
     */
    public void showInAppRating() {

        ActionBarHelper ticketDetays = new ActionBarHelper(this, 0);

        ticketDetays.launchReviewFlow();
    }

    /**
     * Shows message in a short snackbar over this screen's content; callable from any thread.
     */
    public void showSnackBar(String message) {
        runOnUiThread(() -> Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show());
    }

    /**
     * Shows message as a short toast; callable from any thread.
     */
    public void showMessage(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Replaces any shown dialog with a non-cancelable spinner; the onDataLoaded-style callbacks or
     * dismissDialogs close it.
     */
    public void showLoadingDialog() {

        if (!isFinishing() && !isDestroyed()) {
            try {
                dismissDialogs();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                View view = getLayoutInflater().inflate(R.layout.loading_dialog, null);
                builder.setView(view);
                loadingDialog = builder.create();
                // Requested before show(), because a window feature cannot be changed once the
                // dialog's content is created.
                loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // A transparent window background means only the inflated loading layout is
                // visible, not the usual dialog frame.
                if (loadingDialog.getWindow() != null)
                    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                loadingDialog.show();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Closes only an earlier promo dialog, so a generic alert can stay on screen underneath.
     */
    public void showPromptAlertDialog(String title, final String message, String positiveButton, DialogInterface.OnClickListener positiveClickListener, String negativeButton, DialogInterface.OnClickListener negativeClickListener) {

        dismissPromptDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        promoDialog = builder.create();

        if (!positiveButton.equals(""))
            promoDialog.setButton(-1, positiveButton, positiveClickListener);
        if (!negativeButton.equals(""))
            promoDialog.setButton(-2, negativeButton, negativeClickListener);


        promoDialog.setOnShowListener(new DialogStyler(positiveButton,negativeButton, 0,this));
        promoDialog.show();


    }


    /**
     * Schedules the in-app rating broadcast; it shares request code 1 with the cart-expiry alarm
     * but targets another receiver, so the two PendingIntents stay separate.
     */
    public void startInAppRatingCountdown() {
        try {
            Concept c = AppPreferences.getInstance().getConcept();
            int ratingCountDown = c.getPromptRatingSeconds();
            if (ratingCountDown > 0) {
                Intent ratingIntent = new Intent(this, InAppRatingBroadcastReceivers.class);
                // Rebuilding it with the same receiver and code gives the same PendingIntent, so
                // the cancel below removes the earlier countdown.
                PendingIntent ratingPendingIntent = PendingIntent.getBroadcast(this, 1, ratingIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager ratingPendingManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (ratingPendingManager != null) {
                    ratingPendingManager.cancel(ratingPendingIntent);
                    boolean canAlarm = true;
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        canAlarm = ratingPendingManager.canScheduleExactAlarms();
                    }

                    if(canAlarm) {
                        // The prompt value is in seconds: for 30 the broadcast fires 30 × 1000 =
                        // 30000 ms from now.
                        long currentTime = System.currentTimeMillis();
                        // Set the alarm
                        ratingPendingManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentTime + (ratingCountDown * 1000), ratingPendingIntent);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onLoyaltyUpdated(Loyalty loyalty,String loyaltyNo) {
        dismissDialogs();
    }

}
