/*
 * A Retrofit callback whose two methods are empty, so a like request's answer and its failure both
 * end without any effect on the app.
 */
package storage;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to a like or unlike request. The post screen has already updated the icon, the counter
 * and the local liked_posts row, so the server's answer is not used.
 */
public class LikeCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
