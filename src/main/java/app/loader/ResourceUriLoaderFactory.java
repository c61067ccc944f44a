/*
 * Builds a resource-aware loader by pairing the Resources object with a Uri loader for one data
 * type, chosen by an integer code. Codes 0 to 2 fetch that Uri loader from the registry. Any other
 * code uses SimpleModelLoader.INSTANCE instead and never queries the registry.
 */
package app.loader;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class ResourceUriLoaderFactory implements ModelLoaderFactory {
    public final int kind;
    public final Resources resources;

    public ResourceUriLoaderFactory(Resources resources, int kind) {
        this.kind = kind;
        this.resources = resources;
    }

    @Override
    public final ModelLoader build(ModelLoaderRegistry multiFactory) {
        switch (kind) {
            case 0:
                return new MultiModelLoader(this.resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
            case 1:
                return new MultiModelLoader(this.resources, multiFactory.build(Uri.class, ParcelFileDescriptor.class));
            case 2:
                return new MultiModelLoader(this.resources, multiFactory.build(Uri.class, InputStream.class));
            default:
                return new MultiModelLoader(this.resources, SimpleModelLoader.INSTANCE);
        }
    }
}
