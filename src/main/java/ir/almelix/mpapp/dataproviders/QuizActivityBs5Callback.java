/*
 * Maps a Retrofit response onto a Bs5ResponseCallback: success bodies are parsed as Bs5Response
 * and handed to onSuccess, and everything else becomes one onError call. Errors are built by the
 * DAO's errorMapper. Its method is picked by where handling stopped: reading, parsing, a 500 to
 * 598 status, an unreadable or non-Bs5Response error body, or a structured server error.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same success and error handling as the other Bs5Response callbacks, but bound to a
 * Bs5ResponseCallback of the quiz screen.
 */
public final class QuizActivityBs5Callback implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OnlineDAO.Bs5ResponseCallback listener;

    public QuizActivityBs5Callback(OnlineDAO dao, OnlineDAO.Bs5ResponseCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Initialised to an empty string only so the variable is definitely assigned; the
            // read-failure path returns before it is used.
            String json = "";
            try {
                json = response.body().string();
            } catch (Exception e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.readError());
                return;
            }
            try {
                Bs5Response bs5Response = Bs5Response.fromJson(json);
                if (listener != null)
                    listener.onSuccess(bs5Response);
            } catch (JsonParseException e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.parseError());
            }
        } else {
            // For example, a 401 with a Bs5Response error body reaches create with the server's
            // code, while a 502 stops at serverError.
            int code = response.code();
            if (code >= 500 && code < 599) {
                if (listener != null) listener.onError(dao.errorMapper.serverError());
                return;
            }
            String json;
            try {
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
        // Retrofit calls either onFailure or onResponse for a call, so the listener hears from
        // only one of these paths.
        if (listener != null) listener.onError(dao.errorMapper.connectionError());
    }
}
