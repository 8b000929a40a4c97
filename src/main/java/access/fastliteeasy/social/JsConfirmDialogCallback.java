/*
 * Settles a page's JavaScript confirm through a MaterialDialog's buttons: the dialog's callback
 * confirms or cancels the JsResult the chrome client handed over with the dialog.
 */
package access.fastliteeasy.social;

import android.webkit.JsResult;

import com.afollestad.materialdialogs.MaterialDialog;

class JsConfirmDialogCallback
    extends MaterialDialog.ButtonCallback {

    final BrowserChromeClient chromeClient;
    final JsResult result;

    JsConfirmDialogCallback(BrowserChromeClient browserchromeclient, JsResult jsresult) {
        super();
        chromeClient = browserchromeclient;
        result = jsresult;
    }

    @Override
    public void onPositive(MaterialDialog materialdialog) {
        result.confirm();
    }

    @Override
    public void onNegative(MaterialDialog materialdialog) {
        // Cancelling makes the page's confirm return false.
        result.cancel();
    }
}
