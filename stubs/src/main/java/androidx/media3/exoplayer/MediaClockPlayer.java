// Stand-in for androidx.media3:media3-exoplayer (see ExoPlayer): the player ExoPlayer.Builder
// builds. It decodes nothing. prepare() opens the item's URI (android.resource, file or content)
// and reads the MP4 header for the duration and the video size; a missing file or another
// container ends in onPlayerError. When ready and asked to play, it runs a clock to the
// duration (looping with a repeat mode), reporting the video size and, with a video output set,
// a first rendered frame, as a real player would.
package androidx.media3.exoplayer;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class MediaClockPlayer implements ExoPlayer {
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final Handler handler;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private List<MediaItem> items = Collections.emptyList();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private boolean released;
    private boolean hasVideoOutput;
    private boolean firstFrameReported;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private PlaybackException error;
    private long durationMs = TIME_UNSET;
    private VideoSize videoSize = VideoSize.UNKNOWN;
    private long basePositionMs;
    private long playingSinceMs;
    private int generation;

    private final Runnable reachEnd = new Runnable() {
        @Override
        public void run() {
            onReachedEnd();
        }
    };

    MediaClockPlayer(Context context, Looper looper) {
        this.context = context;
        this.handler = new Handler(looper);
    }

    @Override
    public void addListener(Listener listener) {
        if (!released && listener != null) listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        setMediaItems(Collections.singletonList(mediaItem));
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems) {
        if (released) return;
        items = new ArrayList<>(mediaItems);
        boolean wasPrepared = state != STATE_IDLE;
        resetMedia();
        if (wasPrepared) {
            prepare();
        }
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        // This is always the first item, since no other is ever loaded. The library returns the
        // item now playing.
        return items.isEmpty() ? null : items.get(0);
    }

    private void resetMedia() {
        generation++;
        handler.removeCallbacks(reachEnd);
        setPlaying(false);
        durationMs = TIME_UNSET;
        basePositionMs = 0;
        firstFrameReported = false;
        if (!videoSize.equals(VideoSize.UNKNOWN)) {
            videoSize = VideoSize.UNKNOWN;
            for (Listener l : listeners) l.onVideoSizeChanged(videoSize);
        }
    }

    @Override
    public void prepare() {
        if (released || state != STATE_IDLE) return;
        error = null;
        if (items.isEmpty()) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        final int token = generation;
        final MediaItem item = items.get(0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (token == generation && !released && state == STATE_BUFFERING) {
                    load(item);
                }
            }
        });
    }

    private void load(MediaItem item) {
        Uri uri = item.localConfiguration == null ? null : item.localConfiguration.uri;
        long[] header;
        try (InputStream in = open(uri)) {
            header = readMp4Header(in);
        } catch (IOException | RuntimeException e) {
            // Any failure to open or read the stream is reported as ERROR_CODE_IO_FILE_NOT_FOUND,
            // whatever its cause. The library picks the code from the kind of failure.
            fail(new PlaybackException("Source error: " + uri, e, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND));
            return;
        }
        if (header == null) {
            fail(new PlaybackException("None of the available extractors could read the stream: " + uri, null,
                    PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED));
            return;
        }
        durationMs = header[0];
        // The size is the track header's display width and height, with a pixel ratio of 1,
        // announced as soon as the header is read. The library takes it from the video format its
        // renderer receives.
        VideoSize size = new VideoSize((int) header[1], (int) header[2]);
        if (!size.equals(videoSize)) {
            videoSize = size;
            for (Listener l : listeners) l.onVideoSizeChanged(size);
        }
        setState(STATE_READY);
    }

    private InputStream open(Uri uri) throws IOException {
        if (uri == null) throw new IOException("no URI");
        if ("android.resource".equals(uri.getScheme())) {
            Resources res = context.getResources();
            List<String> segments = uri.getPathSegments();
            int id = 0;
            if (segments.size() == 1) {
                try {
                    id = Integer.parseInt(segments.get(0));
                } catch (NumberFormatException e) {
                    id = 0;
                }
            } else if (segments.size() == 2) {
                id = res.getIdentifier(segments.get(1), segments.get(0), uri.getHost());
            }
            if (id == 0) throw new IOException("Resource not found: " + uri);
            try {
                return res.openRawResource(id);
            } catch (Resources.NotFoundException e) {
                throw new IOException(e);
            }
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        return in;
    }

    /** {durationMs, width, height} from an MP4's moov box, or null when it is not an MP4. */
    static long[] readMp4Header(InputStream raw) throws IOException {
        DataInputStream in = new DataInputStream(raw);
        long[] result = {TIME_UNSET, 0, 0};
        boolean[] sawMoov = {false};
        readBoxes(in, Long.MAX_VALUE, result, sawMoov, true);
        return sawMoov[0] ? result : null;
    }

    private static void readBoxes(DataInputStream in, long limit, long[] result, boolean[] sawMoov, boolean top)
            throws IOException {
        long consumed = 0;
        boolean first = true;
        while (consumed < limit) {
            long size;
            int type;
            try {
                size = in.readInt() & 0xffffffffL;
                type = in.readInt();
            } catch (EOFException e) {
                return;
            }
            long headerLength = 8;
            if (size == 1) {
                size = in.readLong();
                headerLength = 16;
            }
            String name = fourcc(type);
            if (top && first && !name.equals("ftyp") && !name.equals("moov") && !name.equals("mdat")
                    && !name.equals("free") && !name.equals("wide")) {
                return; // not an ISO media file
            }
            first = false;
            long body = size == 0 ? Long.MAX_VALUE - consumed - headerLength : size - headerLength;
            if (body < 0) throw new IOException("bad box size");
            switch (name) {
                case "moov":
                    sawMoov[0] = true;
                    readBoxes(in, body, result, sawMoov, false);
                    break;
                case "trak":
                case "mdia":
                    readBoxes(in, body, result, sawMoov, false);
                    break;
                case "mvhd": {
                    int version = in.readUnsignedByte();
                    skip(in, 3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    if (timescale > 0) result[0] = duration * 1000 / timescale;
                    skip(in, body - 4 - (version == 1 ? 28 : 16));
                    break;
                }
                case "tkhd": {
                    int version = in.readUnsignedByte();
                    int timesLength = version == 1 ? 32 : 20;
                    skip(in, 3 + timesLength + 52);
                    long width = (in.readInt() & 0xffffffffL) >> 16;
                    long height = (in.readInt() & 0xffffffffL) >> 16;
                    if (width > 0 && height > 0 && result[1] == 0) {
                        result[1] = width;
                        result[2] = height;
                    }
                    skip(in, body - 4 - timesLength - 52 - 8);
                    break;
                }
                default:
                    if (size == 0) return;
                    skip(in, body);
            }
            consumed += size == 0 ? limit : size;
        }
    }

    private static String fourcc(int type) {
        return new String(new char[] {(char) (type >>> 24 & 0xff), (char) (type >>> 16 & 0xff),
                (char) (type >>> 8 & 0xff), (char) (type & 0xff)});
    }

    private static void skip(DataInputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                if (in.read() < 0) throw new EOFException();
                skipped = 1;
            }
            n -= skipped;
        }
    }

    private void fail(PlaybackException e) {
        error = e;
        setState(STATE_IDLE);
        for (Listener l : listeners) l.onPlayerError(e);
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        for (Listener l : listeners) l.onPlaybackStateChanged(newState);
        updatePlaying();
    }

    private void updatePlaying() {
        setPlaying(playWhenReady && state == STATE_READY);
    }

    private void setPlaying(boolean now) {
        if (playing == now) return;
        if (now) {
            playingSinceMs = SystemClock.elapsedRealtime();
            scheduleEnd();
        } else {
            basePositionMs = getCurrentPosition();
            handler.removeCallbacks(reachEnd);
        }
        playing = now;
        for (Listener l : listeners) l.onIsPlayingChanged(now);
        if (now) reportFirstFrame();
    }

    private void reportFirstFrame() {
        // A first frame is reported only while playing. The library's video renderer also shows
        // and reports it when the player is ready but paused.
        if (playing && hasVideoOutput && !firstFrameReported && videoSize.width > 0) {
            firstFrameReported = true;
            for (Listener l : listeners) l.onRenderedFirstFrame();
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(reachEnd);
        if (durationMs != TIME_UNSET) {
            handler.postDelayed(reachEnd, Math.max(0, durationMs - basePositionMs));
        }
    }

    private void onReachedEnd() {
        if (!playing) return;
        // Only the first item is ever loaded, so REPEAT_MODE_ALL replays it just as
        // REPEAT_MODE_ONE does. The library moves on through a list of several items.
        if (repeatMode != REPEAT_MODE_OFF) {
            basePositionMs = 0;
            playingSinceMs = SystemClock.elapsedRealtime();
            scheduleEnd();
            return;
        }
        basePositionMs = durationMs;
        setState(STATE_ENDED);
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        for (Listener l : listeners) l.onPlayWhenReadyChanged(playWhenReady, 1);
        updatePlaying();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public PlaybackException getPlayerError() {
        return error;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode == repeatMode) return;
        this.repeatMode = repeatMode;
        for (Listener l : listeners) l.onRepeatModeChanged(repeatMode);
    }

    @Override
    public int getRepeatMode() {
        return repeatMode;
    }

    @Override
    public void seekTo(long positionMs) {
        long max = durationMs == TIME_UNSET ? Long.MAX_VALUE : durationMs;
        basePositionMs = Math.max(0, Math.min(positionMs, max));
        playingSinceMs = SystemClock.elapsedRealtime();
        if (playing) scheduleEnd();
        if (state == STATE_ENDED && basePositionMs < max) setState(STATE_READY);
    }

    @Override
    public long getCurrentPosition() {
        long position = basePositionMs + (playing ? SystemClock.elapsedRealtime() - playingSinceMs : 0);
        return durationMs == TIME_UNSET ? position : Math.min(position, durationMs);
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public VideoSize getVideoSize() {
        return videoSize;
    }

    @Override
    public void setVolume(float volume) {
        // The volume is only stored, since no audio is ever played.
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setVideoSurface(Surface surface) {
        setVideoOutput(surface != null);
    }

    @Override
    public void clearVideoSurface() {
        setVideoOutput(false);
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        setVideoOutput(surfaceView != null);
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        setVideoOutput(false);
    }

    private void setVideoOutput(boolean present) {
        hasVideoOutput = present;
        if (!present) {
            firstFrameReported = false;
        } else {
            reportFirstFrame();
        }
    }

    @Override
    public void stop() {
        if (released) return;
        generation++;
        setPlaying(false);
        handler.removeCallbacks(reachEnd);
        error = null;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        if (released) return;
        stop();
        released = true;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
