/*
 * OK-button callback for BrowserChromeClient's JavaScript alert dialog. Pressing OK does nothing
 * more, because the alert's result is confirmed when the dialog is shown.
 */
package access.fastliteeasy.social;

import com.afollestad.materialdialogs.MaterialDialog;

class JsAlertDialogCallback
    extends MaterialDialog.ButtonCallback {

    final BrowserChromeClient chromeClient;

    JsAlertDialogCallback(BrowserChromeClient browserchromeclient) {
        super();
        chromeClient = browserchromeclient;
    }

    @Override
    public void onPositive(MaterialDialog materialdialog) {
    }
}
