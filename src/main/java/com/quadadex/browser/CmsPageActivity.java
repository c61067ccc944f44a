package com.quadadex.browser;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import app.pdfview.WebViewClientHelper;

import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;

/**
 * Shows one content page: the "title" extra in the toolbar and the page's "body" (HTML) or, without
 * a body, its "url" in the web view. Back closes the screen.
 */
public class CmsPageActivity extends BaseActivity {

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
        load(extras);
    }

    /** Loads the page into the web view, once the toolbar shows its title. */
    protected void load(Bundle extras) {
        webView.setWebViewClient(new WebViewClientHelper(this, 1));
        String body = extras.getString("body");
        if (body != null && !body.isEmpty()) {
            webView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
        } else if (extras.getString("url") != null) {
            showLoadingDialog();
            webView.loadUrl(extras.getString("url"));
        }
    }
}
