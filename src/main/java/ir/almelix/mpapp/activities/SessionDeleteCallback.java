/*
 * Runs the confirmed deletion of one login session. onConfirm dims and locks the row's card, then
 * sends a User delete_session request carrying sessionId as id and the position value as
 * session_id. Success shows the server's text, flags a refresh in settingsStore and recreates the
 * screen, while failure restores the card and shows an error dialog. Cancel and dismiss leave the
 * row untouched.
 */
package ir.almelix.mpapp.activities;

import androidx.cardview.widget.CardView;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.Bs5ResultCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public final class SessionDeleteCallback implements DialogHelper.DialogCallback {

    public final ActiveSessionsActivity activity;
    public final CardView cardView;
    public final String sessionId;
    /**
     * As built by DeleteSessionAction, this holds the session's getId() value rather than a list
     * index.
     */
    public final int position;

    public SessionDeleteCallback(ActiveSessionsActivity activity, CardView cardView, String sessionId, int position) {
        this.activity = activity;
        this.cardView = cardView;
        this.sessionId = sessionId;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        cardView.setClickable(false);
        // The card stays unclickable at 30 percent opacity until the reply arrives, which blocks a
        // second delete of the same row.
        cardView.setAlpha(0.3f);
        OnlineDAO dao = activity.onlineDao;
        String sessionIdText = String.valueOf(position);
        OnlineDAO.ResponseCallback callback = new OnlineDAO.ResponseCallback() {
            @Override
            public void onSuccess(Bs5Response response) {
                if (activity.hostActivity.isDestroyed()) return;
                AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.container, response.getFa());
                activity.settingsStore.setRefreshNeeded(true);
                // Recreating the activity reloads the whole screen, so the list is not edited in
                // place.
                activity.hostActivity.recreate();
            }

            @Override
            public void onError(SimpleError error) {
                if (activity.hostActivity.isDestroyed()) return;
                cardView.setClickable(true);
                cardView.setAlpha(1f);
                new DialogHelper(activity.binding.container, activity.hostActivity, activity.session, activity.rootConfig).showMessageDialog(activity.appText.getError(), error.getErrorMessage(), true);
            }
        };
        HashMap map = new HashMap<>();
        map.put("packagename", "YOUR_PACKAGE_NAME");
        map.put("id", sessionId);
        map.put("session_id", sessionIdText);
        MajorRequestJson json = new MajorRequestJson(dao.authToken, "User", "delete_session", map);
        // The request goes out asynchronously through the DAO's API service, and Bs5ResultCallback
        // delivers the result to the callback above.
        dao.apiService.sendRequest(json).enqueue(new Bs5ResultCallback(dao, callback));
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onDismiss() {
    }
}
