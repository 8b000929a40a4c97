/*
 * Handles the clear-data dialog. Confirming removes every cookie through MainActivity's
 * cookieManager and clears the current tab's history, form data and cache. If no tab is current,
 * nothing is cleared, cookies included. Cancelling does nothing.
 */
package access.fastliteeasy.social;

import com.afollestad.materialdialogs.MaterialDialog;

class ClearDataDialogCallback extends MaterialDialog.ButtonCallback {

    final MainActivity activity;

    ClearDataDialogCallback(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        BrowserFragment fragment = activity.getCurrentFragment();
        if (fragment != null) {
            MainActivity.cookieManager.removeAllCookie();
            fragment.clearWebData();
        }
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }
}
