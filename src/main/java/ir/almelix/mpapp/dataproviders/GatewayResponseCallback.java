/*
 * Reports one Retrofit call to a PurchaseCallback as either onSuccess with a parsed Bs5Response or
 * onError. Errors are picked by the failing step: body read, JSON parse, a 5xx status, another
 * status, or no response at all. For non-5xx statuses, the server's own code and text are used
 * when the error body parses.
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
 * Retrofit callback that delivers a Bs5Response or an error to a PurchaseCallback. dao must be
 * non-null, because every error path reads dao.errorMapper.
 */
public final class GatewayResponseCallback implements Callback<ResponseBody> {

    public final OnlineDAO dao;
    public final OnlineDAO.PurchaseCallback listener;

    /**
     * A null listener drops every result.
     */
    public GatewayResponseCallback(OnlineDAO dao,
                                   OnlineDAO.PurchaseCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {
        // Codes 200 to 299 are the only ones parsed as a result.
        if (response.isSuccessful()) {
            String body;
            try {
                // string() reads the body in full; an IOException here maps to readError, which is
                // kept apart from parseError.
                body = response.body().string();
            } catch (IOException e) {
                // The read error is reported, and returning skips the parse below.
                if (listener != null) listener.onError(dao.errorMapper.readError());
                return;
            }
            try {
                Bs5Response bs5Response = Bs5Response.fromJson(body);
                if (listener != null) listener.onSuccess(bs5Response);
            } catch (JsonParseException e) {
                // A 2xx body that is not valid Bs5Response JSON becomes parseError instead of a
                // success.
                if (listener != null) listener.onError(dao.errorMapper.parseError());
            }
        } else {
            int statusCode = response.code();
            // Codes 500 through 598 map to serverError and their body is never read; other non-2xx
            // codes try the error body.
            if (statusCode >= 500 && statusCode < 599) {
                if (listener != null) listener.onError(dao.errorMapper.serverError());
            } else {
                String body;
                try {
                    // Because any Exception is caught, a failure in reading the error body falls
                    // back to httpError(statusCode).
                    body = response.errorBody().string();
                } catch (Exception e) {
                    if (listener != null)
                        listener.onError(dao.errorMapper.httpError(statusCode));
                    return;
                }
                try {
                    // A parseable error body wins over the status: a 402 with a valid body reports
                    // the body's getCode() and getFa().
                    Bs5Response bs5Response = Bs5Response.fromJson(body);
                    if (listener != null)
                        listener.onError(ErrorMapper.create
                                (bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException e) {
                    // If the error body does not parse, the error carries only the HTTP status
                    // code.
                    if (listener != null)
                        listener.onError(dao.errorMapper.httpError(statusCode));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) {
            // Called when no HTTP response came back; t is not examined, and connectionError is
            // sent.
            listener.onError(dao.errorMapper.connectionError());
        }
    }
}
