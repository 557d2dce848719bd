/*
 * Holds the user-facing message strings from one JSON object and lets Gson fill each private field
 * by matching the key in its @SerializedName annotation, so the Java field name plays no part in
 * the match. The class has no explicit constructor, no setters and no logic: Gson creates the
 * object and writes the fields by reflection, and the rest of the program only reads them through
 * the getters. A key absent from the response, or sent as JSON null, leaves its field null, and
 * the getter hands that null straight back. Nothing here checks, trims, formats or defaults the
 * texts.
 */
package ir.almelix.mpapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * The app's user-facing texts from the config response, one field per message.
 */
public class AppText {

    /**
     * Gson compares this annotation's value with the response key, not the field name, and the
     * comparison is exact and case-sensitive. A response that sends "Account" or "account " leaves
     * this field null. The same holds for every annotated field below, so an edit to any
     * annotation value must match the key in the response character for character.
     */
    @SerializedName("account")
    private String account;
    /**
     * This key and the one two fields down differ by more than a suffix: add_to_favorite versus
     * add_to_favorites_done. A response key add_to_favorites would fill neither field, because
     * Gson does no plural or partial matching, and both getters would then return null.
     */
    @SerializedName("add_to_favorite")
    private String addToFavorite;
    @SerializedName("add_to_favorites_done")
    private String addToFavoritesDone;
    /**
     * Each field is filled independently. A response carrying only a handful of these keys still
     * deserializes without error, and every text it lacks simply stays null rather than making the
     * parse fail.
     */
    @SerializedName("address_has_no_changes")
    private String addressHasNoChanges;
    @SerializedName("already_have_account")
    private String alreadyHaveAccount;
    @SerializedName("amazing_discount")
    private String amazingDiscount;
    @SerializedName("amount_of_wallet_balance")
    private String amountOfWalletBalance;
    /**
     * No annotation here uses the alternate attribute, so each field accepts exactly one key. A
     * response that renames a key, even slightly, leaves the old field null and does not fill it
     * from the new name.
     */
    @SerializedName("amount_with_coupon")
    private String amountWithCoupon;
    @SerializedName("amount_with_discount_and_coupon")
    private String amountWithDiscountAndCoupon;
    /**
     * The x in this key is part of the key itself. The stored value is kept exactly as sent, and
     * no code in this class replaces any marker inside it. Whatever number is shown with this text
     * is never joined in or stored by this class.
     */
    @SerializedName("amount_x_is_decreased_from_your_billing")
    private String amountXIsDecreasedFromYourBilling;
    @SerializedName("answered")
    private String answered;
    @SerializedName("app_exist")
    private String appExist;
    @SerializedName("app_exit_dialog_desc")
    private String appExitDialogDesc;
    @SerializedName("app_exit_dialog_title")
    private String appExitDialogTitle;
    @SerializedName("app_exit_double_tap")
    private String appExitDoubleTap;
    @SerializedName("app_is_under_construction")
    private String appIsUnderConstruction;
    /**
     * Because the field type is String, Gson's string adapter also accepts a JSON number or
     * boolean here and stores its text form: "app_name": 12 becomes "12" and true becomes "true".
     * A JSON object or array under this key instead raises a JsonSyntaxException, which fails the
     * whole parse, not just this one field.
     */
    @SerializedName("app_name")
    private String appName;
    @SerializedName("are_you_going_to_next_question")
    private String areYouGoingToNextQuestion;
    @SerializedName("are_you_leaving_otp_verify")
    private String areYouLeavingOtpVerify;
    @SerializedName("are_you_sure")
    private String areYouSure;
    @SerializedName("are_you_sure_to_delete_this_session")
    private String areYouSureToDeleteThisSession;
    /**
     * Long keys are matched whole; Gson never shortens or abbreviates them. The annotation must
     * carry the full key even where the Java name is unwieldy, and the getter name simply follows
     * the field.
     */
    @SerializedName("are_you_sure_to_submit_return_req_with_below_explain")
    private String areYouSureToSubmitReturnReqWithBelowExplain;
    @SerializedName("are_you_sure_u_want_to_pay_this_bill_by_wallet")
    private String areYouSureUWantToPayThisBillByWallet;
    @SerializedName("attachment_download")
    private String attachmentDownload;
    @SerializedName("audio")
    private String audio;
    @SerializedName("buy_btn_text")
    private String buyBtnText;
    @SerializedName("cancel")
    private String cancel;
    @SerializedName("cancel_download")
    private String cancelDownload;
    @SerializedName("category")
    private String category;
    @SerializedName("change_email")
    private String changeEmail;
    @SerializedName("change_phone")
    private String changePhone;
    @SerializedName("checking")
    private String checking;
    @SerializedName("closed")
    private String closed;
    @SerializedName("comment")
    private String comment;
    /**
     * comment and comments are separate keys mapped to separate fields. Gson rejects a class in
     * which two fields carry the same serialized name, throwing IllegalArgumentException when it
     * builds the adapter. A new field must therefore never reuse a key already declared here, or
     * no instance of this class can be parsed at all.
     */
    @SerializedName("comments")
    private String comments;
    @SerializedName("comments_see_all")
    private String commentsSeeAll;
    @SerializedName("confirm_atdes")
    private String confirmAtdes;
    @SerializedName("confirm_atdes_explain")
    private String confirmAtdesExplain;
    @SerializedName("confirm_payment")
    private String confirmPayment;
    @SerializedName("copy_link")
    private String copyLink;
    @SerializedName("coupon_cant_be_empty")
    private String couponCantBeEmpty;
    @SerializedName("coupon_successfully_submitted")
    private String couponSuccessfullySubmitted;
    @SerializedName("creating_payment_bill")
    private String creatingPaymentBill;
    /**
     * currency is plain text, not a currency code or object. It is never parsed, and no amount
     * anywhere in this class is tied to it.
     */
    @SerializedName("currency")
    private String currency;
    @SerializedName("dark_theme_is_controlling_by_os_you_cant_change_it")
    private String darkThemeIsControllingByOsYouCantChangeIt;
    @SerializedName("dear_welcome")
    private String dearWelcome;
    @SerializedName("delete")
    private String delete;
    @SerializedName("depended_quiz")
    private String dependedQuiz;
    @SerializedName("download_file")
    private String downloadFile;
    @SerializedName("duplicate_email")
    private String duplicateEmail;
    @SerializedName("duplicate_phone")
    private String duplicatePhone;
    @SerializedName("edit_explain")
    private String editExplain;
    @SerializedName("email")
    private String email;
    @SerializedName("email_added_successfully")
    private String emailAddedSuccessfully;
    @SerializedName("email_address_is_not_valid")
    private String emailAddressIsNotValid;
    @SerializedName("email_cant_be_empty")
    private String emailCantBeEmpty;
    @SerializedName("email_changed_successfully")
    private String emailChangedSuccessfully;
    @SerializedName("email_is_verified")
    private String emailIsVerified;
    @SerializedName("email_is_wrong")
    private String emailIsWrong;
    @SerializedName("email_verified_successfully")
    private String emailVerifiedSuccessfully;
    @SerializedName("enter_to_app")
    private String enterToApp;
    /**
     * The error field holds a message text, not an exception or a flag. A null here means the
     * response lacked the error key; it says nothing about whether an error happened.
     */
    @SerializedName("error")
    private String error;
    @SerializedName("error_cant_load_image")
    private String errorCantLoadImage;
    @SerializedName("error_no_internet")
    private String errorNoInternet;
    @SerializedName("error_server_or_internet_down")
    private String errorServerOrInternetDown;
    @SerializedName("error_while_connecting_to_market_gateway")
    private String errorWhileConnectingToMarketGateway;
    @SerializedName("error_wrong_json_type")
    private String errorWrongJsonType;
    @SerializedName("exit")
    private String exit;
    @SerializedName("expired")
    private String expired;
    /**
     * Despite ending in id, this is a String holding whatever the response puts under factor_id.
     * No numeric parsing happens: a JSON number sent here, such as 1024, is stored as the text
     * "1024".
     */
    @SerializedName("factor_id")
    private String factorId;
    @SerializedName("favorites")
    private String favorites;
    @SerializedName("fields_cant_be_empty")
    private String fieldsCantBeEmpty;
    /**
     * final_payment_amount, like amount_with_coupon and amount_with_discount_and_coupon, is a
     * label text only. This class holds no amounts and performs no arithmetic.
     */
    @SerializedName("final_payment_amount")
    private String finalPaymentAmount;
    @SerializedName("find_in_page")
    private String findInPage;
    @SerializedName("force_login_note")
    private String forceLoginNote;
    @SerializedName("force_logout_happened")
    private String forceLogoutHappened;
    @SerializedName("form")
    private String form;
    @SerializedName("form_need_login_desc")
    private String formNeedLoginDesc;
    /**
     * The form_order_* fields from here down to form_order_working are not connected to one
     * another in this class. No enum or lookup maps a status value to its text, so each text is
     * reachable only through its own named getter.
     */
    @SerializedName("form_order_canceled")
    private String formOrderCanceled;
    @SerializedName("form_order_checking")
    private String formOrderChecking;
    @SerializedName("form_order_finished")
    private String formOrderFinished;
    @SerializedName("form_order_logs")
    private String formOrderLogs;
    @SerializedName("form_order_need_changes")
    private String formOrderNeedChanges;
    @SerializedName("form_order_need_resubmit")
    private String formOrderNeedResubmit;
    @SerializedName("form_order_receiving")
    private String formOrderReceiving;
    @SerializedName("form_order_refunded")
    private String formOrderRefunded;
    @SerializedName("form_order_reply_text")
    private String formOrderReplyText;
    @SerializedName("form_order_submit_reply")
    private String formOrderSubmitReply;
    @SerializedName("form_order_submit_reply_btn")
    private String formOrderSubmitReplyBtn;
    @SerializedName("form_order_submitted")
    private String formOrderSubmitted;
    @SerializedName("form_order_waiting")
    private String formOrderWaiting;
    @SerializedName("form_order_working")
    private String formOrderWorking;
    @SerializedName("free")
    private String free;
    @SerializedName("gallery_is_empty")
    private String galleryIsEmpty;
    @SerializedName("gateway_is_offline_and_you_cant_purchase")
    private String gatewayIsOfflineAndYouCantPurchase;
    @SerializedName("goto_depended_quiz")
    private String gotoDependedQuiz;
    @SerializedName("goto_next")
    private String gotoNext;
    @SerializedName("guest_user_welcome")
    private String guestUserWelcome;
    /**
     * high, middle and low are three unrelated keys here. Nothing in this class orders them or
     * connects them to the priority key.
     */
    @SerializedName("high")
    private String high;
    @SerializedName("i_agreed_to")
    private String iAgreedTo;
    @SerializedName("if_you_already_purchased_any_subscribe_please_login")
    private String ifYouAlreadyPurchasedAnySubscribePleaseLogin;
    @SerializedName("if_you_already_purchased_this_single_post_please_login")
    private String ifYouAlreadyPurchasedThisSinglePostPleaseLogin;
    @SerializedName("image")
    private String image;
    @SerializedName("in_reply")
    private String inReply;
    @SerializedName("increase_wallet_balance")
    private String increaseWalletBalance;
    /**
     * is_required is stored as text, not as a boolean flag. A JSON true sent under this key is
     * stored as the string "true", and the getter returns that string, never a boolean.
     */
    @SerializedName("is_required")
    private String isRequired;
    @SerializedName("json_member_return")
    private String jsonMemberReturn;
    @SerializedName("jump_to_next_next")
    private String jumpToNextNext;
    @SerializedName("jump_to_next_prev")
    private String jumpToNextPrev;
    @SerializedName("label_intent_opener")
    private String labelIntentOpener;
    @SerializedName("label_page")
    private String labelPage;
    @SerializedName("label_post")
    private String labelPost;
    @SerializedName("label_product")
    private String labelProduct;
    @SerializedName("label_product_digital")
    private String labelProductDigital;
    @SerializedName("label_product_service")
    private String labelProductService;
    @SerializedName("label_product_virtual")
    private String labelProductVirtual;
    /**
     * last_update_at is kept as text and no date parsing happens here. Whatever format the
     * response uses reaches callers unchanged.
     */
    @SerializedName("last_update_at")
    private String lastUpdateAt;
    @SerializedName("login")
    private String login;
    @SerializedName("login_or_signup")
    private String loginOrSignup;
    @SerializedName("low")
    private String low;
    @SerializedName("main_menu_header_logo_text")
    private String mainMenuHeaderLogoText;
    /**
     * max_device_to_login holds a message string, not a numeric limit. A number sent under this
     * key arrives as its decimal text, so 3 becomes "3", and nothing in this class enforces a
     * device count.
     */
    @SerializedName("max_device_to_login")
    private String maxDeviceToLogin;
    @SerializedName("maybe_later")
    private String maybeLater;
    @SerializedName("message_is_too_short")
    private String messageIsTooShort;
    @SerializedName("middle")
    private String middle;
    @SerializedName("multiply_x_in_x_is")
    private String multiplyXInXIs;
    /**
     * Although the key mentions x characters, the class stores no minimum length and checks none;
     * the field is only text. password_must_be_at_least_n_chars below works the same way, and
     * neither value holds the limit itself.
     */
    @SerializedName("must_be_at_least_x_characters")
    private String mustBeAtLeastXCharacters;
    @SerializedName("name")
    private String name;
    @SerializedName("name_cant_be_empty")
    private String nameCantBeEmpty;
    @SerializedName("navigation_drawer_header_text")
    private String navigationDrawerHeaderText;
    @SerializedName("newer_on_top")
    private String newerOnTop;
    @SerializedName("no_comments_submitted")
    private String noCommentsSubmitted;
    @SerializedName("no_donate_has_found")
    private String noDonateHasFound;
    @SerializedName("no_gateway_is_selected")
    private String noGatewayIsSelected;
    @SerializedName("no_item_found")
    private String noItemFound;
    @SerializedName("no_order_yet_submitted")
    private String noOrderYetSubmitted;
    @SerializedName("no_ticket_has_founded")
    private String noTicketHasFounded;
    @SerializedName("not_paid")
    private String notPaid;
    @SerializedName("nothing_found")
    private String nothingFound;
    @SerializedName("ok")
    private String ok;
    @SerializedName("only_admins_can_open_app")
    private String onlyAdminsCanOpenApp;
    @SerializedName("open_in_chrome")
    private String openInChrome;
    @SerializedName("order")
    private String order;
    @SerializedName("order_canceled")
    private String orderCanceled;
    /**
     * byuser is written as one word in this key. A response sending order_canceled_by_user would
     * not match it and would leave this field null; order_return_req_byuser behaves the same way.
     */
    @SerializedName("order_canceled_byuser")
    private String orderCanceledByuser;
    @SerializedName("order_checking")
    private String orderChecking;
    @SerializedName("order_finished")
    private String orderFinished;
    @SerializedName("order_has_submitted")
    private String orderHasSubmitted;
    @SerializedName("order_refunded")
    private String orderRefunded;
    @SerializedName("order_return_req_byuser")
    private String orderReturnReqByuser;
    @SerializedName("order_status")
    private String orderStatus;
    /**
     * The order_* texts are named like the form_order_* group but use separate keys. The same
     * status can therefore carry different wording in each group, and filling one group never
     * fills the other.
     */
    @SerializedName("order_waiting")
    private String orderWaiting;
    @SerializedName("order_working")
    private String orderWorking;
    @SerializedName("otp_cant_be_empty")
    private String otpCantBeEmpty;
    @SerializedName("paid")
    private String paid;
    @SerializedName("pass_depended_quiz_first_before_start_this_post")
    private String passDependedQuizFirstBeforeStartThisPost;
    @SerializedName("password")
    private String password;
    @SerializedName("password_cant_be_empty")
    private String passwordCantBeEmpty;
    @SerializedName("password_must_be_at_least_n_chars")
    private String passwordMustBeAtLeastNChars;
    @SerializedName("pay_and_charge")
    private String payAndCharge;
    @SerializedName("pay_now")
    private String payNow;
    @SerializedName("pay_with_bank_trasnfer")
    private String payWithBankTrasnfer;
    @SerializedName("payment")
    private String payment;
    @SerializedName("phone")
    private String phone;
    @SerializedName("phone_added_successfully")
    private String phoneAddedSuccessfully;
    @SerializedName("phone_cant_be_empty")
    private String phoneCantBeEmpty;
    @SerializedName("phone_changed_successfully")
    private String phoneChangedSuccessfully;
    /**
     * The phone_* and email_* texts form parallel key sets, and each key must appear in the
     * response on its own. A missing phone text never borrows the matching email text.
     */
    @SerializedName("phone_is_verified")
    private String phoneIsVerified;
    @SerializedName("phone_is_wrong")
    private String phoneIsWrong;
    @SerializedName("phone_verified_successfully")
    private String phoneVerifiedSuccessfully;
    @SerializedName("please_enter_captcha")
    private String pleaseEnterCaptcha;
    @SerializedName("please_enter_explain_field")
    private String pleaseEnterExplainField;
    @SerializedName("please_fill_atleast_one_input_of_transfer_proves")
    private String pleaseFillAtleastOneInputOfTransferProves;
    /**
     * Gson decodes JSON escapes such as \n before storing a value. A multi-line explanation sent
     * with \n therefore holds real newline characters here, not a backslash followed by n.
     */
    @SerializedName("please_transfer_money_to_card_explain")
    private String pleaseTransferMoneyToCardExplain;
    @SerializedName("please_wait")
    private String pleaseWait;
    @SerializedName("please_watch_full_ad_to_open_post")
    private String pleaseWatchFullAdToOpenPost;
    @SerializedName("poll")
    private String poll;
    @SerializedName("poll_has_ended")
    private String pollHasEnded;
    @SerializedName("post_is_empty")
    private String postIsEmpty;
    @SerializedName("post_is_not_in_correct_format_to_render")
    private String postIsNotInCorrectFormatToRender;
    @SerializedName("post_is_under_construction")
    private String postIsUnderConstruction;
    /**
     * The digits belong to the key itself, and Gson matches post_not_found404_error literally. A
     * key written as post_not_found_404_error, with an underscore before the digits, would leave
     * this field null.
     */
    @SerializedName("post_not_found404_error")
    private String postNotFound404Error;
    @SerializedName("preview_of_post")
    private String previewOfPost;
    @SerializedName("priority")
    private String priority;
    @SerializedName("product_favorites")
    private String productFavorites;
    @SerializedName("read_details_and_buy_subscribe")
    private String readDetailsAndBuySubscribe;
    @SerializedName("refresh")
    private String refresh;
    @SerializedName("register")
    private String register;
    @SerializedName("remember_password_for_this_post")
    private String rememberPasswordForThisPost;
    @SerializedName("remove_from_favorite")
    private String removeFromFavorite;
    @SerializedName("remove_from_favorites_done")
    private String removeFromFavoritesDone;
    @SerializedName("remove_session")
    private String removeSession;
    @SerializedName("reply")
    private String reply;
    @SerializedName("request_cancel_the_order")
    private String requestCancelTheOrder;
    @SerializedName("request_cancel_the_order_desc")
    private String requestCancelTheOrderDesc;
    @SerializedName("resend_form")
    private String resendForm;
    @SerializedName("resume_download")
    private String resumeDownload;
    /**
     * This key and the next share a long prefix and differ only in the middle clause. Swapping
     * their annotations would silently swap the two texts, because both fields are Strings and
     * Gson has no way to tell them apart.
     */
    @SerializedName("return_is_not_possible_and_you_not_answered_yet_are_you_going_to_next_question")
    private String returnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion;
    @SerializedName("return_is_not_possible_are_you_going_to_next_question")
    private String returnIsNotPossibleAreYouGoingToNextQuestion;
    @SerializedName("rules_and_condition")
    private String rulesAndCondition;
    @SerializedName("select_file")
    private String selectFile;
    @SerializedName("selected_gateway_is_not_supported_in_this_version")
    private String selectedGatewayIsNotSupportedInThisVersion;
    @SerializedName("send_comment")
    private String sendComment;
    @SerializedName("send_first_comment")
    private String sendFirstComment;
    @SerializedName("send_new_comment")
    private String sendNewComment;
    @SerializedName("send_new_comment_in_reply")
    private String sendNewCommentInReply;
    @SerializedName("send_reply")
    private String sendReply;
    @SerializedName("session_no_limit")
    private String sessionNoLimit;
    @SerializedName("share")
    private String share;
    @SerializedName("show_name")
    private String showName;
    @SerializedName("show_post_is_possible_after_watch_rewarded_ad")
    private String showPostIsPossibleAfterWatchRewardedAd;
    @SerializedName("show_post_is_possible_after_watch_rewarded_ad_or_buy_a_subscribe")
    private String showPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe;
    /**
     * Giving a field here a default through an initializer only works while the implicit
     * no-argument constructor exists. Gson runs that constructor, which sets the default, and then
     * writes only the keys present. A default survives an absent key but not an explicit JSON
     * null, which overwrites it with null. Adding a constructor with parameters removes the
     * implicit one, and Gson then allocates the object without running any constructor, so
     * initializers are skipped.
     */
    @SerializedName("splash_loading_text")
    private String splashLoadingText;
    /**
     * status and order_status are distinct keys. getStatus never returns the order_status text,
     * and the reverse is also true.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("submit_and_enter")
    private String submitAndEnter;
    @SerializedName("submit_request")
    private String submitRequest;
    @SerializedName("submitting_request")
    private String submittingRequest;
    @SerializedName("subscribe_is_not_extendable")
    private String subscribeIsNotExtendable;
    @SerializedName("success")
    private String success;
    @SerializedName("the_uploaded_file_size_is_more_than_limit")
    private String theUploadedFileSizeIsMoreThanLimit;
    @SerializedName("this_post_is_only_for_subscribed_users")
    private String thisPostIsOnlyForSubscribedUsers;
    @SerializedName("this_post_is_password_protected_enter_pass")
    private String thisPostIsPasswordProtectedEnterPass;
    @SerializedName("tickets")
    private String tickets;
    @SerializedName("tracking_code")
    private String trackingCode;
    /**
     * The field names copy the exact spelling of their keys, as in trancking here. Renaming a
     * field is harmless for parsing; changing the annotation value stops the key from being
     * matched.
     */
    @SerializedName("transfer_trancking_code_and_description")
    private String transferTranckingCodeAndDescription;
    @SerializedName("transfer_trancking_code_img")
    private String transferTranckingCodeImg;
    /**
     * The update_* keys, from update_button to update_old, are six separate texts. The class
     * stores both update_description_force_text and update_description_normal_text whenever the
     * response sends them, and nothing here chooses between them.
     */
    @SerializedName("update_button")
    private String updateButton;
    @SerializedName("update_description_force_text")
    private String updateDescriptionForceText;
    @SerializedName("update_description_normal_text")
    private String updateDescriptionNormalText;
    @SerializedName("update_header_text")
    private String updateHeaderText;
    @SerializedName("update_new")
    private String updateNew;
    @SerializedName("update_old")
    private String updateOld;
    @SerializedName("upload_file")
    private String uploadFile;
    @SerializedName("user_answered")
    private String userAnswered;
    @SerializedName("username")
    private String username;
    @SerializedName("username_cant_be_empty")
    private String usernameCantBeEmpty;
    /**
     * By default Gson skips static and transient fields. A helper field added to this class that
     * must not be read from JSON should be marked transient. Any other instance field, even one
     * without an annotation, would be matched against a key equal to its Java name.
     */
    @SerializedName("vpn_warning")
    private String vpnWarning;
    @SerializedName("waiting")
    private String waiting;
    @SerializedName("wallet_balance_is_not_enough")
    private String walletBalanceIsNotEnough;
    @SerializedName("wallet_balance_not_received")
    private String walletBalanceNotReceived;
    @SerializedName("warning")
    private String warning;
    @SerializedName("watch_ad")
    private String watchAd;
    @SerializedName("watch_ad_and_show_post")
    private String watchAdAndShowPost;
    @SerializedName("with_plus_button_create_first_ticket")
    private String withPlusButtonCreateFirstTicket;
    @SerializedName("working")
    private String working;
    @SerializedName("wrong_captcha")
    private String wrongCaptcha;
    @SerializedName("yes")
    private String yes;
    @SerializedName("yes_cancel_it")
    private String yesCancelIt;
    @SerializedName("you_already_purchased_this_product")
    private String youAlreadyPurchasedThisProduct;
    @SerializedName("you_are_in_preview")
    private String youAreInPreview;
    @SerializedName("you_can_access_this_post_by_having_above_subscribe")
    private String youCanAccessThisPostByHavingAboveSubscribe;
    @SerializedName("you_can_access_this_post_by_having_one_of_above_subscribes")
    private String youCanAccessThisPostByHavingOneOfAboveSubscribes;
    @SerializedName("you_cant_delete_your_current_device_session")
    private String youCantDeleteYourCurrentDeviceSession;
    @SerializedName("you_cant_signup_without_agree_with_rules")
    private String youCantSignupWithoutAgreeWithRules;
    @SerializedName("you_have_access_to_this_as_an_admin")
    private String youHaveAccessToThisAsAnAdmin;
    /**
     * When Gson serializes an instance back to JSON, it writes each field under its annotation
     * key. With default settings it leaves out fields that are null, so a round trip keeps absent
     * texts absent instead of writing them as null.
     */
    @SerializedName("you_logged_out_successfully")
    private String youLoggedOutSuccessfully;
    @SerializedName("you_need_buy_subscribe_to_access_this_post")
    private String youNeedBuySubscribeToAccessThisPost;
    @SerializedName("you_need_login_to_access_this")
    private String youNeedLoginToAccessThis;
    @SerializedName("you_need_login_to_vote")
    private String youNeedLoginToVote;
    /**
     * This field and the ones after it sit outside the alphabetical run above, and their getters
     * are placed the same way. Position has no effect, because Gson matches fields by key, not by
     * declaration order.
     */
    @SerializedName("form_resubmission_successful")
    private String formResubmissionSuccessful;
    @SerializedName("incase_you_have_not_redirect_to_form_order_note")
    private String incaseYouHaveNotRedirectToFormOrderNote;
    @SerializedName("return_to_track_form_order")
    private String returnToTrackFormOrder;
    @SerializedName("track_form_order")
    private String trackFormOrder;
    @SerializedName("your_comment_text")
    private String yourCommentText;
    @SerializedName("your_devices_logedin")
    private String yourDevicesLogedin;
    @SerializedName("your_favorites_list_is_empty")
    private String yourFavoritesListIsEmpty;
    @SerializedName("your_form_orders")
    private String yourFormOrders;
    @SerializedName("your_subscribe_has_expired")
    private String yourSubscribeHasExpired;

