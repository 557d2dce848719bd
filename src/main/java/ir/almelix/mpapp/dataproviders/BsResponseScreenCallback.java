/*
 * Converts each Retrofit outcome into at most one call on the listener: onSuccess with a
 * Bs5Response, or onError with a SimpleError built by dao.errorMapper. On a successful reply the
 * body is read, then parsed; each step has its own error. On an unsuccessful reply, 5xx codes map
 * straight to a server error, and other codes read and parse the error body so its code and fa
 * fields can describe the failure, falling back to the status code. onFailure handles calls with
 * no reply.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers a Bs5Response or a mapped error to the caller's listener through the
 * OnlineDAO.Bs5ResponseCallback interface, so no casts are needed.
 */
public final class BsResponseScreenCallback implements Callback<ResponseBody> {
    /**
     * Provides errorMapper; every SimpleError sent from this class is built by it.
     */
    public final OnlineDAO dao;
    /**
     * Nullable; every use is guarded, so with no listener each outcome is dropped and no error is
     * built.
     */
    public final OnlineDAO.Bs5ResponseCallback listener;


    public BsResponseScreenCallback(OnlineDAO dao, OnlineDAO.Bs5ResponseCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {

            // A failed read reports an error and returns, so parsing never runs on an unread
            // body.
            String responseBody = "";
            try {
                responseBody = response.body().string();
            } catch (IOException e) {
                if (listener != null) listener.onError(dao.errorMapper.readError());
                return;
            }
            try {
                // Only a JsonParseException is caught here; it becomes parseError in place of
                // onSuccess.
                Bs5Response bs5Response = Bs5Response.fromJson(responseBody);
                if (listener != null) listener.onSuccess(bs5Response);
            } catch (JsonParseException e) {
                if (listener != null) listener.onError(dao.errorMapper.parseError());
            }
        } else {
            int httpCode = response.code();
            // Status 500 or 504 yields serverError without touching the body; a 400 or 404 goes to
            // the else branch below.
            if (httpCode >= 500 && httpCode < 599) {
                if (listener != null) listener.onError(dao.errorMapper.serverError());
            } else {
                String errorBody;
                // Any Exception, including one from a null errorBody(), ends in httpError and an
                // early return, so the parse step never sees an unread body.
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception e) {
                    if (listener != null) listener.onError(dao.errorMapper.httpError(httpCode));
                    return;
                }
                try {
                    // A readable error body in Bs5Response form replaces the status code: its
                    // getCode and getFa values build the SimpleError.
                    Bs5Response response1 = Bs5Response.fromJson(errorBody);
                    if (listener != null) {
                        SimpleError simpleError = dao.errorMapper.create(
                                response1.getCode(), response1.getFa()
                        );
                        listener.onError(simpleError);
                    }
                } catch (JsonParseException e) {
                    if (listener != null) {
                        // Error body is present but not parsable, so the error falls back to the
                        // HTTP status alone.
                        SimpleError simpleError = dao.errorMapper.httpError(httpCode);
                        listener.onError(simpleError);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) {
            // Every call that ends without a reply becomes connectionError, whatever the
            // Throwable.
            SimpleError simpleError = dao.errorMapper.connectionError();
            listener.onError(simpleError);
        }
    }
}
