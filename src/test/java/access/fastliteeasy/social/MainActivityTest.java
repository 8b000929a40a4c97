/*
 * Runs MainActivity under Robolectric and checks its screen from the outside: each site gets a tab
 * loaded with its URL, the footer actions pick a page, reload the current tab and clear data after
 * asking, back walks the current tab's history before leaving, the lifecycle reaches the tabs'
 * WebViews, and a file chooser's result returns to the waiting callback. Each test begins from the
 * resumed activity made in start, and the helpers click views or dialog buttons and then idle the
 * main looper so posted work has run before the asserts.
 */
package access.fastliteeasy.social;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        // setup runs create through resume, so the tabs are live and tab 0 is current.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    BrowserFragment tab(int position) {
        return (BrowserFragment) activity.pagerAdapter.getItem(position);
    }

    /**
     * The shadow records the loads, reloads, history and clear calls that the asserts read.
     */
    ShadowWebView web(int position) {
        return shadowOf(tab(position).webView);
    }

    /**
     * Idling after the click lets the dialogs and callbacks it posted take effect.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startShowsOneLoadedTabPerSiteWithTheFirstCurrent() {
        String[] urls = activity.getResources().getStringArray(R.array.tab_urls);
        assertEquals(urls.length, activity.pagerAdapter.getCount());
        assertEquals(activity.getResources().getStringArray(R.array.tab_titles)[1], activity.pagerAdapter.getPageTitle(1));
        for (int i = 0; i < urls.length; i++) {
            assertEquals(urls[i], web(i).getLastLoadedUrl());
            assertTrue(tab(i).webView.getSettings().getDomStorageEnabled());
            // Only the current tab, the first, has its WebView shown after start.
            assertEquals(i == 0, tab(i).isWebViewShown());
        }
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals(tab(0), activity.getCurrentFragment());
    }

    @Test
    public void pagesDialogMovesThePagerToThePickedTitle() {
        click(R.id.action_pages);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = (ListView) shadowOf(dialog).getView();
        assertEquals(activity.pagerAdapter.getTitles().size(), list.getAdapter().getCount());
        // Picking position 2 moves the pager there, swaps which WebView is shown, toasts that
        // page's title and closes the list.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(tab(2).isWebViewShown());
        assertFalse(tab(0).isWebViewShown());
        assertEquals(activity.pagerAdapter.getPageTitle(2), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void reloadActionReloadsOnlyTheCurrentTab() {
        // The current item is moved first, so the reload reaches tab 1 and leaves tab 0 alone.
        activity.viewPager.setCurrentItem(1);
        click(R.id.action_reload);
        assertEquals(1, web(1).getReloadInvocations());
        assertEquals(0, web(0).getReloadInvocations());
    }

    @Test
    public void clearDataAsksAndClearsOnlyOnOk() {
        // A cookie is set so that its removal can be seen; Cancel must keep it and leave tab 0's
        // history.
        CookieManager.getInstance().setCookie("https://example.com", "a=1");
        click(R.id.action_clear);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(CookieManager.getInstance().hasCookies());
        assertFalse(web(0).wasClearHistoryCalled());

        click(R.id.action_clear);
        // OK removes the cookies and clears tab 0's history, form data and cache.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(CookieManager.getInstance().hasCookies());
        assertTrue(web(0).wasClearHistoryCalled());
        assertTrue(web(0).wasClearFormDataCalled());
        assertTrue(web(0).wasClearCacheCalled());
    }

    @Test
    public void backGoesBackInTheTabWhileItCanElseLeaves() {
        web(0).pushEntryToHistory("https://example.com/1");
        web(0).pushEntryToHistory("https://example.com/2");
        // Clears any finishing state, so the later asserts see only what these back presses
        // caused.
        shadowOf(activity).resetIsFinishing();
        pressBack();
        assertEquals(1, web(0).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Once the tab can't go back, the key falls through to the activity's default handling,
        // which finishes it.
        web(0).setCanGoBack(false);
        pressBack();
        assertEquals(1, web(0).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    void pressBack() {
        // A full press, down then up, is sent because the platform's default back handling acts on
        // the key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void leavingPausesTheTabsAndReturningResumesThem() {
        // Built without resume, so the first check sees no onResume yet; resume then reaches both
        // tabs' WebViews, and pause reaches tab 0's.
        controller = Robolectric.buildActivity(MainActivity.class).create().start();
        activity = controller.get();
        assertFalse(web(0).wasOnResumeCalled());
        controller.resume();
        assertTrue(web(0).wasOnResumeCalled());
        assertTrue(web(1).wasOnResumeCalled());
        assertFalse(web(0).wasOnPauseCalled());
        controller.pause();
        assertTrue(web(0).wasOnPauseCalled());
    }

    @Test
    public void fileChooserResultReachesTheWaitingCallback() {
        Received received = new Received();
        // The chrome client starts a chooser with request code 1, and the callback waits in a
        // static field until the result arrives.
        tab(0).webView.getWebChromeClient().onShowFileChooser(tab(0).webView, received, null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Uri uri = Uri.parse("content://files/1");
        // RESULT_OK with data gives the callback a one-element Uri array and clears the field.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertArrayEquals(new Uri[] { uri }, (Uri[]) received.value);
        assertNull(MainActivity.filePathCallback);

        // The older callback gets a plain Uri, and null when nothing was chosen
        ((BrowserChromeClient) tab(0).webView.getWebChromeClient()).openFileChooser(received, "*/*");
        // The value is preset, so the null assert shows the callback really was called with null
        // on cancel.
        received.value = uri;
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(received.value);
        assertNull(MainActivity.uploadMessage);
    }

    @SuppressWarnings("rawtypes")
    static class Received implements ValueCallback {
        Object value;

        @Override
        public void onReceiveValue(Object result) {
            value = result;
        }
    }
}
