/*
 * Reports a request's outcome to an OtpCheckCallback. A 2xx body is passed to onSuccess as
 * unparsed text, while error bodies are parsed as Bs5Response. One server code in an error body is
 * routed to onSpecialCode with the whole Bs5Response, and every other structured error goes
 * through the DAO's errorMapper to onError. Statuses 500 to 598, unreadable or unparsable error
 * bodies and network failures become generic errors.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RawBodyCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;
    public final OnlineDAO.OtpCheckCallback listener;

    public RawBodyCallback(OnlineDAO dao, OnlineDAO.OtpCheckCallback listener) {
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
                return;
            }
            // No parsing happens here, so the catch only fires if the listener's own onSuccess
            // throws JsonParseException.
            try {
                if (listener != null)
                    listener.onSuccess(json);
            } catch (JsonParseException e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.parseError());
            }
        } else {
            int code = response.code();
            // This check comes before the special-code test, so a response with status 500 to 598
            // never reaches onSpecialCode even if its body carries that code.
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
                Bs5Response serverResponse = Bs5Response.fromJson(json);

                // server code 26900 is passed to the listener as is instead of being mapped to an error
                if (serverResponse.getCode() == 26900) {
                    if (listener != null) {
                        // onSpecialCode receives the parsed response itself, so the listener can
                        // read its code and fa text; no onError is sent in this case.
                        listener.onSpecialCode(serverResponse);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(dao.errorMapper.create(serverResponse.getCode(), serverResponse.getFa()));
                    }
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
