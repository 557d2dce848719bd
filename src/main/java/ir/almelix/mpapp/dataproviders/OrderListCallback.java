/*
 * Fetches a list of orders from a raw Retrofit ResponseBody and reports it through an
 * OrdersListener as either showOrders or showError. A successful body is read and parsed with
 * Order.fromJsonArray. Failed responses go through the same status-code triage as the other
 * callbacks: server error, an error built from a parsed Bs5Response error body, or a generic HTTP
 * error. Fallback errors come from the shared OnlineDAO's errorMapper.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorMapper;
import ir.almelix.mpapp.activities.OrdersResultCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderListCallback implements Callback<ResponseBody> {
    /**
     * Declared as OrdersListener but filled from an OrdersResultCallback, so that type must be
     * assignable to OrdersListener; may be null.
     */
    public final OnlineDAO.OrdersListener listener;
    /**
     * Only its errorMapper is used, for every error except one parsed from the error body.
     */
    public final OnlineDAO dao;

    public OrderListCallback(OnlineDAO dao, OrdersResultCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String output = "";
            try {
                // The body is consumed by string(), so it is read once here; an IOException
                // reports readError and returns before any parsing.
                output = response.body().string();
            } catch (IOException e) {
                if (listener != null) {
                    SimpleError error = dao.errorMapper.readError();
                    listener.showError(error);
                }
                return;
            }

            // Parsing runs only once the body has been read
            try {
                // A JSON array body becomes the list handed to showOrders; malformed JSON raises
                // JsonParseException and is reported as parseError.
                List<Order> items = Order.fromJsonArray(output);

                if (listener != null) {
                    listener.showOrders(items);
                }

            } catch (JsonParseException e) {
                if (listener != null) {
                    SimpleError error = dao.errorMapper.parseError();
                    listener.showError(error);
                }
            }
        } else {
            int statusCode = response.code();

            // A code in this range, for example 502, maps to serverError and skips reading the
            // error body.
            if (statusCode >= 500 && statusCode < 599) {
                ErrorMapper errorMapper = dao.errorMapper;

                if (listener != null) {
                    SimpleError error = errorMapper.serverError();
                    listener.showError(error);
                }
                return;
            }


            String errorMessage;
            try {
                // Any exception while reading the error body yields httpError with the raw status,
                // e.g. httpError(401).
                errorMessage = response.errorBody().string();
            } catch (Exception e) {
                if (listener != null) {
                    ErrorMapper errorMapper = dao.errorMapper;
                    SimpleError error = errorMapper.httpError(statusCode);
                    listener.showError(error);
                }
                return;
            }

            try {

                Bs5Response errorModel = Bs5Response.fromJson(errorMessage);

                if (listener != null) {
                    int code = errorModel.getCode();
                    String msg = errorModel.getFa();
                    // A parsable error body supplies both the numeric code and the getFa message
                    // of the SimpleError shown to the user.
                    SimpleError error = ErrorMapper.create(code, msg);

                    listener.showError(error);

                }

            } catch (JsonParseException e) {
                if (listener != null) {
                    ErrorMapper errorMapper = dao.errorMapper;
                    SimpleError error = errorMapper.httpError(statusCode);
                    listener.showError(error);
                }
            }
        }
    }


    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // Transport-level failure: the Throwable is ignored and connectionError is shown.
        if (listener != null) {
            ErrorMapper errorMapper = dao.errorMapper;
            SimpleError error = errorMapper.connectionError();
            listener.showError(error);
        }
    }
}
