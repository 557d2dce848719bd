/*
 * subscribe_id is read as text, while SubscribesItem keeps its id as an int, so matching an order
 * to a plan needs a conversion.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One subscription the user bought.
 */
public class SubscribeOrderItem {

    @SerializedName("status")
    private String status;
    @SerializedName("subscribe_id")
    private String subscribeId;

    public String getStatus() { return status; }
    public String getSubscribeId() { return subscribeId; }
}
