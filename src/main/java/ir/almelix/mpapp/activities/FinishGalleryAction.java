/*
 * Click action that closes the gallery screen by finishing the GalleryActivity it was given.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class FinishGalleryAction extends ClickAction {
    public final GalleryActivity activity;

    public FinishGalleryAction(GalleryActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public final void onClick() {
        activity.finish();
    }
}
