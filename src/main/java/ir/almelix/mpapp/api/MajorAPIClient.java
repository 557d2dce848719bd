/*
 * Keeps a Retrofit client and an ApiService in public fields that stay null until something
 * outside this class assigns them. The inner SetupCallable supplies the server base URL that the
 * client set-up reads. SetupCallable is an inner class, not a static one, so creating it needs a
 * MajorAPIClient instance.
 */
package ir.almelix.mpapp.api;

import apiservice.ApiService;

import java.util.concurrent.Callable;

import retrofit2.Retrofit;

/**
 * Holds the Retrofit client and service. Both are filled in by {@link ApiClientInitializer} once
 * {@link SetupCallable} has produced the base URL.
 */
public class MajorAPIClient {

    /**
     * State handed through client set-up to {@link ApiClientInitializer}.
     */
    public interface ClientSetupState {
    }

    public Retrofit retrofit;
    public ApiService apiService;

    /**
     * Yields the base URL of the server: the system property "mpapp.server", or this machine.
     */
    public final class SetupCallable implements Callable {

        @Override
        public final Object call() {
            // The default applies only when the property is unset. A value that is set is returned
            // as given, and Retrofit expects a base URL ending in "/".
            return System.getProperty("mpapp.server", "http://127.0.0.1:8080/");
        }
    }
}
