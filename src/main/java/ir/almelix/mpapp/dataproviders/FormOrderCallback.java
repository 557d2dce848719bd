/*
 * Maps a Retrofit reply for one form order onto a FormOrderResultListener. A 2xx body is read as
 * text and parsed with FormOrder.fromJson, and the result goes to onSuccess. An error reply is
 * parsed as a Bs5Response instead, since the server's error envelope differs from the order
 * payload. Each failure path builds a SimpleError through the DAO's errorMapper and passes it to
 * onError. Every delivery is guarded by a null check on the listener.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parses a single form order API response and passes the {@link FormOrder}, or a {@link SimpleError},
 * to an {@link OnlineDAO.FormOrderResultListener}.
 */
public final class FormOrderCallback implements Callback<ResponseBody> {

    public final OnlineDAO onlineDAO;
    /**
     * Receives one call per reply: onSuccess with a FormOrder or onError with a SimpleError.
     */
    public final OnlineDAO.FormOrderResultListener callback;

    /**
     * A null callback drops every result.
     */
    public FormOrderCallback(OnlineDAO onlineDAO, OnlineDAO.FormOrderResultListener callback) {
        this.onlineDAO = onlineDAO;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, final Throwable t) {
        if (callback != null) {
            // Reached on network failure or cancellation; the Throwable is not inspected, so every
            // such failure maps to the same connection error.
            SimpleError error = onlineDAO.errorMapper.connectionError();
            callback.onError(error);
        }
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String resBody = "";

            try {
                // The body text is captured once, since OkHttp lets a body be consumed only once;
                // an IOException yields readError and stops before parsing.
                resBody = response.body().string();
            } catch (IOException e) {
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.readError();
                    callback.onError(error);
                }
                return;
            }

            try {
                // Success JSON is read as a FormOrder, not a Bs5Response; a body that does not
                // match throws JsonParseException and becomes parseError.
                FormOrder order = FormOrder.fromJson(resBody);
                if (callback != null) {
                    callback.onSuccess(order);
                }
            } catch (JsonParseException e) {
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.parseError();
                    callback.onError(error);
                }
            }
        } else {
            final int statusCode = response.code();

            // Statuses 500 through 598 report serverError and never read the error body; for
            // example a 500 lands here.
            if (statusCode >= 500 && statusCode < 599) {
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.serverError();
                    callback.onError(error);
                }
                return;
            }

            String errorResBody;
            try {
                // Catching Exception rather than IOException also covers a missing error body,
                // which then maps to httpError with the status.
                errorResBody = response.errorBody().string();
            } catch (Exception e1) {
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.httpError(statusCode);
                    callback.onError(error);
                }
                return;
            }

            try {
                // Errors use the bs5 envelope even here: a 400 with parseable JSON becomes
                // errorMapper.create with the server's code and getFa text.
                Bs5Response bs5Response = Bs5Response.fromJson(errorResBody);
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.create(bs5Response.getCode(), bs5Response.getFa());
                    callback.onError(error);
                }
            } catch (JsonParseException e) {
                if (callback != null) {
                    // Falls back to the bare status, so a 404 with a non-JSON body yields
                    // httpError(404).
                    SimpleError error = onlineDAO.errorMapper.httpError(statusCode);
                    callback.onError(error);
                }
            }
        }
    }
}
