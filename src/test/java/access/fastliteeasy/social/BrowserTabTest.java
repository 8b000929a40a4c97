/*
 * Drives a started MainActivity under Robolectric and checks what each tab's WebView gets from its
 * fragment: settings read from the settings preferences, the chrome client's JavaScript dialogs,
 * geolocation prompt, full-screen video, new windows and progress, and the download listener's
 * confirm dialog. The helpers reach a tab through the activity's pager adapter and the chrome
 * client through the WebView's shadow, so start must run before tab or chrome. Dialogs are
 * answered by pressing a button of the latest AlertDialog and then idling the main looper.
 */
package access.fastliteeasy.social;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * A tab of MainActivity as the fragment sets it up: its settings, chrome client and download
 * listener.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTabTest {

    MainActivity activity;

    /**
     * setup takes the activity through create, start and resume, so the tabs and their WebViews
     * exist; the field keeps it for the other helpers.
     */
    MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    BrowserFragment tab(int position) {
        return (BrowserFragment) activity.pagerAdapter.getItem(position);
    }

    BrowserChromeClient chrome() {
        // Tab 0 is the pager's current item after start, so most tests use its chrome client.
        return (BrowserChromeClient) shadowOf(tab(0).webView).getWebChromeClient();
    }

    /**
     * Returns the dialog so a test can still read its title or message after the button dismissed
     * it.
     */
    static AlertDialog press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idles the main looper so work queued by the click has run before the caller asserts.
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void settingsReachTheTabsWebViewAndUnknownChoicesChangeNothing() {
        // Written before start so the tab applies them while it is created; tab 1 shows they reach
        // a tab that is not current too.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putInt("agentchoose", 2).putInt("textsize", 1).putBoolean("blockimages", true)
                .putBoolean("java", false).putBoolean("wideviewport", false).commit();
        start();
        WebSettings settings = tab(1).webView.getSettings();
        // Agent choice 2 gives a user agent containing Windows NT 6.2, and text size choice 1
        // gives a text zoom of 200.
        assertTrue(settings.getUserAgentString().contains("Windows NT 6.2"));
        assertEquals(200, settings.getTextZoom());
        assertTrue(settings.getBlockNetworkImage());
        assertFalse(settings.getJavaScriptEnabled());
        assertFalse(settings.getUseWideViewPort());

        // Choices of 9 match no case, so the agent and zoom set earlier stay, while the java flag
        // is still applied when applySettings runs again.
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putInt("agentchoose", 9).putInt("textsize", 9).putBoolean("java", true).commit();
        tab(1).applySettings(activity);
        assertTrue(settings.getUserAgentString().contains("Windows NT 6.2"));
        assertEquals(200, settings.getTextZoom());
        assertTrue(settings.getJavaScriptEnabled());

        // Agent choice 4 takes the string from the userAgentString preference as it stands.
        activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putInt("agentchoose", 4).putString("userAgentString", "Custom/1").commit();
        tab(1).applySettings(activity);
        assertEquals("Custom/1", settings.getUserAgentString());
    }

    @Test
    public void javaScriptDialogsSettleThePagesResult() {
        start();
        // One receiver counts the results across every dialog below.
        Settled settled = new Settled();
        JsResult alert = new JsResult(settled);
        // An alert returns true and is settled at once, before any button, with the page's message
        // shown in the dialog.
        assertTrue(chrome().onJsAlert(tab(0).webView, "https://a.b", "Hello", alert));
        assertEquals(1, settled.count);
        assertTrue(alert.getResult());
        assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        JsResult confirmed = new JsResult(settled);
        chrome().onJsConfirm(tab(0).webView, "https://a.b", "Sure?", confirmed);
        // Showing the confirm dialog leaves the count at 1: the result waits for a button.
        assertEquals(1, settled.count);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(confirmed.getResult());
        JsResult refused = new JsResult(settled);
        chrome().onJsConfirm(tab(0).webView, "https://a.b", "Sure?", refused);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shadowOf(refused).wasCancelled());

        JsPromptResult typed = new JsPromptResult(settled);
        chrome().onJsPrompt(tab(0).webView, "https://a.b", "Name?", "Bob", typed);
        // The prompt dialog's view is its text field, prefilled with the page's default value.
        EditText field = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Bob", field.getText().toString());
        field.setText("Ann");
        // Positive confirms with the field's current text, so Ann replaces the default Bob.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Ann", typed.getStringResult());
        assertFalse(shadowOf(typed).wasCancelled());

        JsPromptResult cancelled = new JsPromptResult(settled);
        chrome().onJsPrompt(tab(0).webView, "https://a.b", "Name?", "", cancelled);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(shadowOf(cancelled).wasCancelled());
        JsPromptResult dismissed = new JsPromptResult(settled);
        chrome().onJsPrompt(tab(0).webView, "https://a.b", "Name?", "", dismissed);
        // Cancelling the dialog without a button reaches the cancel listener, which cancels the
        // prompt as the negative button does.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(dismissed).wasCancelled());
        assertEquals(3, settled.count);
    }

    /**
     * Counts the JsResults that report completion to it; every result in the test shares one
     * instance.
     */
    static class Settled implements JsResult.ResultReceiver {
        int count;

        @Override
        public void onJsResultComplete(JsResult result) {
            count++;
        }
    }

    @Test
    public void geolocationPromptCutsLongOriginsAndRemembersTheAnswer() {
        start();
        // 8 + 52 + 4 gives a 64-character origin, so the message keeps its first 50 characters and
        // appends an ellipsis before Location.
        String origin = "https://" + "x".repeat(52) + ".com";
        Permission permission = new Permission();
        chrome().onGeolocationPermissionsShowPrompt(origin, permission);
        assertEquals(origin.substring(0, 50) + "... Location", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Positive allows and asks to retain, recorded as origin, true, true.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(origin + " true true", permission.answer);

        // The same callback is reused; an 11-character origin is shown whole, with no ellipsis.
        chrome().onGeolocationPermissionsShowPrompt("https://a.b", permission);
        // Negative refuses but still passes retain as true, so the refusal is kept as well.
        AlertDialog dialog = press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("https://a.b Location", shadowOf(dialog).getMessage());
        assertEquals("https://a.b false true", permission.answer);
    }

    /**
     * Joins the three arguments into one string so a single assert checks them all.
     */
    static class Permission implements GeolocationPermissions.Callback {
        String answer;

        @Override
        public void invoke(String origin, boolean allow, boolean retain) {
            answer = origin + " " + allow + " " + retain;
        }
    }

    @Test
    public void fullScreenVideoHidesTheBarsUntilItIsHidden() {
        start();
        // The frame that holds a page's full-screen view; it stays hidden while no custom view is
        // shown.
        FrameLayout frame = (FrameLayout) activity.findViewById(R.id.video_frame);
        View video = new View(activity);
        Hidden first = new Hidden();
        chrome().onShowCustomView(video, first);
        assertEquals(View.GONE, activity.findViewById(R.id.header).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.footer).getVisibility());
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertSame(video, frame.getChildAt(0));
        assertTrue(fullScreen());

        // A second show while one is up is refused: its callback hears at once that the view is
        // hidden, and the frame keeps only the first child.
        Hidden second = new Hidden();
        chrome().onShowCustomView(new View(activity), second);
        assertTrue(second.hidden);
        assertEquals(1, frame.getChildCount());

        // Hiding restores the three bars, empties and hides the frame and clears the full-screen
        // flag, without calling the first callback.
        chrome().onHideCustomView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabs).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footer).getVisibility());
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(0, frame.getChildCount());
        assertFalse(fullScreen());
        assertFalse(first.hidden);
    }

    /**
     * The full-screen window flag is set while a custom view is shown and cleared when it is
     * hidden.
     */
    boolean fullScreen() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Records whether the chrome client told the page its custom view was hidden.
     */
    static class Hidden implements WebChromeClient.CustomViewCallback {
        boolean hidden;

        @Override
        public void onCustomViewHidden() {
            hidden = true;
        }
    }

    @Test
    public void newWindowOpensInTheTabAndProgressFollowsTheCurrentTab() {
        start();
        // The transport rides in the message's obj and receives the WebView created for the new
        // window.
        WebView.WebViewTransport transport = tab(0).webView.new WebViewTransport();
        Message message = Message.obtain(new Handler(getMainLooper()), 0, transport);
        // A window opened by a user gesture is accepted, and a separate WebView goes into the
        // transport.
        assertTrue(chrome().onCreateWindow(tab(0).webView, false, true, message));
        WebView window = transport.getWebView();
        assertNotSame(tab(0).webView, window);
        // A URL loaded in the new window is redirected to tab 0's own WebView.
        shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, "https://a.b/new");
        assertEquals("https://a.b/new", shadowOf(tab(0).webView).getLastLoadedUrl());
        // Without a user gesture no window is created and false is returned.
        assertFalse(chrome().onCreateWindow(tab(0).webView, false, false, null));

        // 40 shows as 40, and 100 resets the bar to 0 once loading ends.
        chrome().onProgressChanged(tab(0).webView, 40);
        assertEquals(40, tab(0).progressBar.getProgress());
        chrome().onProgressChanged(tab(0).webView, 100);
        assertEquals(0, tab(0).progressBar.getProgress());
        // Tab 1 is not the pager's current item, so its progress reports leave its bar at 0.
        BrowserChromeClient hiddenTab = (BrowserChromeClient) shadowOf(tab(1).webView).getWebChromeClient();
        hiddenTab.onProgressChanged(tab(1).webView, 40);
        assertEquals(0, tab(1).progressBar.getProgress());
    }

    @Test
    public void downloadAsksFirstAndOnlyDownloadEnqueuesIt() {
        start();
        // The URL path gives no file name, so report.pdf must come from the content disposition.
        String url = "https://a.b/files/get?id=7";
        shadowOf(tab(0).webView).getDownloadListener()
                .onDownloadStart(url, "Agent/1", "attachment; filename=\"report.pdf\"", "application/pdf", 10);
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // The dialog is titled with the guessed name, and refusing enqueues nothing.
        assertEquals("report.pdf", shadowOf(press(DialogInterface.BUTTON_NEGATIVE)).getTitle());
        assertEquals(0, manager.getRequestCount());

        shadowOf(tab(0).webView).getDownloadListener()
                .onDownloadStart(url, "Agent/1", "attachment; filename=\"report.pdf\"", "application/pdf", 10);
        // Accepting enqueues one request with the page's URL, MIME type, user agent header and a
        // destination ending in the guessed name.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, manager.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
        assertEquals(url, request.getUri().toString());
        assertEquals("application/pdf", request.getMimeType());
        assertEquals("User-Agent", request.getRequestHeaders().get(0).first);
        assertEquals("Agent/1", request.getRequestHeaders().get(0).second);
        assertTrue(request.getDestination().toString().endsWith("/report.pdf"));
    }
}
