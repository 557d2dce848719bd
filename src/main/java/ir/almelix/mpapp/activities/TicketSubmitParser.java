/*
 * Takes the parsed reply text for a new ticket and sends it as a "Ticket" / "open_ticket" request
 * with subject, attachment and priority, using the activity's OnlineDAO auth token, and wraps the
 * response handler in a Bs5ResultCallback. On success the ticket list reloads, the reply field
 * clears, the dialog closes and the server's message shows; on error the dialog stays open and
 * shows the error. Both paths hide the loading view and show the submit card again.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.Bs5ResultCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public final class TicketSubmitParser implements NativeStringParser.ResultCallback {

    /**
     * Gives access to the tickets activity and to the dialog that holds the ticket form.
     */
    public final TicketSubmitContext parentCallback;
    public final String subject;
    public final String attachment;

    public TicketSubmitParser(TicketSubmitContext parentCallback, String subject, String attachment) {
        this.parentCallback = parentCallback;
        this.subject = subject;
        this.attachment = attachment;
    }
    @Override
    public void onError(String str) {}

    @Override
    public void onResult(String str) {
        // Guests send an empty user id, and a logged-in user sends the session's id.
        String userId = "";
        if (this.parentCallback.ticketsActivity.session.isLoggedIn()) {
            userId = this.parentCallback.ticketsActivity.session.getUserId();
        }
        OnlineDAO onlineDao = this.parentCallback.ticketsActivity.onlineDao;
        HashMap map = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", userId);
        map.put("subject", this.subject);
        // The parsed string is sent as the reply text.
        map.put("reply", str);
        map.put("attachment", this.attachment);
        // Priority is the activity's currentPage, which the spinner listener sets to the chosen
        // position plus one; the first item gives "1".
        map.put("priority", String.valueOf(this.parentCallback.ticketsActivity.currentPage));
        MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Ticket", "open_ticket", map);
        // The request is queued and answered later, so each handler first checks that the activity
        // still exists before touching its views.
        onlineDao.apiService.sendRequest(json).enqueue(new Bs5ResultCallback(onlineDao,
            new OnlineDAO.ResponseCallback() {
                @Override
                public void onSuccess(Bs5Response bs5Response) {
                    if (!parentCallback.ticketsActivity.activityRef.isDestroyed()) {
                        parentCallback.ticketsActivity.loadTickets();
                        parentCallback.ticketsActivity.attachmentRow.replyEt.setText("");

                        parentCallback.ticketsActivity.attachmentRow.loading.setVisibility(View.GONE);
                        parentCallback.ticketsActivity.attachmentRow.submitCard.setVisibility(View.VISIBLE);

                        // The dialog is dismissed only on success, so the snackbar below goes to
                        // the activity's root layout.
                        parentCallback.dialog.dismiss();
                        AppUtil.showSnackbar(
                                parentCallback.ticketsActivity.appConfig,
                                parentCallback.ticketsActivity.activityRef,
                                parentCallback.ticketsActivity.hooks.rootLayout,
                                bs5Response.getFa()
                        );
                    }
                }

                @Override
                public void onError(SimpleError simpleError) {
                    if (!parentCallback.ticketsActivity.activityRef.isDestroyed()) {

                        parentCallback.ticketsActivity.attachmentRow.loading.setVisibility(View.GONE);
                        parentCallback.ticketsActivity.attachmentRow.submitCard.setVisibility(View.VISIBLE);

                        // The dialog is still open on error, so the snackbar is attached to the
                        // dialog window's decor view.
                        AppUtil.showSnackbar(
                                parentCallback.ticketsActivity.appConfig,
                                parentCallback.ticketsActivity.activityRef,
                                (ViewGroup) parentCallback.dialog.getWindow().getDecorView(),
                                simpleError.getErrorMessage()
                        );
                    }
                }
            }));
    }
}
