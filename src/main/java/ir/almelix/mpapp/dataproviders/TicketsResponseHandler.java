/*
 * Loads the ticket list: a 2xx body is parsed as a JSON array of Ticket and handed to onSuccess,
 * and any failure reaches onError with an error built by dao.errorMapper. Non-2xx replies are
 * classed as a server error for 500–598, an API error when the body parses as Bs5Response, or an
 * HTTP error otherwise. Unreadable bodies, parse failures and transport failures get read, parse
 * and connection errors, and outcomes are dropped when the callback is null.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit response handler for tickets list.
 * Parses a JSON array of tickets and delivers it to
 * {@link OnlineDAO.TicketsListener}.
 */

public final class TicketsResponseHandler implements Callback<ResponseBody> {

    public final OnlineDAO dao;
    /**
     * Optional listener; every delivery below is guarded by a null check.
     */
    public final OnlineDAO.TicketsListener callback;

    public TicketsResponseHandler(OnlineDAO dao,
                                  OnlineDAO.TicketsListener callback) {
        this.dao      = dao;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {

        if (response.isSuccessful()) {

            String rawBody;
            try {
                ResponseBody body = response.body();
                // string() reads and consumes the whole body; an IOException becomes readError.
                rawBody = body.string();
            } catch (IOException e) {
                if (callback != null) {
                    callback.onError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                // A body that is not a Ticket array throws JsonParseException and is reported as
                // parseError.
                List<Ticket> tickets = Ticket.fromJsonArray(rawBody);

                if (callback != null) {
                    callback.onSuccess(tickets);
                }

            } catch (JsonParseException e) {

                if (callback != null) {
                    callback.onError(dao.errorMapper.parseError());
                }
            }

        } else {

            /* 🔴 HTTP ERROR PATH
             * - Server responded
             * - HTTP status is NOT 2xx
             * - Decide error type:
             *   • 5xx  → server error
             *   • else → API error (Bs5) if the body parses,
             *            otherwise generic http error
             */

            int code = response.code();

            // 5xx → server unavailable / down
            if (code >= 500 && code < 599) {
                // For example, 504 is reported as serverError and the body is not read.
                if (callback != null) {
                    callback.onError(dao.errorMapper.serverError());
                }
                return;
            }

            String errorBody;
            try {
                ResponseBody err = response.errorBody();
                // Any failure reading the error body falls back to httpError(code).
                errorBody = err.string();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(dao.errorMapper.httpError(code));
                }
                return;
            }

            try {
                // A 403 with a Bs5Response body yields create(its code, its getFa() value); a body
                // fromJson rejects yields httpError(403).
                Bs5Response bs5 = Bs5Response.fromJson(errorBody);

                if (callback != null) {
                    SimpleError err = dao.errorMapper.create(
                            bs5.getCode(),
                            bs5.getFa()
                    );
                    callback.onError(err);
                }

            } catch (JsonParseException e) {
                if (callback != null) {
                    callback.onError(dao.errorMapper.httpError(code));
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // Transport failures have no status, so each one maps to connectionError.
        if (callback != null) {
            callback.onError(dao.errorMapper.connectionError());
        }
    }
}
