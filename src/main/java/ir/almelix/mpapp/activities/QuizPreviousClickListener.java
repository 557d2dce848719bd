/*
 * Moves the quiz back one question and shows it in a new QuizQuestionFragment tagged
 * "SingleQuestion".
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import fragments.QuizQuestionFragment;

public final class QuizPreviousClickListener implements View.OnClickListener {
public final QuizActivity activity;
public QuizPreviousClickListener(QuizActivity activity) {
this.activity = activity;
}
@Override
public final void onClick(View v) {
activity.currentQuestion -= 1;
// The index is clamped at 0, so going back from question 0 reloads question 0.
if (activity.currentQuestion <= -1) {
activity.currentQuestion = 0;
}
QuizQuestionFragment newFragment = new QuizQuestionFragment();
newFragment.questionIndex = activity.currentQuestion;
QuizActivity.replaceFragment(activity.hostActivity, newFragment, "SingleQuestion");
}
}
