/*
 * Builds the app's single screen from layout and resources. A pager adapter gets one browser tab
 * per entry of tab_urls, titled from tab_titles at the same index, and three footer buttons open a
 * page picker, reload the current tab, or ask before clearing data. The back key, pause and resume
 * go only to the tab of the pager's current item, found through getCurrentFragment. Views, the
 * cookie manager and the file-chooser callbacks sit in static fields that other classes can reach
 * without an activity reference, and onActivityResult answers whichever chooser callback is
 * waiting.
 */
package access.fastliteeasy.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

/**
 * The app's screen: a header, the tabs' pager, one tab per social site, and a footer of three
 * actions.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MainActivity extends Activity {

    // Static, so each onCreate overwrites them with the newest activity's views.
    static View headerView;
    static View tabsView;
    static View footerView;
    static View mainLayout;
    static CookieManager cookieManager;
    static List tabTitles;

    // Callbacks of a page's file input, waiting for the chooser's result (request code 1)
    static ValueCallback filePathCallback;
    static ValueCallback uploadMessage;

    ViewPager viewPager;
    TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main);
        mainLayout = findViewById(R.id.mainLayout);
        headerView = findViewById(R.id.header);
        tabsView = findViewById(R.id.tabs);
        footerView = findViewById(R.id.footer);
        cookieManager = CookieManager.getInstance();

        pagerAdapter = new TabPagerAdapter(new FragmentManager(getFragmentManager()));
        String[] titles = getResources().getStringArray(R.array.tab_titles);
        String[] urls = getResources().getStringArray(R.array.tab_urls);
        // Titles pair with URLs by index; tab_titles needs at least as many entries as tab_urls,
        // or this loop throws.
        for (int i = 0; i < urls.length; i++) {
            pagerAdapter.addTab(urls[i], titles[i]);
        }
        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageTitleListener(this));

        findViewById(R.id.action_pages).setOnClickListener(new FirstActionClickListener(this));
        findViewById(R.id.action_reload).setOnClickListener(new SecondActionClickListener(this));
        findViewById(R.id.action_clear).setOnClickListener(new ThirdActionClickListener(this));
    }

    /**
     * The tab of the pager's current item, or null when there is none.
     */
    BrowserFragment getCurrentFragment() {
        // With no tabs the current item 0 is not below the count 0, so null is returned and
        // callers skip their work.
        if (viewPager.getCurrentItem() >= pagerAdapter.getCount()) {
            return null;
        }
        return (BrowserFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    // Lists the tab titles; the one picked becomes the pager's page
    void performFirstAction() {
        new MaterialDialog.Builder(this)
                .items(pagerAdapter.getTitles())
                .itemsCallback(new PageSelectDialogCallback(this))
                .show();
    }

    void performSecondAction() {
        BrowserFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.reload();
        }
    }

    // Asks before the cookies and the current tab's data are cleared
    void performThirdAction() {
        new MaterialDialog.Builder(this)
                .content(getString(R.string.dialog_clear))
                .positiveText(R.string.action_ok)
                .negativeText(R.string.action_cancel)
                .callback(new ClearDataDialogCallback(this))
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BrowserFragment fragment = getCurrentFragment();
        // Back is consumed only while the current tab has history; otherwise the default handling
        // runs and can leave the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null && fragment.canGoBack()) {
            fragment.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BrowserFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BrowserFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.resumeTimers();
        }
    }

    // Hands the chosen file, or null when none was chosen, to whichever callback waits
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1, the file chooser's, is handled.
        if (requestCode != 1) {
            return;
        }
        Uri uri = null;
        // A cancelled chooser or a missing intent leaves uri null, and the waiting callback is
        // still answered with it.
        if (resultCode == RESULT_OK && intent != null) {
            uri = intent.getData();
        }
        if (filePathCallback != null) {
            // The newer callback takes an array: one chosen Uri becomes a one-element array, and
            // nothing chosen becomes null.
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
            // Cleared after use, so each callback is answered once and a later result finds
            // nothing waiting.
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        }
    }
}
