/*
 * Stand-in for the shrunk support library's fragment manager: finds fragments in the activity's
 * android.app.FragmentManager.
 */
package android.support.v4.app;

import android.app.FragmentManager;

public class w {

    final FragmentManager manager;

    public w(FragmentManager fragmentManager) {
        manager = fragmentManager;
    }

    /** findFragmentByTag. */
    public Fragment a(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }
}
