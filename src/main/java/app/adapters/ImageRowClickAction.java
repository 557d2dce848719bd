/*
 * Handles a click on one slider image by starting the navigation that the image row describes. At
 * click time it reads the activity, root view, session manager and root config from the adapter
 * that owns the clicked holder. It then hands the row's intent type and data to a new
 * IntentLauncher, so the adapter's public fields must be set before any click arrives.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import listeners.ClickAction;
import session.SessionManager;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.homeitems.ImageRow;

public final class ImageRowClickAction extends ClickAction {
    public final PostSliderAdapter.PostSliderViewHolder holder;
    public final ImageRow imageRow;

    public ImageRowClickAction(
            final PostSliderAdapter.PostSliderViewHolder holder,
            final ImageRow imageRow) {
        this.holder = holder;
        this.imageRow = imageRow;
    }

    @Override
    public final void onClick() {
        final PostSliderAdapter sliderAdapter = holder.adapter;
        final RootConfig rootConfig = sliderAdapter.rootConfig;
        final SessionManager navigator = sliderAdapter.navigator;
        final AppCompatActivity context = sliderAdapter.activity;
        final ViewGroup container = sliderAdapter.container;

        // A new launcher is built on each click, so it uses whatever values the adapter fields
        // hold at that moment.
        final IntentLauncher launcher = new IntentLauncher(container, context, navigator, rootConfig);
        launcher.launch(imageRow.getIntentType(), imageRow.getIntentData());
    }
}
