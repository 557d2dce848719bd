/*
 * Handles the server's answer to a logout request for a LogOutDialogActivity. It shows the
 * logged-out message and closes the activity with RESULT_OK. Nothing happens if the activity is
 * already destroyed.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

/**
 * Both the success path and the onError path clear the stored user data and finish with
 * RESULT_OK, so the user is logged out locally either way.
 */
public final class LogOutCallback implements OnlineDAO.ResponseCallback {

    public final LogOutDialogActivity activity;

    public LogOutCallback(LogOutDialogActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bs5Response response) {

        if (!activity.activity.isDestroyed()){
            // The token is emptied before setResult and finish, so whatever handles RESULT_OK
            // already sees the cleared token.
            activity.sessionManager.setUserToken("");
            activity.setResult(Activity.RESULT_OK);
            AppUtil.showSnackbar(activity.appConfig,activity.activity,
                    activity.binding.rootLayout, activity.appText.getYouLoggedOutSuccessfully());
            activity.finish();
        }
    }

    @Override
    public void onError(SimpleError error) {

        if (!activity.activity.isDestroyed()){
            // The error text itself is never shown; the user sees the same logged-out message as
            // on success.
            activity.sessionManager.setUserToken("");
            AppUtil.showSnackbar(activity.appConfig,activity.activity,
                    activity.binding.rootLayout, activity.appText.getYouLoggedOutSuccessfully());
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

}
