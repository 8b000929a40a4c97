/*
 * Answers a geolocation prompt raised by BrowserChromeClient: the positive button grants the
 * stored origin and the negative button denies it, both through WebView's permission callback.
 */
package access.fastliteeasy.social;

import android.webkit.GeolocationPermissions;

import com.afollestad.materialdialogs.MaterialDialog;

class GeolocationPermissionDialog
    extends MaterialDialog.ButtonCallback {

    final GeolocationPermissions.Callback callback;
    final String origin;
    final BrowserChromeClient chromeClient;

    GeolocationPermissionDialog(BrowserChromeClient browserchromeclient, GeolocationPermissions.Callback permissionCallback, String requestingOrigin) {
        super();
        chromeClient = browserchromeclient;
        callback = permissionCallback;
        origin = requestingOrigin;
    }

    @Override
    public void onPositive(MaterialDialog materialdialog) {
        // The final true asks WebView to retain the decision, so the same origin is not asked
        // again after either answer.
        callback.invoke(origin, true, true);
    }

    @Override
    public void onNegative(MaterialDialog materialdialog) {
        callback.invoke(origin, false, true);
    }
}
