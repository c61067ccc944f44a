package com.quadadex.browser;

import binding.ViewBinder;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.quadadex.common.toolbar.DunkinToolbar;

/**
 * Binds the toolbar and web view from the inflated layout by view id. This must run before the
 * activity uses either field.
 */
public class BrowserActivity_ViewBinding implements Unbinder {
    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
        target.toolbar = ViewBinder.findViewAsType(source, 2131362556, "field 'toolbar'", DunkinToolbar.class);

        target.webView = ViewBinder.castView(
                ViewBinder.findView(source, 2131364371, "field 'webView'"),
                2131364371,
                "field 'webView'",
                WebView.class);
    }
}
