package ir.almelix.mpapp.api;

import android.os.Handler;
import android.os.Looper;

import ir.almelix.mpapp.dataproviders.InitCompletionAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.OnlineDAO.InitCallback;
import ir.almelix.mpapp.libraries.ApiCallbacks;
import ir.almelix.mpapp.libraries.AppUtil;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <h1>Retrofit initialization bridge callback.</h1>
 *
 * <p><strong>Purpose:</strong></p>
 * This callback is used during API client setup. It receives the
 * base URL, builds the Retrofit client and service, and then
 * continues the {@link OnlineDAO} initialization.
 */
public final class ApiClientInitializer implements ApiCallbacks.ApiCallback {

    public final MajorAPIClient client;
    public final MajorAPIClient.ClientSetupState clientCallback;

    public ApiClientInitializer(MajorAPIClient client, String appPackage,
                                String engineKey, String remoteConfig, String appUrl, InitCallback clientCallback) {
        this.client = client;
        this.clientCallback = clientCallback;
    }


    /**
     * Expects data to be the base URL as a String; any other type throws ClassCastException.
     * Retrofit also rejects a base URL whose path does not end in "/".
     */
    @Override
    public final void onSuccess(Object data) {
        String baseUrl = (String) data;

        client.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(AppUtil.getHttpClient())
                // Replies are handed to their callbacks on the main thread, as Retrofit does on a
                // device (where it finds the Android platform itself).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();

        // The service comes from the Retrofit instance just built, so it shares its base URL, Gson
        // converter and HTTP client.
        client.apiService = client.retrofit.create(apiservice.ApiService.class);

        OnlineDAO onlineDAO = ((InitCallback) clientCallback).onlineDAO;

        onlineDAO.apiService = onlineDAO.apiClient.apiService;
        // The error mapper is attached before the engine-key call starts, because every response
        // handler reads dao.errorMapper.
        errors.ErrorMapper errorMapper = new errors.ErrorMapper();
        errorMapper.appText = onlineDAO.appText;
        onlineDAO.errorMapper = errorMapper;

        onlineDAO.executor.execute(
                onlineDAO.new EngineKeyCallable(),
                new InitCompletionAdapter((InitCallback) clientCallback)
        );

    }

    @Override
    public final void onError(String errorText) {
        // The error text goes on unchanged to the screen waiting for setup.
        ((InitCallback) clientCallback).completion.onError(errorText);
    }
}
