package ir.almelix.mpapp.models.postitems;

public class ButtonVal {

    public static ButtonVal fromJson(String json) {
        return (ButtonVal) JsonUtil.fromJson(ButtonVal.class, json);
    }
}
