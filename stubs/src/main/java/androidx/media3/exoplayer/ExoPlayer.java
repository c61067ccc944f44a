// Stand-in for androidx.media3:media3-exoplayer (1.4.1 is served but needs androidx.core 1.8.0,
// which the resource linker can't take): ExoPlayer and its Builder. The player it builds has no
// decoders: see MediaClockPlayer.
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Looper;

import androidx.media3.common.Player;

public interface ExoPlayer extends Player {

    final class Builder {
        private final Context context;
        private Looper looper;
        private boolean built;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setLooper(Looper looper) {
            this.looper = looper;
            return this;
        }

        public ExoPlayer build() {
            if (built) {
                throw new IllegalStateException("build() has already been called");
            }
            built = true;
            Looper l = looper != null ? looper : (Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
            return new MediaClockPlayer(context, l);
        }
    }
}
