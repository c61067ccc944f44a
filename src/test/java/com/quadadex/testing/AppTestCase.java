package com.quadadex.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.quadadex.backend.Backend;
import com.quadadex.country.CountriesActivity;
import com.quadadex.language.LanguageActivity;
import com.quadadex.main.MainActivity;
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

/**
 * What a job's test starts from: the backend stand-in running, the app pointed at it, the device online,
 * and the concept and application settings saved as the splash's load leaves them.
 * {@link #signIn()} adds the session a verified sign-in leaves.
 */
public abstract class AppTestCase {
    public static final String MOBILE = "966501234567";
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

    /** A user's tap: only a shown, enabled, clickable view can be tapped. */
    protected static void tap(View view) {
        Assert.assertTrue(view + " is not shown", view.isShown());
        Assert.assertTrue(view + " is not enabled", view.isEnabled());
        Assert.assertTrue(view + " is not clickable", view.isClickable());
        Assert.assertTrue(view + " takes no tap", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A user's finger on view (a map, a list: a view that takes touches rather than clicks) put down at (x, y) in
     * the view's own pixels, moved by (dx, dy) and held there, then lifted: a tap when both are 0.
     */
    protected static void touch(View view, float x, float y, float dx, float dy) {
        Assert.assertTrue(view + " is not shown", view.isShown());
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        // held still before lifting, so a list stops where the finger left it
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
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
        waitFor(() -> shown(activity, text) != null);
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
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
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
