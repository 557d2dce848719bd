/*
 * Runs a slide's configured action when its card is tapped. It builds an IntentLauncher from the
 * owning adapter's container, activity, session host and root config, then launches the slide's
 * intent type with its intent data.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import session.SessionManager;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.subitems.Slide;

import listeners.ClickAction;

public final class SlideClickTask extends ClickAction {

    public final Slide slide;
    public final SlideAdapter.SlideViewHolder holder;

    public SlideClickTask(SlideAdapter.SlideViewHolder SlideViewHolder, Slide slide) {
        this.holder = SlideViewHolder;
        this.slide = slide;
    }

    @Override
    public final void onClick() {
        SlideAdapter slideAdapter = holder.owner;
        RootConfig rootConfig = slideAdapter.rootConfig;
        SessionManager host = slideAdapter.host;
        AppCompatActivity activity = slideAdapter.activity;
        ViewGroup viewGroup = slideAdapter.container;
        // A new launcher is built on every tap, so it always uses the adapter's current field
        // values.
        IntentLauncher intentLauncher = new IntentLauncher(viewGroup, activity, host, rootConfig);
        intentLauncher.launch(slide.getIntentType(), slide.getIntentData());
    }
}
