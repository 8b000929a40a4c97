package access.fastliteeasy.social;

import android.content.Context;
import android.webkit.WebViewClient;

/**
 * The tab's WebViewClient; having one makes a page's links open in the tab itself.
 */
class BrowserWebViewClient extends WebViewClient {

    final BrowserFragment fragment;
    final Context context;

    BrowserWebViewClient(BrowserFragment browserFragment, Context activityContext) {
        super();
        fragment = browserFragment;
        context = activityContext;
    }
}
