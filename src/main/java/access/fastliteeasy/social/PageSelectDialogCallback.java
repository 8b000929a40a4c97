/*
 * List callback for a page-picker dialog. The chosen item's index is used directly as the
 * ViewPager page, so the list order must match the tab order.
 */
package access.fastliteeasy.social;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class PageSelectDialogCallback
    implements MaterialDialog.ListCallback {

    final MainActivity activity;

    PageSelectDialogCallback(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onSelection(MaterialDialog materialdialog, View view, int i, CharSequence charsequence) {
        activity.viewPager.setCurrentItem(i);
    }
}
