/*
 * Click action for the sticky music bar. It keeps a final reference to its post screen and hands
 * that screen to PostActivity.scrollToPlayingVoice.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

/**
 * A tap on the sticky music bar scrolls the post to the audio row that plays.
 */
public final class StickyVoiceClickAction extends ClickAction {
    public final PostActivity activity;

    public StickyVoiceClickAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        PostActivity.scrollToPlayingVoice(activity);
    }
}
