/*
 * Forwards every click on the view it is attached to MainActivity.performFirstAction, whichever
 * view was clicked.
 */
package access.fastliteeasy.social;

import android.view.View;

class FirstActionClickListener
    implements View.OnClickListener {

    final MainActivity activity;

    FirstActionClickListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        activity.performFirstAction();
    }
}
