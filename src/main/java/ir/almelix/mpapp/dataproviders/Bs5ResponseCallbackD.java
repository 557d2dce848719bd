/*
 * Handles one Retrofit call for a Bs5ResponseCallback and ends in at most one listener call. A 2xx
 * body goes through Bs5Response.fromJson into onSuccess. Failures reach onError: 5xx codes map to
 * serverError, other codes use the error body's own code when it parses, and transport failures
 * map to connectionError.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorMapper;


import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that delivers a Bs5Response or an error to a Bs5ResponseCallback. dao must be
 * non-null, because every error path reads dao.errorMapper.
 */
public final class Bs5ResponseCallbackD implements Callback<ResponseBody> {

    public final OnlineDAO dao;
    public final OnlineDAO.Bs5ResponseCallback listener;

    /**
     * A null listener drops every result.
     */
    public Bs5ResponseCallbackD(OnlineDAO dao, OnlineDAO.Bs5ResponseCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {
        // True for codes 200 to 299; any other code, including 3xx, is treated as an error.
        if (response.isSuccessful()) {
            String body;
            try {
                // An IOException while reading the body becomes readError, which is reported
                // separately from a bad-JSON parseError.
                body = response.body().string();
            } catch (IOException e) {
                // The read error is reported, and the parser below is skipped.
                if (listener != null) listener.onError(dao.errorMapper.readError());
                return;
            }
            try {
                Bs5Response bs5Response = Bs5Response.fromJson(body);
                if (listener != null) listener.onSuccess(bs5Response);
            } catch (JsonParseException e) {
                if (listener != null) listener.onError(dao.errorMapper.parseError());
            }
        } else {
            int statusCode = response.code();
            // Codes 500 through 598 are mapped without reading the error body, so no server text
            // is shown for them.
            if (statusCode >= 500 && statusCode < 599) {
                if (listener != null) listener.onError(dao.errorMapper.serverError());
            } else {
                String body;
                try {
                    // Because Exception is caught, any failure in reading the error body falls
                    // back to httpError with the status code.
                    body = response.errorBody().string();
                } catch (Exception e) {
                    if (listener != null)
                        listener.onError(dao.errorMapper.httpError(statusCode));
                    return;
                }
                try {
                    // A 400 whose body parses is reported with the body's getCode() and getFa()
                    // instead of the number 400.
                    Bs5Response bs5Response = Bs5Response.fromJson(body);
                    if (listener != null)
                        listener.onError(ErrorMapper.create
                                (bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException e) {
                    // When the error body is not Bs5Response JSON, only the HTTP status code
                    // survives into the error.
                    if (listener != null)
                        listener.onError(dao.errorMapper.httpError(statusCode));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) {
            // Called when the request got no HTTP response; every such failure maps to
            // connectionError without reading t.
            listener.onError(dao.errorMapper.connectionError());
        }
    }
}
