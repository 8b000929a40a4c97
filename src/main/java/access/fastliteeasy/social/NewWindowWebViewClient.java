package access.fastliteeasy.social;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client of the WebView that hosts a page's new window; the window's URL is loaded in the tab's
 * own WebView instead.
 */
class NewWindowWebViewClient extends WebViewClient {

    final BrowserFragment fragment;

    NewWindowWebViewClient(BrowserFragment browserfragment) {
        super();
        fragment = browserfragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        fragment.loadUrl(url);
        return true;
    }
}
