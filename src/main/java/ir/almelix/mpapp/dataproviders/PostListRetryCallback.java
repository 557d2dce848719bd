/*
 * Reads a post-list reply and calls the listener once, with onSuccess and the parsed posts or with
 * onError and a SimpleError from dao.errorMapper. The success path has two failure points, the
 * read and the JSON parse. Failed replies with 5xx codes report serverError. Other codes read the
 * error body and try to parse it as a Bs5Response so its code and fa text form the error, using
 * httpError(httpCode) when that fails. onFailure reports connectionError.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.PostListByTypeLoadCallbackAlt;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostListRetryCallback implements Callback<ResponseBody> {
    /**
     * Declared as OnlineDAO.PostListCallback but set from a PostListByTypeLoadCallbackAlt, so that
     * type must implement it; may be null.
     */
    public final OnlineDAO.PostListCallback listener;
    /**
     * Its errorMapper is the only source of the errors sent here.
     */
    public final OnlineDAO dao;

    public PostListRetryCallback(OnlineDAO dao, PostListByTypeLoadCallbackAlt listener)
    {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response)
    {
        if (response.isSuccessful()) {
            String responseBody;
            try {
                // A null body() or an I/O failure both land in this catch, since it takes any
                // Exception.
                responseBody = response.body().string();
            } catch (Exception e) {
                if (listener != null)
                    listener.onError(this.dao.errorMapper.readError());
                // The early return stops a second callback from following the read error.
                return;
            }
            try {
                // A JsonParseException stops delivery of the list and reports parseError.
                List<Post> posts = Post.fromJsonArray(responseBody);
                if (listener != null)
                    listener.onSuccess(posts);
            } catch (JsonParseException e) {
                if (listener != null)
                    listener.onError(this.dao.errorMapper.parseError());
            }
        } else {
            int httpCode = response.code();
            // A 500 or 503 gives serverError at once; codes such as 404 read the error body below.
            if (httpCode >= 500 && httpCode < 599) {
                if (listener != null)
                    listener.onError(this.dao.errorMapper.serverError());
            } else {
                String errorBody;
                try {
                    // Any failure here, including a null errorBody(), maps to httpError with the
                    // status and returns.
                    errorBody = response.errorBody().string();
                } catch (Exception e) {
                    if (listener != null)
                        listener.onError(this.dao.errorMapper.httpError(httpCode));
                    return;
                }
                try {
                    // A parsed error body supplies the server's own code and fa text, which are
                    // used in place of the HTTP status.
                    Bs5Response response1 = Bs5Response.fromJson(errorBody);
                    if (listener != null)
                        listener.onError(this.dao.errorMapper.create(
                                response1.getCode(), response1.getFa()));
                } catch (JsonParseException e) {
                    // The error body is not a Bs5Response, so the status code is all that is
                    // reported.
                    if (listener != null)
                        listener.onError(this.dao.errorMapper.httpError(httpCode));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t)
    {
        // Every transport failure gives connectionError; the Throwable is not examined.
        if (listener != null)
            listener.onError(this.dao.errorMapper.connectionError());
    }
}
