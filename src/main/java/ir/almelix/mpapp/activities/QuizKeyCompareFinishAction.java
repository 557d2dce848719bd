/*
 * A click action that finishes the QuizKeyCompareActivity it was built with, closing that screen.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class QuizKeyCompareFinishAction
extends ClickAction {
    public final QuizKeyCompareActivity activity;

    public QuizKeyCompareFinishAction(QuizKeyCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        this.activity.finish();
    }
}
