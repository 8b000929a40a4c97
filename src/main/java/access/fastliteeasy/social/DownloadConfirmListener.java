package access.fastliteeasy.social;

import android.content.DialogInterface;

class DownloadConfirmListener
    implements android.content.DialogInterface.OnClickListener {

    final DownloadPromptListener owner;
    final String url;
    final String userAgent;
    final String contentDisposition;
    final String mimeType;

    DownloadConfirmListener(DownloadPromptListener downloadpromptlistener, String s, String s1, String s2, String s3) {
        super();
        owner = downloadpromptlistener;
        url = s;
        userAgent = s1;
        contentDisposition = s2;
        mimeType = s3;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE and -2 BUTTON_NEGATIVE; only the positive button
        // starts the download, every other button does nothing.
        switch (i) {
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
