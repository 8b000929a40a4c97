/*
 * Listens to MainActivity's ViewPager and shows the title of each newly selected page as a short
 * toast; scrolling and scroll-state changes are ignored.
 */
package access.fastliteeasy.social;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

class PageTitleListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageTitleListener(MainActivity mainactivity) {
        super();
        activity = mainactivity;
    }

    /**
     * getPageTitle reads MainActivity.tabTitles, so every selectable position needs an entry
     * there.
     */
    @Override
    public void onPageSelected(int position)
    {
        // Shows the adapter's title for this position as a toast.
        Toast.makeText(activity.getBaseContext(), activity.pagerAdapter.getPageTitle(position).toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
