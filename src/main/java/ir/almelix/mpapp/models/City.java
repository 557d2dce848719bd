package ir.almelix.mpapp.models;

import com.google.gson.reflect.TypeToken;

import f7.i_2;

import g7.b_2;

import java.util.List;

/**
 * City entry linked to its province by id. It has no setters, so its values come from parsing or
 * stay at their defaults.
 */
public class City {

    @b_2("id")
    private int id;
    @b_2("name")
    private String name;
    @b_2("province_id")
    private int provinceId;

    public static City fromJson(String json) {
        return (City) JsonUtil.fromJson(City.class, json);
    }
    public static List<City> fromJsonArray(String json) {
        // The anonymous TypeToken subclass keeps the element type at runtime, and the cast to the
        // result is unchecked.
        return (List) new i_2().e(json,
                new TypeToken<List<City>>(){}.getType());
    }
    public static String toJsonArray(List<City> list) {
        return new i_2().j(list);
    }

	public int getId() { return id; }
	public String getName() { return name; }
	public int getProvinceId() { return provinceId; }
}
