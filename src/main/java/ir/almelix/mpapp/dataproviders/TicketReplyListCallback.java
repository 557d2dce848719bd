/*
 * Turns a Retrofit reply into one call on the listener: showReplies with the parsed list of
 * TicketReply, or showError with a SimpleError from dao.errorMapper. A successful body is read,
 * then parsed as a JSON array, and each step has its own error. Failed replies with 5xx codes give
 * serverError. Other codes have their error body parsed as a Bs5Response so its code and fa text
 * build the error, with httpError(httpCode) as the fallback. onFailure maps any transport failure
 * to connectionError.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.TicketRepliesCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.TicketReply;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends ticket replies or mapped errors to a TicketRepliesCallback.
 */
public final class TicketReplyListCallback implements Callback<ResponseBody> {
    /**
     * Supplies errorMapper, which builds every SimpleError passed to showError.
     */
    public final OnlineDAO dao;
    /**
     * Typed as OnlineDAO.TicketRepliesListener but set from a TicketRepliesCallback, so that class
     * must implement it; may be null.
     */
    public final OnlineDAO.TicketRepliesListener listener;

    public TicketReplyListCallback(OnlineDAO dao, TicketRepliesCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {

            // A failed read returns before parsing, so the listener gets only the read error.
            String responseBody = "";
            try {
                // Only an IOException is caught here; it becomes readError.
                responseBody = response.body().string();
            } catch (IOException e) {
                if (listener != null)
                    listener.showError(dao.errorMapper.readError());
                return;
            }
            try {
                // A JsonParseException while parsing the array becomes parseError, so showReplies
                // only receives a fully parsed list.
                List<TicketReply> ticketReplies = TicketReply.fromJsonArray(responseBody);
                if (listener != null)
                    listener.showReplies(ticketReplies);
            } catch (JsonParseException e) {
                if (listener != null)
                    listener.showError(dao.errorMapper.parseError());
            }
        } else {
            int httpCode = response.code();
            // A 500 or 502 gives serverError without reading the body; other codes, such as 404,
            // try the error body.
            if (httpCode >= 500 && httpCode < 599) {
                if (listener != null)
                    listener.showError(dao.errorMapper.serverError());
            } else {
                String errorBody;
                try {
                    //noinspection DataFlowIssue
                    errorBody = response.errorBody().string();
                } catch (Exception e) {
                    if (listener != null)
                        listener.showError(dao.errorMapper.httpError(httpCode));
                    return;
                }
                try {
                    // The server's own code and fa text from a parsed error body take priority
                    // over the HTTP status.
                    Bs5Response response1 = Bs5Response.fromJson(errorBody);
                    if (listener != null) {
                        SimpleError simpleError = dao.errorMapper.create(
                                response1.getCode(), response1.getFa()
                        );
                        listener.showError(simpleError);
                    }
                } catch (JsonParseException e) {
                    if (listener != null) {
                        // A body that is not Bs5Response JSON leaves the status code as the only
                        // detail.
                        SimpleError simpleError = dao.errorMapper.httpError(httpCode);
                        listener.showError(simpleError);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) {
            // No reply was received, so connectionError is sent regardless of the Throwable.
            SimpleError simpleError = dao.errorMapper.connectionError();
            listener.showError(simpleError);
        }
    }
}
