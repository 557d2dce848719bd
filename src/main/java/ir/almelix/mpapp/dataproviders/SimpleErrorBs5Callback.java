/*
 * Routes a Retrofit reply to a Bs5ResponseCallback. A 2xx body becomes a Bs5Response for
 * onSuccess. Every failure becomes a SimpleError from the DAO's errorMapper for onError. For a
 * non-5xx error reply whose body parses, the message starts from the server's getFa text. When the
 * DAO's appConfig reports debug mode as "1", the getEn text is appended on a new line, so the
 * shown message depends on shared app configuration at the moment the reply arrives.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * Parses a bs5 API response and passes the {@link Bs5Response}, or a {@link SimpleError},
 * to an {@link OnlineDAO.Bs5ResponseCallback}. In debug mode the error message also carries the English text.
 */
public final class SimpleErrorBs5Callback implements Callback<ResponseBody> {

    public final OnlineDAO onlineDAO;
    /**
     * Gets onSuccess with the parsed Bs5Response or onError with a SimpleError, one call per
     * reply.
     */
    public final OnlineDAO.Bs5ResponseCallback callback;

    /**
     * The callback may be null, and then every result is dropped.
     */
    public SimpleErrorBs5Callback(OnlineDAO onlineDAO, OnlineDAO.Bs5ResponseCallback callback) {
        this.onlineDAO = onlineDAO;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, final Throwable t) {
        if (callback != null) {
            // A transport failure or cancellation has no status to map, so it is reported as a
            // connection error.
            SimpleError error = onlineDAO.errorMapper.connectionError();
            callback.onError(error);
        }
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String resBody = "";

            try {
                // The body is read into a local once, since an OkHttp body stream can be consumed
                // only once; a read failure reports readError and returns.
                resBody = response.body().string();
            } catch (IOException e) {
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.readError();
                    callback.onError(error);
                }
                return;
            }

            try {
                // Only a JsonParseException from parsing leads to parseError below; a body that
                // parses is handed to onSuccess unchanged.
                Bs5Response bs5Response = Bs5Response.fromJson(resBody);
                if (callback != null) {
                    callback.onSuccess(bs5Response);
                }
            } catch (JsonParseException e) {
                if (callback != null) {
                    try {
                        SimpleError error = onlineDAO.errorMapper.parseError();
                        callback.onError(error);
                    } catch (JsonParseException e1) {
                        SimpleError error = onlineDAO.errorMapper.parseError();
                        callback.onError(error);
                    }
                }
            }
        } else {
            final int statusCode = response.code();

            // A status from 500 to 598, such as 500, reports serverError and never reads the error
            // body or appends any debug text.
            if (statusCode >= 500 && statusCode < 599) {
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.serverError();
                    callback.onError(error);
                }
                return;
            }

            String errorResBody;
            try {
                // Any exception here, including one from a missing error body, falls back to
                // httpError with the status code.
                errorResBody = response.errorBody().string();
            } catch (Exception e1) {
                if (callback != null) {
                    SimpleError error = onlineDAO.errorMapper.httpError(statusCode);
                    callback.onError(error);
                }
                return;
            }

            try {
                Bs5Response bs5Response = Bs5Response.fromJson(errorResBody);
                if (callback != null) {
                    // The message starts as the server's getFa text; the code is kept separately
                    // for errorMapper.create.
                    String mappedMessage = bs5Response.getFa();
                    // The appConfig null check comes first so that a DAO without configuration
                    // falls back to getFa only; in debug mode a getFa of "A" and a getEn of "B"
                    // give "A\nB".
                    if (onlineDAO.appConfig != null && onlineDAO.appConfig.getAppDebugMode().equals("1")) {
                        mappedMessage += "\n" + bs5Response.getEn();
                    }

                    SimpleError error = onlineDAO.errorMapper.create(bs5Response.getCode(), mappedMessage);
                    callback.onError(error);
                }
            } catch (JsonParseException e) {
                if (callback != null) {
                    // An error body that is not bs5 JSON yields the bare status, for example
                    // httpError(404), with no debug text added.
                    SimpleError error = onlineDAO.errorMapper.httpError(statusCode);
                    callback.onError(error);
                }
            }
        }
    }
}
