/*
 * Handles a response whose 2xx body is a JSON object holding both a post list and a category list,
 * and hands both lists to the PostsResultHandler together. The object is opened with org.json, the
 * two values are fetched by key, and each is parsed by its model's fromJsonArray. Error statuses
 * and network failures go through the DAO's errorMapper with the same mapping as the other body
 * callbacks.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostsAndCatsCallback implements Callback<ResponseBody> {
    public final OnlineDAO dao;

    public final OnlineDAO.PostsResultHandler listener;

    public PostsAndCatsCallback(OnlineDAO dao, OnlineDAO.PostsResultHandler listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String json = "";
            try {
                json = response.body().string();
            } catch (Exception e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.readError());
                return;
            }
            try {
                JSONObject root = new JSONObject(json);
                // getString throws JSONException if a key is missing, so a body without both
                // "posts" and "cats" ends in a parse error and onSuccess is not called.
                String postsString = root.getString("posts");
                String catsString = root.getString("cats");

                // Both lists are parsed before the listener is told anything, so a bad category
                // array means no posts are delivered either.
                List<Post> items = Post.fromJsonArray(postsString);
                List<CategoriesItem> cats = CategoriesItem.fromJsonArray(catsString);

                if (listener != null)
                    listener.onSuccess(items,cats);
            } catch (JsonParseException | JSONException e) {
                if (listener != null)
                    listener.onError(dao.errorMapper.parseError());
            }
        } else {
            int code = response.code();
            if (code >= 500 && code < 599) {
                if (listener != null) listener.onError(dao.errorMapper.serverError());
                return;
            }
            String json;
            try {
                json = response.errorBody().string();
            } catch (Exception e) {
                if (listener != null) listener.onError(dao.errorMapper.httpError(code));
                return;
            }
            try {
                Bs5Response bs5Response = Bs5Response.fromJson(json);
                if (listener != null) listener.onError(dao.errorMapper.create(bs5Response.getCode(), bs5Response.getFa()));
            } catch (JsonParseException e) {
                if (listener != null) listener.onError(dao.errorMapper.httpError(code));
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) listener.onError(dao.errorMapper.connectionError());
    }

}
