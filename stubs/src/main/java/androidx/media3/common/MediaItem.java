// Stand-in for androidx.media3:media3-common (see VideoSize): MediaItem, a media id and the URI
// to play.
package androidx.media3.common;

import android.net.Uri;

/**
 * Unlike the library's MediaItem, this class does not override equals or hashCode, so two items
 * built from the same URI are not equal.
 */
public final class MediaItem {
    public static final String DEFAULT_MEDIA_ID = "";

    public final String mediaId;
    public final LocalConfiguration localConfiguration;

    private MediaItem(String mediaId, Uri uri) {
        this.mediaId = mediaId;
        this.localConfiguration = uri == null ? null : new LocalConfiguration(uri);
    }

    public static MediaItem fromUri(Uri uri) {
        return new Builder().setUri(uri).build();
    }

    public static MediaItem fromUri(String uri) {
        return fromUri(Uri.parse(uri));
    }

    public Builder buildUpon() {
        return new Builder().setMediaId(mediaId).setUri(localConfiguration == null ? null : localConfiguration.uri);
    }

    public static final class LocalConfiguration {
        public final Uri uri;

        LocalConfiguration(Uri uri) {
            this.uri = uri;
        }
    }

    public static final class Builder {
        private String mediaId = DEFAULT_MEDIA_ID;
        private Uri uri;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId == null ? DEFAULT_MEDIA_ID : mediaId;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setUri(String uri) {
            return setUri(uri == null ? null : Uri.parse(uri));
        }

        public MediaItem build() {
            return new MediaItem(mediaId, uri);
        }
    }
}
