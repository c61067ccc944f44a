/*
 * Binds the browser screen's views by id into its fields. The toolbar lookup is optional, while
 * the web view is found and cast to WebView. unbind does nothing, so the fields keep their views
 * after unbinding.
 */
package com.quadadex.browser;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.quadadex.common.toolbar.DunkinToolbar;

public class BrowserActivity_ViewBinding implements Unbinder {
    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
        target.toolbar = Utils.findOptionalViewAsType(source, 2131362556, "field 'toolbar'", DunkinToolbar.class);

        target.webView = Utils.castView(
                source.findViewById(2131364371),
                2131364371,
                "field 'webView'",
                WebView.class);
    }

    @Override
    public void unbind() {
    }
}
