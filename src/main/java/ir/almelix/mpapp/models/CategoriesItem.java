/*
 * Models a category record as received in JSON, mapping several dozen snake_case keys for layout,
 * colors, images, links and display options onto fields through Gson. fromJson and fromJsonArray
 * build one item or a list, and toJson writes one back. Every accessor is a direct field read or
 * write with no validation, conversion or defaulting, so any meaning of the values rests with the
 * code that reads them. Most numeric settings are primitive ints, which Gson leaves at 0 when a
 * key is missing or null, while pos alone is boxed and can stay null.
 */
package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CategoriesItem {

    /**
     * Parsed as an int, so a record without id gets 0, the same value a real id of 0 would give.
     */
    @com.google.gson.annotations.SerializedName("id")
    private int id;
    @com.google.gson.annotations.SerializedName("title")
    private String title;
    @com.google.gson.annotations.SerializedName("summary")
    private String summary;
    /**
     * Kept as raw text, and any structure inside it is not parsed here.
     */
    @com.google.gson.annotations.SerializedName("custom_order_options")
    private String customOrderOptions;
    /**
     * Held as an int with no range check, and a missing key gives 0.
     */
    @com.google.gson.annotations.SerializedName("custom_order_byuser")
    private int customOrderByuser;
		/**
		 * The only boxed number in the class, so a record without pos keeps null; see getPos and
		 * setPos.
		 */
		@com.google.gson.annotations.SerializedName("pos")
		private Integer pos;
		/**
		 * listType is a numeric code kept as received, and which values it may take is not fixed
		 * here.
		 */
		@com.google.gson.annotations.SerializedName("list_type")
			private int listType ;
			@com.google.gson.annotations.SerializedName("quick_add_to_cart")
			private int quickAddToCart ;
			@com.google.gson.annotations.SerializedName("grid_width")
			private int gridWidth ;
			@com.google.gson.annotations.SerializedName("grid_width_mobile")
			private int gridWidthMobile ;
			@com.google.gson.annotations.SerializedName("subitems_order")
			private String subitemsOrder ;
			/**
			 * Held as a bare int with no lookup or check, and 0 when absent.
			 */
			@com.google.gson.annotations.SerializedName("parent_id")
			private int parentId ;
			@com.google.gson.annotations.SerializedName("primary_link")
			private String primaryLink ;
			/**
			 * primaryLinkType is a numeric code next to the link strings, and nothing here ties
			 * its value to the form of primaryLink.
			 */
			@com.google.gson.annotations.SerializedName("primary_link_type")
			private int primaryLinkType ;
			/**
			 * Link fields are stored as given, and none is checked or combined with another here,
			 * so primaryLink and primaryLinkFullUrl can differ freely.
			 */
			@com.google.gson.annotations.SerializedName("primary_link_full_url")
			private String primaryLinkFullUrl ;
			/**
			 * visibleInList and the show values here and further down are ints, not booleans, so
			 * any value the JSON sends, such as 2 or -1, is kept as is.
			 */
			@com.google.gson.annotations.SerializedName("visible_in_list")
			private int visibleInList ;
			@com.google.gson.annotations.SerializedName("show_sub_posts")
			private int showSubPosts ;
			@com.google.gson.annotations.SerializedName("show_mixed_posts")
			private int showMixedPosts ;
			/**
			 * Display-mode and order options arrive as free strings, and no set of allowed values
			 * is enforced.
			 */
			@com.google.gson.annotations.SerializedName("where_to_show_data")
			private String whereToShowData ;
			@com.google.gson.annotations.SerializedName("subcats_with_posts_display_mode")
			private String subcatsWithPostsDisplayMode ;
			/**
			 * Dates stay as strings in whatever format the server sent, and nothing parses or
			 * compares them.
			 */
			@com.google.gson.annotations.SerializedName("date")
			private String date ;
			@com.google.gson.annotations.SerializedName("date_updated")
			private String dateUpdated ;
			/**
			 * appId is stored per record and never compared with anything in this class.
			 */
			@com.google.gson.annotations.SerializedName("app_id")
			private int appId ;
			@com.google.gson.annotations.SerializedName("show_dates")
			private int showDates ;
			@com.google.gson.annotations.SerializedName("show_likes")
			private int showLikes ;
			@com.google.gson.annotations.SerializedName("show_postviews")
			private int showPostviews ;
			@com.google.gson.annotations.SerializedName("show_price")
			private int showPrice ;
    @com.google.gson.annotations.SerializedName("header_banner")
    private String headerBanner;
    /**
     * Gson reads this key only as a string value, not as a nested object.
     */
    @com.google.gson.annotations.SerializedName("data")
    private String data;
    /**
     * seoTitle and seoDescription are plain strings with no length limit enforced here.
     */
    @com.google.gson.annotations.SerializedName("seo_title")
    private String seoTitle;
    @com.google.gson.annotations.SerializedName("seo_description")
    private String seoDescription;
    @com.google.gson.annotations.SerializedName("background_img")
    private String backgroundImg;
    /**
     * Colors in this class are kept as strings, and none is parsed into a color value, so a
     * malformed value passes through unchanged.
     */
    @com.google.gson.annotations.SerializedName("background_color")
    private String backgroundColor;
			/**
			 * Line limits are ints with no range check, so 0 results from a missing key, and
			 * whether 0 means unlimited is left to the code that uses them.
			 */
			@com.google.gson.annotations.SerializedName("title_max_lines")
			private int titleMaxLines ;
			@com.google.gson.annotations.SerializedName("description_max_lines")
			private int descriptionMaxLines ;
			@com.google.gson.annotations.SerializedName("actionbar_color")
			private String actionbarColor ;
			/**
			 * The icon code and the intent type and data pair travel as three independent strings,
			 * and nothing checks that they agree.
			 */
			@com.google.gson.annotations.SerializedName("actionbar_icon_code")
			private String actionbarIconCode ;
			@com.google.gson.annotations.SerializedName("actionbar_icon_intent_type")
			private String actionbarIconIntentType ;
			@com.google.gson.annotations.SerializedName("actionbar_icon_intent_data")
			private String actionbarIconIntentData ;
			@com.google.gson.annotations.SerializedName("title_text_color")
			private String titleTextColor ;
			@com.google.gson.annotations.SerializedName("desc_text_color")
			private String descTextColor ;
			@com.google.gson.annotations.SerializedName("view_like_date_text_color")
			private String viewLikeDateTextColor ;
			@com.google.gson.annotations.SerializedName("arrow_color")
			private String arrowColor ;
			/**
			 * image and imageRatio are both strings, and the ratio is not split or turned into
			 * numbers here.
			 */
			@com.google.gson.annotations.SerializedName("image")
			private String image ;
			@com.google.gson.annotations.SerializedName("image_ratio")
			private String imageRatio ;
			/**
			 * Radius and margin values carry no unit here and are stored exactly as the JSON
			 * numbers arrive.
			 */
			@com.google.gson.annotations.SerializedName("img_corner_radius")
			private int imgCornerRadius ;
			/**
			 * Sizes with a _mobile twin are separate ints, and neither falls back to the other, so
			 * a missing mobile key gives 0 rather than the plain value.
			 */
			@com.google.gson.annotations.SerializedName("list_img_height")
			private int listImgHeight ;
			@com.google.gson.annotations.SerializedName("list_img_height_mobile")
			private int listImgHeightMobile ;
			@com.google.gson.annotations.SerializedName("subcat_boxed_img_height")
			private int subcatBoxedImgHeight ;
			@com.google.gson.annotations.SerializedName("subcat_boxed_img_height_mobile")
			private int subcatBoxedImgHeightMobile ;
			@com.google.gson.annotations.SerializedName("image_margin")
			private int imageMargin ;
			@com.google.gson.annotations.SerializedName("box_corner_radius")
			private int boxCornerRadius ;
			@com.google.gson.annotations.SerializedName("box_margin")
			private int boxMargin ;
			@com.google.gson.annotations.SerializedName("box_background_color")
			private String boxBackgroundColor ;

    /**
     * Parsing goes through JsonUtil, whose result is cast to CategoriesItem.
     */
    public static CategoriesItem fromJson(String json) {
        return (CategoriesItem) JsonUtil.fromJson(CategoriesItem.class, json);
    }
    /**
     * The anonymous TypeToken subclass keeps the full List<CategoriesItem> type at runtime, and
     * the cast to the result is unchecked.
     */
    public static List<CategoriesItem> fromJsonArray(String json) {
        // Unlike fromJson, this uses a plain Gson instance directly rather than JsonUtil, so any
        // settings JsonUtil applies do not apply to list parsing.
        return (List) new Gson().fromJson(json,
                new TypeToken<List<CategoriesItem>>(){}.getType());
    }
    /**
     * A fresh Gson with default settings omits null fields, so unset strings and a null pos are
     * left out, while every int field is written, 0 included.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

	/**
	 * Accessors follow no field order, and all are direct reads and writes.
	 */
	public String getActionbarColor() { return actionbarColor; }
	public void setActionbarColor(String value) { this.actionbarColor = value; }
	public String getActionbarIconCode() { return actionbarIconCode; }
	public void setActionbarIconCode(String value) { this.actionbarIconCode = value; }
	public String getActionbarIconIntentData() { return actionbarIconIntentData; }
	public void setActionbarIconIntentData(String value) { this.actionbarIconIntentData = value; }
	public String getActionbarIconIntentType() { return actionbarIconIntentType; }
	public void setActionbarIconIntentType(String value) { this.actionbarIconIntentType = value; }
	public int getAppId() { return appId; }
	public void setAppId(int value) { this.appId = value; }
	public String getArrowColor() { return arrowColor; }
	public void setArrowColor(String value) { this.arrowColor = value; }
	public int getBoxCornerRadius() { return boxCornerRadius; }
	public void setBoxCornerRadius(int value) { this.boxCornerRadius = value; }
	public int getBoxMargin() { return boxMargin; }
	public void setBoxMargin(int value) { this.boxMargin = value; }
	public String getDate() { return date; }
	public void setDate(String value) { this.date = value; }
	public String getDateUpdated() { return dateUpdated; }
	public void setDateUpdated(String value) { this.dateUpdated = value; }
	public int getDescriptionMaxLines() { return descriptionMaxLines; }
	public void setDescriptionMaxLines(int value) { this.descriptionMaxLines = value; }
	/**
	 * gridWidth and gridWidthMobile are stored separately, and nothing here picks between them by
	 * screen size.
	 */
	public int getGridWidth() { return gridWidth; }
	public void setGridWidth(int value) { this.gridWidth = value; }
	public int getGridWidthMobile() { return gridWidthMobile; }
	public void setGridWidthMobile(int value) { this.gridWidthMobile = value; }
	public String getImage() { return image; }
	public void setImage(String value) { this.image = value; }
	public int getImageMargin() { return imageMargin; }
	public void setImageMargin(int value) { this.imageMargin = value; }
	public int getImgCornerRadius() { return imgCornerRadius; }
	public void setImgCornerRadius(int value) { this.imgCornerRadius = value; }
	public int getListImgHeightMobile() { return listImgHeightMobile; }
	public void setListImgHeightMobile(int value) { this.listImgHeightMobile = value; }
	public int getListType() { return listType; }
	public void setListType(int value) { this.listType = value; }
	public int getParentId() { return parentId; }
	public void setParentId(int value) { this.parentId = value; }
	public String getPrimaryLink() { return primaryLink; }
	public void setPrimaryLink(String value) { this.primaryLink = value; }
	public int getPrimaryLinkType() { return primaryLinkType; }
	public void setPrimaryLinkType(int value) { this.primaryLinkType = value; }
	public int getQuickAddToCart() { return quickAddToCart; }
	public void setQuickAddToCart(int value) { this.quickAddToCart = value; }
	public int getShowSubPosts() { return showSubPosts; }
	public void setShowSubPosts(int value) { this.showSubPosts = value; }
	public String getSubcatsWithPostsDisplayMode() { return subcatsWithPostsDisplayMode; }
	public void setSubcatsWithPostsDisplayMode(String value) { this.subcatsWithPostsDisplayMode = value; }
	public String getSubitemsOrder() { return subitemsOrder; }
	public void setSubitemsOrder(String value) { this.subitemsOrder = value; }
	public int getTitleMaxLines() { return titleMaxLines; }
	public void setTitleMaxLines(int value) { this.titleMaxLines = value; }
	public String getTitleTextColor() { return titleTextColor; }
	public void setTitleTextColor(String value) { this.titleTextColor = value; }
	public String getViewLikeDateTextColor() { return viewLikeDateTextColor; }
	public void setViewLikeDateTextColor(String value) { this.viewLikeDateTextColor = value; }
	public int getVisibleInList() { return visibleInList; }
	public void setVisibleInList(int value) { this.visibleInList = value; }
	public String getWhereToShowData() { return whereToShowData; }
	public void setWhereToShowData(String value) { this.whereToShowData = value; }
	/**
	 * Returns the boxed value, so unboxing it into an int throws NullPointerException when pos was
	 * absent from the JSON.
	 */
	public Integer getPos() { return pos; }
	/**
	 * Takes a primitive that autoboxes into the Integer field, so this setter can never clear pos
	 * back to null.
	 */
	public void setPos(int value) { this.pos = value; }
	public String getDescTextColor() { return descTextColor; }
	public void setDescTextColor(String value) { this.descTextColor = value; }
	public String getImageRatio() { return imageRatio; }
	public void setImageRatio(String value) { this.imageRatio = value; }
	public int getListImgHeight() { return listImgHeight; }
	public void setListImgHeight(int value) { this.listImgHeight = value; }
	public String getBoxBackgroundColor() { return boxBackgroundColor; }
	public void setBoxBackgroundColor(String value) { this.boxBackgroundColor = value; }
	public int getSubcatBoxedImgHeight() { return subcatBoxedImgHeight; }
	public void setSubcatBoxedImgHeight(int value) { this.subcatBoxedImgHeight = value; }
	public int getSubcatBoxedImgHeightMobile() { return subcatBoxedImgHeightMobile; }
	public void setSubcatBoxedImgHeightMobile(int value) { this.subcatBoxedImgHeightMobile = value; }
	public int getShowLikes() { return showLikes; }
	public void setShowLikes(int value) { this.showLikes = value; }
	public int getShowPostviews() { return showPostviews; }
	public void setShowPostviews(int value) { this.showPostviews = value; }
	public int getShowDates() { return showDates; }
	public void setShowDates(int value) { this.showDates = value; }
	public String getPrimaryLinkFullUrl() { return primaryLinkFullUrl; }
	public void setPrimaryLinkFullUrl(String value) { this.primaryLinkFullUrl = value; }
	public int getShowPrice() { return showPrice; }
	public void setShowPrice(int value) { this.showPrice = value; }
	public int getShowMixedPosts() { return showMixedPosts; }
	public void setShowMixedPosts(int value) { this.showMixedPosts = value; }
	public String getBackgroundColor() { return backgroundColor; }
	public void setBackgroundColor(String value) { this.backgroundColor = value; }
	public String getBackgroundImg() { return backgroundImg; }
	public void setBackgroundImg(String value) { this.backgroundImg = value; }
	public int getId() { return id; }
	/**
	 * Accepts any int, including 0 or negatives.
	 */
	public void setId(int value) { this.id = value; }
	public String getTitle() { return title; }
	public void setTitle(String value) { this.title = value; }
	public String getSummary() { return summary; }
	public void setSummary(String value) { this.summary = value; }
	public String getCustomOrderOptions() { return customOrderOptions; }
	public void setCustomOrderOptions(String value) { this.customOrderOptions = value; }
	public int getCustomOrderByuser() { return customOrderByuser; }
	public void setCustomOrderByuser(int value) { this.customOrderByuser = value; }
	public String getHeaderBanner() { return headerBanner; }
	public void setHeaderBanner(String value) { this.headerBanner = value; }
	/**
	 * Returns the string as stored, with no decoding.
	 */
	public String getData() { return data; }
	public void setData(String value) { this.data = value; }
	public String getSeoTitle() { return seoTitle; }
	public void setSeoTitle(String value) { this.seoTitle = value; }
	public String getSeoDescription() { return seoDescription; }
	public void setSeoDescription(String value) { this.seoDescription = value; }
}
