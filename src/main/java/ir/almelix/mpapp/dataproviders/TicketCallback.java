/*
 * Parses a successful reply into a Ticket and passes it to showTicket; every other outcome ends in
 * one showError call. Each failure path first calls the matching dao.errorMapper method,
 * readError, parseError, serverError, httpError, create or connectionError, then showError. The
 * paths mirror the other reply handlers: read then parse on success, 5xx codes straight to
 * serverError, and other codes parsed as a Bs5Response with the HTTP status as fallback. Nothing
 * is called when the listener is null, not even the mapper.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a ticket to an OnlineDAO.TicketListener. Because showError takes no argument, the screen cannot tell
 * failure kinds apart.
 */
public final class TicketCallback implements Callback<ResponseBody> {
    /**
     * Provides the errorMapper that each failure path calls before showError.
     */
    public final OnlineDAO dao;
    /**
     * May be null; all calls on it, and the mapper calls before them, sit inside null checks.
     */
    public final OnlineDAO.TicketListener listener;

    public TicketCallback(OnlineDAO dao, OnlineDAO.TicketListener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {

            // After a read failure the method returns, so the parse step does not add another
            // callback after showError.
            String responseBody = "";
            try {
                // Only IOException is caught, so a read failure ends in showError and the early
                // return below.
                responseBody = response.body().string();
            } catch (IOException e) {
                if (listener != null) {
                    dao.errorMapper.readError();
                    listener.showError();
                }
                return;
            }
            try {
                // Bad JSON raises JsonParseException, which leads to showError and never to
                // showTicket.
                Ticket ticket = Ticket.fromJson(responseBody);
                if (listener != null)
                    listener.showTicket(ticket);
            } catch (JsonParseException e) {
                if (listener != null) {
                    dao.errorMapper.parseError();
                    listener.showError();
                }
            }
        } else {
            int httpCode = response.code();
            // A 5xx reply such as 503 goes straight to showError without reading the body; a 404
            // reads the error body below.
            if (httpCode >= 500 && httpCode < 599) {
                if (listener != null) {
                    dao.errorMapper.serverError();
                    listener.showError();
                }
            } else {
                String errorBody;
                try {
                    //noinspection DataFlowIssue
                    errorBody = response.errorBody().string();
                } catch (Exception e) {
                    // Any Exception while reading the error body, including one from a null
                    // errorBody(), ends here with a single showError and a return.
                    if (listener != null) {
                        dao.errorMapper.httpError(httpCode);
                        listener.showError();
                    }
                    return;
                }
                try {
                    // A parsable error body still ends in the same showError call as any other
                    // failure; only the mapper receives its code and fa text.
                    Bs5Response response1 = Bs5Response.fromJson(errorBody);
                    if (listener != null) {
                        SimpleError simpleError = dao.errorMapper.create(
                                response1.getCode(), response1.getFa()
                        );
                        listener.showError();
                    }
                } catch (JsonParseException e) {
                    // An unparsable error body leads to the status-based mapper call and then
                    // showError.
                    if (listener != null) {
                        SimpleError simpleError = dao.errorMapper.httpError(httpCode);
                        listener.showError();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A transport failure leads to connectionError and then showError, whatever the Throwable.
        if (listener != null) {
            SimpleError simpleError = dao.errorMapper.connectionError();
            listener.showError();
        }
    }
}
