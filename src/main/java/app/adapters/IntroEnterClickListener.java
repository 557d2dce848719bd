/*
 * Closes the activity that hosts the intro when the enter button is tapped, reaching it through
 * the view holder's adapter.
 */
package app.adapters;

import listeners.ClickAction;

/**
 * Enter button of the last intro page: closes the intro, back to the home screen.
 */
public final class IntroEnterClickListener extends ClickAction {
    public final IntroSliderAdapter.IntroViewHolder holder;

    public IntroEnterClickListener(IntroSliderAdapter.IntroViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick() {
        holder.adapter.activity.finish();
    }
}
