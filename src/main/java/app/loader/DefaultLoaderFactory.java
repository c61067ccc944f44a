/*
 * Creates model loaders for a registry, choosing one of several loader shapes by an integer code.
 * Codes 4 to 7 ask the registry passed in for a downstream loader and wrap it, so they take part
 * in that registry's recursion guard. Codes 0 to 3 build without consulting the registry.
 */
package app.loader;

import adapter.FactoryModelLoader;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class DefaultLoaderFactory implements ModelLoaderFactory {
    /**
     * Shared instance with code 0, which returns the single SimpleModelLoader.INSTANCE.
     */
    public static final DefaultLoaderFactory DEFAULT = new DefaultLoaderFactory(0);
    public final int kind;

    public DefaultLoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final ModelLoader build(ModelLoaderRegistry multiFactory) {
        switch (kind) {
            case 0:
                return SimpleModelLoader.INSTANCE;
            case 1:
                return new FactoryModelLoader(new MultiLoaderFactory(0), 1);
            case 2:
                return new FactoryModelLoader(new MultiLoaderFactory(1), 1);
            case 3:
                return new SimpleModelLoader(1);
            case 4:
                return new UriStringLoader(multiFactory.build(Uri.class, AssetFileDescriptor.class), 0);
            case 5:
                return new UriStringLoader(multiFactory.build(Uri.class, ParcelFileDescriptor.class), 0);
            case 6:
                return new UriStringLoader(multiFactory.build(Uri.class, InputStream.class), 0);
            // Codes 7 and above, and all negatives, wrap the UrlModel-to-InputStream loader.
            default:
                return new StreamLoaderWrapper(multiFactory.build(UrlModel.class, InputStream.class));
        }
    }
}
