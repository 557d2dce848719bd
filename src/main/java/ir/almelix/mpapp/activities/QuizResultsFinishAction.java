/*
 * Click action that closes the quiz results screen by finishing its activity.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class QuizResultsFinishAction extends ClickAction {
public final QuizResultsActivity activity;
public QuizResultsFinishAction(QuizResultsActivity activity) {
this.activity = activity;
}
@Override
public final void onClick() {
activity.finish();
}
}
