// Stand-in for androidx.media3:media3-ui (see AspectRatioFrameLayout): PlayerView, a view that
// shows a player's video. It draws a plain black frame, centred at the video's aspect ratio,
// and gives the player a SurfaceView as its video output. There are no playback controls.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

public class PlayerView extends FrameLayout {
    private final AspectRatioFrameLayout contentFrame;
    private final SurfaceView surfaceView;
    private Player player;
    private boolean useController = true;

    private final Player.Listener sizeListener = new Player.Listener() {
        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {
            contentFrame.setAspectRatio(videoSize.height == 0 ? 0f : (float) videoSize.width / videoSize.height);
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        contentFrame = new AspectRatioFrameLayout(context);
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        // Unlike media3, which throws when this is called off the main thread or given a player
        // whose application looper is not the main one, this stub checks neither.
        if (this.player == player) return;
        if (this.player != null) {
            this.player.removeListener(sizeListener);
            this.player.clearVideoSurfaceView(surfaceView);
        }
        this.player = player;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
            player.addListener(sizeListener);
            sizeListener.onVideoSizeChanged(player.getVideoSize());
        } else {
            contentFrame.setAspectRatio(0f);
        }
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public int getResizeMode() {
        return contentFrame.getResizeMode();
    }

    public void setUseController(boolean useController) {
        // The flag is only stored, since this stub has no controller to show or hide, while media3
        // hides its playback controls when it is false.
        this.useController = useController;
    }

    public boolean getUseController() {
        return useController;
    }

    public SurfaceView getVideoSurfaceView() {
        return surfaceView;
    }
}
