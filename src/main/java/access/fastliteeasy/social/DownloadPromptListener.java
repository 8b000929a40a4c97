/*
 * Receives each download request from the WebView and asks the user first: a dialog titled with
 * the guessed file name offers Download or Cancel. Both buttons use one DownloadConfirmListener
 * that holds the request's details.
 */
package access.fastliteeasy.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

public class DownloadPromptListener implements DownloadListener {

    Activity activity;

    DownloadPromptListener(Activity hostActivity) {
        activity = hostActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The name is guessed from the URL, content disposition and MIME type, and is used only
        // for the title and the log.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadConfirmListener confirmListener = new DownloadConfirmListener(this, url, userAgent, contentDisposition, mimeType);
        (new AlertDialog.Builder(activity)).setTitle(fileName).setMessage(activity.getResources().getString(R.string.dialog_download)).setPositiveButton(activity.getResources().getString(R.string.action_download), confirmListener).setNegativeButton(activity.getResources().getString(R.string.action_cancel), confirmListener).show();
        // Logged when the dialog is shown, before the user has chosen.
        Log.i("Lightning", "Downloading" + fileName);
    }
}
