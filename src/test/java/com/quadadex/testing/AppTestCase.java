package com.quadadex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import app.menu2.OrderTypeDialog;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.quadadex.R;
import com.quadadex.backend.Backend;
import com.quadadex.country.CountriesActivity;
import com.quadadex.language.LanguageActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.main.NavigationActivity;
import com.quadadex.onboarding.views.OnboardingActivity;
import com.quadadex.popup.PopupFragment;
import com.quadadex.splash.SplashActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.ApplicationTypeToken;
import com.quadadex.utils.helper.BackendUrl;
import com.quadadex.utils.helper.SessionPrefs;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import json.GsonProvider;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a job's test starts from: the backend stand-in running, the app pointed at it, the device online,
 * and the concept and application settings saved as the splash's load leaves them.
 * {@link #signIn()} adds the session a verified sign-in leaves.
 */
public abstract class AppTestCase {
    public static final String MOBILE = "966501234567";
    /** Set by a test that walks a phone's screens: {@link #tap(View)} then also fails on a view that is 0 px or off its window, and taps it as a finger does, at its centre. */
    protected static boolean byTouch;
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        System.setProperty(BackendUrl.PROPERTY, backend.url());
        AppPreferences.getInstance().saveConcept(new Concept().parse(get("concepts/quadadex").getJSONObject("data")));
        AppPreferences.getInstance().saveApplication((Application) GsonProvider.getGson().fromJson(get("application").getJSONObject("data").toString(), new ApplicationTypeToken().getType()));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // the system creates the manifest's providers as the app's process starts; Robolectric creates one when it is first asked for
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.quadadex.FacebookInitProvider").close();
    }

    @After
    public void stopBackend() {
        byTouch = false;
        System.clearProperty(BackendUrl.PROPERTY);
        backend.stop();
    }

    /** Signs {@link #MOBILE} in on the backend and saves its token and customer as a verified sign-in on an earlier launch leaves them; returns the customer's id. */
    protected String signIn() {
        // the earlier launch that signed in has already moved the old stores' credentials
        AppPreferences.getInstance().prefs.edit().putBoolean("isAuthCredentialMigrated", true).commit();
        SessionPrefs.getInstance().setToken(backend.signIn(MOBILE));
        String id = backend.customerId(MOBILE);
        SessionPrefs.getInstance().setCustomer(new Gson().fromJson(backend.customer(id).toString(), Customer.class));
        return id;
    }

    /** The launcher (SplashActivity) started as a user starts the app, notifications allowed. */
    protected static SplashActivity launch() {
        return launch(null);
    }

    /** The launcher started by intent (a notification's tap, for one; the launcher's own when null), notifications allowed. */
    protected static SplashActivity launch(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** The app's process ended and started again: the application's onCreate anew (TestBaseApplication drops the process's app-wide stores), the preferences kept. */
    protected static void newProcess() {
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** A returning user's start (country, language and translations saved by an earlier launch): the splash opens the main screen, built here with the splash's intent. */
    protected static MainActivity launchMain() throws InterruptedException {
        return launchMain(null).get();
    }

    /** A returning user's start from the launcher started by intent (see {@link #launch(Intent)}); the main screen's controller, which leaves the screen and comes back to it as the system does. */
    protected static ActivityController<MainActivity> launchMain(Intent intent) throws InterruptedException {
        AppPreferences.getInstance().prefs.edit().putBoolean("FirstLaunch", false).commit();
        AppPreferences.getInstance().markLanguageSelected();
        // the translations the earlier launch saved: the main screen's labels are read from them when it opens
        try (InputStream in = new URL(System.getProperty(BackendUrl.PROPERTY).replaceAll("/$", "") + "/content/default.json").openStream()) {
            AppPreferences.getInstance().prefs.edit().putString("Translations", new String(in.readAllBytes(), StandardCharsets.UTF_8)).commit();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return screen(launch(intent), MainActivity.class);
    }

    /**
     * A new install's start: the splash opens the country screen, where the country called name is tapped
     * and Continue. Each load step of the country's application and menu restarts the app (the splash,
     * started first) and opens the language screen over it: the screen the user sees, returned.
     */
    protected static LanguageActivity chooseCountry(String name) throws Exception {
        CountriesActivity countries = next(launch(), CountriesActivity.class);
        tap(countries, name);
        tap(countries, "Continue");
        Intent top = started(countries);
        while (top.getComponent().getClassName().equals(SplashActivity.class.getName())) top = started(countries);
        Assert.assertEquals(LanguageActivity.class.getName(), top.getComponent().getClassName());
        // The user reads the new screen while the country's menu finishes loading (its last step).
        waitFor(() -> AppPreferences.getInstance().getCachedTime(AppPreferences.getInstance().getCountry().applicationId) > 0);
        for (int quiet = 0; quiet < 5; quiet = shadowOf(countries).getNextStartedActivity() == null ? quiet + 1 : 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return Robolectric.buildActivity(LanguageActivity.class, top).setup().get();
    }

    /** A new install's first launch in English: the country called name (see {@link #chooseCountry}), English, Proceed and both slides' Continue; the main screen they open. */
    protected static MainActivity firstLaunch(String name) throws Exception {
        LanguageActivity language = chooseCountry(name);
        tap(language, "English");
        tap(language, "Proceed");
        OnboardingActivity onboarding = next(language, OnboardingActivity.class);
        tap(onboarding, "Continue");
        waitFor(() -> shown(onboarding, "Get status updates") != null);
        tap(onboarding, "Continue");
        return next(onboarding, MainActivity.class);
    }

    /** The intent that from starts next, waited for (fails when it starts none). */
    protected static Intent started(Activity from) throws InterruptedException {
        Intent[] next = {null};
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        Assert.assertNotNull("nothing started from " + from, next[0]);
        return next[0];
    }

    /** The screen that from starts next, built with its intent as the system would; it must be a type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        return screen(from, type).get();
    }

    /** As {@link #next}, its controller. */
    protected static <T extends Activity> ActivityController<T> screen(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = started(from);
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** What the system does to a screen while another it started is in front (Robolectric leaves it resumed): paused and stopped. */
    protected static void covered(Activity activity) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(activity);
        system.callActivityOnStop(activity);
    }

    /**
     * What the system does to an activity covered (see {@link #covered}) once the screen in front of it finishes: restarted,
     * started and resumed, its fragments resumed after it as Activity.performResume does.
     */
    protected static void backInFront(Activity activity) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnRestart(activity);
        system.callActivityOnStart(activity);
        system.callActivityOnResume(activity);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "onPostResume");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap: only a shown, enabled, clickable view, in a window no dialog covers, can be tapped. */
    protected static void tap(View view) {
        Assert.assertTrue(view + " is not shown", view.isShown());
        uncovered(view);
        Assert.assertTrue(view + " is not enabled", view.isEnabled());
        Assert.assertTrue(view + " is not clickable", view.isClickable());
        if (byTouch) {
            fingerOn(view);
            return;
        }
        Assert.assertTrue(view + " takes no tap", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger put down on the centre of view, in its window, and lifted, once the page or list holding it is scrolled till it
     * shows whole, as a user does: fails when view is 0 px, not wholly in its window, or not the view the touch reaches (pressed).
     */
    private static void fingerOn(View view) {
        View window = view.getRootView();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Assert.assertTrue(view + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        Assert.assertTrue(view + " at " + at[0] + "," + at[1] + " is off its window of " + window.getWidth() + "x" + window.getHeight(),
                at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // a list's row shows pressed once the tap timeout passes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10));
        boolean reached = view.isPressed();
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Assert.assertTrue(view + " is not reached by a touch at its centre", reached);
    }

    /**
     * A user's finger on view (a map, a list: a view that takes touches rather than clicks) put down at (x, y) in
     * the view's own pixels, moved by (dx, dy) and held there, then lifted: a tap when both are 0.
     */
    protected static void touch(View view, float x, float y, float dx, float dy) {
        Assert.assertTrue(view + " is not shown", view.isShown());
        uncovered(view);
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        // held still before lifting, so a list stops where the finger left it
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails when a showing dialog of view's activity (a Dialog, a DialogFragment's, a bottom sheet) lies above view's
     * own window (a dialog is above the activity's window; of two dialogs, the one shown later): a user's finger
     * reaches that dialog, not view.
     */
    protected static void uncovered(View view) {
        Dialog above = dialogOver(view);
        if (above != null) Assert.fail(view + " is covered by a dialog saying " + texts(above.getWindow().getDecorView()));
    }

    /** The showing dialog of view's activity that lies above view's window (see {@link #uncovered}), or null: what a user waits to go. */
    protected static Dialog dialogOver(View view) {
        View window = view.getRootView();
        List<View> windows = new ArrayList<>();
        WindowManagerGlobal manager = WindowManagerGlobal.getInstance();
        for (String name : manager.getViewRootNames()) windows.add(manager.getRootView(name));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || dialog.getWindow() == null) continue;
            View above = dialog.getWindow().getDecorView();
            int layer = Integer.compare(type(above), type(window));
            if (above != window && activity(dialog.getContext()) == activity(view.getContext()) && (layer > 0 || layer == 0 && windows.indexOf(above) > windows.indexOf(window))) {
                return dialog;
            }
        }
        return null;
    }

    /** The window type of the window whose root is root (the activity's below its dialogs, whatever order they were added in). */
    private static int type(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) root.getLayoutParams()).type : WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return "\"" + ((TextView) view).getText() + "\" ";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        return all.toString();
    }

    private static Activity activity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Scrolls list down as a user does, half its height a drag, until a shown view says text (or the list ends). */
    protected static void scrollTo(Activity activity, RecyclerView list, String text) throws InterruptedException {
        waitFor(() -> list.getChildCount() > 0);
        while (shown(activity, text) == null && list.canScrollVertically(1)) touch(list, list.getWidth() / 2f, list.getHeight() * 3 / 4f, 0, -list.getHeight() / 2f);
    }

    /** The shown view whose text is text, in the activity's window or in the dialog shown last; null when none. */
    protected static View shown(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View found = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        return found != null ? found : find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown view with that text (or the row holding it), waiting for it to appear. */
    protected static void tap(Activity activity, String text) throws InterruptedException {
        // as a user, waits too for a dialog over it (a loading one, for one) to go
        waitFor(() -> shown(activity, text) != null && dialogOver(shown(activity, text)) == null);
        View view = shown(activity, text);
        Assert.assertNotNull("no shown view says " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    /** Taps the shown view saying text (or the clickable view holding it) in the window of dialog. */
    protected static void tapIn(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        Assert.assertNotNull("no shown view says " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    /** A user's back key on the dialog shown last (the launch's popup, for one), when one shows. */
    protected static void closeDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) back(dialog);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's back key on dialog, which must be the window on top (no other dialog shown above it). */
    protected static void back(Dialog dialog) {
        uncovered(dialog.getWindow().getDecorView());
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home page fragment of main. */
    protected static Fragment homePage(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The home's order-type chooser (not cancelable), which the home shows over itself on each start and resume while
     * no order type is chosen: the splash clears it on every start with an empty cart (SplashPresenter.resetOrderState).
     */
    protected static DialogFragment chooser(MainActivity main) {
        return (DialogFragment) homePage(main).getChildFragmentManager().findFragmentByTag(OrderTypeDialog.class.getName());
    }

    /** The launch's popup (the application's, opened over the home once its menu is in) while it shows, else null. */
    protected static Dialog popup(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager().getFragments()) {
            if (f instanceof PopupFragment && ((PopupFragment) f).getDialog() != null && ((PopupFragment) f).getDialog().isShowing()) return ((PopupFragment) f).getDialog();
        }
        return null;
    }

    /** main once the launch's popup shows over its home (the backend answers in real time), closed with the back key as a user does. */
    protected static MainActivity closePopup(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 3 && popup(main) == null; i++) waitFor(() -> popup(main) != null);
        Assert.assertNotNull("the launch's popup did not show", popup(main));
        back(popup(main));
        return main;
    }

    /** Store pickup at the store named store on main's order-type chooser: STORE PICKUP, the store, CONFIRM, then back (main covered meanwhile, then back in front). */
    protected static MainActivity pickup(MainActivity main, String store) throws Exception {
        waitFor(() -> chooser(main) != null && chooser(main).getDialog() != null);
        tapIn(chooser(main).getDialog(), "STORE PICKUP");
        NavigationActivity screen = next(main, NavigationActivity.class);
        covered(main);
        tap(screen, store);
        tap(screen.findViewById(R.id.confirm));
        waitFor(() -> AppPreferences.getInstance().getOrderStore() != null);
        tap(screen.findViewById(R.id.iv_back));
        backInFront(main);
        return main;
    }

    /** A returning user's home as they can use it: the main screen (launchMain()), its launch popup closed, and store pickup at Olaya answered on the order-type chooser. */
    protected static MainActivity pickupHome() throws Exception {
        return pickup(closePopup(launchMain()), "Olaya");
    }

    /** Opens the side menu with the toolbar's menu button (the launch's popup closed first) and taps its row labelled label. */
    protected static void sideMenu(MainActivity main, String label) throws InterruptedException {
        View menuButton = main.findViewById(com.quadadex.R.id.iv_menu);
        waitFor(() -> { closeDialog(); return menuButton.isShown(); });
        tap(menuButton);
        // Robolectric draws no frames: the drawer's slide, run from computeScroll on each frame, is stepped here.
        DrawerLayout drawer = main.findViewById(com.quadadex.R.id.drawerLayout);
        waitFor(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(GravityCompat.START); });
        tap(main, label);
    }

    /** A GET on the backend stand-in, as a plain client. */
    protected JSONObject get(String path) throws Exception {
        try (InputStream in = new URL(backend.url().replaceAll("/$", "") + "/" + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A POST on the backend stand-in, as a plain client with the saved session's token; returns the connection, answered. */
    protected HttpURLConnection post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url().replaceAll("/$", "") + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + SessionPrefs.getInstance().getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        return c;
    }

    /** Runs the main looper for about 8 s of the app's clock, letting the network threads work. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper (and lets the network threads work) until done holds: about 8 s of the app's clock, then up to 15 s more of real time. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // done is asked once a round: it may take what it checks (a started intent, for one)
        for (int i = 0; i < 380 && !done.getAsBoolean(); i++) {
            if (i < 80) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            } else {
                // a loaded machine answers slowly: the network threads get up to 15 s more, the app's clock stands
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
    }
}
