package ir.almelix.mpapp.models;

public class Quiz {

    public static Quiz fromJson(String json) {
        return (Quiz) JsonUtil.fromJson(Quiz.class, json);
    }
}
