/*
 * Starts sharing the gallery image at the current position. It swaps the share icon for a spinner
 * and disables the share button, then has Glide load that item's string as a bitmap into
 * ShareBitmapTarget, which restores the button and either shares the image or reports the failure.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import listeners.ClickAction;

public final class GalleryLoadAction extends ClickAction {
public final GalleryShowActivity activity;
public GalleryLoadAction(GalleryShowActivity activity) {
this.activity = activity;
}
@Override
public final void onClick() {
activity.binding.shareIcon.setVisibility(View.GONE);
activity.binding.shareLoading.setVisibility(View.VISIBLE);
activity.binding.shareButton.setEnabled(false);
RequestBuilder builder = Glide.with(activity.context)
.asBitmap()
.load((String) activity.items.get(activity.currentPosition));
builder.into(new ShareBitmapTarget(this));
}
}
