package com.quadadex.browser;

import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import android.webkit.WebViewClient;

import app.pdfview.PDFDialogAction;

/**
 * Shows the document at the "url" extra in the content page's frame (title from "title"). The PDF viewer library is not in the
 * build, so the document is loaded into the web view: loading is shown until the page finishes,
 * and a load failure shows the error alert whose button goes back.
 */
public class PDFViewActivity extends CmsPageActivity {

    @Override
    protected void load(Bundle extras) {
        String url = extras.getString("url");
        if (url == null || url.isEmpty()) {
            new PDFDialogAction(this, 0).invoke();
            return;
        }
        new PDFDialogAction(this, 1).invoke();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                new PDFDialogAction(PDFViewActivity.this, 2).invoke();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    new PDFDialogAction(PDFViewActivity.this, 0).invoke();
                }
            }
        });
        webView.loadUrl(url);
    }
}
