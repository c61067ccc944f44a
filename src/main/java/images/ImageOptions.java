package images;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options for the app's images. The shared sets keep downloaded images on disk, so
 * a preloaded category or item image is later shown from the cache.
 */
public class ImageOptions extends RequestOptions {

    public ImageOptions() {
    }

    /** Options that keep the image on disk. */
    public static ImageOptions defaults() {
        ImageOptions options = new ImageOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }

    public static ImageOptions defaultOptions() {
        return defaults();
    }

    public static ImageOptions create() {
        return defaults();
    }

    public static ImageOptions baseOptions() {
        return defaults();
    }

    public static ImageOptions newOptions() {
        return defaults();
    }

    /** For preloading category images. */
    public static ImageOptions categoryOptions() {
        return defaults();
    }

    /** For preloading menu item images. */
    public static ImageOptions itemOptions() {
        return defaults();
    }

    /** The target size in pixels. */
    public RequestOptions size(int width, int height) {
        return override(width, height);
    }

    public RequestOptions cacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }
}
