/*
 * Runs the launch screen. onCreate forwards a deep link from the intent extras, moves stored
 * credentials out of plain shared preferences into SessionPrefs and the Dispatcher once, and notes
 * whether the platform is below API 33. Each onResume finds or creates a named FirebaseApp from
 * Keychain values and posts work with its remote config. startAppFlow reads the launch extras,
 * sets up the logo, background or video splash, starts the device, session, configuration and menu
 * requests, and schedules follow-up tasks. navigateNext is guarded by navigationStarted so it
 * starts once, and resumeNavigation reruns it only after that guard is set.
 */
package com.quadadex.splash;




import app.order.OpenSettingsOrStoreListener;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.quadadex.R;
import com.quadadex.auth.views.SignInActivity;
import com.quadadex.country.CountriesActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.model.SupportedCountry;
import com.quadadex.util.obfuscator.Keychain;
import com.quadadex.util.obfuscator.ObfuscatorKt;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.LocaleHelper;
import com.quadadex.utils.helper.SessionPrefs;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Loyalty;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;




import api.ApiClient;
import services.MenuApi;
import headers.ApiHeaders;

import json.GsonProvider;

import helpers.ModifierHelper;

import links.DeepLinkOpener;

import security.RootChecker;

import flags.AppFlags;

import app.dispatch5.Dispatcher;
import app.dispatch2.TaskRunner;
import androidx.activity.result.ActivityResultLauncher;

public class SplashActivity extends SplashActivityBase implements SplashView {

    public static final int INITIAL_STATE = 0;

    /**
     * Created in onCreate and replaceable through setPresenter. startAppFlow and
     * verifyDeviceAndSession read its view, introAnimated, remoteConfig and applicationLoaded
     * fields.
     */
    public SplashPresenter presenter;
    /**
     * Read from the launch extras in startAppFlow. When it is true and there is no video splash,
     * the short branch runs and resets it to false. setupViews also uses it to start the logo at
     * four times its size.
     */
    public boolean fromChangeLanguage = false;
    /**
     * Read from the extras and passed on by recreate, so the restarted splash keeps the same
     * value.
     */
    public boolean concepts = false;
    /**
     * True when the screen was restarted through recreate. animateSplashOut then skips the intro
     * fade and swaps the exit fade for a shrink-and-fade set.
     */
    public boolean recreate = false;
    /**
     * When false, navigateNext clears AppFlags.pendingCampaign before leaving.
     */
    public boolean router = false; // set from the "router" extra
    public boolean animationsEnabled = true;
    public boolean legacySdk = false;
    /**
     * Set true by navigateNext before it picks a target. It goes back to false when the
     * first-launch branch redirects to the country or sign-in screen.
     */
    public boolean navigating = false;
    /**
     * Guard for navigateNext. The first call sets it and later calls return at once.
     * resumeNavigation clears it, but only when it is already set, and then calls navigateNext
     * again.
     */
    public boolean navigationStarted = false;
    /**
     * Set when navigateNext starts the next screen with the platform fade pair for the special
     * concept key.
     */
    public boolean fadeNavigation = false;
    public boolean pendingStart = false;
    public boolean askNotificationPermission = true;

    /**
     * Both launchers are registered in onCreate and set to null in onDestroy.
     */
    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher settingsLauncher;

