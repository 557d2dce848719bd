package apiservice;

import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The server's two endpoints. Both are the base URL itself: the server picks the operation from
 * the entity and action each request carries.
 */
public interface ApiService {

    /**
     * The one JSON endpoint. Every entity/action request goes through here.
     */
    @POST(".")
    Call<ResponseBody> sendRequest(@Body MajorRequestJson request);

    /**
     * Multipart upload. The text parts mirror the JSON request fields; the file part is last.
     */
    @Multipart
    @POST(".")
    Call<ResponseBody> uploadFile(@Part("session") RequestBody session,
                                  @Part("entity") RequestBody entity,
                                  @Part("action") RequestBody action,
                                  @Part("packagename") RequestBody packageName,
                                  @Part("user_id") RequestBody userId,
                                  @Part MultipartBody.Part file);
}
