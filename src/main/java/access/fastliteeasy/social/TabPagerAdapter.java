/*
 * Holds the tabs shown by the ViewPager. addTab creates a BrowserFragment with the URL in its
 * arguments and appends the title to the static MainActivity.tabTitles, which the constructor
 * resets. getItem returns a fragment the FragmentManager already holds under the pager's tag for
 * that position, falling back to the list, so the list and the titles share indexes.
 */
package access.fastliteeasy.social;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fragmentManager;

    /**
     * Fragments in tab order; the list's size is the page count.
     */
    private List fragments = new ArrayList();

    public TabPagerAdapter(FragmentManager manager) {
        super(manager);
        MainActivity.tabTitles = new ArrayList();
        fragmentManager = manager;
    }

    // Tag under which the pager keeps its already created fragments
    private static String makeFragmentName(int viewId, int position) {
        // For example, a pager id of 7 and position 2 give "android:switcher:7:2".
        return "android:switcher:" + viewId + ":" + position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment already registered under this tag is returned instead of the list entry.
        Fragment fragment = fragmentManager.findFragmentByTag(makeFragmentName(R.id.pager, position));
        if (fragment == null) {
            fragment = (Fragment)fragments.get(position);
        }
        return fragment;
    }

    public void addTab(String url, String title) {
        BrowserFragment browserfragment = new BrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        browserfragment.setArguments(bundle);
        // Adding to both lists together keeps each position's fragment and title aligned; the
        // pager sees the new tab only after notifyDataSetChanged.
        fragments.add(browserfragment);
        MainActivity.tabTitles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence)MainActivity.tabTitles.get(position);
    }

    /**
     * Returns the shared static list itself, so changes made by the caller affect every title
     * lookup.
     */
    public List getTitles() {
        return MainActivity.tabTitles;
    }
}
