/*
 * Submit action of the OTP dialog on the edit profile screen. It hides the keyboard and, if the
 * code is not empty, replaces the form with a loading view and clears otpText. It then sends the
 * code, with the user id, state and change type, to the User check_otp_for_request_change
 * endpoint. The reply goes through EventResponseHandler to a ChangeRequestCallback that holds this
 * action and reads its fields to update the screen. An empty code only shows a snackbar on the
 * dialog's window.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.activities.bindings.EditProfileViews;

import ir.almelix.mpapp.dataproviders.EventResponseHandler;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

import listeners.ClickAction;

public final class OtpSubmitAction extends ClickAction {
    public final EditProfileActivity activity;
    public final EditProfileViews views;
    /**
     * "email" selects the email branch in ChangeRequestCallback, and any other value is handled as
     * a phone change.
     */
    public final String type;
    /**
     * Sent as text in the request; ChangeRequestCallback picks the badge and message by it, with 2
     * and 3 handled specially.
     */
    public final int state;
    public final Dialog dialog;
    /**
     * The email or phone being confirmed; it is written to the field and to the stored config only
     * once the server accepts the code.
     */
    public final String newValue;

    public OtpSubmitAction(EditProfileActivity activity, EditProfileViews views, String type, int state, Dialog dialog, String newValue) {
        this.activity = activity;
        this.views = views;
        this.type = type;
        this.state = state;
        this.dialog = dialog;
        this.newValue = newValue;
    }

    @Override
    public final void onClick() {
        AppUtil.hideKeyboard(activity.hostActivity);
        String otpCode = views.otpField.getText().toString();

        if (AppUtil.isNotEmpty(otpCode)) {
            views.otpForm.setVisibility(View.GONE);
            views.loadingView.setVisibility(View.VISIBLE);
            views.otpText.setText("");

            OnlineDAO dao = activity.onlineDao;
            String userId = activity.session.getUserId();
            String stateText = String.valueOf(state);
            ChangeRequestCallback callback = new ChangeRequestCallback(this);
            // Two pairs come from mapOf, and state, type and otp are added after; state goes as
            // text, so 3 becomes "3".
            HashMap map = MapUtil.mapOf("packagename", "example.app", "user_id", userId);
            map.put("state", stateText);
            map.put("type", type);
            map.put("otp", otpCode);
            // Calls User/check_otp_for_request_change with the DAO's api key. EventResponseHandler
            // passes the reply to the callback.
            MajorRequestJson json = new MajorRequestJson(dao.authToken, "User", "check_otp_for_request_change", map);
            // The loading view stays until ChangeRequestCallback runs, and its onError brings the
            // form back.
            dao.apiService.sendRequest(json).enqueue(new EventResponseHandler(dao, callback));
        } else {
            AppUtil.showSnackbar(
                    activity.appConfig,
                    activity.hostActivity,
                    (ViewGroup) dialog.getWindow().getDecorView(),
                    activity.appText.getOtpCantBeEmpty()
            );
        }
    }
}
