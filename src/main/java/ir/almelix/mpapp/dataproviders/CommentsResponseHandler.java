/*
 * Loads comments: a 2xx body is parsed as a JSON array of Comment and handed to onSuccess. Every
 * failure reaches onError with an error built by dao.errorMapper. Non-2xx replies are split into
 * server errors (500–598), API errors taken from a Bs5Response body, or plain HTTP errors, and
 * transport failures become connection errors. Nothing is delivered when the callback is null.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.activities.CommentsLoadCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Comment;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit response handler for loading comments.
 * Parses JSON array of comments and delivers to
 * {@link CommentsLoadCallback}.
 */

public final class CommentsResponseHandler implements Callback<ResponseBody> {

    public final OnlineDAO dao;
    /**
     * Stored under the list listener interface, although the constructor takes a
     * CommentsLoadCallback.
     */
    public final OnlineDAO.CommentListListener callback;

    public CommentsResponseHandler(OnlineDAO dao,
                                   CommentsLoadCallback callback) {
        this.dao      = dao;
        this.callback = callback;
    }


    @Override
    public final void onResponse(Call<ResponseBody> call,
                           Response<ResponseBody> response) {

        if (response.isSuccessful()) {

            String rawBody;
            try {
                ResponseBody body = response.body();
                // string() consumes the body; an IOException is reported as a read error and the
                // handler returns.
                rawBody = body.string();
            } catch (IOException e) {
                if (callback != null) {
                    callback.onError(dao.errorMapper.readError());
                }
                return;
            }

            try {
                // A body that is not a Comment array throws JsonParseException and is reported as
                // a parse error.
                List<Comment> comments = Comment.fromJsonArray(rawBody);

                if (callback != null) {
                    callback.onSuccess(comments);
                }

            } catch (JsonParseException e) {

                if (callback != null) {
                    callback.onError(dao.errorMapper.parseError());
                }
            }

        } else {
        /* 🔴 HTTP ERROR PATH
         * - Server responded
         * - HTTP status is NOT 2xx
         * - Decide error type:
         *   • 5xx  → server error
         *   • else → API error (Bs5) if the body parses,
         *            otherwise generic http error
         */

            int code = response.code();

        /* SERVER / 5xx ERROR */
            if (code >= 500 && code < 599) {
                // For example, 500 or 503 is reported as serverError, and the error body is never
                // read.
                if (callback != null) {
                    callback.onError(dao.errorMapper.serverError());
                }
                return;
            }

            String errorBody;
            try {
                ResponseBody err = response.errorBody();
                // If the error body cannot be read, only the status code survives, as
                // httpError(code).
                errorBody = err.string();
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(dao.errorMapper.httpError(code));
                }
                return;
            }

            try {
                // A body that parses as Bs5Response becomes create(its code, its getFa() value);
                // otherwise the fallback below reports httpError(code).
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

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // No status exists for a transport failure, so the Throwable is dropped and
        // connectionError is reported.
        if (callback != null) {
            callback.onError(dao.errorMapper.connectionError());
        }
    }
}
