package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class QuizDialogListener implements DialogHelper.DialogCallback {
    public final QuizActivity activity;

    public QuizDialogListener(QuizActivity activity) { this.activity = activity; }

    @Override
    public void onConfirm() {
        // Confirm moves on, as mode 1's confirm does. Cancel and dismiss leave it running.
        activity.onDialogConfirmed();
    }

    @Override public void onCancel() {}
    @Override public void onDismiss() {}
}
