/*
 * Delivers a reply to a ChangeRequestCallback: a 2xx body parsed as Bs5Response goes to onSuccess,
 * and every other outcome goes to onError with an error from dao.errorMapper. Errors are classed
 * in order: body read failure, parse failure, server error for 500–598, API error when a non-2xx
 * body parses as Bs5Response, plain HTTP error, and connection error for transport failures. Each
 * delivery is skipped when the callback is null.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.ChangeRequestCallback;
import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit response handler that reports to a {@link ChangeRequestCallback}.
 *
 * Responsibility:
 * - Handle HTTP / JSON / Network failures
 * - Map errors using ErrorMapper
 * - Forward the parsed Bs5Response or a SimpleError
 */
public final class EventResponseHandler
        implements Callback<ResponseBody> {

    public final OnlineDAO dao;
    /**
     * Typed as Bs5ResponseCallback; the constructor narrows what callers may pass to a
     * ChangeRequestCallback.
     */
    public final OnlineDAO.Bs5ResponseCallback callback;

    public EventResponseHandler(OnlineDAO dao, ChangeRequestCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    // =========================
    // RESPONSE
    // =========================
    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        // Retrofit counts 200–299 as successful.
        if (response.isSuccessful()) {

            String rawBody;
            try {
                ResponseBody body = response.body();
                // string() reads the body in full and consumes it; an IOException here is a read
                // error.
                rawBody = body.string();
            } catch (IOException e) {
                if (callback != null) {
                    callback.onError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                // Success still requires a valid Bs5Response; anything fromJson rejects becomes
                // parseError rather than onSuccess.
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
                // Checked before the error body is read, so a 5xx reply of any shape reports
                // serverError.
                if (callback != null) {
                    callback.onError(dao.errorMapper.serverError());
                }
                return;
            }

            String errorBody;
            try {
                ResponseBody err = response.errorBody();
                // Reading failures of any kind fall back to httpError with just the status code.
                errorBody = err.string();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(dao.errorMapper.httpError(code));
                }
                return;
            }

            try {
                // Example: a 400 reply whose body fromJson accepts is reported as create(its code,
                // its getFa() value); a rejected body gives httpError(400).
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

        // Timeouts, refused connections and similar failures carry no status, so all of them map
        // to connectionError.
        if (callback != null) {
            callback.onError(dao.errorMapper.connectionError());
        }
    }
}
