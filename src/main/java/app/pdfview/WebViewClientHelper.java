package app.pdfview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadadex.base.BaseActivity;

/**
 * Web view client of the in-app browser screens. Kind 0 (BrowserActivity) closes the loading
 * dialog the screen shows while the page loads, once the page has finished loading.
 */
public class WebViewClientHelper extends WebViewClient {

    private final BaseActivity activity;

    private final int kind;

    public WebViewClientHelper(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissDialogs();
    }
}
