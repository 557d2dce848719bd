/*
 * Both methods run synchronously on the caller's thread. parse() calls onResult before it returns
 * and never calls onError. c() returns the same reference it was given.
 */
package ir.almelix.mpapp.libraries;

import android.content.Context;

import ir.almelix.mpapp.dataproviders.OnlineDAO;

/**
 * Stand-in for the parser that hands strings through the native library. It passes every input
 * on unchanged: parse() gives it straight to the callback and c() returns it.
 */
public class NativeStringParser {

    /**
     * Receives the parsed string, or the reason parsing failed.
     */
    public interface ResultCallback {
        void onResult(String result);

        void onError(String error);
    }

    /**
     * Held for callers to use; neither parse nor c reads the context or the DAO.
     */
    public final Context context;
    public final OnlineDAO onlineDao;

    public NativeStringParser(Context context, OnlineDAO onlineDao) {
        this.context = context;
        this.onlineDao = onlineDao;
    }

    /**
     * The callback finishes before parse returns, so any code after a parse call in a caller runs
     * after onResult.
     */
    public void parse(String input, ResultCallback callback) {
        callback.onResult(input);
    }

    /**
     * Synchronous form of parse.
     */
    public String c(String input) {
        // A null input comes back as null.
        return input;
    }
}
