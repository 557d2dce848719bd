/*
 * Turns the raw reply to an action request into a parsed Bs5Response on success, or an error from
 * dao.errorMapper, and hands it to a Bs5ResponseCallback. A 2xx body is read once and parsed. A
 * non-2xx reply becomes a server error for 500–598, an API error when its body parses as
 * Bs5Response, or a plain HTTP error otherwise. A transport failure becomes a connection error,
 * and each delivery is skipped when the callback is null.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit response handler for ActionActivity.
 * Delivers a {@link Bs5Response} or a mapped error.
 */

public final class ActionResponseHandler
        implements Callback<ResponseBody> {

    /**
     * Source of errorMapper, which ApiClientInitializer assigns during setup; every path below
     * dereferences it.
     */
    public final OnlineDAO dao;
    /**
     * May be null, in which case replies are consumed and dropped.
     */
    public final OnlineDAO.Bs5ResponseCallback callback;

    public ActionResponseHandler(OnlineDAO dao, OnlineDAO.Bs5ResponseCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    // =========================
    // RESPONSE
    // =========================
    @Override
    public final void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {

        // Retrofit counts statuses 200–299 as successful; all others take the error path.
        if (response.isSuccessful()) {

            String rawBody;
            try {
                ResponseBody body = response.body();
                // string() reads the whole body and consumes it; an IOException is reported as a
                // read error and ends the handler.
                rawBody = body.string();
            } catch (IOException e) {
                if (callback != null) {
                    callback.onError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                // A 2xx body that fromJson rejects throws JsonParseException and becomes a parse
                // error, not a success.
                Bs5Response bs5 = Bs5Response.fromJson(rawBody);

                if (callback != null) {
                    callback.onSuccess(bs5);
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

            // 5xx → server error
            if (code >= 500 && code < 599) {
                if (callback != null) {
                    callback.onError(dao.errorMapper.serverError());
                }
                return;
            }

            String errorBody;
            try {
                ResponseBody err = response.errorBody();
                // If the error body cannot be read, only the status code survives, as
                // httpError(code).
                errorBody = err.string();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(dao.errorMapper.httpError(code));
                }
                return;
            }

            // Example: a 404 whose body fromJson accepts yields create(its code, its getFa()
            // value); a 404 body it rejects falls back to httpError(404).
            try {
                Bs5Response bs5 = Bs5Response.fromJson(errorBody);

                if (callback != null) {
                    callback.onError(
                            dao.errorMapper.create(
                                    bs5.getCode(),
                                    bs5.getFa()
                            )
                    );
                }

            } catch (JsonParseException e) {

                if (callback != null) {
                    callback.onError(dao.errorMapper.httpError(code));
                }
            }
        }
    }

    // =========================
    // FAILURE
    // =========================
    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {

        // This runs when no HTTP status arrived; the Throwable is not passed on, so every such
        // case maps to connectionError.
        if (callback != null) {
            callback.onError(dao.errorMapper.connectionError());
        }
    }
}
