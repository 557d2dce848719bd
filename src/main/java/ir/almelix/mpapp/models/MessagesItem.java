/*
 * Holds a message's intent type and data parsed by Gson. Both are Strings and read null when their
 * key is absent.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * A message whose click opens an intent.
 */
public class MessagesItem {

    @SerializedName("intent_data")
    private String intentData;
    @SerializedName("intent_type")
    private String intentType;

    public String getIntentData() { return intentData; }
    public String getIntentType() { return intentType; }
}
