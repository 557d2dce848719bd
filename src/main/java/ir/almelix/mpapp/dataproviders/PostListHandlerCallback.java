/*
 * Maps the Retrofit result of a post-list call to one listener call: onSuccess with the parsed
 * List of Post, or onError with a SimpleError made by dao.errorMapper. A successful reply is read
 * as text, then parsed, and each step has its own error. For failed replies, 5xx status codes give
 * serverError. Any other code has its error body parsed as a Bs5Response, whose code and fa text
 * build the error, with httpError(httpCode) as the fallback. onFailure covers calls with no reply.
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
 * Parses a Post list for a PostListCallback or reports a mapped error. Every delivery is skipped
 * when the listener is null.
 */
public final class PostListHandlerCallback implements Callback<ResponseBody> {
    /**
     * May be null; each call on it is guarded.
     */
    public final OnlineDAO.PostListCallback listener;

    /**
     * Its errorMapper builds every SimpleError this class reports.
     */
    public final OnlineDAO dao;

    public PostListHandlerCallback(OnlineDAO dao, OnlineDAO.PostListCallback listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {

            String responseBody;
            try {
                // Catching Exception treats a null body() the same as an I/O failure, both as
                // readError.
                responseBody = response.body().string();
            } catch (Exception e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.readError());
                // Returning here limits an unreadable body to one error.
                return;
            }
            try {
                // A JsonParseException here becomes parseError, so a partly parsed list is never
                // delivered.
                List<Post> posts = Post.fromJsonArray(responseBody);
                if (listener != null)
                    listener.onSuccess(posts);
            } catch (JsonParseException e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.parseError());
            }

        }
        else
        {
            int httpCode = response.code();
            // Codes 500 to 504 and the like skip the body and give serverError; a 404 goes to the
            // error-body path.
            if (httpCode >= 500 && httpCode < 599) {
                if (listener != null)
                    listener.onError(dao.errorMapper.serverError());

            }
            else
            {
                String errorBody;
                try {
                    // Any failure reading the error body, including a null errorBody(), gives
                    // httpError and ends the method.
                    errorBody = response.errorBody().string();
                } catch (Exception e) {
                    if (listener != null)
                        listener.onError(dao.errorMapper.httpError(httpCode));
                    return;
                }
                try {
                    // When the server sent a Bs5Response, its code and fa text describe the error
                    // in place of the HTTP status.
                    Bs5Response bs5Response = Bs5Response.fromJson(errorBody);
                    if (listener != null)
                        listener.onError(dao.errorMapper.create(bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException e) {
                    // An unparsable error body leaves only the status code to report.
                    if (listener != null)
                        listener.onError(dao.errorMapper.httpError(httpCode));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {

        // The Throwable is ignored; all no-reply failures are reported as connectionError.
        if (listener != null)
            listener.onError(dao.errorMapper.connectionError());
    }
}
