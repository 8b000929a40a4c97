/*
 * Forwards every click on the view it is attached to MainActivity.performThirdAction, whichever
 * view was clicked.
 */
package access.fastliteeasy.social;

import android.view.View;

class ThirdActionClickListener
    implements View.OnClickListener {

    final MainActivity activity;

    ThirdActionClickListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        activity.performThirdAction();
    }
}
