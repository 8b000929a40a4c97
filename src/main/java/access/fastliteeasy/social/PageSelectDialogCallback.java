package access.fastliteeasy.social;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class PageSelectDialogCallback
    implements com.afollestad.materialdialogs.m {

    final MainActivity activity;

    PageSelectDialogCallback(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void a(MaterialDialog materialdialog, View view, int i, CharSequence charsequence) {
        // The picked list index becomes the pager page, so the dialog's item order must match tab
        // order.
        activity.viewPager.setCurrentItem(i);
    }
}
