/*
 * Runs one of four splash-screen steps, chosen by the action code given at construction, and casts
 * target to match that step. Action 0 checks whether the splash video really started; if not, it
 * retries once with a fresh player or falls back to the static splash. Action 1 shows the static
 * splash. Action 2 reopens MainActivity after a language change, behind a short scale animation.
 * Any other action reads a SplashNavigation and routes to MainActivity, CountriesActivity or the
 * navigation's own intent. Once a route starts, fadeNavigation is set, so later runs of that
 * action do nothing.
 */
package com.quadadex.splash;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.quadadex.R;
import com.quadadex.auth.views.SignUpActivity;
import com.quadadex.base.BaseActivity;
import com.quadadex.country.CountriesActivity;
import com.quadadex.main.MainActivity;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.SessionPrefs;

import animation.PivotScaleAnimation;
import androidx.media3.exoplayer.ExoPlayer;

public final class SplashActionRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0, 1, 2, or any other value for navigation.
     */
    public final int action;
    /**
     * A SplashActivity for actions 0 to 2 and a SplashNavigation otherwise; a mismatched type
     * fails with ClassCastException only when run() executes.
     */
    public final Object target;

    /**
     * Argument order is target first, action second, unlike the field order.
     */
    public SplashActionRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.action) {
            case 0:
                {
                    SplashActivity splashActivity = (SplashActivity) target;
                    // videoPending is set once the video has been revealed; after that this check
                    // has nothing left to do, so a late run is a no-op.
                    if (!splashActivity.videoPending) {
                        // -1 means the position is unknown. It stays -1 when there is no player or
                        // reading it throws, and below it counts the same as 0.
                        int resumePosition = -1;
                        try {
                            ExoPlayer player = splashActivity.player;
                            // The player reports milliseconds as a long, cast to int here.
                            resumePosition = player != null ? (int) player.getCurrentPosition() : -1;
                        } catch (Exception ignored) {
                        }
                        // Stays false when there is no player or a player call throws, which sends
                        // the code into recovery.
                        boolean playing = false;
                        try {
                            ExoPlayer player2 = splashActivity.player;
                            if (player2 != null) {
                                // Ready, set to play and not suppressed: the video is running.
                                if (player2.getPlaybackState() == 3 && player2.getPlayWhenReady()) {
                                    // Playback held back (suppressed) counts as not playing.
                                    playing = player2.isPlaying();
                                } else {
                                    playing = false;
                                }
                            }
                        } catch (Exception ignored2) {
                        }
                        // A video counts as started if it reports playing or has moved past
                        // position 0. For example, playing=false with position 1200 skips recovery
                        // and reveals the video, while playing=false with position 0 or -1
                        // recovers.
                        if (!playing) {
                            if (resumePosition <= 0) {
                                // Retry once with a fresh player, then fall back to the static splash.
                                if (!splashActivity.videoSwitched) {
                                    // Set before the retry, so a second failed check goes to the
                                    // static splash instead of retrying forever.
                                    splashActivity.videoSwitched = true;
                                    try {
                                        ExoPlayer player3 = splashActivity.player;
                                        if (player3 != null) {
                                            // The listener is removed before release so the old
                                            // player's events stop reaching the activity.
                                            player3.removeListener(splashActivity.playerListener);
                                            splashActivity.player.release();
                                        }
                                    } catch (Exception ignored3) {
                                    }
                                    // The new player is attached to vvSplash first, then playVideo
                                    // is asked for the same videoIndex, not the next one.
                                    splashActivity.player = splashActivity.createPlayer();
                                    splashActivity.vvSplash.setPlayer(splashActivity.player);
                                    splashActivity.playVideo(splashActivity.videoIndex);
                                    return;
                                }
                                // Second failure for this video: give up on video and show the
                                // static image.
                                splashActivity.showStaticSplash();
                                return;
                            }
                        }
                        // Marks the video shown, reveals vvSplash and hides the overlay. These are
                        // the same steps SplashPlayerListener takes on the first rendered frame.
                        splashActivity.videoPending = true;
                        splashActivity.vvSplash.setVisibility(View.VISIBLE);
                        SplashActivity.hideVideoOverlay(splashActivity);
                    }
                    return;
                }
            // Shows the static splash image without any video checks.
            case 1:
                ((SplashActivity) target).showStaticSplash();
                return;
            case 2:
                {
                    // This reopens MainActivity marked fromChangeLanguage. The end of a 100 ms
                    // accelerating scale animation on the container hands the intent to a
                    // listener that starts it and closes the splash.
                    SplashActivity splashActivity = (SplashActivity) target;
                    Intent intent2 = new Intent(splashActivity, MainActivity.class);
                    intent2.putExtra("fromChangeLanguage", true);
                    intent2.addFlags(65536);
                    View findViewById = splashActivity.findViewById(R.id.container);
                    WindowManager windowManager = splashActivity.getWindowManager();
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    // The pivot is the display centre in pixels. For example, a 1080×2400 display
                    // gives 540 and 1200, and an odd width such as 1081 gives 540.5.
                    float pivotX = defaultDisplay.getWidth() / 2.0F;
                    float pivotY = defaultDisplay.getHeight() / 2.0F;
                    Animation animation = new PivotScaleAnimation(pivotX, pivotY);
                    animation.reset();
                    animation.setDuration(100L);
                    // setFillAfter keeps the final scaled state on screen until the activity
                    // finishes, so the container does not snap back first.
                    animation.setFillAfter(true);
                    animation.setInterpolator(new AccelerateInterpolator());
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation a) {}
                        // Navigation happens only here, when the animation ends, so the new
                        // activity opens after the scale has played.
                        public void onAnimationEnd(Animation a) { splashActivity.startActivity(intent2); splashActivity.finish(); }
                        public void onAnimationRepeat(Animation a) {}
                    });
                    // Drops any animation already running on the container so the new one starts
                    // from its beginning.
                    findViewById.clearAnimation();
                    findViewById.startAnimation(animation);
                    return;
                }
            default:
                {
                    SplashNavigation navigation = (SplashNavigation) target;
                    SplashActivity activity = navigation.activity;
                    // Nothing happens if a navigation already began, or the activity is finishing
                    // or destroyed. The rest of the checks follow below.
                    if (!activity.fadeNavigation && !activity.isFinishing()) {
                        SplashActivity splashActivity = navigation.activity;
                        // keepVisible set by the caller also suppresses navigation.
                        if (!splashActivity.isDestroyed() && !navigation.keepVisible) {
                            Intent intent3 = navigation.intent;
                            // A null intent means there is nowhere to go, so the splash stays.
                            if (intent3 != null) {
                                // The multi-country route applies only while the activity is
                                // marked navigating; otherwise the single-market check below
                                // decides.
                                if (splashActivity.navigating && AppUtils.isMultiCountryEnabled()) {
                                    boolean isNavigatedToCountriesScreen = AppPreferences.getInstance().prefs.getBoolean("ForceShowCountries", false);
                                    // FirstLaunch defaults to true when unset. For example,
                                    // FirstLaunch=false with ForceShowCountries=false goes to
                                    // MainActivity, while a missing FirstLaunch or a pending
                                    // forced pick opens CountriesActivity.
                                    if (!AppPreferences.getInstance().prefs.getBoolean("FirstLaunch", true) && !isNavigatedToCountriesScreen) {
                                        Intent intent = new Intent(splashActivity, MainActivity.class);
                                        // Fade-in and fade-out transition bundle for the switch to
                                        // MainActivity.
                                        Bundle bundle = ActivityOptions.makeCustomAnimation(splashActivity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                                        // Set before startActivity so any later run of this action
                                        // stops at the first check.
                                        splashActivity.fadeNavigation = true;
                                        splashActivity.startActivity(intent, bundle);
                                        splashActivity.finish();
                                    } else {
                                        // The one-shot force flag is cleared so it does not force
                                        // the country screen again.
                                        if (isNavigatedToCountriesScreen) {
                                            SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
                                            editor.putBoolean("ForceShowCountries", false);
                                            // commit writes synchronously, so the cleared flag is
                                            // stored before the splash finishes.
                                            editor.commit();
                                        }
                                        // Records that the country screen was shown; this is
                                        // written on both the first-launch and forced paths.
                                        SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
                                        editor.putBoolean("ForceShowCountriesShown", true);
                                        editor.commit();
                                        Intent intent4 = new Intent(splashActivity, CountriesActivity.class);
                                        // The home extra is always true on this route.
                                        intent4.putExtra("home", true);
                                        // forceLocation is copied from the navigation intent, and
                                        // is false when that extra is absent.
                                        intent4.putExtra("forceLocation", intent3.getBooleanExtra("forceLocation", false));
                                        splashActivity.fadeNavigation = true;
                                        splashActivity.startActivity(intent4);
                                        splashActivity.finish();
                                    }
                                } else if (splashActivity.navigating || (!SessionPrefs.getInstance().hasCustomer() && !(BaseActivity.currentActivity instanceof SignUpActivity))) {
                                    Bundle bundle = ActivityOptions.makeCustomAnimation(splashActivity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                                    splashActivity.fadeNavigation = true;
                                    // Opens the navigation's own intent with the fade transition.
                                    splashActivity.startActivity(intent3, bundle);
                                    splashActivity.finish();
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}
