package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

/**
 * Confirm calls onDialogConfirmed. Cancel and neutral leave the quiz screen as it is.
 */
public final class QuizLoginListener implements DialogHelper.DialogCallback {
public final QuizActivity activity;
public QuizLoginListener(QuizActivity activity) {
this.activity = activity;
}
@Override
public final void onPositive() {
activity.onDialogConfirmed();
}
@Override
public final void onNeutral() {
}
@Override
public final void onNegative() {}
}
