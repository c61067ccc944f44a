// Stand-in for androidx.media3:media3-common (1.4.1 is served but needs androidx.core 1.8.0,
// which the resource linker can't take): VideoSize, a video's width and height in pixels.
package androidx.media3.common;

public final class VideoSize {
    public static final VideoSize UNKNOWN = new VideoSize(0, 0);

    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixelWidthHeightRatio = 1f;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoSize && ((VideoSize) o).width == width && ((VideoSize) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
