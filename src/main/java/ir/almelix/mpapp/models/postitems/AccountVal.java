package ir.almelix.mpapp.models.postitems;

public class AccountVal {

    public static AccountVal fromJson(String json) {
        return (AccountVal) JsonUtil.fromJson(AccountVal.class, json);
    }
}
