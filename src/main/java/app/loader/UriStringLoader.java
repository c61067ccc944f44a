/*
 * Adapts one model form to another and forwards the request to a delegate loader. Code 0 turns a
 * path or URI string into a Uri; any other code wraps a URL in a UrlModel.
 */
package app.loader;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

import load.LoadOptions;

public final class UriStringLoader implements ModelLoader {

    private final int kind;
    private final ModelLoader delegate;

    @Override
    public boolean handles(Object model) {
        return true;
    }

    public UriStringLoader(ModelLoader delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
        switch (kind) {
            case 0: {
                Uri uri = null;
                String str = (String)model;
                if (!TextUtils.isEmpty(str)) {
                    // A leading slash marks an absolute file path, so "/data/a.png" becomes a file
                    // Uri; a string that parses with no scheme is also treated as a file path.
                    if (str.charAt(0) == '/') {
                        uri = Uri.fromFile(new File(str));
                    } else {
                        uri = Uri.parse(str);
                        if (uri.getScheme() == null) {
                            uri = Uri.fromFile(new File(str));
                        }
                    }
                }

                // A null or empty string, or a Uri the delegate refuses, yields null.
                LoadData loadData = null;
                if (uri != null && this.delegate.handles(uri)) {
                    loadData = this.delegate.buildLoadData(uri, width, height, options);
                }

                return loadData;
            }
            default: {
                UrlModel urlModel = new UrlModel((URL) model);
                return this.delegate.buildLoadData(urlModel, width, height, options);
            }
        }
    }

}
