package ir.almelix.mpapp.models;

import f7.i_2;

import g7.b_2;

import java.io.Serializable;

/**
 * Response holding a numeric code, fa and en text, and a data string, each stored under the JSON
 * key in its annotation.
 */
public class Bs5Response implements Serializable {
    /**
     * Changing this value breaks reading instances that were serialized under the old one.
     */
    private static final long serialVersionUID = -2872971625597466879L;

    @b_2("code")
    private Integer code;
    @b_2("fa")
    private String fa;
    @b_2("en")
    private String en;
    @b_2("data")
    private String data;

    public static Bs5Response fromJson(String json) {
        return (Bs5Response) JsonUtil.fromJson(Bs5Response.class, json);
    }
    public String toJson() {
        return new i_2().j(this);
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
