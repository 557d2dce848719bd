/*
 * Turns one Retrofit reply into at most one onSuccess or onError call on the listener. onResponse
 * splits on isSuccessful: a successful body is read as text and parsed into a Bs5Response. A
 * failed reply is sorted by status code, and for non-5xx codes the error body is parsed as a
 * Bs5Response so its own code and fa text can build the error. onFailure covers calls that
 * produced no reply at all. Every SimpleError comes from dao.errorMapper.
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
 * Delivers a parsed Bs5Response or a mapped error to an OnlineDAO.Bs5ResponseCallback.
 */
public final class BsResponseCallback implements Callback<ResponseBody> {
    /**
     * Holds errorMapper, the only source of the SimpleError values this class delivers.
     */
    public final OnlineDAO dao;
    /**
     * May be null; each delivery checks it first, so a null listener drops the result and the
     * mapper is not called.
     */
    public final OnlineDAO.Bs5ResponseCallback listener;

    public BsResponseCallback(OnlineDAO dao, OnlineDAO.Bs5ResponseCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // A failed read reports a single onError and skips parsing.
            String responseBody = "";
            try {
                responseBody = response.body().string();
            } catch (IOException e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.readError());
                return;
            }
            try {
                // A JsonParseException from fromJson becomes parseError, so onSuccess runs only
                // when parsing finished.
                Bs5Response bs5Response = Bs5Response.fromJson(responseBody);
                if (listener != null)
                    listener.onSuccess(bs5Response);
            } catch (JsonParseException e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.parseError());
            }
        } else {
            int httpCode = response.code();
            // A 5xx such as 500 or 503 becomes serverError without reading the body, while a 404
            // or 401 goes on to the else branch.
            if (httpCode >= 500 && httpCode < 599) {
                if (listener != null)
                    listener.onError(dao.errorMapper.serverError());
            } else {
                String errorBody;
                try {
                    // Catching Exception rather than only IOException means any failure here,
                    // including a null errorBody(), falls back to httpError with the status code.
                    errorBody = response.errorBody().string();
                } catch (Exception e) {
                    if (listener != null)
                        listener.onError(dao.errorMapper.httpError(httpCode));
                    return;
                }
                try {
                    Bs5Response response1 = Bs5Response.fromJson(errorBody);
                    if (listener != null) {
                        // A parsable error body takes priority over the status: a 400 whose body
                        // carries its own code is reported with that code and its fa text, not
                        // with 400.
                        SimpleError simpleError = dao.errorMapper.create(
                                response1.getCode(), response1.getFa()
                        );
                        listener.onError(simpleError);
                    }
                } catch (JsonParseException e) {
                    if (listener != null) {
                        // The body was read but is not a Bs5Response, so only the HTTP status is
                        // left to describe the error.
                        SimpleError simpleError = dao.errorMapper.httpError(httpCode);
                        listener.onError(simpleError);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Every transport failure maps to connectionError, whatever the Throwable is.
        if (listener != null) {
            SimpleError simpleError = dao.errorMapper.connectionError();
            listener.onError(simpleError);
        }
    }
}
