/*
 * Delivers the outcome of a post-list request to the listener as one of two calls: onSuccess with
 * the List of Post, or onError with a SimpleError from dao.errorMapper. Successful replies go
 * through a read step and then a parse step, each with its own error. Unsuccessful replies with a
 * 5xx code give serverError directly. Other codes have their error body parsed as a Bs5Response to
 * reuse the server's code and fa text, falling back to httpError with the status code.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parses a Post list for a PostListCallback or reports a mapped error. Nothing is delivered when the
 * listener is null.
 */
public final class PostListErrorCallback implements Callback<ResponseBody> {
    /**
     * Nullable receiver of the parsed list or the error.
     */
    public final OnlineDAO.PostListCallback listener;
    /**
     * Source of errorMapper for every error this class sends.
     */
    public final OnlineDAO dao;

    public PostListErrorCallback(OnlineDAO dao, OnlineDAO.PostListCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseBody;
            try {
                // Any Exception, a null body() included, is treated as a read failure.
                responseBody = response.body().string();
            } catch (Exception e) {
                if (listener != null)
                    listener.onError(this.dao.errorMapper.readError());
                // Returning keeps an unreadable body to a single error.
                return;
            }
            try {
                // A JsonParseException while building the list is reported as parseError, so
                // onSuccess only ever gets a fully parsed list.
                List<Post> posts = Post.fromJsonArray(responseBody);
                if (listener != null) {
                    listener.onSuccess(posts);
                }
            } catch (JsonParseException e) {
                if (listener != null)
                    listener.onError(this.dao.errorMapper.parseError());
            }
        } else {
            int httpCode = response.code();
            // A 5xx such as 502 becomes serverError without reading the body; a 401 or 404 goes to
            // the else branch.
            if (httpCode >= 500 && httpCode < 599) {
                if (listener != null)
                    listener.onError(this.dao.errorMapper.serverError());
            } else {
                String errorBody;
                try {
                    // A failed read of the error body, or a null errorBody(), reports httpError
                    // and returns, so no parse follows.
                    errorBody = response.errorBody().string();
                } catch (Exception e) {
                    if (listener != null)
                        listener.onError(this.dao.errorMapper.httpError(httpCode));
                    return;
                }
                try {
                    // The parsed error body's getCode and getFa build the error, e.g. a 400 is
                    // reported by the body's own code.
                    Bs5Response response1 = Bs5Response.fromJson(errorBody);
                    if (listener != null)
                        listener.onError(this.dao.errorMapper.create(
                                response1.getCode(), response1.getFa()));
                } catch (JsonParseException e) {
                    // The error body is not valid Bs5Response JSON, so only the status is
                    // reported.
                    if (listener != null)
                        listener.onError(this.dao.errorMapper.httpError(httpCode));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        // Without a reply the cause is not examined; connectionError is always sent.
        if (listener != null)
            listener.onError(this.dao.errorMapper.connectionError());
    }
}
