package access.fastliteeasy.social;

import android.support.v4.view.dk;
import android.widget.Toast;

class PageTitleListener implements dk {
    final MainActivity activity;

    PageTitleListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    @Override
    public void a(int position)
    {
        // Shows the adapter's title for this position as a toast; the final 0 is
        // Toast.LENGTH_SHORT.
        Toast.makeText(activity.getBaseContext(), activity.pagerAdapter.b(position).toString(), 0).show();
    }

    @Override
    public void a(int state, float moving, int position)
    {
    }

    @Override
    public void b(int state)
    {
    }
}
