/*
 * Answers the quiz screen's login prompt: confirming calls the activity's onDialogConfirmed, while
 * dismissing and cancelling leave the screen as it is.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class QuizLoginListener implements DialogHelper.DialogCallback {
public final QuizActivity activity;
public QuizLoginListener(QuizActivity activity) {
this.activity = activity;
}
@Override
public final void onConfirm() {
activity.onDialogConfirmed();
}
@Override
public final void onDismiss() {
}
@Override
public final void onCancel() {}
}
