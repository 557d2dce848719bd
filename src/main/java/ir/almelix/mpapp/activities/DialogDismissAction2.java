/*
 * Click action that dismisses the one dialog passed to its constructor.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;

import listeners.ClickAction;

public final class DialogDismissAction2 extends ClickAction {
public final Dialog dialog;
public DialogDismissAction2(Dialog dialog) {
this.dialog = dialog;
}
@Override
public final void onClick() {
dialog.dismiss();
}
}
