/*
 * Delivers cart contents from one Retrofit call to a CartItemsListener. A 2xx body is parsed by
 * CartItem.fromJsonArray and passed to onCartItemsLoaded, and every failure goes to
 * onCartItemsError. Non-2xx codes are split the same way as in the Bs5Response callbacks: 500 to
 * 598 map to serverError, and other codes report the error body's own code when it parses.
 * Transport failures build their text from dao.appText, with the exception message added in debug
 * mode.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorMapper;

import app.categories.ui.CartLoadCallback;

import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CartItem;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartItemsCallback implements Callback<ResponseBody> {

    public final OnlineDAO dao;
    /**
     * Error paths read dao only after checking this field, so dao must be non-null whenever
     * listener is.
     */
    public final OnlineDAO.CartItemsListener listener;

    /**
     * CartLoadCallback is stored as OnlineDAO.CartItemsListener, so it has to implement that
     * interface. A null listener drops every result.
     */
    public CartItemsCallback(OnlineDAO dao, CartLoadCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                         Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String body;
            try {
                body = response.body().string();
            } catch (IOException e) {
                if (listener != null) listener.onCartItemsError(dao.errorMapper.readError());
                return;
            }
            try {
                // If fromJsonArray throws JsonParseException, the listener gets parseError rather
                // than an empty list.
                List<CartItem> cartItems = CartItem.fromJsonArray(body);
                if (listener != null) listener.onCartItemsLoaded(cartItems);
            } catch (JsonParseException e) {
                if (listener != null) listener.onCartItemsError(dao.errorMapper.parseError());
            }
        } else {
            int statusCode = response.code();
            if (statusCode >= 500 && statusCode < 599) {
                if (listener != null) listener.onCartItemsError(dao.errorMapper.serverError());
            } else {
                String body;
                try {
                    body = response.errorBody().string();
                } catch (Exception e) {
                    if (listener != null)
                        listener.onCartItemsError(dao.errorMapper.httpError(statusCode));
                    return;
                }
                try {
                    Bs5Response bs5Response = Bs5Response.fromJson(body);
                    if (listener != null)
                        listener.onCartItemsError(ErrorMapper.create
                                (bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException e) {
                    if (listener != null)
                        listener.onCartItemsError(dao.errorMapper.httpError(statusCode));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) {
            String errMsg = t.getMessage();
            // A Throwable without a message gives an empty string, so the substring and
            // concatenation below never see null.
            if (errMsg == null) errMsg = "";
            // Keeps at most the first 150 characters: a 400-character message is cut to 150, and a
            // 40-character one is kept whole.
            errMsg = errMsg.substring(0, Math.min(errMsg.length(), 150));
            AppConfig app_config = dao.appConfig;
            String serverDown;
            // The exception text is added only when appConfig is present and its debug mode is the
            // string "1". Otherwise users see only the server-or-internet-down text. dao.appText
            // must be non-null either way.
            if(app_config != null && app_config.getAppDebugMode().equals("1")) {
                serverDown = dao.appText.getErrorServerOrInternetDown() + "\n\n" + errMsg;
            }else{
                serverDown = dao.appText.getErrorServerOrInternetDown();
            }
            // This path builds the error directly with the fixed code 1023, not through
            // dao.errorMapper.
            listener.onCartItemsError(ErrorMapper.create(1023, serverDown));
        }
    }
}