    /**
     * ButterKnife.bind in onCreate fills these right after setContentView, so they are null before
     * that call.
     */
    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.videoOverlay)
    View videoOverlay;
    /**
     * playVideo attaches the player to this view the first time a player is created. It also hides
     * the view while a new item loads.
     */
    @BindView(R.id.vvSplash)
    PlayerView vvSplash;

    /**
     * Created lazily by playVideo and stopped by releasePlayer. It is paused in onPause and
     * released and nulled in onDestroy, but those last two happen only when the video splash is
     * enabled.
     */
    public ExoPlayer player;
    /**
     * Set once setupViews starts the video, so later setupViews calls don't restart it.
     * prepareExit resumes playback only when it is set.
     */
    public boolean videoStarted = false;
    /**
     * Set by showStaticSplash. navigateNext then navigates through SplashNavigation instead of
     * leaving the exit to the video path.
     */
    public boolean videoFailed = false;
    public boolean videoPending = false;
    /**
     * Index into videoResIds of the item last given to playVideo. setupViews resets it to
     * DEFAULT_INDEX when it starts the video.
     */
    public int videoIndex = DEFAULT_INDEX;
    /**
     * Cleared when setupViews starts the video and when playVideo moves to a different index.
     */
    public boolean videoSwitched = false;

    /**
     * Delays in milliseconds for the two timeouts that playVideo posts: firstTimeout after 3
     * seconds and finalTimeout after 15.
     */
    private static final int APP_START_DELAY_MS = 3000;
    private static final int SPLASH_MAX_DURATION_MS = 15000;
    private static final int DEFAULT_INDEX = 0;

    // Splash videos bundled as raw resources
    public final int[] videoResIds = {R.raw.splash_a, R.raw.splash_b};

    /**
     * The same instance is added in createPlayer and removed in onDestroy, so removeListener finds
     * the object that was added.
     */
    public final SplashPlayerListener playerListener = new SplashPlayerListener(this);
    /**
     * Main-looper handler that carries both timeouts. onPause, onDestroy and showStaticSplash
     * remove them so they don't run after the video path ends.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Two instances of one runnable class, told apart by their int argument. They are kept as
     * fields so removeCallbacks can match the exact objects that were posted.
     */
    public final SplashActionRunnable firstTimeout = new SplashActionRunnable(this, 0);
    public final SplashActionRunnable finalTimeout = new SplashActionRunnable(this, 1);

    /**
     * Stops playback but keeps the player object, since only onDestroy releases it. Any exception
     * from stop is swallowed so showStaticSplash carries on with its fallback.
     */
    public final void releasePlayer() {
        try {
            ExoPlayer exoPlayer = player;
            if (exoPlayer != null) {
                // Stop the player and reset its cues
                exoPlayer.stop();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the update dialog with an empty title and translated button labels. The update button
     * opens storeUrl through OpenSettingsOrStoreListener, and cancel goes to
     * SplashExitDialogListener with mode 1.
     */
    public final void showForceUpdate(String message, String storeUrl) {
        showForceUpdateDialog("", message, AppPreferences.getInstance().translate("update"), new OpenSettingsOrStoreListener(this, storeUrl), AppPreferences.getInstance().translate("cancel"), new SplashExitDialogListener(this, 1));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, a MAIN/HOME intent in a new task sends the user to the
        // home screen.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(homeIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // registerForActivityResult must run before the activity is started, which is why both
        // launchers are created here.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new SplashSettingsCallback(this));
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SplashResultCallback(this, 0));
        presenter = new SplashPresenter(this);
        
        Bundle extras = this.getIntent().getExtras();
        // The extra is used only when AppFlags holds no pending deep link. In every other case,
        // including one already pending, the stored URL and deep link are reset to empty.
        if (AppFlags.pendingDeepLink.isEmpty() && extras != null && extras.containsKey("deep-link")) {
            String deepLink = extras.getString("deep-link");
            if (deepLink != null && !deepLink.isEmpty()) {
                // Only the second path segment is kept, with its dashes turned into slashes. For
                // example, "promo/menu-12" opens the fixed host with "menu/12" appended. A value
                // without a slash is opened as given.
                String[] parts = deepLink.split("/");
                if (parts.length >= 2) {
                    deepLink = "https://" + "vqYZsnmXTxLnJLZb".toLowerCase() + ".page.link/" + parts[1].replace("-", "/");
                }
                DeepLinkOpener.open(deepLink);
            }
        } else {
            // Reset any stored deep link
            AppFlags.pendingUrl = "";
            AppFlags.pendingDeepLink = "";
        }

        // Runs until isAuthCredentialMigrated is stored as true at the end of this block, so later
        // launches skip it.
        if (!AppPreferences.getInstance().prefs.getBoolean("isAuthCredentialMigrated", false)) {
            // Move the stored credentials out of the plain shared preferences
            synchronized (SessionPrefs.getInstance()) {
                // The SessionPrefs instance lock is held for the whole read, remove and write
                // sequence. Missing keys read as empty strings, or as 0 for provider.
                SharedPreferences sharedPreferences = SessionPrefs.context.getSharedPreferences("Generic_SharedPreferences", 0);
                String secret = sharedPreferences.getString("password", "");
                String useriId = sharedPreferences.getString("unique_id", "");
                String deviceId = sharedPreferences.getString("device_id", "");
                String fbaseToken = sharedPreferences.getString("firebase", "");
                String device = sharedPreferences.getString("device", "");
                int provider = sharedPreferences.getInt("provider", 0);
                String token = sharedPreferences.getString("token", "");

                Loyalty loy = null;
                // Loyalty and customer are stored as JSON. Each is parsed with the shared Gson and
                // copied only when its key exists.
                String loyaltyS = sharedPreferences.getString("customer_loyalty", null);
                if (loyaltyS != null) {
                    loy = GsonProvider.getGson().fromJson(loyaltyS, Loyalty.class);
                    SessionPrefs.getInstance().setLoyalty(loy);
                }

                Customer cus = null;
                String customerS = sharedPreferences.getString("customer", null);
                if (customerS != null) {
                    cus = GsonProvider.getGson().fromJson(customerS, Customer.class);
                    SessionPrefs.getInstance().setCustomer(cus);
                }

                // Each key is removed with its own synchronous commit before any value is written
                // to SessionPrefs, so the plain copies are already gone when the setters below
                // run.
                sharedPreferences.edit().remove("password").commit();
                sharedPreferences.edit().remove("unique_id").commit();
                sharedPreferences.edit().remove("device_id").commit();
                sharedPreferences.edit().remove("customer_loyalty").commit();
                sharedPreferences.edit().remove("customer").commit();
                sharedPreferences.edit().remove("firebase").commit();
                sharedPreferences.edit().remove("device").commit();
                sharedPreferences.edit().remove("provider").commit();
                sharedPreferences.edit().remove("token").commit();

                // Values are written even when empty, so a fresh install stores empty strings and
                // provider 0.
                SessionPrefs.getInstance().setUniqueId(useriId);
                SessionPrefs.getInstance().setDeviceId(deviceId);
                SessionPrefs.getInstance().setFirebaseToken(fbaseToken);
                SessionPrefs.getInstance().setDevice(device);
                SessionPrefs.getInstance().setProvider(provider);
                SessionPrefs.getInstance().setPassword(secret);
                SessionPrefs.getInstance().setToken(token);
            }

            synchronized (Dispatcher.getInstance()) {
                // Applies the same move to the Dispatcher's own preference file for the token and
                // language. The language falls back to "ar-sa" when none was saved.
                SharedPreferences soloPreferences = Dispatcher.context.getSharedPreferences("Solo.Preferences", 0);
                String mToken = soloPreferences.getString("Solo.Token", "");
                String mLang = soloPreferences.getString("Solo.Language", "ar-sa");
                soloPreferences.edit().remove("Solo.Token").commit();
                soloPreferences.edit().remove("Solo.Language").commit();

                Dispatcher.getInstance().setToken(mToken);
                Dispatcher.getInstance().setLanguage(mLang);
            }

            // Stored only after both moves finish. An exception above leaves the flag unset, and
            // the block runs again on the next launch.
            ModifierHelper.putBoolean(AppPreferences.getInstance().prefs, "isAuthCredentialMigrated", true);
        }

        // startAppFlow turns off the notification permission request when this is set, which
        // happens below API 33.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            legacySdk = true;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        
        // Pending timeouts are removed so they don't run against a destroyed activity.
        handler.removeCallbacks(firstTimeout);
        handler.removeCallbacks(finalTimeout);
        permissionLauncher = null;
        settingsLauncher = null;
        // The listener is removed before release, so no further player callbacks reach this
        // activity.
        if (AppUtils.isSplashVideoEnabled() && player != null) {
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so startAppFlow reads its extras from the newest launch
        // rather than the first one.
        this.setIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        
        // Cancels both timeouts while paused. Only playVideo posts them again.
        handler.removeCallbacks(firstTimeout);
        handler.removeCallbacks(finalTimeout);
        if (AppUtils.isSplashVideoEnabled() && player != null) {
            // Pause playback
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        String projectID = ObfuscatorKt.reveal(Keychain.INSTANCE.getSHARED_PROJECT_ID());
        String applicationId = ObfuscatorKt.reveal(Keychain.INSTANCE.getSHARED_PROJECT_APPLICATION_ID());
        Preconditions.checkNotEmpty(applicationId, "ApplicationId must be set.");
        String apiKey = ObfuscatorKt.reveal(Keychain.INSTANCE.getSHARED_PROJECT_API_KEY());
        Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
        FirebaseOptions opts = new FirebaseOptions.Builder()
                .setApplicationId(applicationId)
                .setApiKey(apiKey)
                .setProjectId(projectID)
                .build();

        String packageName = ObfuscatorKt.reveal(Keychain.INSTANCE.getSHARED_PROJECT_PACKAGE_NAME());

        ArrayList apps;
        // A copy of the registered apps is scanned for one named packageName. onResume runs on
        // every return to the screen, and initializeApp throws for a name already in use.
        apps = new ArrayList<>(FirebaseApp.getApps(this));
        FirebaseApp app = null;
        boolean hasInstance = false;
        for (Object candidate : apps) {
            FirebaseApp appi = (FirebaseApp) candidate;
            // Reuses the entry whose name matches packageName. A new one is created from opts only
            // when none matches.
            if (appi.getName().equals(packageName)) {
                hasInstance = true;
                app = appi;
                break;
            }
        }
        if (!hasInstance) {
            app = FirebaseApp.initializeApp(this, opts, packageName);
        }

        // Fetch remote config of the shared project
        SplashPresenter splashPresenter = presenter;
        // Remote config is taken from the named app, not the default one. A zero minimum fetch
        // interval means fetches are not served from the cache throttle.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance(app);
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        remoteConfig.setConfigSettingsAsync(settings);
        // TaskRunner with code 25 is posted to the current looper together with the presenter and
        // this config, so it runs after onResume returns.
        new Handler().post(new TaskRunner(25, splashPresenter, remoteConfig));
    }

    /**
     * Fallback for when the video can't go on. It cancels the timeouts, stops the player and shows
     * the static image instead of the video views. It then marks videoFailed, so that
     * resumeNavigation can continue a navigation that navigateNext started but left pending.
     */
    public final void showStaticSplash() {
        handler.removeCallbacks(firstTimeout);
        handler.removeCallbacks(finalTimeout);
        releasePlayer();
        // Exceptions from the image views are swallowed, so the player view and overlay are still
        // hidden below.
        try {
            if (image != null) {
                image.setImageResource(R.drawable.splash_image);
                image.setVisibility(View.VISIBLE);
            }
            if (background != null) {
                background.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        vvSplash.setVisibility(View.INVISIBLE);
        if (videoOverlay != null) {
            videoOverlay.setVisibility(View.GONE);
            // Alpha goes back to 1 so the overlay is opaque if setupViews shows it again.
            videoOverlay.setAlpha(1f);
        }
        videoFailed = true;
        resumeNavigation();
    }

    /**
     * Resumes a started video, then runs SplashTaskRunnable mode 2 after 600 ms whatever the video
     * state is.
     */
    public final void prepareExit() {
        if (AppUtils.isSplashVideoEnabled() && player != null && videoStarted) {
            // Start playback
            player.setPlayWhenReady(true);
        }
        
        new Handler().postDelayed(new SplashTaskRunnable(this, 2), 600);
    }

    /**
     * Fades the overlay out over 180 ms, then runs SplashTaskRunnable mode 0. It does nothing when
     * the overlay is missing or already not visible.
     */
    public static void hideVideoOverlay(SplashActivity activity) {
        View videoOverlay = activity.videoOverlay;
        if (videoOverlay == null || videoOverlay.getVisibility() != View.VISIBLE) {
            return;
        }
        activity.videoOverlay.animate()
                .alpha(0f)
                .setDuration(180)
                .withEndAction(new SplashTaskRunnable(activity, 0))
                .start();
    }

    public final void startAppFlow() {
        if (legacySdk) {
            askNotificationPermission = false;
        }

        setStatusBarColor();
        // containsKey guards keep a field's current value when its key is missing. router instead
        // falls back to false.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("fromChangeLanguage")) {
                fromChangeLanguage = extras.getBoolean("fromChangeLanguage");
            }
            if (extras.containsKey("concepts")) {
                concepts = extras.getBoolean("concepts");
            }
            if (extras.containsKey("recreate")) {
                recreate = extras.getBoolean("recreate");
            }
            router = extras.getBoolean("router", false);
        }
        boolean videoMode = AppUtils.isSplashVideoEnabled();
        // With the video splash, or without a language change, the full startup runs. A language
        // change without video only redraws the views and posts SplashActionRunnable mode 2 after
        // 500 ms. For example, video off with fromChangeLanguage true takes the short branch.
        if (videoMode || !fromChangeLanguage) {
            // A recreated static splash starts the logo at four times its size.
            if (!videoMode && recreate) {
                image.setScaleX(4f);
                image.setScaleY(4f);
                image.setVisibility(View.VISIBLE);
            }
            SplashPresenter splashPresenter = presenter;
            SplashView view = splashPresenter.view;
            ((SplashActivity) view).setupViews();
            // introAnimated on the presenter makes the intro fade run only once per presenter,
            // even if startAppFlow is called again.
            if (!splashPresenter.introAnimated) {
                splashPresenter.introAnimated = true;
                ((SplashActivity) view).animateSplashOut(true, null);
            }
            // This is the default app's remote config, separate from the named app set up in
            // onResume. It is stored on the presenter before SplashTaskRunnable mode 3 is posted
            // with that presenter.
            splashPresenter.remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
            FirebaseRemoteConfigSettings settings = settingsBuilder.build();
            FirebaseRemoteConfig remoteConfig = splashPresenter.remoteConfig;
            remoteConfig.setConfigSettingsAsync(settings);
            new Handler().post(new SplashTaskRunnable(splashPresenter, 3));
            ((SplashActivity) view).verifyDeviceAndSession();
        } else {
            setupViews();
            fromChangeLanguage = false;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new SplashActionRunnable(this, 2), 500);
        }
        // Both branches also run SplashTaskRunnable mode 1 one and a half seconds later.
        new Handler().postDelayed(new SplashTaskRunnable(this, 1), 1500);
    }

    /**
     * Animates the logo image. The intro uses fade_out. The exit uses fade_out_out, or, for a
     * recreated screen, a one-second set that shrinks to 40% around the centre while fading to
     * transparent. SplashAnimationListener gets the direction and the intent, so the next screen
     * travels with the animation.
     */
    public final void animateSplashOut(boolean animateIn, final Intent intent) {
        // Returns with no animation, and so no listener call, for the intro of a recreated screen.
        // It also returns for the one concept key that navigateNext handles with a fade
        // transition.
        if ((animateIn && recreate) || AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CGqbTzpyKa9")) {
            return;
        }

        Animation anim = null;
        AnimationSet animSet = null;
        if (animateIn) {
            anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        } else {
            anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_out);
            if (recreate) {
                animSet = new AnimationSet(true);
                // Scales from 1 to 0.4 about the view's own centre, using pivots of 0.5 relative
                // to itself.
                anim = new ScaleAnimation(1f, 0.4f, 1f, 0.4f, ScaleAnimation.RELATIVE_TO_SELF, .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
                anim.setDuration(1000);
                anim.setFillAfter(true);
                animSet.addAnimation(anim);
                anim = new AlphaAnimation(1, 0);
                anim.setDuration(1000);
                anim.setFillAfter(true);
                animSet.addAnimation(anim);
            }
        }
        // Fill-after keeps the last frame, so the logo stays faded after the animation ends.
        anim.setFillAfter(true);
        anim.setAnimationListener(new SplashAnimationListener(this, animateIn, intent));
        if (animSet == null) {
            image.startAnimation(anim);
        } else {
            image.startAnimation(animSet);
        }
    }

    @Override
    public final void recreate() {
        // Replaces the platform's in-place rebuild. It starts a fresh splash with recreate set and
        // the current concepts value, then finishes this instance.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("concepts", concepts);
        intent.putExtra("recreate", true);
        startActivity(intent);
        finish();
    }

    public final void verifyDeviceAndSession() {
      // A rooted device gets only the alert and returns before any request is sent.
      if (RootChecker.isRooted(this)) {
        showAlertDialog(
            "",
            AppPreferences.getInstance().translateOrDefault("rooted_device_message", "This device appears to be rooted. This application is not supported on rooted devices."),
            AppPreferences.getInstance().translate("ok"),
            new SplashAlarmDialogListener(this, 2));
        return;
      }

      // A logged-in user with a token has the session validated in the current language. Otherwise
      // the device is registered, but only when a Firebase token is stored.
      if (SessionPrefs.getInstance().isLoggedIn() && !SessionPrefs.getInstance().getToken().isEmpty()) {
        ApiClient.getInstance().validateSession(SessionPrefs.getInstance().getToken(), LocaleHelper.getInstance().getLanguage(), new ConfigCallback(2));
      } else if (!SessionPrefs.getInstance().getFirebaseToken().isEmpty()) {
        String uniqueId = SessionPrefs.getInstance().getUniqueId();
        // A missing unique id is replaced by a random UUID and saved, so later registrations send
        // the same id.
        if (uniqueId.isEmpty()) {
          uniqueId = UUID.randomUUID().toString();
          SessionPrefs.getInstance().setUniqueId(uniqueId);
        }
        String countryCode;
        String mobile;
        // Mobile and country code are sent only for a logged-in user. For example, a user who is
        // logged in but has an empty token reaches this branch and sends the customer's mobile.
        if (SessionPrefs.getInstance().isLoggedIn()) {
          countryCode = ModifierHelper.getCountryCode();
          mobile = SessionPrefs.getInstance().getCustomer().getAttributes().getMobile();
        } else {
          mobile = null;
          countryCode = null;
        }
        ApiClient.getInstance().registerDevice(SessionPrefs.getInstance().getFirebaseToken(), uniqueId, mobile, countryCode, new ConfigCallback(4));
      }

      SplashPresenter splashPresenter = presenter;
      // Configuration is fetched from the default client until the presenter marks the application
      // as loaded.
      if (!splashPresenter.applicationLoaded) {
        ApiClient.getDefaultInstance().getConfiguration(new SplashCallback(splashPresenter, 0));
      }

      ApiClient apiClient = ApiClient.getInstance();
      ConfigCallback menuCallback = new ConfigCallback(1);
      HashMap headers = ApiHeaders.INSTANCE.getHeaders();
      // The menu is requested on every call that passes the root check, using the shared headers
      // and the client's service cast to MenuApi.
      apiClient.enqueue(((MenuApi) apiClient.service).getMenu(headers), menuCallback);
    }

    @Override
    public final void setPresenter(Object object) {
        // Any object that is not a SplashPresenter makes this cast throw ClassCastException.
        presenter = (SplashPresenter) object;
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void setupTranslations() {
    }

    @Override
    public final void setupViews() {
        SupportedCountry country = AppPreferences.getInstance().getCountry();
        // The background colour comes from the saved country, or #FAFBFC when none is saved.
        // parseColor throws on a malformed splashColor.
        container.setBackgroundColor(Color.parseColor(country != null ? country.splashColor : "#FAFBFC"));
        SupportedCountry logoCountry = AppPreferences.getInstance().getCountry();
        // The logo shows only when the country asks for it. After a language change it starts at
        // four times its size.
        if (logoCountry != null && logoCountry.splashLogo) {
            if (fromChangeLanguage) {
                image.setScaleX(4f);
                image.setScaleY(4f);
            }
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }

        SupportedCountry backgroundCountry = AppPreferences.getInstance().getCountry();
        // Three cases are checked in order. A background-image country clears the logo image and
        // shows the background. Otherwise the video starts once if it is enabled, and in any
        // remaining case the static splash image is loaded.
        if (backgroundCountry != null && backgroundCountry.splashBackground) {
            image.setImageResource(android.R.color.transparent);
            background.setVisibility(View.VISIBLE);
        } else if (!videoStarted && AppUtils.isSplashVideoEnabled()) {
            // Start the video splash only once.
            videoStarted = true;
            videoSwitched = false;
            videoIndex = DEFAULT_INDEX;
            // The overlay starts opaque over the video view, and hideVideoOverlay is what fades
            // it.
            videoOverlay.setVisibility(View.VISIBLE);
            videoOverlay.setAlpha(1f);
            vvSplash.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            background.setVisibility(View.GONE);
            playVideo(videoIndex);
        } else {
            image.setImageResource(R.drawable.splash_image);
        }
    }

    /**
     * Builds a player that plays each item once, without repeat, with the shared listener
     * attached. The caller attaches it to vvSplash.
     */
    public final ExoPlayer createPlayer() {
        ExoPlayer.Builder config = new ExoPlayer.Builder(this);
        ExoPlayer exoPlayer = config.build();
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        exoPlayer.addListener(playerListener);
        return exoPlayer;
    }

    public final void playVideo(int index) {
        // An index outside videoResIds falls back to the static splash instead of playing. For
        // example, 2 fails with two videos.
        if (index < 0 || index >= videoResIds.length) {
            showStaticSplash();
            return;
        }
        // videoSwitched resets only when moving to a different index. Replaying the same index
        // keeps its value.
        if (videoIndex != index) {
            videoSwitched = false;
        }
        videoIndex = index;
        videoPending = false;
        // The player is created once and reused for later indexes.
        if (player == null) {
            player = createPlayer();
            vvSplash.setPlayer(player);
        }
        int maskingState = 4;
        vvSplash.setVisibility(View.INVISIBLE);

        // The raw resource is addressed by an android.resource URI built from the package name and
        // the resource id.
        Uri videoUri = Uri.parse(
                "android.resource://" + getPackageName() + "/" + videoResIds[index]);

        // Build the media item for the raw resource
        ExoPlayer exoPlayer = player;
        MediaItem mediaItem = MediaItem.fromUri(videoUri);

        // Replace the player's playlist with the new item
        exoPlayer.setMediaItems(Collections.singletonList(mediaItem));

        // Prepare and start playback
        player.prepare();
        ExoPlayer preparedPlayer = player;
        preparedPlayer.setPlayWhenReady(true);

        // Each call restarts both timeouts. A call at t=0 posts them for 3000 and 15000 ms, and
        // switching video at t=2000 moves them to 5000 and 17000.
        handler.removeCallbacks(firstTimeout);
        handler.postDelayed(firstTimeout, APP_START_DELAY_MS);
        handler.removeCallbacks(finalTimeout);
        handler.postDelayed(finalTimeout, SPLASH_MAX_DURATION_MS);
    }

    public final void navigateNext(boolean forceLocation) {
        if (navigationStarted) {
            return;
        }
        navigationStarted = true;

        // Without the router extra, any pending campaign is dropped before leaving.
        if (!router) {
            AppFlags.pendingCampaign = null;
        }

        Intent intent = new Intent(this, MainActivity.class);
        navigating = true;
        // A first launch, or no chosen language, routes away from the main screen. It goes to
        // country selection when no language is set, and otherwise to sign-in.
        if (AppPreferences.getInstance().prefs.getBoolean("FirstLaunch", true) == true || !AppPreferences.getInstance().isLanguageSelected()) {
            SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
            editor.putBoolean("FirstLaunch", false);
            editor.apply();
            // A first launch starts in quick order; later launches keep the saved mode, so the
            // side menu's Subscriptions (mode 2, which restarts from here) reaches the main screen.
            AppPreferences.getInstance().saveMode(1);

            if (!AppPreferences.getInstance().isLanguageSelected()) {
                intent = new Intent(this, CountriesActivity.class);
            } else {
                intent = new Intent(this, SignInActivity.class);
            }
            ModifierHelper.putBoolean(AppPreferences.getInstance().prefs, "FirstLaunch", false);
            navigating = false;
        }

        // forceLocation rides on whichever screen was chosen.
        intent.putExtra("forceLocation", forceLocation);

        // This concept key starts the next screen at once with the platform fade pair and finishes
        // this one. No splash animation runs, matching animateSplashOut's early return for the
        // same key.
        if (AppPreferences.getInstance().getConceptKey().equalsIgnoreCase("CGqbTzpyKa9")) {
            ActivityOptions options = ActivityOptions.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out);
            Bundle bndlanimation = options.toBundle();
            fadeNavigation = true;
            startActivity(intent, bndlanimation);
            SplashActivity.this.finish();

        } else {
            boolean videoFallback = videoFailed;
            SupportedCountry country = AppPreferences.getInstance().getCountry();
            boolean backgroundSplash = country != null && country.splashBackground;
            // A background-image splash or a failed video navigates through SplashNavigation on
            // the UI thread. Otherwise, without video, the logo exit animation carries the intent.
            // With video enabled and neither case true, nothing starts here and navigationStarted
            // stays set for resumeNavigation.
            if (backgroundSplash || videoFallback) {
                runOnUiThread(new SplashNavigation(this, false, intent));
            } else {
                if (!AppUtils.isSplashVideoEnabled()) {
                    animateSplashOut(false, intent);
                }
            }
        }
    }
 
    /**
     * Reruns navigation that an earlier navigateNext began but left pending. It clears the guard
     * first, then sets forceLocation to true when the saved application's forceLocation attribute
     * is non-zero.
     */
    public final void resumeNavigation() {
        if (!navigationStarted) {
            return;
        }
        navigationStarted = false;
        boolean forceLocation = (AppPreferences.getInstance().getApplication() != null && AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0);
        AppPreferences.getInstance().isLanguageSelected();
        AppPreferences.getInstance().isOnboarding();
        navigateNext(forceLocation);
    }

}
