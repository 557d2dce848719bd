/*
 * Models a city with id, name and province id, built only from JSON through Gson since it has
 * getters but no setters. Arrays parse through a TypeToken, and lists write back with toJsonArray.
 */
package ir.almelix.mpapp.models;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class City {

    /**
     * An absent id or province_id leaves 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("province_id")
    private int provinceId;

    public static City fromJson(String json) {
        return (City) JsonUtil.fromJson(City.class, json);
    }
    public static List<City> fromJsonArray(String json) {
        return (List) new Gson().fromJson(json,
                new TypeToken<List<City>>(){}.getType());
    }
    public static String toJsonArray(List<City> list) {
        return new Gson().toJson(list);
    }

	public int getId() { return id; }
	public String getName() { return name; }
	public int getProvinceId() { return provinceId; }
}
