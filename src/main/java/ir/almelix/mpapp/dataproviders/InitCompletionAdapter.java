package ir.almelix.mpapp.dataproviders;

import ir.almelix.mpapp.libraries.ApiCallbacks;

/**
 * <h1>Initialization completion adapter callback.</h1>
 *
 * <p><strong>Purpose:</strong></p>
 * This callback is used by the API initialization flow. It stores
 * the received value in {@link OnlineDAO} and then reports completion,
 * or passes an error on to the waiting completion callback.
 */
public final class InitCompletionAdapter implements ApiCallbacks.ApiCallback {

    public final OnlineDAO.InitCallback initCallback;

    public InitCompletionAdapter(OnlineDAO.InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public final void onSuccess(Object data) {
        // data must be the token String. It is stored before onComplete so completion code can
        // read onlineDAO.authToken.
        String authToken = (String) data;
        initCallback.onlineDAO.authToken = authToken;
        initCallback.completion.onComplete();
    }

    @Override
    public final void onError(String errorText) {
        // The error text is passed through unchanged, and no token is stored.
        initCallback.completion.onError(errorText);
    }

}
