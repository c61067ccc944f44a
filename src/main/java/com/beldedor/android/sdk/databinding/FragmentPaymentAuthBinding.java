/*
 * Gives typed access to the fragment_payment_auth layout: its FrameLayout root, a ProgressBar and
 * a WebView. inflate and bind follow the same order as the other bindings: inflate, optionally
 * attach, then look up children and throw if one is absent.
 */
package com.beldedor.android.sdk.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.beldedor.android.sdk.SdkResources;

public final class FragmentPaymentAuthBinding {
    public final ProgressBar circularProgressIndicator;
    private final FrameLayout rootView;
    public final WebView webView;

    public final View getRoot() {
        return getRootView();
    }

    public static FragmentPaymentAuthBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentPaymentAuthBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(SdkResources.layout.fragment_payment_auth, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public final FrameLayout getRootView() {
        return this.rootView;
    }

    private FragmentPaymentAuthBinding(FrameLayout frameLayout, ProgressBar progressBar, WebView webView) {
        this.rootView = frameLayout;
        this.circularProgressIndicator = progressBar;
        this.webView = webView;
    }

    /**
     * circularProgressIndicator is looked up first, then webView; the root is cast to FrameLayout
     * only after both succeed.
     */
    public static FragmentPaymentAuthBinding bind(View view) {
        int i = SdkResources.id.circularProgressIndicator;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
        if (progressBar != null) {
            i = SdkResources.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, i);
            if (webView != null) {
                return new FragmentPaymentAuthBinding((FrameLayout) view, progressBar, webView);
            }
        }
        // Names circularProgressIndicator if the progress bar is missing, otherwise webView, since
        // i is updated just before each lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
