/*
 * Shows the web page named by the url extra of the launching intent in a WebView with JavaScript
 * enabled. The toolbar shows no menu or title, and its back action leaves the screen. The page is
 * loaded in onResume, and onNewIntent stores the newer intent, so a relaunch with another url
 * loads that page on the next resume. Without the extra, an error dialog is shown instead, and its
 * button leaves.
 */
package com.quadadex.browser;

import app.pdfview.WebViewClientHelper;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.quadadex.utils.helper.AppPreferences;

public class BrowserActivity extends BaseActivity {

    @BindView(2131362556)
    DunkinToolbar toolbar;

    @BindView(2131364371)
    WebView webView;

    public static final int REQUEST_NONE = 0;

    /**
     * finish runs after the default back handling, and both the toolbar back action and the error
     * dialog button come through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558435);

        ButterKnife.bind(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Storing the intent makes the getIntent call in onResume read the newest extras.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        showLoadingDialog();

        toolbar.setMenuVisible(false);

        toolbar.setTitleStyle(true);

        toolbar.setPageTitle("");

        toolbar.setBackActionListener(v -> onBackPressed());

        Bundle extras = getIntent().getExtras();

        // A present key with a null value still reaches loadUrl; only a missing key or missing
        // extras show the dialog.
        if (extras != null && extras.containsKey("url")) {
            webView.setWebViewClient(new WebViewClientHelper(this, 0));

            webView.getSettings().setJavaScriptEnabled(true);

            webView.loadUrl(extras.getString("url"));
        } else {
            showAlertDialog(
                    "",
                    AppPreferences.getInstance().translate("an_error_occurred"),
                    AppPreferences.getInstance().translate("ok"),
                    (dialog, which) -> onBackPressed());
        }
    }
}
