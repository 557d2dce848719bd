/*
 * Click handler that hands the gallery item at the activity's current position to IntentLauncher
 * with action "120".
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.IntentLauncher;

import listeners.ClickAction;

public final class GalleryBannerTask extends ClickAction {
    public final GalleryShowActivity activity;

    public GalleryBannerTask(GalleryShowActivity activity) { this.activity = activity; }

    @Override
    public void onClick() {
        GalleryShowActivity a = activity;
        // The item is read when the click happens, not at construction, so currentPosition must
        // index items at that moment.
        new IntentLauncher(a.binding.rootLayout, a.activity, a.sessionManager, a.rootConfig).launch("120", a.items.get(a.currentPosition));
    }
}
