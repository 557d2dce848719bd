/*
 * Handles the delete tap on one row of the active-sessions list. The session at position is looked
 * up in sessions on each click. A session whose device id matches this device is refused with a
 * snackbar, and any other opens a confirmation dialog whose SessionDeleteCallback carries the
 * row's card, sessionId and the session's getId() value.
 */
package ir.almelix.mpapp.activities;

import bindings.SessionItemBinding;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Session;
import listeners.ClickAction;

import java.util.List;

public final class DeleteSessionAction extends ClickAction {

    public final ActiveSessionsActivity activity;
    public final List sessions;
    public final int position;
    public final SessionItemBinding holder;
    public final String sessionId;

    public DeleteSessionAction(ActiveSessionsActivity activity, List sessions, int position, SessionItemBinding holder, String sessionId) {
        this.activity = activity;
        this.sessions = sessions;
        this.position = position;
        this.holder = holder;
        this.sessionId = sessionId;
    }
    @Override
    public final void onClick() {
        // position must still index sessions when the tap arrives, because get is called here and
        // again when the callback is built.
        if (AppUtil.getDeviceId(activity.context).equals(((Session)sessions.get(position)).getDeviceId()))
            AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.container, activity.appText.getYouCantDeleteYourCurrentDeviceSession());
        else
            new DialogHelper(activity.binding.container, activity.hostActivity, activity.session, activity.rootConfig).show(true, activity.appText.getAreYouSure(), activity.appText.getAreYouSureToDeleteThisSession(), activity.appText.getDelete(), activity.appText.getCancel(), "", new SessionDeleteCallback(activity, holder.card, sessionId, ((Session)sessions.get(position)).getId()));
    }
}
