package access.fastliteeasy.social;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

public class DownloadPromptListener implements DownloadListener {

    Activity activity;

    DownloadPromptListener(Activity activity1) {
        activity = activity1;
    }

    @Override
    public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
        // The name comes from URL, content disposition and MIME type, and becomes the dialog
        // title.
        String s4 = URLUtil.guessFileName(s, s2, s3);
        // One listener serves both buttons; nothing downloads until the user confirms.
        DownloadConfirmListener dialoginterface = new DownloadConfirmListener(this, s, s1, s2, s3);
        (new AlertDialog.Builder(activity)).setTitle(s4).setMessage(activity.getResources().getString(access.fastliteeasy.social.R.string.dialog_download)).setPositiveButton(activity.getResources().getString(access.fastliteeasy.social.R.string.action_download), dialoginterface).setNegativeButton(activity.getResources().getString(access.fastliteeasy.social.R.string.action_cancel), dialoginterface).show();
        Log.i("Lightning", (new StringBuilder()).append("Downloading").append(s4).toString());
    }
}
