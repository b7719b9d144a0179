/*
 * Follows the more-images link of a news or activity row from the dashboard and checks the screen
 * it opens. MoreNewsImages lists the two images of a news row, and ActivityMoreImages pages
 * through the three images of an activity row, showing each in a TouchImageView.
 */
package belranor.com.live100years;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

public class MoreImagesTest extends ClinicTest {

    static DashBoard homeShowing(int button) throws Exception {
        DashBoard home = open(DashBoard.class);
        ListView list = home.findViewById(R.id.lv);
        waitUntil(() -> list.getChildCount() == 2);
        ListAdapter news = list.getAdapter();
        home.findViewById(button).performClick();
        // The news adapter is kept first, so the wait ends only after the clicked button has set a
        // new adapter, not on the news rows already shown.
        waitUntil(() -> list.getAdapter() != news && list.getChildCount() == 2);
        return home;
    }

    @Test
    public void newsRowListsItsImages() throws Exception {
        DashBoard home = homeShowing(R.id.btnNews);
        ((ListView) home.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.tvMoreImages).performClick();

        ListView images = follow(home, MoreNewsImages.class).findViewById(R.id.lv);
        waitUntil(() -> images.getAdapter() != null);
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(2, images.getChildCount());
    }

    @Test
    public void activityRowPagesThroughItsImages() throws Exception {
        DashBoard home = homeShowing(R.id.btnActivities);
        ((ListView) home.findViewById(R.id.lv)).getChildAt(0).findViewById(R.id.tvMoreImages).performClick();

        ViewPager pager = follow(home, ActivityMoreImages.class).findViewById(R.id.viewPager);
        waitUntil(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages; the wait ends once its imageView is found as a
        // TouchImageView.
        pager.setCurrentItem(2);
        waitUntil(() -> pager.findViewById(R.id.imageView) instanceof TouchImageView);
    }
}
