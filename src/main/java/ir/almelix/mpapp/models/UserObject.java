/*
 * Gson fills the profile from a user object, and fromJson reads one through JsonUtil. Setters
 * exist for the contact, address and verification fields and the wallet balance, so a caller can
 * update the profile in place after an edit. The credit card number, melli code, admin flag and
 * token are only set by parsing.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile.
 */
public class UserObject {

    @SerializedName("credit_card_number")
    private String creditCardNumber;
    /**
     * is_admin, email_verify, phone_verify and wallet_balance are ints that read as 0 when their
     * keys are absent.
     */
    @SerializedName("is_admin")
    private int isAdmin;
    @SerializedName("melli_code")
    private String melliCode;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("email")
    private String email;
    @SerializedName("email_verify")
    private int emailVerify;
    @SerializedName("phone")
    private String phone;
    @SerializedName("phone_verify")
    private int phoneVerify;
    @SerializedName("postal_code")
    private String postalCode;
    @SerializedName("province")
    private String province;
    /**
     * Written through setWalletBalance, and sent out by any Gson serialisation of the object, such
     * as RootConfig.toJson.
     */
    @SerializedName("wallet_balance")
    private int walletBalance;
    /** Sent with the user when signing in: the token the session keeps. */
    @SerializedName("token")
    private String token;

    public static UserObject fromJson(String json) {
        return (UserObject) JsonUtil.fromJson(UserObject.class, json);
    }

    public String getCreditCardNumber() { return creditCardNumber; }
    public int getIsAdmin() { return isAdmin; }
    public String getMelliCode() { return melliCode; }
    public String getName() { return name; }
    public String getEmail() { return email; }
    public int getEmailVerify() { return emailVerify; }
    public String getPhone() { return phone; }
    public int getPhoneVerify() { return phoneVerify; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getAddress() { return address; }
    public String getPostalCode() { return postalCode; }
    public String getToken() { return token; }
    /**
     * Each setter replaces only its one field and nothing here stores the change, so a caller that
     * must keep it has to store the object again, for example through RootConfig.setUserObject and
     * then toJson.
     */
    public void setName(String value) { this.name = value; }
    public void setAddress(String value) { this.address = value; }
    public void setCity(String value) { this.city = value; }
    public void setEmail(String value) { this.email = value; }
    public void setEmailVerify(int value) { this.emailVerify = value; }
    public void setPhone(String value) { this.phone = value; }
    public void setPhoneVerify(int value) { this.phoneVerify = value; }
    public void setPostalCode(String value) { this.postalCode = value; }
    public void setProvince(String value) { this.province = value; }
    public void setWalletBalance(int value) { this.walletBalance = value; }
}
