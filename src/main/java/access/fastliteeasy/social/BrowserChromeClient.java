/*
 * Connects one tab's WebView to the app's UI: JavaScript alert, confirm and prompt dialogs,
 * geolocation prompts, full-screen custom views, the progress bar, new windows and file pickers.
 * Each callback reads or writes state on the owning BrowserFragment (customView,
 * customViewCallback, progressBar) and static fields of MainActivity (the header, tabs and footer
 * views and the two upload callbacks). Dialog answers reach WebView through small callback classes
 * that hold the JsResult or permission callback. onShowCustomView and onHideCustomView work as a
 * pair: the first stores the view and callback on the fragment and hides the app's bars, and the
 * second restores the layout and clears customView.
 */
package access.fastliteeasy.social;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.MaterialDialog;

@SuppressWarnings("rawtypes")
public class BrowserChromeClient extends WebChromeClient {

    /**
     * The tab whose WebView, progress bar and full-screen view state this client reads and
     * changes.
     */
    final BrowserFragment fragment;

    /**
     * Used to build the extra WebView that hosts a new window.
     */
    Context context;

    BrowserChromeClient(BrowserFragment browserFragment, Context activityContext) {
        super();
        fragment = browserFragment;
        context = activityContext;
    }

    // Opens the requested new window in this fragment's own WebView: the window is hosted by a
    // new WebView, whose URL is then loaded in the tab
    public void handleNewWindow(boolean isUserGesture, Message message) {
        if (message != null) {
            WebView window = new WebView(context);
            window.setWebViewClient(new NewWindowWebViewClient(fragment));
            ((WebView.WebViewTransport) message.obj).setWebView(window);
            // Sending the message returns the filled WebViewTransport from message.obj to WebView
            // and completes the window request; a null message skips the whole step.
            message.sendToTarget();
        }
    }

    @Override
    public void onCloseWindow(WebView webview) {
        super.onCloseWindow(webview);
    }

    @Override
    public boolean onCreateWindow(WebView webview, boolean isDialog, boolean isUserGesture, Message message) {
        handleNewWindow(isUserGesture, message);
        // The transport is filled for every request, but true is returned only for user-triggered
        // ones, so WebView treats a script-only request as not opened.
        return isUserGesture;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        String content;
        
        // Long origins are cut to their first 50 characters plus "...", so a 70-character origin
        // shows 50 characters, the ellipsis and then " Location".
        if(origin.length() > 50)
            content = origin.subSequence(0, 50) + "...";
        else
            content = origin;
        
        content = content + " Location";
        (new MaterialDialog.Builder(fragment.getActivity()))
                         .content(content)
                         .positiveText(R.string.action_allow)
                         .negativeText(R.string.action_dontAllow)
                         .callback(new GeolocationPermissionDialog(this, callback, origin))
                         .show();
    }

    @Override
    public void onHideCustomView() {
        // Runs only while a custom view is shown.
        if (fragment.customView != null && fragment.customViewCallback != null) {
            // Undoes onShowCustomView: hides the video frame, shows the header, tabs and footer
            // again, restores the gray background and leaves full-screen mode.
            FrameLayout framelayout = fragment.getActivity().findViewById(R.id.video_frame);
            framelayout.setVisibility(View.GONE);
            MainActivity.headerView.setVisibility(View.VISIBLE);
            MainActivity.tabsView.setVisibility(View.VISIBLE);
            MainActivity.footerView.setVisibility(View.VISIBLE);
            MainActivity.mainLayout.setBackgroundColor(fragment.getResources().getColor(R.color.gray_light));
            fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            fragment.customView.setKeepScreenOn(false);
            framelayout.removeView(fragment.customView);
            // Below API 19, WebView is told directly that the view was hidden; anything thrown by
            // that call is swallowed, so the cleanup still reaches the next line.
            if (BrowserFragment.sdkVersion < 19) {
                try {
                    fragment.customViewCallback.onCustomViewHidden();
                } catch (Throwable throwable) {}
            }
            // With customView null again, the next onShowCustomView takes the display branch
            // instead of refusing the view.
            fragment.customView = null;
        }
    }

