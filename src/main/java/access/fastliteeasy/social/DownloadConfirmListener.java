/*
 * Answers the download dialog built by DownloadPromptListener. It holds the download's URL, user
 * agent, content disposition and MIME type, and on the positive button passes them, with the
 * owner's activity, to DownloadHandler.startDownload.
 */
package access.fastliteeasy.social;

import android.content.DialogInterface;

class DownloadConfirmListener
    implements DialogInterface.OnClickListener {

    /**
     * Supplies the activity the download is started from.
     */
    final DownloadPromptListener owner;
    final String url;
    final String userAgent;
    final String contentDisposition;
    final String mimeType;

    DownloadConfirmListener(DownloadPromptListener downloadpromptlistener, String downloadUrl, String agent, String disposition, String type) {
        super();
        owner = downloadpromptlistener;
        url = downloadUrl;
        userAgent = agent;
        contentDisposition = disposition;
        mimeType = type;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int which) {
        // Only the positive button starts the download; every other button does nothing.
        switch (which) {
            default:
                break;

            case DialogInterface.BUTTON_NEGATIVE: 
                break;

            case DialogInterface.BUTTON_POSITIVE: 
                DownloadHandler.startDownload(owner.activity, url, userAgent, contentDisposition, mimeType, false);
                break;
        }
    }
}
