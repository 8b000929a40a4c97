/*
 * Confirms a JavaScript prompt with the text in the dialog's input field when the positive button
 * is pressed; cancelling is handled by the prompt's button callback and cancel listener.
 */
package access.fastliteeasy.social;

import android.webkit.JsPromptResult;

import com.afollestad.materialdialogs.MaterialDialog;

class JsPromptInputCallback
    implements MaterialDialog.InputCallback {

    final BrowserChromeClient chromeClient;
    final JsPromptResult result;

    JsPromptInputCallback(BrowserChromeClient browserchromeclient, JsPromptResult jspromptresult) {
        super();
        chromeClient = browserchromeclient;
        result = jspromptresult;
    }

    /**
     * Confirms the prompt with the text typed, when the positive button is pressed.
     */
    @Override
    public void onInput(MaterialDialog materialdialog, CharSequence input) {
        // The field's current text is sent, so an edited value replaces the page's default.
        result.confirm(input.toString());
    }
}
