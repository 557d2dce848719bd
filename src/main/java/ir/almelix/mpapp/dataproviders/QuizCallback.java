/*
 * Turns a quiz fetch into either a Quiz object or one error for the QuizResultHandler. A 2xx body
 * is read as text and parsed with Quiz.fromJson. Any other status is sorted by the 5xx check and
 * then by the Bs5Response in the error body, with errors created through the DAO's errorMapper.
 * onFailure covers calls that produced no HTTP response.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Quiz;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class QuizCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OnlineDAO.QuizResultHandler listener;

    public QuizCallback(OnlineDAO dao, OnlineDAO.QuizResultHandler listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String json = "";
            try {
                json = response.body().string();
            } catch (Exception e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.readError());
                return;
            }
            try {
                Quiz quiz = Quiz.fromJson(json);
                if (listener != null)
                    listener.onSuccess(quiz);
            } catch (JsonParseException e) {
                // The stack trace is printed before the listener gets a generic parse error, so
                // the detail of what failed appears only in the log.
                e.printStackTrace();
                if (listener != null)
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
                json = response.errorBody().string();
            } catch (Exception e) {
                if (listener != null) listener.onError(dao.errorMapper.httpError(code));
                return;
            }
            try {
                // A parsed error body becomes an error through create with its code and fa text; a
                // body that fromJson rejects with JsonParseException falls to the status-only
                // error below.
                Bs5Response serverResponse = Bs5Response.fromJson(json);
                if (listener != null) {
                    listener.onError(dao.errorMapper.create(serverResponse.getCode(), serverResponse.getFa()));
                }
            } catch (JsonParseException e) {
                if (listener != null) {
                    listener.onError(dao.errorMapper.httpError(code));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) listener.onError(dao.errorMapper.connectionError());
    }
}
