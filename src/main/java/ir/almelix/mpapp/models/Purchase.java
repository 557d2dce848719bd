/*
 * Models one purchase-history entry, parsed only as a list by Gson, since there is no
 * single-object reader. Its fields stay as parsed because it has only getters.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * One purchase in the user's purchase history.
 */
public class Purchase {

    @SerializedName("amount")
    private String amount;
    @SerializedName("date")
    private String date;
    /**
     * id is an Integer and so null when missing, whereas typeId is an int and reads 0. amount and
     * trackingCode stay as Strings exactly as sent.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("purchase_type")
    private String purchaseType;
    @SerializedName("status")
    private String status;
    @SerializedName("title")
    private String title;
    @SerializedName("tracking_code")
    private String trackingCode;
    @SerializedName("type_id")
    private int typeId;

    /**
     * The TypeToken keeps the Purchase element type. Null input returns null, and malformed JSON
     * throws JsonSyntaxException.
     */
    public static List<Purchase> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<Purchase>>(){}.getType());
    }

    public String getAmount() { return amount; }
    public String getDate() { return date; }
    public Integer getId() { return id; }
    public String getPurchaseType() { return purchaseType; }
    public String getStatus() { return status; }
    public String getTitle() { return title; }
    public String getTrackingCode() { return trackingCode; }
    public int getTypeId() { return typeId; }
}
