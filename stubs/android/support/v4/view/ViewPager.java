/*
 * Stand-in for the shrunk support library's ViewPager: a FrameLayout that holds the adapter's pages
 * and shows one at a time.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.ah;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private ah adapter;
    private dk listener;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public void setAdapter(ah pagerAdapter) {
        adapter = pagerAdapter;
        adapter.showPage(this, currentItem);
    }

    public void setOnPageChangeListener(dk pageChangeListener) {
        listener = pageChangeListener;
    }

    /** Shows the page and tells the listener when it is another than the current one. */
    public void setCurrentItem(int item) {
        if (item != currentItem) {
            currentItem = item;
            adapter.showPage(this, item);
            if (listener != null) {
                listener.a(item);
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
