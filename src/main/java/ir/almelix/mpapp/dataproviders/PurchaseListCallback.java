/*
 * Loads a purchase list from a Retrofit reply and hands it to a PurchaseHistoryCallback, stored
 * and called as a PurchasesListener. On 2xx the body text is parsed with Purchase.fromJsonArray
 * and the list goes to onPurchasesLoaded. Non-2xx replies are read as a Bs5Response error envelope
 * to recover the server's code and getFa text. Every failure path builds a SimpleError through the
 * DAO's errorMapper for onError, and a null listener silently drops every result.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.PurchaseHistoryCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parses a purchase list API response and passes the purchases, or a {@link SimpleError},
 * to a {@link PurchaseHistoryCallback}.
 */
public final class PurchaseListCallback implements Callback<ResponseBody> {

    public final OnlineDAO onlineDAO;
    /**
     * Receives onPurchasesLoaded on success or onError with a SimpleError, one call per reply.
     */
    public final OnlineDAO.PurchasesListener callback;

    /**
     * A null callback drops every result.
     */
    public PurchaseListCallback(OnlineDAO onlineDAO, PurchaseHistoryCallback callback) {
        this.onlineDAO = onlineDAO;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, final Throwable t) {
        if (callback != null) {
            SimpleError error = onlineDAO.errorMapper.connectionError();
            // A transport failure or cancellation lands here without any status, so it is reported
            // as a connection error.
            callback.onError(error);
        }
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String resBody = "";

            try {
                // The text is pulled once and reused because an OkHttp body stream cannot be read
                // twice; a read failure reports readError and returns early.
                resBody = response.body().string();
            } catch (IOException e) {
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.readError();
                    callback.onError(error);
                }
                return;
            }

            try {
                // Expects a JSON array of purchases; text that cannot be parsed that way throws
                // JsonParseException and is reported as parseError.
                List<Purchase> purchases = Purchase.fromJsonArray(resBody);
                if (callback != null) {
                    callback.onPurchasesLoaded(purchases);
                }
            } catch (JsonParseException e) {
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.parseError();
                    callback.onError(error);
                }
            }
        } else {
            final int statusCode = response.code();

            // Statuses 500 up to 598, for example 500 itself, go straight to serverError without
            // reading the error body.
            if (statusCode >= 500 && statusCode < 599) {
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.serverError();
                    callback.onError(error);
                }
                return;
            }

            String errorResBody;
            try {
                // Catching any Exception keeps a missing or unreadable error body from escaping;
                // both cases report httpError with the status.
                errorResBody = response.errorBody().string();
            } catch (Exception e1) {
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.httpError(statusCode);
                    callback.onError(error);
                }
                return;
            }

            try {
                // A parseable error such as a 422 bs5 JSON body becomes errorMapper.create with
                // the server's code and getFa text.
                Bs5Response bs5Response = Bs5Response.fromJson(errorResBody);
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.create(bs5Response.getCode(), bs5Response.getFa());
                    callback.onError(error);
                }
            } catch (JsonParseException e) {
                if (callback != null) {
                    // A body that is not bs5 JSON falls back to the status, for example
                    // httpError(422).
                    SimpleError error = onlineDAO.errorMapper.httpError(statusCode);
                    callback.onError(error);
                }
            }
        }
    }
}
