/*
 * Sends the phone number typed into the change-phone dialog to the server as the
 * "request_change_phone_and_otp_send" action of "User", and switches the dialog to code entry when
 * the server accepts it. onResult takes the parsed text and builds a map of the user id, the state
 * number and the phone. It wraps the map in a MajorRequestJson carrying the DAO's auth token and
 * enqueues it through SingleResponseHandler. The anonymous Bs5ResponseCallback then either swaps
 * the input container for the code container and shows the server's message, or closes the dialog
 * and shows the error.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;

import app.activities.bindings.EditProfileViews;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.SingleResponseHandler;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public final class ChangePhoneOtpListener implements NativeStringParser.ResultCallback {

        public final EditProfileActivity activity;
        /**
         * Sent under "state" as its decimal string, so a state of 1 becomes "1".
         */
        public final int state;
        public final EditProfileViews holder;
        public final Dialog dialog;

        public ChangePhoneOtpListener(EditProfileActivity activity, int state, EditProfileViews holder, Dialog dialog) {
            this.activity = activity;
            this.state = state;
            this.holder = holder;
            this.dialog = dialog;
        }

        @Override
        public final void onResult(String value) {
            EditProfileActivity activity = this.activity;
            OnlineDAO dao = activity.onlineDao;
            String userId = activity.session.getUserId();
            String stateValue = String.valueOf(state);
            // The reply is handled after onResult has returned, so both branches check isDestroyed
            // first and skip all view work if the activity is gone.
            OnlineDAO.Bs5ResponseCallback callback = new OnlineDAO.Bs5ResponseCallback() {
                        @Override
                        public final void onSuccess(Bs5Response response) {

                            if (!activity.hostActivity.isDestroyed()) {

                                // INVISIBLE rather than GONE keeps the input area's space reserved
                                // while the code container replaces it in the still-open dialog.
                                holder.inputContainer.setVisibility(View.INVISIBLE);
                                holder.codeContainer.setVisibility(View.VISIBLE);

                                AppUtil.showSnackbar(activity.appConfig,
                                        activity.hostActivity,
                                        holder.rootLayout,
                                        response.getFa()
                                );

                            }

                        }
                        @Override
                        public final void onError(SimpleError simpleError) {

                            if (!activity.hostActivity.isDestroyed()) {

                                // An error ends the flow: the dialog is dismissed, then a message
                                // dialog built on the activity's root layout shows the error text
                                // under the app's error title.
                                dialog.dismiss();
                                DialogHelper mDialogHelper = new DialogHelper(activity.views.rootLayout, activity.hostActivity, activity.session, activity.rootConfig);
                                mDialogHelper.showMessageDialog(
                                        activity.appText.getError(),
                                        simpleError.getErrorMessage(),
                                        true
                                );

                            }

                        }
                    };
            // put is called on the returned map, so it must be mutable; value goes out unchanged
            // as "phone".
            HashMap map = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", userId);
            map.put("state", stateValue);
            map.put("phone", value);
            MajorRequestJson json = new MajorRequestJson(dao.authToken, "User", "request_change_phone_and_otp_send", map);
            // SingleResponseHandler receives the DAO and the callback; the email variant uses
            // ActionCallback for the same job.
            dao.apiService.sendRequest(json).enqueue(new SingleResponseHandler(dao, callback));
        }
        @Override
        public final void onError(String msg) {}
}
