/*
 * Supplies ViewPager pages, one zoomable image for each entry of images. instantiateItem inflates
 * a page and checks for its ImageViewTouch. It records the root and the image in pageViews, loads
 * the image with Glide and fits it to width, then adds the root to the container and returns that
 * root as the page key. isViewFromObject relies on the key being the view itself, and destroyItem
 * removes it. pageViews is overwritten on each instantiateItem call, so it only holds the most
 * recently created page.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import gallery.GalleryPageViews;
import com.bumptech.glide.Glide;
import views.ViewFinder;

import ir.almelix.mpapp.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.List;

public final class GalleryPagerAdapter extends PagerAdapter {

    public PagerCallback callback;

    public Context context;

    public List<String> images;

    public GalleryPageViews pageViews;

    public interface PagerCallback {
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        // obj is the root returned by instantiateItem, so removing it undoes the addView done
        // there.
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, final int i10) {
        Context context = this.context;
        View view = LayoutInflater.from(context).inflate(R.layout.gallery_pager_item, viewGroup, false);
        int id = R.id.image_view;
        ImageViewTouch imageViewTouch = (ImageViewTouch) ViewFinder.findChildViewById(id, view);
        if (imageViewTouch == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
            throw new NullPointerException(message);
        }
        FrameLayout frameLayout = (FrameLayout) view;
        GalleryPageViews views = new GalleryPageViews();
        views.root = frameLayout;
        views.image = imageViewTouch;
        this.pageViews = views;
        // The images and context fields must be set before the pager asks for pages; the 0.15f
        // thumbnail shows a reduced preview first.
        Glide.with(context).load(this.images.get(i10)).thumbnail(0.15f).into((ImageViewTouch) this.pageViews.image);
        ((ImageViewTouch) this.pageViews.image).setDisplayType(ImageViewTouchBase.DisplayType.FIT_WIDTH);
        ((ImageViewTouch) this.pageViews.image).setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
            }
        });
        viewGroup.addView((FrameLayout) this.pageViews.root);
        return (FrameLayout) this.pageViews.root;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // True only for the same instance, which matches returning the root view itself as the
        // page key in instantiateItem.
        return view == obj;
    }
}
