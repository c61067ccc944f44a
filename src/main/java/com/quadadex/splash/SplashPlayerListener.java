/*
 * Reacts to the splash video player's events by driving shared SplashActivity state: videoPending,
 * videoFailed, videoSwitched, videoIndex and the two timeouts on handler. The first rendered frame
 * or a non-zero video size reveals the video and cancels the first timeout. An error moves to the
 * next video resource or, after the last one, marks the video failed and resumes navigation.
 * Reaching state 4 does the same without trying another video.
 */
package com.quadadex.splash;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

public final class SplashPlayerListener implements Player.Listener {

    public final SplashActivity activity;

    public SplashPlayerListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        SplashActivity splashActivity = this.activity;
        // A size with a zero dimension does not count, and the videoPending check makes this
        // reveal happen at most once.
        if (!splashActivity.videoPending && videoSize.width > 0 && videoSize.height > 0) {
            splashActivity.videoPending = true;
            // Only the first timeout is cancelled here; finalTimeout stays armed.
            splashActivity.handler.removeCallbacks(splashActivity.firstTimeout);
            splashActivity.vvSplash.setVisibility(View.VISIBLE);
            SplashActivity.hideVideoOverlay(splashActivity);
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        SplashActivity splashActivity = this.activity;
        splashActivity.handler.removeCallbacks(splashActivity.firstTimeout);
        splashActivity.handler.removeCallbacks(splashActivity.finalTimeout);
        // The failed player is released before anything else. For example, with three videos and
        // videoIndex 2, nextVideoIndex is 3, past the end, so navigation resumes.
        splashActivity.releasePlayer();

        // Try the next video before giving up on video playback.
        int nextVideoIndex = splashActivity.videoIndex + 1;
        if (nextVideoIndex < splashActivity.videoResIds.length) {
            // Reset so the next video gets its own single retry in SplashActionRunnable's start
            // check.
            splashActivity.videoSwitched = false;
            splashActivity.playVideo(nextVideoIndex);
            return;
        }

        View videoOverlay = splashActivity.videoOverlay;
        if (videoOverlay != null) {
            videoOverlay.setVisibility(View.GONE);
            // Alpha goes back to 1 while hidden, matching SplashTaskRunnable's overlay hide.
            splashActivity.videoOverlay.setAlpha(1.0f);
        }
        splashActivity.videoFailed = true;
        splashActivity.resumeNavigation();
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        SplashActivity splashActivity = this.activity;
        // Ready but not yet marked pending: vvSplash becomes visible, but the overlay and timeouts
        // are left to the first-frame handlers.
        if (state == 3 && !splashActivity.videoPending) {
            splashActivity.vvSplash.setVisibility(View.VISIBLE);
        }
        // Both timeouts are cancelled so neither fires after navigation has resumed.
        if (state == 4) {
            splashActivity.handler.removeCallbacks(splashActivity.firstTimeout);
            splashActivity.handler.removeCallbacks(splashActivity.finalTimeout);
            splashActivity.videoFailed = true;
            splashActivity.resumeNavigation();
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        SplashActivity splashActivity = this.activity;
        // Unlike onVideoSizeChanged, this runs on every first-frame event without checking
        // videoPending.
        splashActivity.videoPending = true;
        splashActivity.handler.removeCallbacks(splashActivity.firstTimeout);
        splashActivity.vvSplash.setVisibility(View.VISIBLE);
        SplashActivity.hideVideoOverlay(splashActivity);
    }
}
