/*
 * Hosts one browser tab: a WebView configured from stored preferences, wrapped in methods that
 * check for a null WebView before forwarding calls. onCreateView inflates the layout and takes the
 * progress bar. onActivityCreated then finds the WebView, attaches BrowserChromeClient,
 * BrowserWebViewClient and DownloadPromptListener, applies fixed options in configureWebSettings
 * and user choices in applySettings, and loads the "url" argument. The static fields settings,
 * defaultUserAgent, wideViewportEnabled and sdkVersion are shared by all tabs.
 */
package access.fastliteeasy.social;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.ProgressBar;

public class BrowserFragment extends Fragment {

    /**
     * Set in onActivityCreated and set back to null in onDestroy; the wrapper methods below check
     * it before each use.
     */
    WebView webView;
    /**
     * Set in onCreateView; BrowserChromeClient writes page progress into it.
     */
    ProgressBar progressBar;
    WebSettings webSettings;

    /**
     * customViewCallback and customView hold the full-screen view that BrowserChromeClient is
     * showing; customView is null while none is shown.
     */
    WebChromeClient.CustomViewCallback customViewCallback;
    View customView;
    static String tag;

    /**
     * Read once when the class loads and compared with API levels throughout, for example < 19 and
     * > 16.
     */
    static int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Static, so whichever fragment last ran onActivityCreated sets it for every tab.
     */
    private static String defaultUserAgent;

    /**
     * Copy of the "wideviewport" preference as last applied by any tab.
     */
    static boolean wideViewportEnabled;

    static SharedPreferences settings;

