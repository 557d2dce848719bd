/*
 * Turns a finished Retrofit call into one call on the held ResponseCallback. A 2xx body is read as
 * text and parsed into a Bs5Response for onSuccess. Transport failures, unreadable or unparseable
 * bodies, 5xx replies and other error replies become onError, with the value built by the DAO's
 * errorMapper. For a non-5xx error reply whose body parses, the server's own code and getFa text
 * are passed on.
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
 * Parses a bs5 API response and passes the {@link Bs5Response}, or a mapped error,
 * to an {@link OnlineDAO.ResponseCallback}.
 */
public final class Bs5ResultCallback implements Callback<ResponseBody> {

    /**
     * Only its errorMapper is read here; it builds every error value handed to the callback.
     */
    public final OnlineDAO onlineDAO;
    public final OnlineDAO.ResponseCallback callback;

    public Bs5ResultCallback(OnlineDAO onlineDAO, OnlineDAO.ResponseCallback callback) {
        this.onlineDAO = onlineDAO;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, final Throwable t) {
        if (callback != null) {
            // A network failure or cancellation never reaches onResponse, so it is reported as a
            // connection error and the Throwable itself is dropped.
            callback.onError(onlineDAO.errorMapper.connectionError());
        }
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String resBody = "";

            try {
                // The body is read once into a local because an OkHttp body stream can be consumed
                // only once; a read failure ends the call with readError.
                resBody = response.body().string();
            } catch (IOException e) {
                if (callback != null) {
                    callback.onError(onlineDAO.errorMapper.readError());
                }
                return;
            }

            try {
                Bs5Response bs5Response = Bs5Response.fromJson(resBody);
                if (callback != null) {
                    callback.onSuccess(bs5Response);
                }
            } catch (JsonParseException e) {
                if (callback != null) {
                    callback.onError(onlineDAO.errorMapper.parseError());
                }
            }
        } else {
            final int statusCode = response.code();

            // Replies from 500 up to 598 skip the error body entirely, so a 503 goes straight to
            // serverError.
            if (statusCode >= 500 && statusCode < 599) {
                if (callback != null) {
                    callback.onError(onlineDAO.errorMapper.serverError());
                }
                return;
            }

            String errorResBody;
            try {
                errorResBody = response.errorBody().string();
            } catch (Exception e1) {
                if (callback != null) {
                    callback.onError(onlineDAO.errorMapper.httpError(statusCode));
                }
                return;
            }

            try {
                // A 404 whose body is bs5 JSON keeps the server's code and getFa text; an HTML or
                // empty-text body throws here and drops to httpError(404).
                Bs5Response bs5Response = Bs5Response.fromJson(errorResBody);
                if (callback != null) {
                    callback.onError(onlineDAO.errorMapper.create(bs5Response.getCode(), bs5Response.getFa()));
                }
            } catch (JsonParseException e) {
                if (callback != null) {
                    callback.onError(onlineDAO.errorMapper.httpError(statusCode));
                }
            }
        }
    }
}
