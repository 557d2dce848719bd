/*
 * Dialog callback for the leave-verification prompt. Confirming dismisses the dialog held by
 * LeaveOtpDialogAction; cancel and dismiss do nothing to it.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;

public final class DismissCallback implements DialogHelper.DialogCallback {

    public final LeaveOtpDialogAction action;

    public DismissCallback(LeaveOtpDialogAction leaveAction) {
        this.action = leaveAction;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        LeaveOtpDialogAction leaveAction = this.action;
        leaveAction.dialog.dismiss();
    }

    @Override
    public final void onDismiss() {
    }
}
