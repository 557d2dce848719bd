/*
 * Models one cart entry as parsed from and written to JSON with Gson, with product, price,
 * quantity limits and variation details. fromJson and fromJsonArray build items from single
 * objects or arrays, and toJson and toJsonArray write them back. Fields map to snake_case keys
 * through SerializedName, and the accessors read and write them with no checks.
 */
package ir.almelix.mpapp.models;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartItem {

    @SerializedName("product_name")
    private String productName;
			/**
			 * Counts are plain ints, so a missing or null key leaves 0, and nothing here keeps
			 * quantity within either maximum.
			 */
			@SerializedName("max_quantity")
			private int maxQuantity ;
			@SerializedName("max_quantity_for_user")
			private int maxQuantityForUser ;
			/**
			 * Prices are kept as the text the JSON carried, and no parsing or arithmetic is done
			 * on them.
			 */
			@SerializedName("price")
			private String price ;
			@SerializedName("price_off")
			private String priceOff ;
		@SerializedName("product_image")
			private String productImage ;
			@SerializedName("product_id")
			private String productId ;
		@SerializedName("quantity")
			private int quantity ;
			@SerializedName("type")
			private String type ;
		/**
		 * Nested objects are parsed by Gson into VariableDetailListItem instances, and the list
		 * stays null when the key is absent.
		 */
		@SerializedName("variable_detail_list")
		private List<VariableDetailListItem> variableDetailList ;
		@SerializedName("variable_id")
			private String variableId ;
		@SerializedName("variable_name")
			private String variableName ;
		
		@SerializedName("variables")
			private String variables ;
		
    public static CartItem fromJson(String json) {
        return (CartItem) JsonUtil.fromJson(CartItem.class, json);
    }
    public static List<CartItem> fromJsonArray(String json) {
        // The anonymous TypeToken keeps the List<CartItem> element type at runtime, so Gson builds
        // CartItem objects rather than maps; the raw cast is unchecked.
        return (List) new Gson().fromJson(json,
                new TypeToken<List<CartItem>>(){}.getType());
    }
    public static String toJsonArray(List<CartItem> list) {
        return new Gson().toJson(list);
    }
    public String toJson() {
        return new Gson().toJson(this);
    }

	public int getMaxQuantity() { return maxQuantity; }
	public void setMaxQuantity(int value) { this.maxQuantity = value; }
	public int getMaxQuantityForUser() { return maxQuantityForUser; }
	public void setMaxQuantityForUser(int value) { this.maxQuantityForUser = value; }
	public String getPrice() { return price; }
	public void setPrice(String value) { this.price = value; }
	public String getPriceOff() { return priceOff; }
	public void setPriceOff(String value) { this.priceOff = value; }
	public String getProductId() { return productId; }
	public void setProductId(String value) { this.productId = value; }
    public String getProductImage() { return productImage; }
    public void setProductImage(String value) { this.productImage = value; }
	public int getQuantity() { return quantity; }
	public void setQuantity(int value) { this.quantity = value; }
	public String getType() { return type; }
	public void setType(String value) { this.type = value; }
	public List<VariableDetailListItem> getVariableDetailList() { return variableDetailList; }
	/**
	 * The list reference is stored as given, so later changes to the caller's list show through
	 * the getter.
	 */
	public void setVariableDetailList(List<VariableDetailListItem> value) { this.variableDetailList = value; }
	public String getVariableId() { return variableId; }
	public void setVariableId(String value) { this.variableId = value; }
	public String getVariableName() { return variableName; }
	public void setVariableName(String value) { this.variableName = value; }
	public String getVariables() { return variables; }
	public void setVariables(String value) { this.variables = value; }
	public String getProductName() { return productName; }
	public void setProductName(String name) { this.productName = name; }
}
