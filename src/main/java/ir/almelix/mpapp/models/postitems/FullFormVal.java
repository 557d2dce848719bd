/*
 * fromJson reads a full form through JsonUtil, with its title, its list of FormItem fields and the
 * rules for sending. The int settings read as 0 when a key is absent, and the on-success intent
 * pair is held as text like other intents.
 */
package ir.almelix.mpapp.models.postitems;

import ir.almelix.mpapp.models.postitems.subitems.FormItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import ir.almelix.mpapp.models.JsonUtil;

/**
 * A form as returned by the server's Form "get" action: its id, nature and submit options.
 */
public class FullFormVal {

    @SerializedName("title")
    private String title;
    /**
     * Null if the key is absent, so code that walks the fields must handle a null list.
     */
    @SerializedName("fields")
    private List<FormItem> fields;

    /**
     * guests_can_send_data and user_can_resend_data are ints kept as sent; nothing here turns them
     * into booleans.
     */
    @SerializedName("guests_can_send_data")
    private int guestsCanSendData;
    @SerializedName("id")
    private int id;
    /**
     * An int price, 0 if the form sends none.
     */
    @SerializedName("init_price")
    private int initPrice;
    @SerializedName("nature")
    private String nature;
    @SerializedName("on_success_intent_data")
    private String onSuccessIntentData;
    @SerializedName("on_success_intent_type")
    private String onSuccessIntentType;
    @SerializedName("user_can_resend_data")
    private int userCanResendData;

    public static FullFormVal fromJson(String json) {
        return (FullFormVal) JsonUtil.fromJson(FullFormVal.class, json);
    }

    public int getGuestsCanSendData() { return guestsCanSendData; }
    public int getId() { return id; }
    public int getInitPrice() { return initPrice; }
    public String getNature() { return nature; }
    public String getOnSuccessIntentData() { return onSuccessIntentData; }
    public String getOnSuccessIntentType() { return onSuccessIntentType; }
    public int getUserCanResendData() { return userCanResendData; }

    public String getTitle() { return title; }
    public List<FormItem> getFields() { return fields; }
}
