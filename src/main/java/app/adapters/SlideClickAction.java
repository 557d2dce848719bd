/*
 * Handles a tap on a slide grid cell by launching the intent stored for that slide. Nothing
 * happens while the adapter has no listener.
 */
package app.adapters;

import android.widget.LinearLayout;

import ir.almelix.mpapp.libraries.FormContext.SlideListClickListener;
import ir.almelix.mpapp.libraries.IntentLauncher;

import listeners.ClickAction;

public final class SlideClickAction extends ClickAction {
    public final SlideGridAdapter.SlideGridViewHolder holder;
    public final int position;

    public SlideClickAction(SlideGridAdapter.SlideGridViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick() {
        final SlideGridAdapter adapter = holder.outer;

        SlideGridAdapter.SlideGridListener listener = adapter.listener;
        if (listener != null) {
            LinearLayout card = holder.binding.container;
            int position = SlideClickAction.this.position;

            // The listener must be a SlideListClickListener. The slide is taken by position from
            // that listener's own slides list, so that list has to stay in the same order as the
            // adapter's.
            SlideListClickListener slideListClickListener = (SlideListClickListener) listener;
            String intentType = slideListClickListener.slides.get(position).getIntentType();
            String intentData = slideListClickListener.slides.get(position).getIntentData();
            // A new launcher is built on every tap from the listener's outer container, activity,
            // session manager and root config.
            IntentLauncher intentLauncher = new IntentLauncher(slideListClickListener.outer.container, slideListClickListener.outer.activity, slideListClickListener.outer.sessionManager, slideListClickListener.outer.rootConfig);
            intentLauncher.launch(intentType, intentData);
        }


    }
}