    public BrowserFragment() {}

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Only the layout and progress bar are set up here; the WebView is looked up in
        // onActivityCreated.
        View rootView = layoutinflater.inflate(R.layout.web_view, viewgroup, false);
        progressBar = rootView.findViewById(R.id.progressBar);
        return rootView;
    }

    /**
     * Clears history, form data (both the view's and the shared WebViewDatabase's) and the cache,
     * disk files included; without a WebView nothing happens.
     */
    public void clearWebData() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearFormData();
            WebViewDatabase.getInstance(getActivity()).clearFormData();
            webView.clearCache(true);
        }
    }

    /**
     * Pushes the "settings" preferences into this tab's WebSettings. Synchronized, so two calls on
     * the same fragment do not interleave.
     */
    @SuppressLint("NewApi")
    public synchronized void applySettings(Context context) {
        // The preferences object is static and shared by all tabs.
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

        // Before onActivityCreated there is no WebView to take settings from, so the call returns
        // without applying anything.
        if (webSettings == null)
            if (webView != null) {
                webSettings = webView.getSettings();
            } else {
                return;
            }

        webSettings.setGeolocationEnabled(settings.getBoolean("location", false));

        // Plugin state is set only below API 19: 0 means off, 1 on demand and 2 on; any other
        // value leaves it unchanged.
        if (BrowserFragment.sdkVersion < 19)
            switch (settings.getInt("enableflash", 0)) {
                case 0:
                    webSettings.setPluginState(WebSettings.PluginState.OFF);
                    break;

                case 1:
                    webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
                    break;

                case 2:
                    webSettings.setPluginState(WebSettings.PluginState.ON);
                    break;
            }

        // Agent choice 1 (the default) uses the system agent, 2 and 3 use fixed desktop and mobile
        // strings, and 4 uses the stored custom string, falling back to the captured default; any
        // other value keeps the current agent.
        switch (settings.getInt("agentchoose", 1)) {
            case 1:
                // getDefaultUserAgent exists from API 17; older versions use the agent captured in
                // onActivityCreated.
                if (BrowserFragment.sdkVersion > 16)
                    webSettings.setUserAgentString(WebSettings.getDefaultUserAgent(context));
                else
                    webSettings.setUserAgentString(BrowserFragment.defaultUserAgent);
                break;

            case 2:
                webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.17 (KHTML, like Gecko) Chrome/20 Safari/537.17");
                break;

            case 3:
                webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.2; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
                break;

            case 4:
                webSettings.setUserAgentString(settings.getString("userAgentString", BrowserFragment.defaultUserAgent));
                break;
        }

        // Saving is only switched on here. When the preference is false nothing changes, so
        // savePassword keeps the false value set in configureWebSettings.
        if (settings.getBoolean("passwords", false)) {
            if (BrowserFragment.sdkVersion < 18) {
                webSettings.setSavePassword(true);
            }
            webSettings.setSaveFormData(true);
        }

        // JavaScript is on by default and also lets scripts open windows without a gesture; a
        // false value leaves both settings as they were.
        if (settings.getBoolean("java", true)) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        }

        if (settings.getBoolean("textreflow", false))
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        else
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setBlockNetworkImage(settings.getBoolean("blockimages", false));
        webSettings.setSupportMultipleWindows(settings.getBoolean("newwindows", false));
        webSettings.setUseWideViewPort(settings.getBoolean("wideviewport", true));
        // The static copy reflects whichever tab applied settings last.
        BrowserFragment.wideViewportEnabled = settings.getBoolean("wideviewport", true);
        webSettings.setLoadWithOverviewMode(settings.getBoolean("overviewmode", true));

        // Text size index maps to a zoom percent: 1 to 200, 2 to 150, 3 (the default) to 100, 4 to
        // 75 and 5 to 50; any other index leaves the zoom unchanged.
        switch (settings.getInt("textsize", 3)) {
            case 1:
                webSettings.setTextZoom(200);
                break;

            case 2:
                webSettings.setTextZoom(150);
                break;

            case 3:
                webSettings.setTextZoom(100);
                break;

            case 4:
                webSettings.setTextZoom(75);
                break;

            case 5:
                webSettings.setTextZoom(50);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The "url" argument is put in the bundle by TabPagerAdapter.addTab.
        String url = getArguments().getString("url");
        // getView() returns the layout here because onCreateView has already returned it.
        webView = getView().findViewById(R.id.webView);
        webView.setDrawingCacheBackgroundColor(0);
        webView.setFocusableInTouchMode(true);
        webView.setFocusable(true);
        webView.setAnimationCacheEnabled(false);
        webView.setDrawingCacheEnabled(true);

        webView.setBackgroundColor(getActivity().getResources().getColor(android.R.color.white));
        // setBackground exists from API 16; older versions use setBackgroundDrawable instead.
        if (sdkVersion > 15) {
            webView.getRootView().setBackground(null);
        } else {
            webView.getRootView().setBackgroundDrawable(null);
        }

        webView.setWillNotCacheDrawing(false);
        webView.setAlwaysDrawnWithCacheEnabled(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setSaveEnabled(true);
        // The clients are attached before the first load, so they receive every event from this
        // tab's pages.
        webView.setWebChromeClient(new BrowserChromeClient(this, getActivity()));
        webView.setWebViewClient(new BrowserWebViewClient(this, getActivity()));
        webView.setDownloadListener(new DownloadPromptListener(getActivity()));
        // The agent is read before applySettings can change it, so this holds the WebView's
        // built-in string; agent choices 1 (below API 17) and 4 fall back to it.
        BrowserFragment.defaultUserAgent = webView.getSettings().getUserAgentString();
        webSettings = webView.getSettings();
        // Fixed options are set first and preferences second, so the preference wins where both
        // set the same option, such as savePassword.
        configureWebSettings(webView.getSettings(), getActivity());
        applySettings(getActivity());
        // A missing or empty url leaves the tab blank.
        if (url != null && !url.equals("")) {
            webView.loadUrl(url);
        }
    }

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    public void configureWebSettings(WebSettings websettings, Context context) {
        if (BrowserFragment.sdkVersion < 18) {
            // The app cache size is not capped below API 18.
            websettings.setAppCacheMaxSize(Long.MAX_VALUE);
        }

        // Smooth transition is set only before API 17, and the user-gesture rule for media
        // playback only from API 17.
        if (BrowserFragment.sdkVersion < 17) {
            websettings.setEnableSmoothTransition(true);
        }

        if (BrowserFragment.sdkVersion > 16) {
            websettings.setMediaPlaybackRequiresUserGesture(true);
        }

        // The database path is set only below API 19.
        if (BrowserFragment.sdkVersion < 19) {
            websettings.setDatabasePath(context.getFilesDir().getAbsolutePath() + "/databases");
        }

        websettings.setDomStorageEnabled(true);
        websettings.setAppCachePath(context.getCacheDir().toString());
        websettings.setAppCacheEnabled(true);
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        websettings.setGeolocationDatabasePath(context.getCacheDir().getAbsolutePath());
        // File and content URLs may load, but from API 17 pages loaded from files may not reach
        // other file URLs or other origins.
        websettings.setAllowFileAccess(true);
        websettings.setDatabaseEnabled(true);
        websettings.setSupportZoom(true);
        websettings.setBuiltInZoomControls(true);
        websettings.setDisplayZoomControls(false);
        websettings.setAllowContentAccess(true);
        websettings.setDefaultTextEncodingName("utf-8");
        websettings.setSavePassword(false);

        if (BrowserFragment.sdkVersion > 16) {
            websettings.setAllowFileAccessFromFileURLs(false);
            websettings.setAllowUniversalAccessFromFileURLs(false);
        }
    }

    public synchronized void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Returns "" when there is no WebView; WebView.getUrl itself can still return null.
     */
    public String getUrl() {
        String url = "";
        if (webView != null) {
            url = webView.getUrl();
        }
        return url;
    }

    /**
     * pauseTimers and resumeTimers act on every WebView in the process, not just this tab's.
     */
    public void pauseTimers() {
        if (webView != null) {
            webView.pauseTimers();
        }
    }

    public boolean isWebViewShown() {
        boolean result = false;
        if (webView != null) {
            result = webView.isShown();
        }
        return result;
    }

    public void clearHistory() {
        if (webView != null) {
            webView.clearHistory();
        }
    }

    public void resumeTimers() {
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    @Override
    public synchronized void onPause() {
        // The WebView is paused before the fragment's own onPause runs; onResume resumes it in the
        // same order.
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public synchronized void onResume() {
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    public synchronized void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public synchronized void onDestroy() {
        // The WebView's teardown runs only while one exists; afterwards the reference is null, so
        // every other method here does nothing.
        if (webView != null) {
            // Loading is stopped and the view is hidden, emptied and cleared before destroy(),
            // after which this WebView cannot be used again.
            webView.stopLoading();
            webView.onPause();
            webView.clearHistory();
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public synchronized void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public boolean canGoBack() {
        boolean result = false;
        if (webView != null) {
            result = webView.canGoBack();
        }
        return result;
    }

}