    @Override
    public boolean onJsAlert(WebView webview, String url, String message, JsResult jsresult) {
        // The dialog has only an OK button, and its callback does nothing.
        new MaterialDialog.Builder(fragment.getActivity())
         .content(message)
         .positiveText(R.string.action_ok)
         .callback(new JsAlertDialogCallback(this))
         .show();
        // The alert is confirmed as soon as the dialog is shown, so the page continues without
        // waiting for OK; returning true keeps WebView from showing its own alert.
        jsresult.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webview, String url, String message, JsResult jsresult) {
        // The JsResult is handed to JsConfirmDialogCallback and is not answered in this method;
        // returning true tells WebView the confirm is handled here.
        new MaterialDialog.Builder(fragment.getActivity())
        			.content(message)
        			.positiveText(R.string.action_ok)
        			.negativeText(R.string.action_cancel)
                    .callback(new JsConfirmDialogCallback(this, jsresult))
                    .show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView webview, String url, String message, String defaultValue, final JsPromptResult result) {
        // The same JsPromptResult goes to the input, button and cancel handlers and is not
        // answered in this method.
        new MaterialDialog.Builder(fragment.getActivity())
                 .content(message)
                 .input(null, defaultValue, new JsPromptInputCallback(this, result))
                 .positiveText(R.string.action_ok)
                 .negativeText(R.string.action_cancel)
                 .callback(new JsPromptDialogCallback(this, result))
                 .cancelListener(new JsPromptCancelListener(this, result))
                 .show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView webview, int newProgress) {
        // The bar is updated only while this tab's WebView is on screen, so background tabs leave
        // it alone.
        if (fragment.isWebViewShown()) {
            fragment.progressBar.setProgress(newProgress);
            // A finished load resets the bar to 0; for example, updates of 40 and then 100 show 40
            // and then an empty bar.
            if (fragment.progressBar.getProgress() == 100)
                fragment.progressBar.setProgress(0);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customviewcallback) {
        // A null view is ignored. If a view is already shown and a callback is given, the new view
        // is refused at once through that callback's onCustomViewHidden.
        if (view != null)
            if (fragment.customView != null && customviewcallback != null) {
                customviewcallback.onCustomViewHidden();
            } else {
                view.setKeepScreenOn(true);
                MainActivity.headerView.setVisibility(View.GONE);
                MainActivity.tabsView.setVisibility(View.GONE);
                MainActivity.footerView.setVisibility(View.GONE);
                MainActivity.mainLayout.setBackgroundColor(fragment.getResources().getColor(R.color.black));
                fragment.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // onHideCustomView checks customView and customViewCallback, which are stored
                // here, and clears customView.
                fragment.customView = view;
                FrameLayout frame = fragment.getActivity().findViewById(R.id.video_frame);
                frame.setVisibility(View.VISIBLE);
                frame.addView(view);
                fragment.customViewCallback = customviewcallback;
                super.onShowCustomView(view, customviewcallback);
            }
    }

    @Override
    public boolean onShowFileChooser(WebView webview, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback is kept in a static MainActivity field so it outlives this call; the
        // chooser is started with request code 1.
        MainActivity.filePathCallback = filePathCallback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        // Any MIME type can be picked; fileChooserParams does not narrow it.
        intent.setType("*/*");
        fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
        Log.i("uploadsent", "success");
        // Returning true tells WebView that this client has taken over the file request.
        return true;
    }

    /**
     * Each openFileChooser overload stores its callback in MainActivity.uploadMessage, not
     * filePathCallback, and starts the same any-type chooser with request code 1.
     */
    public void openFileChooser(ValueCallback uploadMsg) {
    	Intent intent;
    	
        MainActivity.uploadMessage = uploadMsg;
        intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        
        fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
    }

    /**
     * acceptType is not applied; the chooser still allows every type.
     */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        MainActivity.uploadMessage = uploadMsg;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
    }

    /**
     * Neither acceptType nor capture changes the chooser that is started.
     */
    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        MainActivity.uploadMessage = uploadMsg;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        fragment.getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"), 1);
    }
}
