package access.fastliteeasy.social;

import android.content.DialogInterface;

class DownloadConfirmListener
    implements android.content.DialogInterface.OnClickListener {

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
        // -1 is DialogInterface.BUTTON_POSITIVE and -2 BUTTON_NEGATIVE; only the positive button
        // starts the download, every other button does nothing.
        switch (which) {
            default:
                break;

            case -2: 
                break;

            case -1: 
                DownloadHandler.startDownload(owner.activity, url, userAgent, contentDisposition, mimeType, false);
                break;
        }
    }
}
