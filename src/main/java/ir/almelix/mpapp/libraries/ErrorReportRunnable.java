/*
 * Delivers an async failure to an ApiCallback as a text message, built when the runnable runs.
 */
package ir.almelix.mpapp.libraries;

public final class ErrorReportRunnable implements Runnable {

    public final ApiCallbacks.ApiCallback callback;
    public final Exception exception;

    public ErrorReportRunnable(ApiCallbacks.ApiCallback callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // A null exception message becomes the text "null" in the string.
        String errorMsg = "Error executeAsync : " + exception.getMessage();
        callback.onError(errorMsg);
    }
}
