/*
 * Reuses MoreNewsImages' loading and only swaps the layout and the display, so the fetched images
 * end up in a ViewPager instead of a list.
 */
package belranor.com.live100years;

import android.support.v4.view.ViewPager;

/**
 * The more images of an activity, one page each, each zoomable.
 */
public class ActivityMoreImages extends MoreNewsImages {

    @Override
    int contentLayout() {
        return R.layout.activity_more_images;
    }

    @Override
    void showImages() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(this, list));
    }
}
