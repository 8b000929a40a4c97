/*
 * Stand-in for the shrunk support library's fragment pager adapter: puts each page into the pager
 * under the tag "android:switcher:<pager id>:<position>", shows the current page and hides the
 * others, through the transactions of the platform's FragmentManager.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

public abstract class ah {

    final w fragmentManager;

    public ah(w manager) {
        fragmentManager = manager;
    }

    /** The page count. */
    public abstract int a();

    /** The fragment of a page. */
    public abstract Fragment a(int position);

    /** The title of a page. */
    public CharSequence b(int position) {
        return null;
    }

    /** Adds the pages that the container does not hold yet, shows the current one and hides the rest. */
    public void showPage(ViewGroup container, int current) {
        FragmentTransaction transaction = fragmentManager.manager.beginTransaction();
        for (int i = 0; i < a(); i++) {
            Fragment fragment = a(i);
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
