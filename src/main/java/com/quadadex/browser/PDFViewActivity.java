package com.quadadex.browser;

import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import android.webkit.WebViewClient;

import app.pdfview.PDFDialogAction;

import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;

/**
 * Shows the document at the "url" extra (title from "title"). The PDF viewer library is not in the
 * build, so the document is loaded into the web view: loading is shown until the page finishes,
 * and a load failure shows the error alert whose button goes back.
 */
public class PDFViewActivity extends BaseActivity {

    DunkinToolbar toolbar;

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558435);
        toolbar = findViewById(2131362556);
        webView = findViewById(2131364371);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        toolbar.setMenuVisible(false);
        toolbar.setTitleStyle(true);
        toolbar.setPageTitle(extras.getString("title", ""));
        toolbar.setBackActionListener(v -> onBackPressed());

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
