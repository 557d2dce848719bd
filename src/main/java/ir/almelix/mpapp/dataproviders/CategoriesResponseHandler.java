/*
 * Handles the category screen's reply, whose 2xx body is a JSON object holding a category, its
 * sub-categories and its posts under the keys "category", "cats" and "posts". Success calls
 * onCategoryLoaded with all three parsed values. Every failure calls onCategoryError with an error
 * from dao.errorMapper: a read, parse, server (500–598), API, HTTP or connection error. A null
 * callback silently drops every outcome.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import app.categories.ui.CategoryPostsCallback;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback handler for Category screen
 *
 * Responsibilities:
 * - Receive raw HTTP response
 * - Detect error type (network / server / api / parse)
 * - Map error using ErrorMapper
 * - Deliver strongly-typed callback result
 */
public final class CategoriesResponseHandler
        implements Callback<ResponseBody> {

    public final OnlineDAO dao;
    /**
     * Held as the generic listener type, though the constructor accepts only the screen's
     * CategoryPostsCallback.
     */
    public final OnlineDAO.CategoryItemsListener callback;

    public CategoriesResponseHandler(OnlineDAO dao, CategoryPostsCallback callback) {
        this.dao = dao;
        this.callback = callback;
    }

    // =========================
    // RESPONSE HANDLING
    // =========================
    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        if (response.isSuccessful()) {

            String rawBody;
            try {
                ResponseBody body = response.body();
                // Any exception while reading, including a missing body, becomes a read error.
                rawBody = body.string();
            } catch (Exception e) {
                // body read error
                SimpleError error = dao.errorMapper.readError();
                if (callback != null) {
                    callback.onCategoryError(error);
                }
                return;
            }

            try {
                // Two parsers meet here: org.json splits the envelope and the model classes parse
                // each part. Both JSONException and JsonParseException must therefore be caught as
                // parse errors.
                JSONObject json = new JSONObject(rawBody);

                // getString throws JSONException when a key is absent, so a reply lacking any one
                // of the three keys is reported as a parse error.
                String categoryJson = json.getString("category");
                String catsJson = json.getString("cats");
                String postsJson = json.getString("posts");

                CategoriesItem category = CategoriesItem.fromJson(categoryJson);
                List<CategoriesItem> categories = CategoriesItem.fromJsonArray(catsJson);
                List<Post> posts = Post.fromJsonArray(postsJson);

                if (callback != null) {
                    // Reached only after all three parts parse, so the screen never receives a
                    // partial result.
                    callback.onCategoryLoaded(category, categories, posts);
                }

            } catch (JsonParseException | JSONException e) {
                if (callback != null) {
                    callback.onCategoryError(dao.errorMapper.parseError());
                }
            }

        } else {
      // HTTP ERROR HANDLING
      // Decide between:
      // - SERVER_ERROR (5xx)
      // - API_ERROR (server JSON)
      // - HTTP_ERROR (fallback)

            int code = response.code();

            // 5xx => server failure
            if (code >= 500 && code < 599) {
                // For example, status 503 lands here and reports serverError without the body ever
                // being read.
                if (callback != null) {
                    callback.onCategoryError(dao.errorMapper.serverError());
                }
                return;
            }

            String errorBody;
            try {
                ResponseBody err = response.errorBody();
                errorBody = err.string();
            } catch (Exception e) {
                // cannot read error body
                if (callback != null) {
                    callback.onCategoryError(dao.errorMapper.httpError(code));
                }
                return;
            }

            try {
                // Try parsing as Bs5Response
                Bs5Response bs5 = Bs5Response.fromJson(errorBody);

                if (callback != null) {
                    SimpleError error = dao.errorMapper.create(
                                    bs5.getCode(),
                                    bs5.getFa()
                            );
                    callback.onCategoryError(error);
                }

            } catch (JsonParseException e) {
                // not JSON or not BS5
                if (callback != null) {
                    callback.onCategoryError(dao.errorMapper.httpError(code));
                }
            }
        }
    }

    // ========================
    // FAILURE HANDLING
    // =========================
    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        if (callback != null) {
            // Transport failures carry no status code, so all of them map to connectionError.
            SimpleError error = dao.errorMapper.connectionError();
            callback.onCategoryError(error);
        }
    }
}
