/*
 * Plain Gson target. Gson creates the object through the implicit no-arg constructor and sets each
 * private field by reflection from the key in its @SerializedName. The Java name can therefore
 * change freely, but the key string must match the response exactly, case included. There are no
 * setters, so nothing in the class writes a field after Gson does. A key that is missing or sent
 * as JSON null leaves its field null. JSON numbers and booleans still arrive as text: 5 becomes
 * "5" and true becomes "true". An object or array under one of these keys makes Gson throw.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * App-wide settings from the config response: colours, icon codes, sizes, texts and switches.
 * Every value is kept as the string received, and callers parse numbers and colours themselves.
 */
public class AppConfig {

    /**
     * Gson matches fields by key, not by position, so the mostly alphabetical order of the
     * declarations has no effect on parsing.
     */
    @SerializedName("account_background_color")
    private String accountBackgroundColor;
    /**
     * An image value is only a string here: this class does not check that it is a valid path or
     * address.
     */
    @SerializedName("account_header_image")
    private String accountHeaderImage;
    /**
     * Colours arrive as text such as "#FF5722". Nothing here validates them, so a malformed value
     * only fails where a caller parses it.
     */
    @SerializedName("action_bar_color")
    private String actionBarColor;
    /**
     * Option slots 2 and 3 repeat the three keys of the unnumbered slot. Every key is read on its
     * own, so a response can fill part of a slot and leave the rest null.
     */
    @SerializedName("action_bar_option2_icon_code")
    private String actionBarOption2IconCode;
    @SerializedName("action_bar_option2_intent_data")
    private String actionBarOption2IntentData;
    /**
     * Intent type and intent data are separate keys that nothing here pairs, so a caller that
     * combines them must handle one being set while the other is null.
     */
    @SerializedName("action_bar_option2_intent_type")
    private String actionBarOption2IntentType;
    @SerializedName("action_bar_option3_icon_code")
    private String actionBarOption3IconCode;
    @SerializedName("action_bar_option3_intent_data")
    private String actionBarOption3IntentData;
    @SerializedName("action_bar_option3_intent_type")
    private String actionBarOption3IntentType;
    /**
     * A switch held as text. A JSON true is stored as "true" and a JSON 1 as "1", so a caller that
     * compares against one spelling will miss the other.
     */
    @SerializedName("action_bar_option_active")
    private String actionBarOptionActive;
    @SerializedName("action_bar_option_icon_code")
    private String actionBarOptionIconCode;
    @SerializedName("action_bar_option_intent_data")
    private String actionBarOptionIntentData;
    @SerializedName("action_bar_option_intent_type")
    private String actionBarOptionIntentType;
    /**
     * Icon codes are stored verbatim. This class never looks them up or checks them against an
     * icon set.
     */
    @SerializedName("amazing_discount_icon_code")
    private String amazingDiscountIconCode;
    @SerializedName("amazing_discount_text_color")
    private String amazingDiscountTextColor;
    /**
     * The dark variant has its own key. When that key is missing, this field is null; it does not
     * fall back to the light value.
     */
    @SerializedName("amazing_discount_text_color_dark")
    private String amazingDiscountTextColorDark;
    @SerializedName("app_calendar_show_month_type")
    private String appCalendarShowMonthType;
    @SerializedName("app_calendar_type")
    private String appCalendarType;
    /**
     * Gets no special handling or default here; it is read like every other switch.
     */
    @SerializedName("app_debug_mode")
    private String appDebugMode;
    @SerializedName("app_environment_active_color")
    private String appEnvironmentActiveColor;
    @SerializedName("app_environment_background_of_texts_color")
    private String appEnvironmentBackgroundOfTextsColor;
    @SerializedName("app_environment_boxes_background_color")
    private String appEnvironmentBoxesBackgroundColor;
    /**
     * A size kept as text, e.g. "12". The unit and the number conversion are left to whoever reads
     * it, and a non-numeric value is stored without complaint.
     */
    @SerializedName("app_environment_card_radius")
    private String appEnvironmentCardRadius;
    @SerializedName("app_environment_clickable_texts_color")
    private String appEnvironmentClickableTextsColor;
    @SerializedName("app_environment_comment_boxes_background_color")
    private String appEnvironmentCommentBoxesBackgroundColor;
    @SerializedName("app_environment_delete_background_color")
    private String appEnvironmentDeleteBackgroundColor;
    @SerializedName("app_environment_header_texts_color")
    private String appEnvironmentHeaderTextsColor;
    @SerializedName("app_environment_inactive_color")
    private String appEnvironmentInactiveColor;
    @SerializedName("app_environment_main_background_color")
    private String appEnvironmentMainBackgroundColor;
    @SerializedName("app_environment_text_color")
    private String appEnvironmentTextColor;
    /**
     * The three ticket box colours are independent keys, so any one of them can be null while the
     * others are set.
     */
    @SerializedName("app_environment_tickets_admin_reply_box_color")
    private String appEnvironmentTicketsAdminReplyBoxColor;
    @SerializedName("app_environment_tickets_box_color")
    private String appEnvironmentTicketsBoxColor;
    @SerializedName("app_environment_tickets_user_reply_box_color")
    private String appEnvironmentTicketsUserReplyBoxColor;
    @SerializedName("app_environment_transparent_text_color")
    private String appEnvironmentTransparentTextColor;
    @SerializedName("app_environment_unpaid_color")
    private String appEnvironmentUnpaidColor;
    @SerializedName("app_exit_type")
    private String appExitType;
    /**
     * Read apart from the next key. The enter-button switch can hold a value even when the intro
     * switch is off, and combining the two is the caller's job.
     */
    @SerializedName("app_intro_active")
    private String appIntroActive;
    @SerializedName("app_intro_active_enter_btn_on_end")
    private String appIntroActiveEnterBtnOnEnd;
    @SerializedName("app_intro_enter_btn_color")
    private String appIntroEnterBtnColor;
    @SerializedName("app_intro_fullscreen_image")
    private String appIntroFullscreenImage;
    @SerializedName("app_layouts_direction")
    private String appLayoutsDirection;
    @SerializedName("app_on_button_text_color")
    private String appOnButtonTextColor;
    @SerializedName("app_start_with_dark_theme")
    private String appStartWithDarkTheme;
    @SerializedName("app_turbo_load_in_home")
    private String appTurboLoadInHome;
    /**
     * The app_under_construct_* keys each map to their own field. Setting some of them does not
     * fill the rest.
     */
    @SerializedName("app_under_construct_background_color")
    private String appUnderConstructBackgroundColor;
    @SerializedName("app_under_construct_icon_background_color")
    private String appUnderConstructIconBackgroundColor;
    @SerializedName("app_under_construct_icon_code")
    private String appUnderConstructIconCode;
    @SerializedName("app_under_construct_icon_color")
    private String appUnderConstructIconColor;
    @SerializedName("app_under_construct_show_login_btn")
    private String appUnderConstructShowLoginBtn;
    @SerializedName("app_under_construct_text_color")
    private String appUnderConstructTextColor;
    @SerializedName("audio_emphasis_color")
    private String audioEmphasisColor;
    /**
     * The jump-to-position key is separate from the skips switch, so either one may be null
     * without the other.
     */
    @SerializedName("audio_player_skips_option")
    private String audioPlayerSkipsOption;
    @SerializedName("audio_player_skips_option_jump_to_pos")
    private String audioPlayerSkipsOptionJumpToPos;
    @SerializedName("back_arrow_icon_code")
    private String backArrowIconCode;
    @SerializedName("bottombar_active")
    private String bottombarActive;
    @SerializedName("bottombar_background_color")
    private String bottombarBackgroundColor;
    /**
     * A value for the big centre option is stored whatever bottombar_active holds, because no
     * field here depends on another.
     */
    @SerializedName("bottombar_big_center_option_active")
    private String bottombarBigCenterOptionActive;
    @SerializedName("bottombar_big_center_option_background_color")
    private String bottombarBigCenterOptionBackgroundColor;
    @SerializedName("bottombar_big_center_option_text_and_icon_color")
    private String bottombarBigCenterOptionTextAndIconColor;
    @SerializedName("breadcrumb_background_color")
    private String breadcrumbBackgroundColor;
    @SerializedName("breadcrumb_icon_code")
    private String breadcrumbIconCode;
    @SerializedName("breadcrumb_icon_color")
    private String breadcrumbIconColor;
    @SerializedName("breadcrumb_text_color")
    private String breadcrumbTextColor;
    @SerializedName("bubble_color_action_bar")
    private String bubbleColorActionBar;
    @SerializedName("bubble_color_bottom_bar")
    private String bubbleColorBottomBar;
    @SerializedName("bubble_color_nav_drawer")
    private String bubbleColorNavDrawer;
    /**
     * Three bubble sizes under three keys. A JSON number such as 14 is stored as "14", so callers
     * convert these like the other sizes.
     */
    @SerializedName("bubble_size_in_action_bar")
    private String bubbleSizeInActionBar;
    @SerializedName("bubble_size_in_bottom_bar")
    private String bubbleSizeInBottomBar;
    @SerializedName("bubble_size_in_navigation_drawer")
    private String bubbleSizeInNavigationDrawer;
    @SerializedName("bubble_text_color_action_bar")
    private String bubbleTextColorActionBar;
    @SerializedName("bubble_text_color_bottom_bar")
    private String bubbleTextColorBottomBar;
    @SerializedName("bubble_text_color_nav_drawer")
    private String bubbleTextColorNavDrawer;
    @SerializedName("buy_btn_color")
    private String buyBtnColor;
    @SerializedName("buy_btn_icon")
    private String buyBtnIcon;
    @SerializedName("category_background_color")
    private String categoryBackgroundColor;
    /**
     * There is one changelog per suffix, and the four fields are unrelated, so a missing one stays
     * null even when the others are present.
     */
    @SerializedName("changelog_bazaar")
    private String changelogBazaar;
    @SerializedName("changelog_googleplay")
    private String changelogGoogleplay;
    @SerializedName("changelog_myket")
    private String changelogMyket;
    @SerializedName("changelog_private")
    private String changelogPrivate;
    @SerializedName("comment_allowed_for_guest")
    private String commentAllowedForGuest;
    @SerializedName("comment_icon_code")
    private String commentIconCode;
    @SerializedName("create_new_ticket_icon_code")
    private String createNewTicketIconCode;
    @SerializedName("currency_symbol")
    private String currencySymbol;
    /**
     * Version codes are held as text, e.g. a JSON 42 becomes "42". Compared as strings, "9" ranks
     * above "10", so a caller must convert codes to numbers before ordering them.
     */
    @SerializedName("current_version_code_bazaar")
    private String currentVersionCodeBazaar;
    @SerializedName("current_version_code_googleplay")
    private String currentVersionCodeGoogleplay;
    @SerializedName("current_version_code_myket")
    private String currentVersionCodeMyket;
    @SerializedName("current_version_code_private")
    private String currentVersionCodePrivate;
    /**
     * Version names are kept exactly as sent, with no parsing or trimming.
     */
    @SerializedName("current_version_name_bazaar")
    private String currentVersionNameBazaar;
    @SerializedName("current_version_name_googleplay")
    private String currentVersionNameGoogleplay;
    @SerializedName("current_version_name_myket")
    private String currentVersionNameMyket;
    @SerializedName("current_version_name_private")
    private String currentVersionNamePrivate;
    @SerializedName("dark_theme_main_actionbar_background_color")
    private String darkThemeMainActionbarBackgroundColor;
    @SerializedName("default_post_list_images_aspect_ratio")
    private String defaultPostListImagesAspectRatio;
    /**
     * A count held as text. Converting it, and deciding what an empty or missing value means, is
     * up to callers.
     */
    @SerializedName("device_signin_limit")
    private String deviceSigninLimit;
    @SerializedName("dialog_close_icon_code")
    private String dialogCloseIconCode;
    @SerializedName("dialog_close_icon_color")
    private String dialogCloseIconColor;
    /**
     * A radius kept as the received string. Like the other sizes, it gets no unit or range check
     * here.
     */
    @SerializedName("dialog_corner_radius")
    private String dialogCornerRadius;
    @SerializedName("dialog_header_color")
    private String dialogHeaderColor;
    @SerializedName("dialog_icon_code")
    private String dialogIconCode;
    @SerializedName("dialog_icon_color")
    private String dialogIconColor;
    @SerializedName("dialog_negative_btn_color")
    private String dialogNegativeBtnColor;
    @SerializedName("dialog_neutral_btn_color")
    private String dialogNeutralBtnColor;
    @SerializedName("dialog_positive_btn_color")
    private String dialogPositiveBtnColor;
    @SerializedName("dialog_text_color")
    private String dialogTextColor;
    /**
     * The dialog style value is stored as sent. This class does not limit it to any fixed set of
     * values.
     */
    @SerializedName("dialog_type")
    private String dialogType;
    @SerializedName("discount_percent_bg_color")
    private String discountPercentBgColor;
    @SerializedName("discount_percent_txt_color")
    private String discountPercentTxtColor;
    @SerializedName("divider_in_navigation_drawer")
    private String dividerInNavigationDrawer;
    @SerializedName("edit_profile_change_btn_color")
    private String editProfileChangeBtnColor;
    @SerializedName("edit_profile_change_btn_text_color")
    private String editProfileChangeBtnTextColor;
    @SerializedName("edit_profile_postal_code_field_intensity")
    private String editProfilePostalCodeFieldIntensity;
    @SerializedName("edit_profile_verified_icon_color")
    private String editProfileVerifiedIconColor;
    /**
     * Kept as the received text and returned unchanged, with no fallback text when the key is
     * absent.
     */
    @SerializedName("error_in_receive_wallet_balance")
    private String errorInReceiveWalletBalance;
    @SerializedName("expired_subscribe_background_color")
    private String expiredSubscribeBackgroundColor;
    @SerializedName("expired_subscribe_text_color")
    private String expiredSubscribeTextColor;
    @SerializedName("find_in_page_search_box_background_color")
    private String findInPageSearchBoxBackgroundColor;
    @SerializedName("floating_settings_background_color")
    private String floatingSettingsBackgroundColor;
    @SerializedName("floating_settings_icons_color")
    private String floatingSettingsIconsColor;
    @SerializedName("floating_settings_text_color")
    private String floatingSettingsTextColor;
    /**
     * Font values are plain strings. This class never loads or checks a font.
     */
    @SerializedName("font_default")
    private String fontDefault;
    @SerializedName("font_of_app_environment")
    private String fontOfAppEnvironment;
    @SerializedName("force_signup")
    private String forceSignup;
    @SerializedName("fully_kill_app_when_exit")
    private String fullyKillAppWhenExit;
    @SerializedName("home_background_color")
    private String homeBackgroundColor;
    @SerializedName("home_background_image")
    private String homeBackgroundImage;
    @SerializedName("home_fullscreen")
    private String homeFullscreen;
    @SerializedName("home_swipe_to_refresh")
    private String homeSwipeToRefresh;
    /**
     * A switch like the others, so its textual form depends on whether the response sent a JSON
     * boolean, a number or a string.
     */
    @SerializedName("image_caching")
    private String imageCaching;
    @SerializedName("inlist_box_background_color")
    private String inlistBoxBackgroundColor;
    @SerializedName("inlist_category_arrow_active")
    private String inlistCategoryArrowActive;
    @SerializedName("inlist_category_arrow_color")
    private String inlistCategoryArrowColor;
    @SerializedName("inlist_category_arrow_icon_code")
    private String inlistCategoryArrowIconCode;
    @SerializedName("inlist_date_color")
    private String inlistDateColor;
    @SerializedName("inlist_desc_text_color")
    private String inlistDescTextColor;
    /**
     * A line count as text, e.g. "2". Callers convert it before applying it to a view.
     */
    @SerializedName("inlist_description_max_line")
    private String inlistDescriptionMaxLine;
    @SerializedName("inlist_like_counter_color")
    private String inlistLikeCounterColor;
    @SerializedName("inlist_pro_tag_available_background_color")
    private String inlistProTagAvailableBackgroundColor;
    @SerializedName("inlist_pro_tag_available_icon_code")
    private String inlistProTagAvailableIconCode;
    @SerializedName("inlist_pro_tag_available_icon_color")
    private String inlistProTagAvailableIconColor;
    @SerializedName("inlist_pro_tag_background_color")
    private String inlistProTagBackgroundColor;
    @SerializedName("inlist_pro_tag_icon_code")
    private String inlistProTagIconCode;
    @SerializedName("inlist_pro_tag_icon_color")
    private String inlistProTagIconColor;
    @SerializedName("inlist_title_max_lines")
    private String inlistTitleMaxLines;
    @SerializedName("inlist_title_text_color")
    private String inlistTitleTextColor;
    @SerializedName("inlist_view_counter_color")
    private String inlistViewCounterColor;
    /**
     * The field and getter keep the "is" prefix from the key, so the accessor is
     * getIsAppUnderConstruction, and it returns a String, not a boolean.
     */
    @SerializedName("is_app_under_construction")
    private String isAppUnderConstruction;
    @SerializedName("jump_to_next_background_color")
    private String jumpToNextBackgroundColor;
    @SerializedName("jump_to_next_card_radius")
    private String jumpToNextCardRadius;
    @SerializedName("jump_to_next_next_ic")
    private String jumpToNextNextIc;
    @SerializedName("jump_to_next_prev_ic")
    private String jumpToNextPrevIc;
    /**
     * Read independently of the prev and next icon keys on either side of it.
     */
    @SerializedName("jump_to_next_previous")
    private String jumpToNextPrevious;
    @SerializedName("jump_to_next_text_color")
    private String jumpToNextTextColor;
    /**
     * These four values are not linked to the matching current_version_code_* fields. Each one is
     * null if its own key is missing, and comparing two of them needs the numeric conversion noted
     * above.
     */
    @SerializedName("last_supported_version_bazaar")
    private String lastSupportedVersionBazaar;
    @SerializedName("last_supported_version_googleplay")
    private String lastSupportedVersionGoogleplay;
    @SerializedName("last_supported_version_myket")
    private String lastSupportedVersionMyket;
    @SerializedName("last_supported_version_private")
    private String lastSupportedVersionPrivate;
    @SerializedName("light_action_bar")
    private String lightActionBar;
    @SerializedName("like_counter_icon_color")
    private String likeCounterIconColor;
    @SerializedName("like_icon_color")
    private String likeIconColor;
    /**
     * Radii and margins for line posts are separate keys, so each can differ from the matching
     * search_activity_* value below.
     */
    @SerializedName("line_posts_box_corner_radius")
    private String linePostsBoxCornerRadius;
    @SerializedName("line_posts_img_corner_radius")
    private String linePostsImgCornerRadius;
    @SerializedName("line_posts_img_margin")
    private String linePostsImgMargin;
    /**
     * Four independent show switches for line posts. The search_activity_show_* group below
     * repeats the same four under its own prefix.
     */
    @SerializedName("line_posts_show_dates")
    private String linePostsShowDates;
    @SerializedName("line_posts_show_likes")
    private String linePostsShowLikes;
    @SerializedName("line_posts_show_post_views")
    private String linePostsShowPostViews;
    @SerializedName("line_posts_show_price")
    private String linePostsShowPrice;
    @SerializedName("lists_and_grids_divider")
    private String listsAndGridsDivider;
    @SerializedName("loading_color")
    private String loadingColor;
    /**
     * The loading model is stored as a raw string. No set of allowed values is enforced here.
     */
    @SerializedName("loading_model")
    private String loadingModel;
    @SerializedName("loading_view_background_color")
    private String loadingViewBackgroundColor;
    @SerializedName("low_focus_button_color")
    private String lowFocusButtonColor;
    @SerializedName("low_focus_button_text_color")
    private String lowFocusButtonTextColor;
    @SerializedName("main_app_elements_color")
    private String mainAppElementsColor;
    /**
     * A gravity switch held as text, with no default when the key is absent.
     */
    @SerializedName("main_menu_header_center_gravity")
    private String mainMenuHeaderCenterGravity;
    @SerializedName("main_menu_header_logo_img")
    private String mainMenuHeaderLogoImg;
    /**
     * The black logo has its own key and is not derived from the normal logo field.
     */
    @SerializedName("main_menu_header_logo_img_black")
    private String mainMenuHeaderLogoImgBlack;
    @SerializedName("navigation_drawer_active")
    private String navigationDrawerActive;
    @SerializedName("navigation_drawer_background_color")
    private String navigationDrawerBackgroundColor;
    @SerializedName("navigation_drawer_header_image")
    private String navigationDrawerHeaderImage;
    @SerializedName("navigation_drawer_icon_code")
    private String navigationDrawerIconCode;
    @SerializedName("navigation_drawer_icons_color")
    private String navigationDrawerIconsColor;
    @SerializedName("navigation_drawer_items_arrow")
    private String navigationDrawerItemsArrow;
    @SerializedName("navigation_drawer_items_arrow_color")
    private String navigationDrawerItemsArrowColor;
    @SerializedName("navigation_drawer_items_divider_color")
    private String navigationDrawerItemsDividerColor;
    @SerializedName("navigation_drawer_show_user_account_info")
    private String navigationDrawerShowUserAccountInfo;
    @SerializedName("navigation_drawer_switch_night_mode_active")
    private String navigationDrawerSwitchNightModeActive;
    /**
     * The day and night icons are two separate values, and each is returned exactly as sent.
     */
    @SerializedName("navigation_drawer_switch_night_mode_dayic")
    private String navigationDrawerSwitchNightModeDayic;
    @SerializedName("navigation_drawer_switch_night_mode_nightic")
    private String navigationDrawerSwitchNightModeNightic;
    @SerializedName("navigationbar_color")
    private String navigationbarColor;
    /**
     * Kept apart from navigationbar_color, so a colour can arrive without a light-mode value and
     * the other way round.
     */
    @SerializedName("navigationbar_light_mode")
    private String navigationbarLightMode;
    @SerializedName("no_main_menu_action_bar")
    private String noMainMenuActionBar;
    @SerializedName("nothing_found_background_color")
    private String nothingFoundBackgroundColor;
    @SerializedName("nothing_found_icon_code")
    private String nothingFoundIconCode;
    @SerializedName("nothing_found_icon_color")
    private String nothingFoundIconColor;
    @SerializedName("nothing_found_text_color")
    private String nothingFoundTextColor;
    @SerializedName("notificationbar_light_mode")
    private String notificationbarLightMode;
    @SerializedName("notify_user_for_vpn_connection")
    private String notifyUserForVpnConnection;
    /**
     * The orientation value is kept as sent. Mapping it to a screen orientation happens outside
     * this class.
     */
    @SerializedName("orientation_limit")
    private String orientationLimit;
    /**
     * The minimum length is text, e.g. "6". A caller must convert it to an int before comparing it
     * with a password's length.
     */
    @SerializedName("password_min_length")
    private String passwordMinLength;
    /**
     * Three licence slots, each a type/data key pair. Neither key of a slot depends on the other
     * being present.
     */
    @SerializedName("payment_licence1_intent_data")
    private String paymentLicence1IntentData;
    @SerializedName("payment_licence1_intent_type")
    private String paymentLicence1IntentType;
    @SerializedName("payment_licence2_intent_data")
    private String paymentLicence2IntentData;
    @SerializedName("payment_licence2_intent_type")
    private String paymentLicence2IntentType;
    @SerializedName("payment_licence3_intent_data")
    private String paymentLicence3IntentData;
    @SerializedName("payment_licence3_intent_type")
    private String paymentLicence3IntentType;
    /**
     * Two gateway values under two keys. Neither acts as a fallback for the other in this class.
     */
    @SerializedName("payment_gateway")
    private String paymentGateway;
    @SerializedName("payment_gateway2")
    private String paymentGateway2;
    @SerializedName("payment_wallet_active")
    private String paymentWalletActive;
    /**
     * Four transfer slots, each read from data, owner and title keys. A slot whose keys are absent
     * just has three null fields, and nothing here counts how many slots are filled.
     */
    @SerializedName("payment_transfer1_data")
    private String paymentTransfer1Data;
    @SerializedName("payment_transfer1_owner")
    private String paymentTransfer1Owner;
    @SerializedName("payment_transfer1_title")
    private String paymentTransfer1Title;
    @SerializedName("payment_transfer2_data")
    private String paymentTransfer2Data;
    @SerializedName("payment_transfer2_owner")
    private String paymentTransfer2Owner;
    @SerializedName("payment_transfer2_title")
    private String paymentTransfer2Title;
    @SerializedName("payment_transfer3_data")
    private String paymentTransfer3Data;
    @SerializedName("payment_transfer3_owner")
    private String paymentTransfer3Owner;
    @SerializedName("payment_transfer3_title")
    private String paymentTransfer3Title;
    @SerializedName("payment_transfer4_data")
    private String paymentTransfer4Data;
    @SerializedName("payment_transfer4_owner")
    private String paymentTransfer4Owner;
    @SerializedName("payment_transfer4_title")
    private String paymentTransfer4Title;
    @SerializedName("play_audios_on_background")
    private String playAudiosOnBackground;
    /**
     * Padding and spacing values are text. The callers that use them decide the unit and the
     * conversion.
     */
    @SerializedName("post_padding")
    private String postPadding;
    @SerializedName("post_page_items_vertical_spacing")
    private String postPageItemsVerticalSpacing;
    /**
     * The filled-like colour and icon are separate keys from the plain like icon, so each can be
     * missing on its own.
     */
    @SerializedName("pp_like_fill_color")
    private String ppLikeFillColor;
    @SerializedName("pp_like_fill_icon_code")
    private String ppLikeFillIconCode;
    @SerializedName("pp_like_icon_code")
    private String ppLikeIconCode;
    @SerializedName("pp_variable_item_not_selected_color")
    private String ppVariableItemNotSelectedColor;
    @SerializedName("pp_variable_item_selected_color")
    private String ppVariableItemSelectedColor;
    /**
     * Stored as text like every other switch. This class applies no flag to any window.
     */
    @SerializedName("prevent_take_screenshot_and_screen_record")
    private String preventTakeScreenshotAndScreenRecord;
    @SerializedName("preview_warning_card_background_color")
    private String previewWarningCardBackgroundColor;
    @SerializedName("price_old_text_color")
    private String priceOldTextColor;
    @SerializedName("price_text_color")
    private String priceTextColor;
    /**
     * The key keeps the spelling "priority_hight_color". The field can be renamed safely, but the
     * annotation string must stay as the response spells it.
     */
    @SerializedName("priority_hight_color")
    private String priorityHightColor;
    @SerializedName("priority_low_color")
    private String priorityLowColor;
    @SerializedName("priority_middle_color")
    private String priorityMiddleColor;
    @SerializedName("pro_post_warning_background_color")
    private String proPostWarningBackgroundColor;
    @SerializedName("pro_post_warning_text_color")
    private String proPostWarningTextColor;
    @SerializedName("quiz_questions_list_divider")
    private String quizQuestionsListDivider;
    @SerializedName("quiz_questions_list_number_background")
    private String quizQuestionsListNumberBackground;
    @SerializedName("scroll_to_hide_actionbar_in_posts")
    private String scrollToHideActionbarInPosts;
    /**
     * The search activity's radii, margins and image height are each their own text value, so
     * converting one does not convert the others.
     */
    @SerializedName("search_activity_box_corner_radius")
    private String searchActivityBoxCornerRadius;
    @SerializedName("search_activity_box_margin")
    private String searchActivityBoxMargin;
    @SerializedName("search_activity_highlight_color")
    private String searchActivityHighlightColor;
    @SerializedName("search_activity_img_corner_radius")
    private String searchActivityImgCornerRadius;
    @SerializedName("search_activity_img_margin")
    private String searchActivityImgMargin;
    @SerializedName("search_activity_list_img_height")
    private String searchActivityListImgHeight;
    @SerializedName("search_activity_show_dates")
    private String searchActivityShowDates;
    @SerializedName("search_activity_show_likes")
    private String searchActivityShowLikes;
    @SerializedName("search_activity_show_post_views")
    private String searchActivityShowPostViews;
    @SerializedName("search_activity_show_price")
    private String searchActivityShowPrice;
    @SerializedName("search_label_bg_color")
    private String searchLabelBgColor;
    @SerializedName("search_label_txt_color")
    private String searchLabelTxtColor;
    @SerializedName("send_new_comments_icon_code")
    private String sendNewCommentsIconCode;
    @SerializedName("show_date_of_post")
    private String showDateOfPost;
    @SerializedName("show_last_update_of_post")
    private String showLastUpdateOfPost;
    @SerializedName("show_likes_of_post")
    private String showLikesOfPost;
    @SerializedName("show_post_sheet_image_on_content")
    private String showPostSheetImageOnContent;
    /**
     * The interval is kept as text. Its unit is fixed by the code that converts it, not here.
     */
    @SerializedName("show_update_dialog_every_x_time")
    private String showUpdateDialogEveryXTime;
    @SerializedName("show_views_of_post")
    private String showViewsOfPost;
    @SerializedName("slider_auto_slide_active")
    private String sliderAutoSlideActive;
    /**
     * A delay stored as text, e.g. "3000". It stays independent of the auto-slide switch above.
     */
    @SerializedName("slider_auto_slide_delay")
    private String sliderAutoSlideDelay;
    /**
     * Declared among the signup keys but unrelated to them, and the getter block keeps the same
     * position.
     */
    @SerializedName("form_successfully_submitted_icon")
    private String formSuccessfullySubmittedIcon;
    /**
     * Each signup form element has its own key. This class only stores what was sent for each one.
     */
    @SerializedName("signup_name")
    private String signupName;
    @SerializedName("signup_password_or_otp")
    private String signupPasswordOrOtp;
    @SerializedName("signup_phone_or_email")
    private String signupPhoneOrEmail;
    @SerializedName("signup_show_rules_checkbox")
    private String signupShowRulesCheckbox;
    @SerializedName("signup_username")
    private String signupUsername;
    @SerializedName("splash_active")
    private String splashActive;
    @SerializedName("splash_app_name_text_color")
    private String splashAppNameTextColor;
    @SerializedName("splash_screen_color")
    private String splashScreenColor;
    @SerializedName("splash_screen_img")
    private String splashScreenImg;
    @SerializedName("splash_screen_mode")
    private String splashScreenMode;
    @SerializedName("splash_text_color")
    private String splashTextColor;
    /**
     * Durations held as text. The time unit depends on the code that parses them.
     */
    @SerializedName("splash_transition_duration")
    private String splashTransitionDuration;
    @SerializedName("splash_transition_type")
    private String splashTransitionType;
    @SerializedName("splash_wait_time")
    private String splashWaitTime;
    /**
     * The ad switches and keys are stored as received strings. The class does nothing with them
     * beyond holding them for the getters.
     */
    @SerializedName("tapsell_banner_ads_active")
    private String tapsellBannerAdsActive;
    @SerializedName("tapsell_banner_key")
    private String tapsellBannerKey;
    @SerializedName("tapsell_interstitial_ads_active")
    private String tapsellInterstitialAdsActive;
    @SerializedName("tapsell_interstitial_key")
    private String tapsellInterstitialKey;
    @SerializedName("tapsell_key")
    private String tapsellKey;
    @SerializedName("tapsell_rewarded_ads_active")
    private String tapsellRewardedAdsActive;
    @SerializedName("tapsell_rewarded_key")
    private String tapsellRewardedKey;
    /**
     * One colour per ticket status, each under its own key. A status whose key is missing has a
     * null colour.
     */
    @SerializedName("ticket_status_color_answered")
    private String ticketStatusColorAnswered;
    @SerializedName("ticket_status_color_closed")
    private String ticketStatusColorClosed;
    @SerializedName("ticket_status_color_useranswered")
    private String ticketStatusColorUseranswered;
    @SerializedName("ticket_status_color_waiting")
    private String ticketStatusColorWaiting;
    @SerializedName("ticket_status_color_working")
    private String ticketStatusColorWorking;
    /**
     * Same shape as the transfer_money_attachment pair below: a formats string and a size limit
     * held as text.
     */
    @SerializedName("tickets_attachment_formats")
    private String ticketsAttachmentFormats;
    @SerializedName("tickets_attachment_max_size")
    private String ticketsAttachmentMaxSize;
    /**
     * SelectAttachmentClickListener reads this value. There, an empty value skips the format
     * check; otherwise AppUtil.listContains must find the picked file's lower-cased extension in
     * it.
     */
    @SerializedName("transfer_money_attachment_formats")
    private String transferMoneyAttachmentFormats;
    /**
     * Megabytes as text. SelectAttachmentClickListener converts it with AppUtil.toInt and
     * multiplies by 1024 × 1024, so "2" caps an upload at 2,097,152 bytes.
     */
    @SerializedName("transfer_money_attachment_max_size")
    private String transferMoneyAttachmentMaxSize;
    /**
     * A different key from app_under_construct_icon_code above, and both are read. Gson fails when
     * building its adapter if two fields declare the same key, so each new field needs a unique
     * name.
     */
    @SerializedName("under_construction_icon_code")
    private String underConstructionIconCode;
    /**
     * Update button data and type come in four suffixed pairs, and each pair is read independently
     * of the others.
     */
    @SerializedName("update_button_intent_data_bazaar")
    private String updateButtonIntentDataBazaar;
    @SerializedName("update_button_intent_data_googleplay")
    private String updateButtonIntentDataGoogleplay;
    @SerializedName("update_button_intent_data_myket")
    private String updateButtonIntentDataMyket;
    @SerializedName("update_button_intent_data_private")
    private String updateButtonIntentDataPrivate;
    @SerializedName("update_button_intent_type_bazaar")
    private String updateButtonIntentTypeBazaar;
    @SerializedName("update_button_intent_type_googleplay")
    private String updateButtonIntentTypeGoogleplay;
    @SerializedName("update_button_intent_type_myket")
    private String updateButtonIntentTypeMyket;
    @SerializedName("update_button_intent_type_private")
    private String updateButtonIntentTypePrivate;
    @SerializedName("update_dialog_icon_code")
    private String updateDialogIconCode;
    @SerializedName("update_dialog_icon_color")
    private String updateDialogIconColor;
    /**
     * A single colour value with no dark variant key in this class.
     */
    @SerializedName("update_force_text_color")
    private String updateForceTextColor;
    @SerializedName("user_can_change_dark_theme")
    private String userCanChangeDarkTheme;
    @SerializedName("view_counter_icon_color")
    private String viewCounterIconColor;
    /**
     * The header icon and the wallet icon are separate keys, so one can be set while the other is
     * null.
     */
    @SerializedName("wallet_header_icon")
    private String walletHeaderIcon;
    @SerializedName("wallet_icon")
    private String walletIcon;

