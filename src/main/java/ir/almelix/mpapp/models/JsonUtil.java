/*
 * Parses a JSON string into an instance of the given class using a new Gson.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;

/**
 * Reads one model from JSON for the models' fromJson methods.
 */
public class JsonUtil {

    public static Object fromJson(Class<?> type, String json) {
        return new Gson().fromJson(json, type);
    }
}
