package access.fastliteeasy.social;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, as the README says: Robolectric builds MainActivity (create, start,
 * resume, visible), then this prints what the screen holds. Run by name; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < activity.pagerAdapter.getCount(); i++) {
            BrowserFragment tab = (BrowserFragment) activity.pagerAdapter.getItem(i);
            System.out.println("tab " + i + ": " + activity.pagerAdapter.getPageTitle(i) + " - " + shadowOf(tab.webView).getLastLoadedUrl()
                    + (tab.isWebViewShown() ? " (shown)" : ""));
        }
        System.out.println("current tab: " + activity.pagerAdapter.getPageTitle(activity.viewPager.getCurrentItem()));
    }
}
