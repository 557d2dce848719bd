/*
 * Parses a successful reply into a list of Post and hands it to onSuccess, or hands onError one
 * SimpleError from dao.errorMapper. The read and the parse fail separately, giving readError and
 * parseError. Unsuccessful replies with a 5xx code give serverError; other codes read the error
 * body and parse it as a Bs5Response for its code and fa text, or fall back to the status.
 * onFailure reports connectionError, and a null listener drops every outcome.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.PostListByTypeLoadCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostListCallback implements Callback<ResponseBody>
{
    /**
     * Declared as OnlineDAO.PostListCallback, while the constructor takes a
     * PostListByTypeLoadCallback, so the latter must be a subtype of it.
     */
    public final OnlineDAO.PostListCallback listener;
    public final OnlineDAO dao;

    /**
     * Stores both references; the listener may be null, since each use is guarded.
     */
    public PostListCallback(OnlineDAO dao, PostListByTypeLoadCallback listener) {
        this.listener = listener;
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String responseBody;
            try {
                // Catching Exception means a null body() or an I/O failure both become readError.
                responseBody = response.body().string();
            } catch (Exception e) {
                if (listener != null)
                    listener.onError(this.dao.errorMapper.readError());
                // Returning here means the listener gets only one error after a read failure
                return;
            }
            try {
                // A JsonParseException during list parsing gives parseError in place of onSuccess.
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
            // A 500 or 503 maps to serverError without reading the body; a 404 continues to the
            // error-body parse.
            if (httpCode >= 500 && httpCode < 599) {
                if (listener != null)
                    listener.onError(this.dao.errorMapper.serverError());
            } else {
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (Exception e) {
                    if (listener != null)
                        this.listener.onError(this.dao.errorMapper.httpError(httpCode));
                    return;
                }
                try {
                    // A parsable error body supplies its own code and fa text, which take priority
                    // over the HTTP status.
                    Bs5Response response1 = Bs5Response.fromJson(errorBody);
                    if (listener != null)
                        listener.onError(this.dao.errorMapper.create(
                                response1.getCode(), response1.getFa()));
                } catch (JsonParseException e) {
                    // The body could not be parsed, so the status code alone is mapped.
                    if (listener != null)
                        listener.onError(this.dao.errorMapper.httpError(httpCode));
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) {
            // The Throwable is ignored; every transport failure becomes connectionError.
            listener.onError(this.dao.errorMapper.connectionError());
        }
    }
}