    /**
     * Each getter returns the stored reference directly, with no default, so a key missing from
     * the response reaches the caller as null.
     */
    public String getAccountBackgroundColor() { return accountBackgroundColor; }
    public String getAccountHeaderImage() { return accountHeaderImage; }
    public String getActionBarColor() { return actionBarColor; }
    public String getActionBarOption2IconCode() { return actionBarOption2IconCode; }
    public String getActionBarOption2IntentData() { return actionBarOption2IntentData; }
    public String getActionBarOption2IntentType() { return actionBarOption2IntentType; }
    public String getActionBarOption3IconCode() { return actionBarOption3IconCode; }
    public String getActionBarOption3IntentData() { return actionBarOption3IntentData; }
    public String getActionBarOption3IntentType() { return actionBarOption3IntentType; }
    public String getActionBarOptionActive() { return actionBarOptionActive; }
    public String getActionBarOptionIconCode() { return actionBarOptionIconCode; }
    public String getActionBarOptionIntentData() { return actionBarOptionIntentData; }
    public String getActionBarOptionIntentType() { return actionBarOptionIntentType; }
    public String getAmazingDiscountIconCode() { return amazingDiscountIconCode; }
    public String getAmazingDiscountTextColor() { return amazingDiscountTextColor; }
    public String getAmazingDiscountTextColorDark() { return amazingDiscountTextColorDark; }
    public String getAppCalendarShowMonthType() { return appCalendarShowMonthType; }
    public String getAppCalendarType() { return appCalendarType; }
    public String getAppDebugMode() { return appDebugMode; }
    public String getAppEnvironmentActiveColor() { return appEnvironmentActiveColor; }
    public String getAppEnvironmentBackgroundOfTextsColor() { return appEnvironmentBackgroundOfTextsColor; }
    public String getAppEnvironmentBoxesBackgroundColor() { return appEnvironmentBoxesBackgroundColor; }
    public String getAppEnvironmentCardRadius() { return appEnvironmentCardRadius; }
    public String getAppEnvironmentClickableTextsColor() { return appEnvironmentClickableTextsColor; }
    public String getAppEnvironmentCommentBoxesBackgroundColor() { return appEnvironmentCommentBoxesBackgroundColor; }
    public String getAppEnvironmentDeleteBackgroundColor() { return appEnvironmentDeleteBackgroundColor; }
    public String getAppEnvironmentHeaderTextsColor() { return appEnvironmentHeaderTextsColor; }
    public String getAppEnvironmentInactiveColor() { return appEnvironmentInactiveColor; }
    public String getAppEnvironmentMainBackgroundColor() { return appEnvironmentMainBackgroundColor; }
    public String getAppEnvironmentTextColor() { return appEnvironmentTextColor; }
    public String getAppEnvironmentTicketsAdminReplyBoxColor() { return appEnvironmentTicketsAdminReplyBoxColor; }
    public String getAppEnvironmentTicketsBoxColor() { return appEnvironmentTicketsBoxColor; }
    public String getAppEnvironmentTicketsUserReplyBoxColor() { return appEnvironmentTicketsUserReplyBoxColor; }
    public String getAppEnvironmentTransparentTextColor() { return appEnvironmentTransparentTextColor; }
    public String getAppEnvironmentUnpaidColor() { return appEnvironmentUnpaidColor; }
    public String getAppExitType() { return appExitType; }
    public String getAppIntroActive() { return appIntroActive; }
    public String getAppIntroActiveEnterBtnOnEnd() { return appIntroActiveEnterBtnOnEnd; }
    public String getAppIntroEnterBtnColor() { return appIntroEnterBtnColor; }
    public String getAppIntroFullscreenImage() { return appIntroFullscreenImage; }
    public String getAppLayoutsDirection() { return appLayoutsDirection; }
    public String getAppOnButtonTextColor() { return appOnButtonTextColor; }
    public String getAppStartWithDarkTheme() { return appStartWithDarkTheme; }
    public String getAppTurboLoadInHome() { return appTurboLoadInHome; }
    public String getAppUnderConstructBackgroundColor() { return appUnderConstructBackgroundColor; }
    public String getAppUnderConstructIconBackgroundColor() { return appUnderConstructIconBackgroundColor; }
    public String getAppUnderConstructIconCode() { return appUnderConstructIconCode; }
    public String getAppUnderConstructIconColor() { return appUnderConstructIconColor; }
    public String getAppUnderConstructShowLoginBtn() { return appUnderConstructShowLoginBtn; }
    public String getAppUnderConstructTextColor() { return appUnderConstructTextColor; }
    public String getAudioEmphasisColor() { return audioEmphasisColor; }
    public String getAudioPlayerSkipsOption() { return audioPlayerSkipsOption; }
    public String getAudioPlayerSkipsOptionJumpToPos() { return audioPlayerSkipsOptionJumpToPos; }
    public String getBackArrowIconCode() { return backArrowIconCode; }
    public String getBottombarActive() { return bottombarActive; }
    public String getBottombarBackgroundColor() { return bottombarBackgroundColor; }
    public String getBottombarBigCenterOptionActive() { return bottombarBigCenterOptionActive; }
    public String getBottombarBigCenterOptionBackgroundColor() { return bottombarBigCenterOptionBackgroundColor; }
    public String getBottombarBigCenterOptionTextAndIconColor() { return bottombarBigCenterOptionTextAndIconColor; }
    public String getBreadcrumbBackgroundColor() { return breadcrumbBackgroundColor; }
    public String getBreadcrumbIconCode() { return breadcrumbIconCode; }
    public String getBreadcrumbIconColor() { return breadcrumbIconColor; }
    public String getBreadcrumbTextColor() { return breadcrumbTextColor; }
    public String getBubbleColorActionBar() { return bubbleColorActionBar; }
    public String getBubbleColorBottomBar() { return bubbleColorBottomBar; }
    public String getBubbleColorNavDrawer() { return bubbleColorNavDrawer; }
    public String getBubbleSizeInActionBar() { return bubbleSizeInActionBar; }
    public String getBubbleSizeInBottomBar() { return bubbleSizeInBottomBar; }
    public String getBubbleSizeInNavigationDrawer() { return bubbleSizeInNavigationDrawer; }
    public String getBubbleTextColorActionBar() { return bubbleTextColorActionBar; }
    public String getBubbleTextColorBottomBar() { return bubbleTextColorBottomBar; }
    public String getBubbleTextColorNavDrawer() { return bubbleTextColorNavDrawer; }
    public String getBuyBtnColor() { return buyBtnColor; }
    public String getBuyBtnIcon() { return buyBtnIcon; }
    public String getCategoryBackgroundColor() { return categoryBackgroundColor; }
    public String getChangelogBazaar() { return changelogBazaar; }
    public String getChangelogGoogleplay() { return changelogGoogleplay; }
    public String getChangelogMyket() { return changelogMyket; }
    public String getChangelogPrivate() { return changelogPrivate; }
    public String getCommentAllowedForGuest() { return commentAllowedForGuest; }
    public String getCommentIconCode() { return commentIconCode; }
    public String getCreateNewTicketIconCode() { return createNewTicketIconCode; }
    public String getCurrencySymbol() { return currencySymbol; }
    /**
     * Returns the code as text. It must be converted to a number before any ordering comparison,
     * as noted on the field.
     */
    public String getCurrentVersionCodeBazaar() { return currentVersionCodeBazaar; }
    public String getCurrentVersionCodeGoogleplay() { return currentVersionCodeGoogleplay; }
    public String getCurrentVersionCodeMyket() { return currentVersionCodeMyket; }
    public String getCurrentVersionCodePrivate() { return currentVersionCodePrivate; }
    public String getCurrentVersionNameBazaar() { return currentVersionNameBazaar; }
    public String getCurrentVersionNameGoogleplay() { return currentVersionNameGoogleplay; }
    public String getCurrentVersionNameMyket() { return currentVersionNameMyket; }
    public String getCurrentVersionNamePrivate() { return currentVersionNamePrivate; }
    public String getDarkThemeMainActionbarBackgroundColor() { return darkThemeMainActionbarBackgroundColor; }
    public String getDefaultPostListImagesAspectRatio() { return defaultPostListImagesAspectRatio; }
    public String getDeviceSigninLimit() { return deviceSigninLimit; }
    public String getDialogCloseIconCode() { return dialogCloseIconCode; }
    public String getDialogCloseIconColor() { return dialogCloseIconColor; }
    public String getDialogCornerRadius() { return dialogCornerRadius; }
    public String getDialogHeaderColor() { return dialogHeaderColor; }
    public String getDialogIconCode() { return dialogIconCode; }
    public String getDialogIconColor() { return dialogIconColor; }
    public String getDialogNegativeBtnColor() { return dialogNegativeBtnColor; }
    public String getDialogNeutralBtnColor() { return dialogNeutralBtnColor; }
    public String getDialogPositiveBtnColor() { return dialogPositiveBtnColor; }
    public String getDialogTextColor() { return dialogTextColor; }
    public String getDialogType() { return dialogType; }
    public String getDiscountPercentBgColor() { return discountPercentBgColor; }
    public String getDiscountPercentTxtColor() { return discountPercentTxtColor; }
    public String getDividerInNavigationDrawer() { return dividerInNavigationDrawer; }
    public String getEditProfileChangeBtnColor() { return editProfileChangeBtnColor; }
    public String getEditProfileChangeBtnTextColor() { return editProfileChangeBtnTextColor; }
    public String getEditProfilePostalCodeFieldIntensity() { return editProfilePostalCodeFieldIntensity; }
    public String getEditProfileVerifiedIconColor() { return editProfileVerifiedIconColor; }
    public String getErrorInReceiveWalletBalance() { return errorInReceiveWalletBalance; }
    public String getExpiredSubscribeBackgroundColor() { return expiredSubscribeBackgroundColor; }
    public String getExpiredSubscribeTextColor() { return expiredSubscribeTextColor; }
    public String getFindInPageSearchBoxBackgroundColor() { return findInPageSearchBoxBackgroundColor; }
    public String getFloatingSettingsBackgroundColor() { return floatingSettingsBackgroundColor; }
    public String getFloatingSettingsIconsColor() { return floatingSettingsIconsColor; }
    public String getFloatingSettingsTextColor() { return floatingSettingsTextColor; }
    public String getFontDefault() { return fontDefault; }
    public String getFontOfAppEnvironment() { return fontOfAppEnvironment; }
    public String getForceSignup() { return forceSignup; }
    public String getFullyKillAppWhenExit() { return fullyKillAppWhenExit; }
    public String getHomeBackgroundColor() { return homeBackgroundColor; }
    public String getHomeBackgroundImage() { return homeBackgroundImage; }
    public String getHomeFullscreen() { return homeFullscreen; }
    public String getHomeSwipeToRefresh() { return homeSwipeToRefresh; }
    public String getImageCaching() { return imageCaching; }
    public String getInlistBoxBackgroundColor() { return inlistBoxBackgroundColor; }
    public String getInlistCategoryArrowActive() { return inlistCategoryArrowActive; }
    public String getInlistCategoryArrowColor() { return inlistCategoryArrowColor; }
    public String getInlistCategoryArrowIconCode() { return inlistCategoryArrowIconCode; }
    public String getInlistDateColor() { return inlistDateColor; }
    public String getInlistDescTextColor() { return inlistDescTextColor; }
    public String getInlistDescriptionMaxLine() { return inlistDescriptionMaxLine; }
    public String getInlistLikeCounterColor() { return inlistLikeCounterColor; }
    public String getInlistProTagAvailableBackgroundColor() { return inlistProTagAvailableBackgroundColor; }
    public String getInlistProTagAvailableIconCode() { return inlistProTagAvailableIconCode; }
    public String getInlistProTagAvailableIconColor() { return inlistProTagAvailableIconColor; }
    public String getInlistProTagBackgroundColor() { return inlistProTagBackgroundColor; }
    public String getInlistProTagIconCode() { return inlistProTagIconCode; }
    public String getInlistProTagIconColor() { return inlistProTagIconColor; }
    public String getInlistTitleMaxLines() { return inlistTitleMaxLines; }
    public String getInlistTitleTextColor() { return inlistTitleTextColor; }
    public String getInlistViewCounterColor() { return inlistViewCounterColor; }
    /**
     * Returns the raw string, so a caller testing it has to compare text rather than a boolean.
     */
    public String getIsAppUnderConstruction() { return isAppUnderConstruction; }
    public String getJumpToNextBackgroundColor() { return jumpToNextBackgroundColor; }
    public String getJumpToNextCardRadius() { return jumpToNextCardRadius; }
    public String getJumpToNextNextIc() { return jumpToNextNextIc; }
    public String getJumpToNextPrevIc() { return jumpToNextPrevIc; }
    public String getJumpToNextPrevious() { return jumpToNextPrevious; }
    public String getJumpToNextTextColor() { return jumpToNextTextColor; }
    public String getLastSupportedVersionBazaar() { return lastSupportedVersionBazaar; }
    public String getLastSupportedVersionGoogleplay() { return lastSupportedVersionGoogleplay; }
    public String getLastSupportedVersionMyket() { return lastSupportedVersionMyket; }
    public String getLastSupportedVersionPrivate() { return lastSupportedVersionPrivate; }
    public String getLightActionBar() { return lightActionBar; }
    public String getLikeCounterIconColor() { return likeCounterIconColor; }
    public String getLikeIconColor() { return likeIconColor; }
    public String getLinePostsBoxCornerRadius() { return linePostsBoxCornerRadius; }
    public String getLinePostsImgCornerRadius() { return linePostsImgCornerRadius; }
    public String getLinePostsImgMargin() { return linePostsImgMargin; }
    public String getLinePostsShowDates() { return linePostsShowDates; }
    public String getLinePostsShowLikes() { return linePostsShowLikes; }
    public String getLinePostsShowPostViews() { return linePostsShowPostViews; }
    public String getLinePostsShowPrice() { return linePostsShowPrice; }
    public String getListsAndGridsDivider() { return listsAndGridsDivider; }
    public String getLoadingColor() { return loadingColor; }
    public String getLoadingModel() { return loadingModel; }
    public String getLoadingViewBackgroundColor() { return loadingViewBackgroundColor; }
    public String getLowFocusButtonColor() { return lowFocusButtonColor; }
    public String getLowFocusButtonTextColor() { return lowFocusButtonTextColor; }
    public String getMainAppElementsColor() { return mainAppElementsColor; }
    public String getMainMenuHeaderCenterGravity() { return mainMenuHeaderCenterGravity; }
    public String getMainMenuHeaderLogoImg() { return mainMenuHeaderLogoImg; }
    public String getMainMenuHeaderLogoImgBlack() { return mainMenuHeaderLogoImgBlack; }
    public String getNavigationDrawerActive() { return navigationDrawerActive; }
    public String getNavigationDrawerBackgroundColor() { return navigationDrawerBackgroundColor; }
    public String getNavigationDrawerHeaderImage() { return navigationDrawerHeaderImage; }
    public String getNavigationDrawerIconCode() { return navigationDrawerIconCode; }
    public String getNavigationDrawerIconsColor() { return navigationDrawerIconsColor; }
    public String getNavigationDrawerItemsArrow() { return navigationDrawerItemsArrow; }
    public String getNavigationDrawerItemsArrowColor() { return navigationDrawerItemsArrowColor; }
    public String getNavigationDrawerItemsDividerColor() { return navigationDrawerItemsDividerColor; }
    public String getNavigationDrawerShowUserAccountInfo() { return navigationDrawerShowUserAccountInfo; }
    public String getNavigationDrawerSwitchNightModeActive() { return navigationDrawerSwitchNightModeActive; }
    public String getNavigationDrawerSwitchNightModeDayic() { return navigationDrawerSwitchNightModeDayic; }
    public String getNavigationDrawerSwitchNightModeNightic() { return navigationDrawerSwitchNightModeNightic; }
    public String getNavigationbarColor() { return navigationbarColor; }
    public String getNavigationbarLightMode() { return navigationbarLightMode; }
    public String getNoMainMenuActionBar() { return noMainMenuActionBar; }
    public String getNothingFoundBackgroundColor() { return nothingFoundBackgroundColor; }
    public String getNothingFoundIconCode() { return nothingFoundIconCode; }
    public String getNothingFoundIconColor() { return nothingFoundIconColor; }
    public String getNothingFoundTextColor() { return nothingFoundTextColor; }
    public String getNotificationbarLightMode() { return notificationbarLightMode; }
    public String getNotifyUserForVpnConnection() { return notifyUserForVpnConnection; }
    public String getOrientationLimit() { return orientationLimit; }
    public String getPasswordMinLength() { return passwordMinLength; }
    public String getPaymentLicence1IntentData() { return paymentLicence1IntentData; }
    public String getPaymentLicence1IntentType() { return paymentLicence1IntentType; }
    public String getPaymentLicence2IntentData() { return paymentLicence2IntentData; }
    public String getPaymentLicence2IntentType() { return paymentLicence2IntentType; }
    public String getPaymentLicence3IntentData() { return paymentLicence3IntentData; }
    public String getPaymentLicence3IntentType() { return paymentLicence3IntentType; }
    public String getPaymentGateway() { return paymentGateway; }
    public String getPaymentGateway2() { return paymentGateway2; }
    public String getPaymentWalletActive() { return paymentWalletActive; }
    public String getPaymentTransfer1Data() { return paymentTransfer1Data; }
    public String getPaymentTransfer1Owner() { return paymentTransfer1Owner; }
    public String getPaymentTransfer1Title() { return paymentTransfer1Title; }
    public String getPaymentTransfer2Data() { return paymentTransfer2Data; }
    public String getPaymentTransfer2Owner() { return paymentTransfer2Owner; }
    public String getPaymentTransfer2Title() { return paymentTransfer2Title; }
    public String getPaymentTransfer3Data() { return paymentTransfer3Data; }
    public String getPaymentTransfer3Owner() { return paymentTransfer3Owner; }
    public String getPaymentTransfer3Title() { return paymentTransfer3Title; }
    public String getPaymentTransfer4Data() { return paymentTransfer4Data; }
    public String getPaymentTransfer4Owner() { return paymentTransfer4Owner; }
    public String getPaymentTransfer4Title() { return paymentTransfer4Title; }
    public String getPlayAudiosOnBackground() { return playAudiosOnBackground; }
    public String getPostPadding() { return postPadding; }
    public String getPostPageItemsVerticalSpacing() { return postPageItemsVerticalSpacing; }
    public String getPpLikeFillColor() { return ppLikeFillColor; }
    public String getPpLikeFillIconCode() { return ppLikeFillIconCode; }
    public String getPpLikeIconCode() { return ppLikeIconCode; }
    public String getPpVariableItemNotSelectedColor() { return ppVariableItemNotSelectedColor; }
    public String getPpVariableItemSelectedColor() { return ppVariableItemSelectedColor; }
    public String getPreventTakeScreenshotAndScreenRecord() { return preventTakeScreenshotAndScreenRecord; }
    public String getPreviewWarningCardBackgroundColor() { return previewWarningCardBackgroundColor; }
    public String getPriceOldTextColor() { return priceOldTextColor; }
    public String getPriceTextColor() { return priceTextColor; }
    /**
     * The getter keeps the field's spelling, so callers must use getPriorityHightColor.
     */
    public String getPriorityHightColor() { return priorityHightColor; }
    public String getPriorityLowColor() { return priorityLowColor; }
    public String getPriorityMiddleColor() { return priorityMiddleColor; }
    public String getProPostWarningBackgroundColor() { return proPostWarningBackgroundColor; }
    public String getProPostWarningTextColor() { return proPostWarningTextColor; }
    public String getQuizQuestionsListDivider() { return quizQuestionsListDivider; }
    public String getQuizQuestionsListNumberBackground() { return quizQuestionsListNumberBackground; }
    public String getScrollToHideActionbarInPosts() { return scrollToHideActionbarInPosts; }
    public String getSearchActivityBoxCornerRadius() { return searchActivityBoxCornerRadius; }
    public String getSearchActivityBoxMargin() { return searchActivityBoxMargin; }
    public String getSearchActivityHighlightColor() { return searchActivityHighlightColor; }
    public String getSearchActivityImgCornerRadius() { return searchActivityImgCornerRadius; }
    public String getSearchActivityImgMargin() { return searchActivityImgMargin; }
    public String getSearchActivityListImgHeight() { return searchActivityListImgHeight; }
    public String getSearchActivityShowDates() { return searchActivityShowDates; }
    public String getSearchActivityShowLikes() { return searchActivityShowLikes; }
    public String getSearchActivityShowPostViews() { return searchActivityShowPostViews; }
    public String getSearchActivityShowPrice() { return searchActivityShowPrice; }
    public String getSearchLabelBgColor() { return searchLabelBgColor; }
    public String getSearchLabelTxtColor() { return searchLabelTxtColor; }
    public String getSendNewCommentsIconCode() { return sendNewCommentsIconCode; }
    public String getShowDateOfPost() { return showDateOfPost; }
    public String getShowLastUpdateOfPost() { return showLastUpdateOfPost; }
    public String getShowLikesOfPost() { return showLikesOfPost; }
    public String getShowPostSheetImageOnContent() { return showPostSheetImageOnContent; }
    public String getShowUpdateDialogEveryXTime() { return showUpdateDialogEveryXTime; }
    public String getShowViewsOfPost() { return showViewsOfPost; }
    public String getSliderAutoSlideActive() { return sliderAutoSlideActive; }
    public String getSliderAutoSlideDelay() { return sliderAutoSlideDelay; }
    public String getFormSuccessfullySubmittedIcon() { return formSuccessfullySubmittedIcon; }
    public String getSignupName() { return signupName; }
    public String getSignupPasswordOrOtp() { return signupPasswordOrOtp; }
    public String getSignupPhoneOrEmail() { return signupPhoneOrEmail; }
    public String getSignupShowRulesCheckbox() { return signupShowRulesCheckbox; }
    public String getSignupUsername() { return signupUsername; }
    public String getSplashActive() { return splashActive; }
    public String getSplashAppNameTextColor() { return splashAppNameTextColor; }
    public String getSplashScreenColor() { return splashScreenColor; }
    public String getSplashScreenImg() { return splashScreenImg; }
    public String getSplashScreenMode() { return splashScreenMode; }
    public String getSplashTextColor() { return splashTextColor; }
    public String getSplashTransitionDuration() { return splashTransitionDuration; }
    public String getSplashTransitionType() { return splashTransitionType; }
    public String getSplashWaitTime() { return splashWaitTime; }
    public String getTapsellBannerAdsActive() { return tapsellBannerAdsActive; }
    public String getTapsellBannerKey() { return tapsellBannerKey; }
    public String getTapsellInterstitialAdsActive() { return tapsellInterstitialAdsActive; }
    public String getTapsellInterstitialKey() { return tapsellInterstitialKey; }
    public String getTapsellKey() { return tapsellKey; }
    public String getTapsellRewardedAdsActive() { return tapsellRewardedAdsActive; }
    public String getTapsellRewardedKey() { return tapsellRewardedKey; }
    public String getTicketStatusColorAnswered() { return ticketStatusColorAnswered; }
    public String getTicketStatusColorClosed() { return ticketStatusColorClosed; }
    public String getTicketStatusColorUseranswered() { return ticketStatusColorUseranswered; }
    public String getTicketStatusColorWaiting() { return ticketStatusColorWaiting; }
    public String getTicketStatusColorWorking() { return ticketStatusColorWorking; }
    public String getTicketsAttachmentFormats() { return ticketsAttachmentFormats; }
    public String getTicketsAttachmentMaxSize() { return ticketsAttachmentMaxSize; }
    /**
     * SelectAttachmentClickListener compares this value with the empty string and passes it to
     * AppUtil.listContains.
     */
    public String getTransferMoneyAttachmentFormats() { return transferMoneyAttachmentFormats; }
    /**
     * SelectAttachmentClickListener passes this value to AppUtil.toInt before scaling it to bytes.
     */
    public String getTransferMoneyAttachmentMaxSize() { return transferMoneyAttachmentMaxSize; }
    public String getUnderConstructionIconCode() { return underConstructionIconCode; }
    public String getUpdateButtonIntentDataBazaar() { return updateButtonIntentDataBazaar; }
    public String getUpdateButtonIntentDataGoogleplay() { return updateButtonIntentDataGoogleplay; }
    public String getUpdateButtonIntentDataMyket() { return updateButtonIntentDataMyket; }
    public String getUpdateButtonIntentDataPrivate() { return updateButtonIntentDataPrivate; }
    public String getUpdateButtonIntentTypeBazaar() { return updateButtonIntentTypeBazaar; }
    public String getUpdateButtonIntentTypeGoogleplay() { return updateButtonIntentTypeGoogleplay; }
    public String getUpdateButtonIntentTypeMyket() { return updateButtonIntentTypeMyket; }
    public String getUpdateButtonIntentTypePrivate() { return updateButtonIntentTypePrivate; }
    public String getUpdateDialogIconCode() { return updateDialogIconCode; }
    public String getUpdateDialogIconColor() { return updateDialogIconColor; }
    public String getUpdateForceTextColor() { return updateForceTextColor; }
    public String getUserCanChangeDarkTheme() { return userCanChangeDarkTheme; }
    public String getViewCounterIconColor() { return viewCounterIconColor; }
    public String getWalletHeaderIcon() { return walletHeaderIcon; }
    /**
     * To add a setting, declare a field with its key and a matching getter. Gson's reflective
     * parsing needs nothing else registered.
     */
    public String getWalletIcon() { return walletIcon; }
}
