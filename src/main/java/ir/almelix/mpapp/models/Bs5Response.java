/*
 * Holds a server reply of code, fa, en and data fields, read from and written to JSON with Gson
 * and also Java-serializable.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bs5Response implements Serializable {
    /**
     * Gson skips static fields, so this id never appears in the JSON and only pins the Java
     * serialization form.
     */
    private static final long serialVersionUID = -2872971625597466879L;

    /**
     * Boxed, so a missing or null code stays null rather than becoming 0.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("fa")
    private String fa;
    @SerializedName("en")
    private String en;
    @SerializedName("data")
    private String data;

    public static Bs5Response fromJson(String json) {
        return (Bs5Response) JsonUtil.fromJson(Bs5Response.class, json);
    }
    public String toJson() {
        return new Gson().toJson(this);
    }

    public Bs5Response() {
    }
    public Bs5Response(Integer code, String fa, String en, String data) {
        this.code = code;
        this.fa = fa;
        this.en = en;
        this.data = data;
    }
	public Integer getCode() { return code; }
	public void setCode(Integer value) { this.code = value; }
	public String getFa() { return fa; }
	public void setFa(String value) { this.fa = value; }
	public String getEn() { return en; }
	public void setEn(String value) { this.en = value; }
	public String getData() { return data; }
	public void setData(String value) { this.data = value; }
}
