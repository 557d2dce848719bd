/*
 * Answers the login prompt of the favorites screen. Confirming launches type "105" through an
 * IntentLauncher built from the screen's root view, activity, session and root config. Cancelling
 * finishes the screen, and dismissing does nothing.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

public final class FavoriteLoginListener implements DialogHelper.DialogCallback {
public final FavoriteActivity activity;
public FavoriteLoginListener(FavoriteActivity activity) {
this.activity = activity;
}
@Override
public final void onConfirm() {
IntentLauncher launcher = new IntentLauncher(activity.views.root,
activity.activity, activity.session, activity.rootConfig);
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
