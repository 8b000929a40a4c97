/*
 * Cancels a JavaScript prompt when its dialog is cancelled without a button, so the page still
 * gets an answer instead of waiting.
 */
package access.fastliteeasy.social;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptCancelListener
    implements DialogInterface.OnCancelListener {

    final BrowserChromeClient chromeClient;
    final JsPromptResult result;

    JsPromptCancelListener(BrowserChromeClient browserchromeclient, JsPromptResult jspromptresult) {
        super();
        chromeClient = browserchromeclient;
        result = jspromptresult;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        result.cancel();
    }
}
