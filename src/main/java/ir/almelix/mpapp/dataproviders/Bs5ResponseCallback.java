/*
 * Turns the outcome of a Retrofit call with a raw body into one report to the listener: a parsed
 * Bs5Response on success, or an error built by the DAO's errorMapper. A 2xx body is read and
 * parsed. A non-2xx response is sorted by status code first, then by the Bs5Response its error
 * body may carry. Transport failures arrive in onFailure and become a connection error.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.ContactUsCallback;
import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class Bs5ResponseCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    /**
     * Declared as OnlineDAO.Bs5ResponseCallback though the constructor takes a ContactUsCallback;
     * when it is null, nothing is reported.
     */
    public final OnlineDAO.Bs5ResponseCallback listener;

    public Bs5ResponseCallback(OnlineDAO dao, ContactUsCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String json = "";
            try {
                json = response.body().string();
            } catch (IOException e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.readError());
                // Returning here stops the parse below from running on the empty initial string.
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
            int code = response.code();
            // Statuses 500 through 598 skip the error body: a 503 ends here, while a 404 goes on
            // to have its error body parsed.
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
        if (listener != null) listener.onError(dao.errorMapper.connectionError());
    }
}
