/*
 * Receives the parsed reply text from NativeStringParser and posts it as a ticket reply. onResult
 * builds a request map with the user id, reply, attachment and ticket id, wraps it in a
 * MajorRequestJson for the "Ticket"/"add_ticket_reply" action with the DAO's auth token, and
 * enqueues it through BsResponseHandlerCallback. The inner listener then updates
 * TicketShowActivity and the captcha dialog held by CaptchaSubmitAction2; the parser's onError
 * does nothing.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.BsResponseHandlerCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public final class TicketReplyCallback implements NativeStringParser.ResultCallback {
    /**
     * Supplies both the activity and the captcha dialog that the response updates.
     */
    public final CaptchaSubmitAction2 owner;
    public final String attachment;

    public TicketReplyCallback(CaptchaSubmitAction2 owner, String attachment) {
        this.owner = owner;
        this.attachment = attachment;
    }

    @Override
    public void onResult(String plain) {
        CaptchaSubmitAction2 owner = this.owner;
        String attachment = this.attachment;
        TicketShowActivity activity = owner.activity;
        OnlineDAO onlineDao = activity.onlineDao;
        String userID = activity.sessionManager.getUserId();
        String ticketID = owner.activity.ticketId;
        final String reply = plain;
        final CaptchaSubmitAction2 captchaSubmitAction2 = owner;
        OnlineDAO.Bs5ResponseCallback listener = new OnlineDAO.Bs5ResponseCallback() {
            @Override
            public void onError(SimpleError error) {
                CaptchaSubmitAction2 owner = captchaSubmitAction2;
                // On failure the captcha view is shown again in place of the progress, and the
                // message appears over the dialog's window rather than the activity.
                if (owner.activity.hostActivity.isDestroyed()) return;
                owner.activity.binding.captchaProgress.setVisibility(View.GONE);
                owner.activity.binding.captchaView.setVisibility(View.VISIBLE);
                TicketShowActivity activity = owner.activity;
                AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, (ViewGroup) owner.dialog.getWindow().getDecorView(), error.getErrorMessage());
            }

            @Override
            public void onSuccess(Bs5Response response) {
                CaptchaSubmitAction2 owner = captchaSubmitAction2;
                if (owner.activity.hostActivity.isDestroyed()) return;
                // On success the saved draft is cleared, the ticket is reloaded, the result is set
                // to -1 (Activity.RESULT_OK) for the caller, and the input is emptied. The dialog
                // is then dismissed before a snackbar on rootLayout shows the response's fa text.
                TicketShowActivity.clearReplyDraft(owner.activity);
                TicketShowActivity.reloadTicket(owner.activity);
                owner.activity.setResult(-1);
                owner.activity.binding.userInput.setText("");
                owner.activity.binding.captchaProgress.setVisibility(View.GONE);
                owner.activity.binding.captchaView.setVisibility(View.VISIBLE);
                owner.dialog.dismiss();
                TicketShowActivity activity = owner.activity;
                AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.rootLayout, response.getFa());
            }
        };
        // mapOf supplies the first two pairs, and put adds the other three.
        HashMap map = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", userID);
        map.put("reply", reply);
        map.put("attachment", attachment);
        map.put("ticket_id", ticketID);
        MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Ticket", "add_ticket_reply", map);
        onlineDao.apiService.sendRequest(json).enqueue(new BsResponseHandlerCallback(onlineDao, listener));
    }

    @Override
    public void onError(String fallback) {
    }
}
