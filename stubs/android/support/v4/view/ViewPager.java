/*
 * Stand-in for the support library's ViewPager: a FrameLayout that holds the adapter's pages and
 * shows one at a time.
 */
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private FragmentPagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    public void setAdapter(FragmentPagerAdapter pagerAdapter) {
        adapter = pagerAdapter;
        adapter.showPage(this, currentItem);
    }

    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        listener = pageChangeListener;
    }

    /** Shows the page and tells the listener when it is another than the current one. */
    public void setCurrentItem(int item) {
        if (item != currentItem) {
            currentItem = item;
            adapter.showPage(this, item);
            if (listener != null) {
                listener.onPageSelected(item);
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public interface OnPageChangeListener {

        void onPageSelected(int position);

        void onPageScrolled(int position, float offset, int offsetPixels);

        void onPageScrollStateChanged(int state);
    }
}
