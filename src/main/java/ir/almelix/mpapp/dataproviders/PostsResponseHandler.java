/*
 * Delivers a list of posts to a FavoriteLoadListener: a 2xx body is parsed as a JSON array of Post
 * and sent to onSuccess. Non-2xx replies become a server error for 500–598, an API error when the
 * body parses as Bs5Response, or an HTTP error otherwise. Read, parse and transport failures each
 * get their own mapped error, and a null callback drops every result.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.FavoriteLoadListener;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback handler for post list requests.
 */
public final class PostsResponseHandler
        implements Callback<ResponseBody> {

    public final OnlineDAO dao;
    /**
     * Stored as PostListCallback, while the constructor accepts only FavoriteLoadListener.
     */
    public final OnlineDAO.PostListCallback callback;

    public PostsResponseHandler(OnlineDAO dao, FavoriteLoadListener callback) {
        this.dao = dao;
        this.callback = callback;
    }

    // =========================
    // RESPONSE
    // =========================
    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {

            String rawBody;
            try {
                ResponseBody body = response.body();
                // Any exception while reading, a missing body included, becomes readError.
                rawBody = body.string();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                // A body that is not a Post array is reported as parseError instead of reaching
                // onSuccess.
                List<Post> posts = Post.fromJsonArray(rawBody);

                if (callback != null) {
                    callback.onSuccess(posts);
                }

            } catch (JsonParseException e) {

                if (callback != null) {
                    callback.onError(dao.errorMapper.parseError());
                }
            }

        } else {
            // =========================
            // HTTP ERROR
            // =========================
            int code = response.code();

            // 5xx → server error
            if (code >= 500 && code < 599) {
                // For example, 502 is reported as serverError without looking at the body.
                if (callback != null) {
                    callback.onError(dao.errorMapper.serverError());
                }
                return;
            }

            String errorBody;
            try {
                // In this chained call, a missing error body throws inside the try and lands in
                // the same httpError fallback as a read failure.
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(dao.errorMapper.httpError(code));
                }
                return;
            }

            try {
                // When fromJson accepts the body, its code and getFa() value feed create;
                // otherwise httpError(code) is used.
                Bs5Response bs5 = Bs5Response.fromJson(errorBody);

                if (callback != null) {
                    callback.onError(
                            dao.errorMapper.create(
                                    bs5.getCode(),
                                    bs5.getFa()
                            )
                    );
                }
            } catch (JsonParseException e) {

                if (callback != null) {
                    callback.onError(dao.errorMapper.httpError(code));
                }
            }
        }
    }

    // =========================
    // FAILURE (NETWORK)
    // =========================
    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {

        // No HTTP status exists here, so every transport failure maps to connectionError.
        if (callback != null) {
            callback.onError(dao.errorMapper.connectionError());
        }
    }
}
