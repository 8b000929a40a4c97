/*
 * Forwards every click on the view it is attached to MainActivity.performSecondAction, whichever
 * view was clicked.
 */
package access.fastliteeasy.social;

import android.view.View;

class SecondActionClickListener
    implements View.OnClickListener {

    final MainActivity activity;

    SecondActionClickListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        activity.performSecondAction();
    }
}
