/*
 * Built only through its constructor and with no getters, so it is read only when Gson serialises
 * it, and its SerializedName keys give the request's token, entity, action and params. Gson's
 * default leaves a null field out, so a request built without a token has no token key.
 */
package ir.almelix.mpapp.models.apimodels;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Body of every JSON API request: the auth token, the entity and action the server should run,
 * and the action's parameters.
 */
public class MajorRequestJson {

    @SerializedName("token")
    private String token;
    @SerializedName("entity")
    private String entity;
    @SerializedName("action")
    private String action;
    /**
     * The map holds only string values, so a number must be turned into text before it is added.
     */
    @SerializedName("params")
    private Map<String, String> params;

    public MajorRequestJson(String token, String entity, String action, Map<String, String> params) {
        this.token = token;
        this.entity = entity;
        this.action = action;
        this.params = params;
    }
}
