package access.fastliteeasy.social;

import android.webkit.JsResult;

import com.afollestad.materialdialogs.MaterialDialog;

class JsConfirmDialogCallback
    extends com.afollestad.materialdialogs.k {

    final BrowserChromeClient chromeClient;
    final JsResult result;

    JsConfirmDialogCallback(BrowserChromeClient browserchromeclient, JsResult jsresult) {
        super();
        chromeClient = browserchromeclient;
        result = jsresult;
    }

    @Override
    public void a(MaterialDialog materialdialog) {
        result.confirm();
    }

    @Override
    public void b(MaterialDialog materialdialog) {
        result.cancel();
    }
}
