package ir.almelix.mpapp.activities;

import androidx.viewpager.widget.ViewPager;

public final class GalleryPageChangeListener implements ViewPager.h_2 {
    public final GalleryShowActivity activity;

    public GalleryPageChangeListener(GalleryShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int value) {
    }

    @Override
    public void b(int position) {
        // Only b stores its argument, as currentPage. The a and c callbacks do nothing.
        this.activity.currentPage = position;
    }

    @Override
    public void c(int position, float offset) {
    }
}
