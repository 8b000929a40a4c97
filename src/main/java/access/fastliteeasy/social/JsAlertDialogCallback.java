package access.fastliteeasy.social;

import com.afollestad.materialdialogs.MaterialDialog;

class JsAlertDialogCallback
    extends com.afollestad.materialdialogs.k {

    final BrowserChromeClient chromeClient;

    JsAlertDialogCallback(BrowserChromeClient browserchromeclient) {
        super();
        chromeClient = browserchromeclient;
    }

    /**
     * Nothing to do here, because onJsAlert confirms the JsResult before showing the dialog.
     */
    @Override
    public void a(MaterialDialog materialdialog) {
    }
}
