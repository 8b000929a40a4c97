/*
 * Stand-in for the support library's fragment pager adapter: puts each page into the pager under
 * the tag "android:switcher:<pager id>:<position>", shows the current page and hides the others,
 * through the transactions of the platform's FragmentManager.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager manager) {
        fragmentManager = manager;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Adds the pages that the container does not hold yet, shows the current one and hides the rest. */
    public void showPage(ViewGroup container, int current) {
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            Fragment fragment = getItem(i);
            if (!fragment.isAdded()) {
                transaction.add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + i);
            }
            if (i == current) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
        fragmentManager.manager.executePendingTransactions();
    }
}
