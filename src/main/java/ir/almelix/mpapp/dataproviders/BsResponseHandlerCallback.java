/*
 * Routes a Retrofit reply to the listener as either a parsed Bs5Response or a SimpleError from
 * dao.errorMapper, with at most one call per reply. Successful replies are read and parsed. Failed
 * replies are split by status: 5xx codes give a fixed server error, and other codes try to read
 * the error body as a Bs5Response so the server's own code and fa text describe the failure.
 * Network failures reach onFailure and become connection errors.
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
 * Delivers a Bs5Response or a mapped error to the caller's listener. The listener is typed as
 * OnlineDAO.Bs5ResponseCallback, so it is called without casts.
 */
public final class BsResponseHandlerCallback implements Callback<ResponseBody> {
    /**
     * Gives access to errorMapper, which builds every error passed to the listener.
     */
    public final OnlineDAO dao;
    /**
     * Can be null; every call on it is guarded, and the mapper is only asked for an error when
     * there is a listener to receive it.
     */
    public final OnlineDAO.Bs5ResponseCallback listener;

    public BsResponseHandlerCallback(OnlineDAO dao, OnlineDAO.Bs5ResponseCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {

            // Starting from "" keeps responseBody assigned. A failed read returns after onError,
            // so no second callback follows.
            String responseBody = "";
            try {
                responseBody = response.body().string();
            } catch (IOException e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.readError());
                return;
            }
            try {
                // Parsing is separate from the read, so a read failure reports readError and bad
                // JSON reports parseError.
                Bs5Response bs5Response = Bs5Response.fromJson(responseBody);
                if (listener != null)
                    listener.onSuccess(bs5Response);
            } catch (JsonParseException e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.parseError());
            }
        } else {
            int httpCode = response.code();
            // Only the 5xx range skips the body: a 502 gives serverError, while a 403 or 404 falls
            // through to the error-body parse.
            if (httpCode >= 500 && httpCode < 599) {
                if (listener != null)
                    listener.onError(dao.errorMapper.serverError());
            } else {
                String errorBody;
                try {
                    // Because the catch takes any Exception, a null errorBody() or an I/O failure
                    // both end in httpError(httpCode) and return, so no parse follows.
                    errorBody = response.errorBody().string();
                } catch (Exception e) {
                    if (listener != null)
                        listener.onError(dao.errorMapper.httpError(httpCode));
                    return;
                }
                try {
                    // When the error body parses, its code and fa text build the error, e.g. a 422
                    // body with its own code is reported by that code.
                    Bs5Response response1 = Bs5Response.fromJson(errorBody);
                    if (listener != null) {
                        SimpleError simpleError = dao.errorMapper.create(
                                response1.getCode(), response1.getFa()
                        );
                        listener.onError(simpleError);
                    }
                } catch (JsonParseException e) {
                    if (listener != null) {
                        // A non-JSON error body leaves the HTTP status as the only detail.
                        SimpleError simpleError = dao.errorMapper.httpError(httpCode);
                        listener.onError(simpleError);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // No reply arrived, so the Throwable is ignored and the listener gets connectionError.
        if (listener != null) {
            SimpleError simpleError = dao.errorMapper.connectionError();
            listener.onError(simpleError);
        }
    }
}
