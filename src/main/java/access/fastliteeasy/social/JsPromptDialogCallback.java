package access.fastliteeasy.social;

import android.webkit.JsPromptResult;

import com.afollestad.materialdialogs.MaterialDialog;

class JsPromptDialogCallback
    extends com.afollestad.materialdialogs.k {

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
    public void b(MaterialDialog materialdialog) {
        result.cancel();
    }
}
