/*
 * Answers the login prompt of the active-sessions screen. Confirming builds an IntentLauncher from
 * the screen's container, host activity, session and root config, then launches type "105" with
 * empty data. Cancelling finishes the screen, and dismissing does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class ActiveSessionsLoginListener implements DialogHelper.DialogCallback {
public final ActiveSessionsActivity activity;
public ActiveSessionsLoginListener(ActiveSessionsActivity activity) {
this.activity = activity;
}
@Override
public final void onConfirm() {
IntentLauncher launcher = new IntentLauncher(activity.binding.container,
activity.hostActivity, activity.session, activity.rootConfig);
launcher.launch("105", "");
}
@Override
public final void onDismiss() {
}
@Override
public final void onCancel() {
activity.finish();
}
}