    /**
     * Every getter below is a plain field read with no null check or fallback. Concatenating a
     * null result into a string yields the four letters null in the output, and calling a method
     * such as length() on it throws NullPointerException.
     */
    public String getAccount() { return account; }
    public String getAddToFavorite() { return addToFavorite; }
    public String getAddToFavoritesDone() { return addToFavoritesDone; }
    public String getAddressHasNoChanges() { return addressHasNoChanges; }
    /**
     * AppText does not override equals or hashCode. Two instances parsed from identical JSON are
     * therefore unequal under equals, and comparing their content means comparing individual
     * getter results.
     */
    public String getAlreadyHaveAccount() { return alreadyHaveAccount; }
    public String getAmazingDiscount() { return amazingDiscount; }
    public String getAmountOfWalletBalance() { return amountOfWalletBalance; }
    public String getAmountWithCoupon() { return amountWithCoupon; }
    public String getAmountWithDiscountAndCoupon() { return amountWithDiscountAndCoupon; }
    public String getAmountXIsDecreasedFromYourBilling() { return amountXIsDecreasedFromYourBilling; }
    public String getAnswered() { return answered; }
    public String getAppExist() { return appExist; }
    public String getAppExitDialogDesc() { return appExitDialogDesc; }
    public String getAppExitDialogTitle() { return appExitDialogTitle; }
    public String getAppExitDoubleTap() { return appExitDoubleTap; }
    public String getAppIsUnderConstruction() { return appIsUnderConstruction; }
    /**
     * Returns the app_name text exactly as sent, or null if the key was absent. The getter does
     * not fall back to any built-in default.
     */
    public String getAppName() { return appName; }
    public String getAreYouGoingToNextQuestion() { return areYouGoingToNextQuestion; }
    public String getAreYouLeavingOtpVerify() { return areYouLeavingOtpVerify; }
    public String getAreYouSure() { return areYouSure; }
    public String getAreYouSureToDeleteThisSession() { return areYouSureToDeleteThisSession; }
    public String getAreYouSureToSubmitReturnReqWithBelowExplain() { return areYouSureToSubmitReturnReqWithBelowExplain; }
    public String getAreYouSureUWantToPayThisBillByWallet() { return areYouSureUWantToPayThisBillByWallet; }
    public String getAttachmentDownload() { return attachmentDownload; }
    public String getAudio() { return audio; }
    public String getBuyBtnText() { return buyBtnText; }
    /**
     * Short keys such as cancel, ok and yes come back exactly as the response sent them. No
     * trimming or blank check happens, so a whitespace-only value reaches the caller unchanged.
     */
    public String getCancel() { return cancel; }
    public String getCancelDownload() { return cancelDownload; }
    public String getCategory() { return category; }
    public String getChangeEmail() { return changeEmail; }
    public String getChangePhone() { return changePhone; }
    public String getChecking() { return checking; }
    public String getClosed() { return closed; }
    public String getComment() { return comment; }
    public String getComments() { return comments; }
    public String getCommentsSeeAll() { return commentsSeeAll; }
    public String getConfirmAtdes() { return confirmAtdes; }
    public String getConfirmAtdesExplain() { return confirmAtdesExplain; }
    public String getConfirmPayment() { return confirmPayment; }
    public String getCopyLink() { return copyLink; }
    public String getCouponCantBeEmpty() { return couponCantBeEmpty; }
    public String getCouponSuccessfullySubmitted() { return couponSuccessfullySubmitted; }
    public String getCreatingPaymentBill() { return creatingPaymentBill; }
    public String getCurrency() { return currency; }
    public String getDarkThemeIsControllingByOsYouCantChangeIt() { return darkThemeIsControllingByOsYouCantChangeIt; }
    public String getDearWelcome() { return dearWelcome; }
    public String getDelete() { return delete; }
    public String getDependedQuiz() { return dependedQuiz; }
    public String getDownloadFile() { return downloadFile; }
    public String getDuplicateEmail() { return duplicateEmail; }
    public String getDuplicatePhone() { return duplicatePhone; }
    public String getEditExplain() { return editExplain; }
    /**
     * Nothing in this class writes a field after Gson fills it, so repeated calls return the same
     * String reference. String is immutable, so a caller cannot alter the stored text through the
     * returned value.
     */
    public String getEmail() { return email; }
    public String getEmailAddedSuccessfully() { return emailAddedSuccessfully; }
    public String getEmailAddressIsNotValid() { return emailAddressIsNotValid; }
    public String getEmailCantBeEmpty() { return emailCantBeEmpty; }
    public String getEmailChangedSuccessfully() { return emailChangedSuccessfully; }
    public String getEmailIsVerified() { return emailIsVerified; }
    public String getEmailIsWrong() { return emailIsWrong; }
    public String getEmailVerifiedSuccessfully() { return emailVerifiedSuccessfully; }
    public String getEnterToApp() { return enterToApp; }
    /**
     * This getter cannot show whether a null came from an absent key or from an explicit JSON
     * null, since both leave the field null.
     */
    public String getError() { return error; }
    public String getErrorCantLoadImage() { return errorCantLoadImage; }
    public String getErrorNoInternet() { return errorNoInternet; }
    public String getErrorServerOrInternetDown() { return errorServerOrInternetDown; }
    public String getErrorWhileConnectingToMarketGateway() { return errorWhileConnectingToMarketGateway; }
    public String getErrorWrongJsonType() { return errorWrongJsonType; }
    public String getExit() { return exit; }
    public String getExpired() { return expired; }
    public String getFactorId() { return factorId; }
    public String getFavorites() { return favorites; }
    public String getFieldsCantBeEmpty() { return fieldsCantBeEmpty; }
    public String getFinalPaymentAmount() { return finalPaymentAmount; }
    public String getFindInPage() { return findInPage; }
    public String getForceLoginNote() { return forceLoginNote; }
    public String getForceLogoutHappened() { return forceLogoutHappened; }
    public String getForm() { return form; }
    public String getFormNeedLoginDesc() { return formNeedLoginDesc; }
    public String getFormOrderCanceled() { return formOrderCanceled; }
    public String getFormOrderChecking() { return formOrderChecking; }
    public String getFormOrderFinished() { return formOrderFinished; }
    public String getFormOrderLogs() { return formOrderLogs; }
    public String getFormOrderNeedChanges() { return formOrderNeedChanges; }
    public String getFormOrderNeedResubmit() { return formOrderNeedResubmit; }
    public String getFormOrderReceiving() { return formOrderReceiving; }
    public String getFormOrderRefunded() { return formOrderRefunded; }
    public String getFormOrderReplyText() { return formOrderReplyText; }
    public String getFormOrderSubmitReply() { return formOrderSubmitReply; }
    public String getFormOrderSubmitReplyBtn() { return formOrderSubmitReplyBtn; }
    public String getFormOrderSubmitted() { return formOrderSubmitted; }
    public String getFormOrderWaiting() { return formOrderWaiting; }
    public String getFormOrderWorking() { return formOrderWorking; }
    public String getFree() { return free; }
    public String getGalleryIsEmpty() { return galleryIsEmpty; }
    public String getGatewayIsOfflineAndYouCantPurchase() { return gatewayIsOfflineAndYouCantPurchase; }
    public String getGotoDependedQuiz() { return gotoDependedQuiz; }
    public String getGotoNext() { return gotoNext; }
    public String getGuestUserWelcome() { return guestUserWelcome; }
    public String getHigh() { return high; }
    public String getIAgreedTo() { return iAgreedTo; }
    public String getIfYouAlreadyPurchasedAnySubscribePleaseLogin() { return ifYouAlreadyPurchasedAnySubscribePleaseLogin; }
    public String getIfYouAlreadyPurchasedThisSinglePostPleaseLogin() { return ifYouAlreadyPurchasedThisSinglePostPleaseLogin; }
    public String getImage() { return image; }
    public String getInReply() { return inReply; }
    public String getIncreaseWalletBalance() { return increaseWalletBalance; }
    public String getIsRequired() { return isRequired; }
    /**
     * Gson reads and writes fields directly and never calls getters. Renaming this getter
     * therefore has no effect on parsing, but every caller would need the new name.
     */
    public String getJsonMemberReturn() { return jsonMemberReturn; }
    public String getJumpToNextNext() { return jumpToNextNext; }
    public String getJumpToNextPrev() { return jumpToNextPrev; }
    public String getLabelIntentOpener() { return labelIntentOpener; }
    public String getLabelPage() { return labelPage; }
    public String getLabelPost() { return labelPost; }
    public String getLabelProduct() { return labelProduct; }
    public String getLabelProductDigital() { return labelProductDigital; }
    public String getLabelProductService() { return labelProductService; }
    public String getLabelProductVirtual() { return labelProductVirtual; }
    public String getLastUpdateAt() { return lastUpdateAt; }
    public String getLogin() { return login; }
    public String getLoginOrSignup() { return loginOrSignup; }
    public String getLow() { return low; }
    public String getMainMenuHeaderLogoText() { return mainMenuHeaderLogoText; }
    public String getMaxDeviceToLogin() { return maxDeviceToLogin; }
    public String getMaybeLater() { return maybeLater; }
    public String getMessageIsTooShort() { return messageIsTooShort; }
    public String getMiddle() { return middle; }
    /**
     * Takes no arguments and applies none. The stored text is returned untouched, with nothing
     * filled into it.
     */
    public String getMultiplyXInXIs() { return multiplyXInXIs; }
    public String getMustBeAtLeastXCharacters() { return mustBeAtLeastXCharacters; }
    public String getName() { return name; }
    public String getNameCantBeEmpty() { return nameCantBeEmpty; }
    public String getNavigationDrawerHeaderText() { return navigationDrawerHeaderText; }
    public String getNewerOnTop() { return newerOnTop; }
    public String getNoCommentsSubmitted() { return noCommentsSubmitted; }
    public String getNoDonateHasFound() { return noDonateHasFound; }
    public String getNoGatewayIsSelected() { return noGatewayIsSelected; }
    public String getNoItemFound() { return noItemFound; }
    public String getNoOrderYetSubmitted() { return noOrderYetSubmitted; }
    public String getNoTicketHasFounded() { return noTicketHasFounded; }
    public String getNotPaid() { return notPaid; }
    public String getNothingFound() { return nothingFound; }
    public String getOk() { return ok; }
    public String getOnlyAdminsCanOpenApp() { return onlyAdminsCanOpenApp; }
    public String getOpenInChrome() { return openInChrome; }
    public String getOrder() { return order; }
    public String getOrderCanceled() { return orderCanceled; }
    public String getOrderCanceledByuser() { return orderCanceledByuser; }
    public String getOrderChecking() { return orderChecking; }
    public String getOrderFinished() { return orderFinished; }
    public String getOrderHasSubmitted() { return orderHasSubmitted; }
    public String getOrderRefunded() { return orderRefunded; }
    public String getOrderReturnReqByuser() { return orderReturnReqByuser; }
    public String getOrderStatus() { return orderStatus; }
    public String getOrderWaiting() { return orderWaiting; }
    public String getOrderWorking() { return orderWorking; }
    public String getOtpCantBeEmpty() { return otpCantBeEmpty; }
    public String getPaid() { return paid; }
    public String getPassDependedQuizFirstBeforeStartThisPost() { return passDependedQuizFirstBeforeStartThisPost; }
    public String getPassword() { return password; }
    public String getPasswordCantBeEmpty() { return passwordCantBeEmpty; }
    public String getPasswordMustBeAtLeastNChars() { return passwordMustBeAtLeastNChars; }
    public String getPayAndCharge() { return payAndCharge; }
    public String getPayNow() { return payNow; }
    public String getPayWithBankTrasnfer() { return payWithBankTrasnfer; }
    public String getPayment() { return payment; }
    public String getPhone() { return phone; }
    public String getPhoneAddedSuccessfully() { return phoneAddedSuccessfully; }
    public String getPhoneCantBeEmpty() { return phoneCantBeEmpty; }
    public String getPhoneChangedSuccessfully() { return phoneChangedSuccessfully; }
    public String getPhoneIsVerified() { return phoneIsVerified; }
    public String getPhoneIsWrong() { return phoneIsWrong; }
    public String getPhoneVerifiedSuccessfully() { return phoneVerifiedSuccessfully; }
    public String getPleaseEnterCaptcha() { return pleaseEnterCaptcha; }
    public String getPleaseEnterExplainField() { return pleaseEnterExplainField; }
    public String getPleaseFillAtleastOneInputOfTransferProves() { return pleaseFillAtleastOneInputOfTransferProves; }
    public String getPleaseTransferMoneyToCardExplain() { return pleaseTransferMoneyToCardExplain; }
    public String getPleaseWait() { return pleaseWait; }
    public String getPleaseWatchFullAdToOpenPost() { return pleaseWatchFullAdToOpenPost; }
    public String getPoll() { return poll; }
    public String getPollHasEnded() { return pollHasEnded; }
    public String getPostIsEmpty() { return postIsEmpty; }
    public String getPostIsNotInCorrectFormatToRender() { return postIsNotInCorrectFormatToRender; }
    public String getPostIsUnderConstruction() { return postIsUnderConstruction; }
    public String getPostNotFound404Error() { return postNotFound404Error; }
    public String getPreviewOfPost() { return previewOfPost; }
    public String getPriority() { return priority; }
    public String getProductFavorites() { return productFavorites; }
    public String getReadDetailsAndBuySubscribe() { return readDetailsAndBuySubscribe; }
    public String getRefresh() { return refresh; }
    public String getRegister() { return register; }
    public String getRememberPasswordForThisPost() { return rememberPasswordForThisPost; }
    public String getRemoveFromFavorite() { return removeFromFavorite; }
    public String getRemoveFromFavoritesDone() { return removeFromFavoritesDone; }
    public String getRemoveSession() { return removeSession; }
    public String getReply() { return reply; }
    public String getRequestCancelTheOrder() { return requestCancelTheOrder; }
    public String getRequestCancelTheOrderDesc() { return requestCancelTheOrderDesc; }
    public String getResendForm() { return resendForm; }
    public String getResumeDownload() { return resumeDownload; }
    /**
     * Long getter names mirror their fields one to one. Renaming the field in an IDE leaves the
     * annotation, and so the parsed key, untouched.
     */
    public String getReturnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion() { return returnIsNotPossibleAndYouNotAnsweredYetAreYouGoingToNextQuestion; }
    public String getReturnIsNotPossibleAreYouGoingToNextQuestion() { return returnIsNotPossibleAreYouGoingToNextQuestion; }
    public String getRulesAndCondition() { return rulesAndCondition; }
    public String getSelectFile() { return selectFile; }
    public String getSelectedGatewayIsNotSupportedInThisVersion() { return selectedGatewayIsNotSupportedInThisVersion; }
    public String getSendComment() { return sendComment; }
    public String getSendFirstComment() { return sendFirstComment; }
    public String getSendNewComment() { return sendNewComment; }
    public String getSendNewCommentInReply() { return sendNewCommentInReply; }
    public String getSendReply() { return sendReply; }
    public String getSessionNoLimit() { return sessionNoLimit; }
    public String getShare() { return share; }
    public String getShowName() { return showName; }
    public String getShowPostIsPossibleAfterWatchRewardedAd() { return showPostIsPossibleAfterWatchRewardedAd; }
    public String getShowPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe() { return showPostIsPossibleAfterWatchRewardedAdOrBuyASubscribe; }
    public String getSplashLoadingText() { return splashLoadingText; }
    public String getStatus() { return status; }
    public String getSubmitAndEnter() { return submitAndEnter; }
    public String getSubmitRequest() { return submitRequest; }
    public String getSubmittingRequest() { return submittingRequest; }
    public String getSubscribeIsNotExtendable() { return subscribeIsNotExtendable; }
    public String getSuccess() { return success; }
    public String getTheUploadedFileSizeIsMoreThanLimit() { return theUploadedFileSizeIsMoreThanLimit; }
    public String getThisPostIsOnlyForSubscribedUsers() { return thisPostIsOnlyForSubscribedUsers; }
    public String getThisPostIsPasswordProtectedEnterPass() { return thisPostIsPasswordProtectedEnterPass; }
    public String getTickets() { return tickets; }
    public String getTrackingCode() { return trackingCode; }
    public String getTransferTranckingCodeAndDescription() { return transferTranckingCodeAndDescription; }
    public String getTransferTranckingCodeImg() { return transferTranckingCodeImg; }
    public String getUpdateButton() { return updateButton; }
    public String getUpdateDescriptionForceText() { return updateDescriptionForceText; }
    public String getUpdateDescriptionNormalText() { return updateDescriptionNormalText; }
    public String getUpdateHeaderText() { return updateHeaderText; }
    public String getUpdateNew() { return updateNew; }
    public String getUpdateOld() { return updateOld; }
    public String getUploadFile() { return uploadFile; }
    public String getUserAnswered() { return userAnswered; }
    public String getUsername() { return username; }
    public String getUsernameCantBeEmpty() { return usernameCantBeEmpty; }
    public String getVpnWarning() { return vpnWarning; }
    public String getWaiting() { return waiting; }
    public String getWalletBalanceIsNotEnough() { return walletBalanceIsNotEnough; }
    public String getWalletBalanceNotReceived() { return walletBalanceNotReceived; }
    public String getWarning() { return warning; }
    public String getWatchAd() { return watchAd; }
    public String getWatchAdAndShowPost() { return watchAdAndShowPost; }
    public String getWithPlusButtonCreateFirstTicket() { return withPlusButtonCreateFirstTicket; }
    public String getWorking() { return working; }
    public String getWrongCaptcha() { return wrongCaptcha; }
    public String getYes() { return yes; }
    public String getYesCancelIt() { return yesCancelIt; }
    public String getYouAlreadyPurchasedThisProduct() { return youAlreadyPurchasedThisProduct; }
    public String getYouAreInPreview() { return youAreInPreview; }
    public String getYouCanAccessThisPostByHavingAboveSubscribe() { return youCanAccessThisPostByHavingAboveSubscribe; }
    public String getYouCanAccessThisPostByHavingOneOfAboveSubscribes() { return youCanAccessThisPostByHavingOneOfAboveSubscribes; }
    public String getYouCantDeleteYourCurrentDeviceSession() { return youCantDeleteYourCurrentDeviceSession; }
    public String getYouCantSignupWithoutAgreeWithRules() { return youCantSignupWithoutAgreeWithRules; }
    public String getYouHaveAccessToThisAsAnAdmin() { return youHaveAccessToThisAsAnAdmin; }
    public String getYouLoggedOutSuccessfully() { return youLoggedOutSuccessfully; }
    public String getYouNeedBuySubscribeToAccessThisPost() { return youNeedBuySubscribeToAccessThisPost; }
    public String getYouNeedLoginToAccessThis() { return youNeedLoginToAccessThis; }
    public String getYouNeedLoginToVote() { return youNeedLoginToVote; }
    /**
     * These getters serve the fields declared last. A field added without a getter is still filled
     * by Gson, but as a private member its text would then be unreachable from outside the class.
     */
    public String getFormResubmissionSuccessful() { return formResubmissionSuccessful; }
    public String getIncaseYouHaveNotRedirectToFormOrderNote() { return incaseYouHaveNotRedirectToFormOrderNote; }
    public String getReturnToTrackFormOrder() { return returnToTrackFormOrder; }
    public String getTrackFormOrder() { return trackFormOrder; }
    public String getYourCommentText() { return yourCommentText; }
    public String getYourDevicesLogedin() { return yourDevicesLogedin; }
    public String getYourFavoritesListIsEmpty() { return yourFavoritesListIsEmpty; }
    public String getYourFormOrders() { return yourFormOrders; }
    /**
     * Gson's reflective adapter skips JSON keys that match no field here. Removing a text field
     * never breaks deserialization of the response; it breaks only the callers of its getter.
     */
    public String getYourSubscribeHasExpired() { return yourSubscribeHasExpired; }
}
