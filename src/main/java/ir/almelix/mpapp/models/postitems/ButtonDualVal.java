package ir.almelix.mpapp.models.postitems;

public class ButtonDualVal {

    public static ButtonDualVal fromJson(String json) {
        return (ButtonDualVal) JsonUtil.fromJson(ButtonDualVal.class, json);
    }
}
