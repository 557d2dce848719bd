/*
 * Sends a request's outcome to a StringResultHandler as either the raw body text or a single error
 * built by the DAO's errorMapper. Non-2xx responses are sorted in order. Statuses 500 to 598 give
 * a server error. An unreadable error body gives an HTTP error with the status. A parsed
 * Bs5Response goes through create, falling back to the status alone if it does not parse.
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
 * Passes the success body to a StringResultHandler as plain text. Only error bodies are parsed,
 * as Bs5Response.
 */
public final class StringBodyCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OnlineDAO.StringResultHandler listener;

    public StringBodyCallback(OnlineDAO dao, OnlineDAO.StringResultHandler listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String json = "";
            try {
                // Only IOException is caught on this read, unlike the sibling callbacks that catch
                // Exception.
                json = response.body().string();
            } catch (IOException e) {
                if (listener != null) listener.onError(dao.errorMapper.readError());
                return;
            }
            try {
                if (listener != null)
                    listener.onSuccess(json);
            } catch (JsonParseException e) {
                listener.onError(dao.errorMapper.parseError());
            }
        } else {
            int code = response.code();
            if (code >= 500 && code < 599) {
                if (listener != null) listener.onError(dao.errorMapper.serverError());
                return;
            }
            String json;
            try {
                // The error body is read here because Retrofit leaves body empty for non-2xx
                // responses and puts the content in errorBody.
                json = response.errorBody().string();
            } catch (Exception e) {
                if (listener != null) listener.onError(dao.errorMapper.httpError(code));
                return;
            }
            try {
                Bs5Response bs5Response = Bs5Response.fromJson(json);
                if (listener != null) listener.onError(dao.errorMapper.create(bs5Response.getCode(), bs5Response.getFa()));
            } catch (JsonParseException e) {
                if (listener != null) listener.onError(dao.errorMapper.httpError(code));
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The Throwable is ignored, so timeouts and refused connections look the same to the
        // listener.
        if (listener != null) listener.onError(dao.errorMapper.connectionError());
    }
}
