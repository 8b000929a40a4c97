package access.fastliteeasy.social;

import android.webkit.JsPromptResult;

import com.afollestad.materialdialogs.MaterialDialog;

class JsPromptDialogCallback
    extends MaterialDialog.ButtonCallback {

    final BrowserChromeClient chromeClient;
    final JsPromptResult result;

    JsPromptDialogCallback(BrowserChromeClient browserchromeclient, JsPromptResult jspromptresult) {
        super();
        chromeClient = browserchromeclient;
        result = jspromptresult;
    }

    /**
     * The positive button is left to the input callback, which confirms with the text typed.
     */
    @Override
    public void onNegative(MaterialDialog materialdialog) {
        result.cancel();
    }
}
