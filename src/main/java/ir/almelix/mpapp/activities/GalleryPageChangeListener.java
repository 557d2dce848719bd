/*
 * Keeps GalleryShowActivity's currentPosition in step with the ViewPager, so the activity can read
 * which page is showing after a swipe or a programmatic page change.
 */
package ir.almelix.mpapp.activities;

import androidx.viewpager.widget.ViewPager;

public final class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GalleryShowActivity activity;

    public GalleryPageChangeListener(GalleryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only onPageSelected stores its argument, as currentPosition. The other callbacks do nothing.
        this.activity.currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
