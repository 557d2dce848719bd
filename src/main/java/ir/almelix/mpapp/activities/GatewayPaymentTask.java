/*
 * Turns a tap on GatewayActivity's pay button into the payment flow for whichever gateway the
 * activity has selected. onClick reads every input from the activity it was built with: the
 * selected gateway, wallet balance, final amount, purchase type, ids, coupon, config and texts.
 * The wallet and the two offline methods open a styled confirmation dialog whose buttons hand off
 * to callback objects that wrap the same activity. The "zarinpal" and "payping" cases post a
 * pending-purchase request through the activity's OnlineDAO, and the two store cases call
 * createPendingPurchase with a store-specific product id. Empty, "off" and unrecognised gateway
 * values end the attempt: they clear isPaying, hide the loading layout and show an error dialog.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.Bs5ResponseCallbackE;
import ir.almelix.mpapp.dataproviders.Bs5ResponseCallbackA;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.ClearUploadFormAction;
import ir.almelix.mpapp.libraries.DialogDismissListener3;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.DismissDialogCancelAction;
import ir.almelix.mpapp.libraries.DismissDialogConfirmAction;
import ir.almelix.mpapp.libraries.DismissDialogOpenSettingsAction;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.SelectAttachmentClickListener;
import ir.almelix.mpapp.libraries.SubmitTransferProofAction;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import helpers.CornerRadiusHelper;
import styling.TextStyler;

/**
 * Click action bound to one GatewayActivity. It keeps no state of its own, so each click reads the
 * activity's current fields, and one instance can serve many taps.
 */
public final class GatewayPaymentTask extends ClickAction {
    /**
     * Activity whose fields drive every branch, and which every callback created in onClick
     * receives. Its config, binding, session and DAO must be set before the first click, because
     * onClick reads them directly.
     */
    public final GatewayActivity activity;

    /**
     * Only stores the reference and reads nothing yet, so fields the activity sets after
     * construction are still seen at click time.
     */
    public GatewayPaymentTask(GatewayActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns as soon as the work has started: dialogs are shown and requests are enqueued, and
     * the outcome arrives later through the callback objects built here.
     */
    @Override
    public final void onClick() {
        GatewayActivity outer = activity; // Local reference to the gateway activity

        // Matches the exact, case-sensitive value of selectedGateway. A Java string switch throws
        // NullPointerException on null, so the field must hold at least the empty string, which
        // has its own case below.
        switch (outer.selectedGateway) {
            case "wallet":
                // walletBalanceReceived gates the comparison below, so a balance that has not been
                // received is never compared with the amount.
                if (!outer.walletBalanceReceived) {
                    AppUtil.showSnackbar(outer.appConfig, outer.activity, outer.binding.mainLayout, outer.appText.getWalletBalanceNotReceived());
                    // Re-enables the pay button, hides the loading layout and clears isPaying, so
                    // the next tap can start a fresh attempt.
                    outer.setPayButtonEnabled(true);
                    outer.binding.loadingLayout.setVisibility(View.GONE);
                    outer.isPaying = false;
                } else if (outer.walletBalance < outer.finalAmount) {
                    AppUtil.showSnackbar(0, outer.appConfig, outer.activity, outer.binding.mainLayout, outer.appText.getWalletBalanceIsNotEnough());
                    outer.setPayButtonEnabled(true);
                    outer.binding.loadingLayout.setVisibility(View.GONE);
                    outer.isPaying = false;
                } else {

                    // The success path only builds and shows the confirmation dialog. The wallet
                    // payment starts from the OK listener, and isPaying and the loading layout are
                    // not reset in this branch.
                    RootConfig rootConfig = outer.rootConfig;
                    LinearLayout rootLayout = outer.binding.mainLayout;

                    ArrayList<String> disableMessages = new ArrayList<>();
                    ArrayList<String> enableMessages = new ArrayList<>();

                    // Dark mode comes from the DarkTheme key in the default shared preferences.
                    // Any stored value other than empty or "0" counts as dark: "1" gives true,
                    // while "0" or a missing key (default "") gives false.
                    boolean isDarkTheme = false;

                    // The preferences are read through the activity context, the same object that
                    // later hosts the dialog.
                    GatewayActivity actives = outer.activity;
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(actives);
                    String darkModeStr = preferences.getString("DarkTheme", "");
                    if (!darkModeStr.equals("") && !darkModeStr.equals("0")) {
                        isDarkTheme = true;
                    }

                    AppCompatActivity activities = outer.activity;
                    // A fresh FontLoader is made per click and supplies both the bold button
                    // typeface and the regular body typeface below.
                    FontLoader fontLoader = new FontLoader(activities);

                    // The balance and amount become strings here because formatPrice receives
                    // text, not numbers.
                    String wallet = String.valueOf(outer.walletBalance);
                    String finalPayment = String.valueOf(outer.finalAmount);

                    // One WalletPurchaseAction is shared by the OK and cancel listeners, so both
                    // buttons report to the same object that wraps this activity.
                    WalletPurchaseAction dialogListener = new WalletPurchaseAction(outer);

                    RootConfig config = rootConfig;
                    AppConfig appConfig = config.getAppConfig();
                    AppText appText = config.getAppText();

                    // dialogType chooses the dialog class and its width, and together with
                    // isDarkTheme it picks the theme resource.
                    String dialogType = appConfig.getDialogType();

                    int theme = AppUtil.getDialogTheme(dialogType, isDarkTheme);


                    // Load the confirmation dialog layout
                    View confirmView = View.inflate(activities, R.layout.dialog_confirm_wallet_pay, null);

                    // Create the dialog based on the dialog type (bottom or center)

                    /* Dialog Creation & Setup Start */
                    Dialog dialog;
                    // Only the exact string "bottom" gives a bottom sheet; any other value,
                    // including an empty one, gets a centred Dialog.
                    if (dialogType.equals("bottom"))
                        dialog = new BottomSheetDialog(activities, theme);
                    else
                        dialog = new Dialog(activities, theme);

                    // Set the view and make it cancelable
                    dialog.setContentView(confirmView);
                    // Cancelable, so the back key can close the dialog without either button
                    // listener running.
                    dialog.setCancelable(true);

                    // Set soft input mode to hide the keyboard initially
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                    // Set dialog width for non-bottom sheet layouts
                    if (!dialogType.equals("bottom"))
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    /* Dialog Creation & Setup  End */


                    /* Initialize UI components */

                    LinearLayout dialogBackground = confirmView.findViewById(R.id.dialog_background);
                    // All views are looked up inside confirmView rather than the activity, so
                    // these ids only need to exist in dialog_confirm_wallet_pay.
                    IconicsImageView walletIcon = confirmView.findViewById(R.id.wallet_icon);
                    TextView textOKBtn = confirmView.findViewById(R.id.ok_btn_text);
                    CardView okBtn = confirmView.findViewById(R.id.ok_btn);

                    TextView textCancelBtn = confirmView.findViewById(R.id.cancel_btn_text);
                    CardView cancelBtn = confirmView.findViewById(R.id.cancel_btn);

                    TextView textDesc = confirmView.findViewById(R.id.desc);

                    TextView textWallet = confirmView.findViewById(R.id.wallet_text);
                    TextView textWalletBalance = confirmView.findViewById(R.id.wallet_balance);
                    ImageView walletBalanceCurrencySymbol = confirmView.findViewById(R.id.amount_currency_symbol);

                    TextView textPayAmount = confirmView.findViewById(R.id.to_pay_text);
                    TextView amount = confirmView.findViewById(R.id.to_pay_amount);
                    ImageView amountCurrencySymbol = confirmView.findViewById(R.id.to_pay_currency_symbol);

                    /* Set background and styles for the dialog */

                    // Set background of the dialog based on the app config and theme
                    dialogBackground.setBackground(AppUtil.getDialogBackground(activities, appConfig, isDarkTheme));

                    // Load and set wallet icon
                    walletIcon.setIcon(AppUtil.getIcon(appConfig.getWalletHeaderIcon()));
                    // SRC_IN keeps the icon's shape but replaces its colour with the configured
                    // dialog icon colour.
                    walletIcon.setColorFilter(AppUtil.parseColor(appConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

                    // Apply typeface styles to various elements
                    textOKBtn.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), true));
                    // The nested applyTypeface calls run innermost first: cancel text,
                    // description, wallet label (flag true), wallet balance, then pay label (flag
                    // true). Each call's return value becomes the typeface argument of the next,
                    // and the last one is set on the amount view, so changing the nesting changes
                    // what every view receives.
                    amount.setTypeface(
                            TextStyler.applyTypeface(textPayAmount,
                                    TextStyler.applyTypeface(textWalletBalance,
                                            TextStyler.applyTypeface(textWallet,
                                                    TextStyler.applyTypeface(textDesc,
                                                            TextStyler.applyTypeface(textCancelBtn, fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false),
                                                                    appConfig, fontLoader, false),
                                                            appConfig, fontLoader, false),
                                                    appConfig, fontLoader, true),
                                            appConfig, fontLoader, false),
                                    appConfig, fontLoader, true)
                    );

                    /* Set up styles and content for each view */

                    // Set currency symbol for payable amount
                    amountCurrencySymbol.setImageResource(AppUtil.getCurrencySymbolResource(appConfig.getCurrencySymbol()));
                    // The symbol uses the same resolveColor argument 5 as the amount and wallet
                    // texts, so it matches the numbers beside it; the description uses 4.
                    amountCurrencySymbol.setColorFilter(AppUtil.resolveColor(activities, appConfig.getDialogTextColor(), isDarkTheme, 5), PorterDuff.Mode.SRC_IN);

                    // Set currency symbol for wallet balance
                    walletBalanceCurrencySymbol.setImageResource(AppUtil.getCurrencySymbolResource(appConfig.getCurrencySymbol()));
                    walletBalanceCurrencySymbol.setColorFilter(AppUtil.resolveColor(activities, appConfig.getDialogTextColor(), isDarkTheme, 5), PorterDuff.Mode.SRC_IN);

                    // Set text content for wallet and amounts, using formatted amounts
                    textWallet.setText(appText.getAmountOfWalletBalance());
                    textPayAmount.setText(appText.getFinalPaymentAmount());

                    // formatPrice receives the strings built from walletBalance and finalAmount
                    // above with the same config, so both figures share one format.
                    textWalletBalance.setText(AppUtil.formatPrice(appConfig, wallet));
                    amount.setText(AppUtil.formatPrice(appConfig, finalPayment));

                    // Set description text and apply color based on the dialog style
                    textDesc.setText(appText.getAreYouSureUWantToPayThisBillByWallet());
                    textDesc.setTextColor(AppUtil.resolveColor(activities, appConfig.getDialogTextColor(), isDarkTheme, 4));

                    textWallet.setTextColor(AppUtil.resolveColor(activities, appConfig.getDialogTextColor(), isDarkTheme, 5));
                    textWalletBalance.setTextColor(AppUtil.resolveColor(activities, appConfig.getDialogTextColor(), isDarkTheme, 5));

                    textPayAmount.setTextColor(AppUtil.resolveColor(activities, appConfig.getDialogTextColor(), isDarkTheme, 5));
                    amount.setTextColor(AppUtil.resolveColor(activities, appConfig.getDialogTextColor(), isDarkTheme, 5));

                    // Set button background colors for both buttons
                    okBtn.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
                    // OK uses the buy colour and cancel uses the neutral colour; both share the
                    // on-button text colour set below.
                    cancelBtn.setCardBackgroundColor(AppUtil.parseColor(appConfig.getDialogNeutralBtnColor()));

                    // Set button corner radius based on the app environment settings
                    okBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
                    // The configured radius string is parsed to an int and converted from dp to
                    // pixels; a setting of "8" becomes 8 dp on the device.
                    cancelBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));


                    // Both button labels get the same text colour even though their card colours
                    // differ.
                    textOKBtn.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
                    textCancelBtn.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));

                    // Set button text for both buttons
                    textOKBtn.setText(appText.getPayment());
                    textCancelBtn.setText(appText.getCancel());


                    // The listeners are attached to the text views, not to the CardViews, so only
                    // taps on the text reach them. Each listener gets the dialog and the shared
                    // WalletPurchaseAction.
                    textOKBtn.setOnClickListener(new DialogDismissListener3(dialog, dialogListener));
                    textCancelBtn.setOnClickListener(new DismissDialogCancelAction(dialog, dialogListener));


                    // Adjust layout direction for RTL languages
                    if (dialog.getWindow() != null) {
                        // Direction is applied only when the window exists. Only exactly "rtl"
                        // selects right-to-left; any other value, including "RTL", gives
                        // left-to-right, because equals is case-sensitive.
                        if (appConfig.getAppLayoutsDirection().equals("rtl"))
                            DialogDirectionHelper.apply(dialog, View.LAYOUT_DIRECTION_RTL);
                        else
                            DialogDirectionHelper.apply(dialog, View.LAYOUT_DIRECTION_LTR);
                    }
                    // Showing comes last, so texts, colours and listeners are all in place before
                    // the dialog appears.
                    dialog.show();


                }
                break;
            // An empty selection clears isPaying and hides the loading layout, then reports
            // through an error dialog. Unlike the wallet checks, this branch does not call
            // setPayButtonEnabled.
            case "":
                outer.isPaying = false;
                outer.binding.loadingLayout.setVisibility(View.GONE);
                outer.showErrorDialog(outer.appText.getNoGatewayIsSelected());
                break;
            // An "off" gateway gets the same reset as the empty case, with the offline message.
            case "off":
                outer.isPaying = false;
                outer.binding.loadingLayout.setVisibility(View.GONE);
                outer.showErrorDialog(outer.appText.getGatewayIsOfflineAndYouCantPurchase());
                break;
            // The loading view is shown before the request is enqueued. enqueue returns at once,
            // and the result comes back through Bs5ResponseCallbackA, which wraps
            // zarinpalCallback.
            case "zarinpal": {
                outer.showLoading();
                // All request inputs are read from the activity at click time, so a coupon or type
                // changed after this point does not affect the request.
                OnlineDAO dao = outer.onlineDAO;
                String userId = outer.userSession.getUserId();
                String purchaseType = outer.purchaseType;
                String typeId = outer.typeId;
                String couponCode = outer.couponCode;
                GatewayPaymentCallback zarinpalCallback = new GatewayPaymentCallback(outer);

                // Request parameters start with the package name and the user id
                HashMap map = MapUtil.mapOf("packagename", "khvsch.app", "user_id",
                        userId);
                // The remaining keys are added after mapOf. HashMap accepts null values, so a null
                // couponCode is still sent under coupon_code.
                map.put("type_id", typeId);
                map.put("purchase_type", purchaseType);
                map.put("coupon_code", couponCode);
                map.put("device_name", AppUtil.getDeviceName());
                // The device id is read through the DAO's context rather than through the
                // activity.
                map.put("device_id", AppUtil.getDeviceId(dao.context));
                // MajorRequestJson carries the DAO's auth token, the string "Purchase", the action
                // name and the map. Only the action name and the response wrapper differ from the
                // "payping" case.
                MajorRequestJson json = new MajorRequestJson(dao.authToken, "Purchase", "create_pending_purchase_zarinpal", map);
                dao.apiService.sendRequest(json).enqueue(new Bs5ResponseCallbackA(dao, zarinpalCallback));
                break;
            }
            // Builds the same request as "zarinpal" with the payping action name, and wraps the
            // callback in Bs5ResponseCallbackE instead of Bs5ResponseCallbackA.
            case "payping": {
                outer.showLoading();
                // Reads the same inputs from the activity at click time as the case above.
                OnlineDAO dao = outer.onlineDAO;
                String userId = outer.userSession.getUserId();
                String purchaseType = outer.purchaseType;
                String typeId = outer.typeId;
                String couponCode = outer.couponCode;
                GatewayPaymentCallback paypingCallback = new GatewayPaymentCallback(outer);

                // Request parameters start with the package name and the user id
                HashMap map = MapUtil.mapOf("packagename", "khvsch.app", "user_id",
                        userId);
                map.put("type_id", typeId);
                map.put("purchase_type", purchaseType);
                map.put("coupon_code", couponCode);
                map.put("device_name", AppUtil.getDeviceName());
                map.put("device_id", AppUtil.getDeviceId(dao.context));
                MajorRequestJson json = new MajorRequestJson(dao.authToken, "Purchase", "create_pending_purchase_payping", map);
                dao.apiService.sendRequest(json).enqueue(new Bs5ResponseCallbackE(dao, paypingCallback));
                break;
            }
            // Store purchase: the DAO builds the request itself from user id, purchase type, type
            // id and the store product's myketId. No coupon code is passed.
            case "myket":
                outer.showLoading();
                outer.onlineDAO.createPendingPurchase(
                        outer.userSession.getUserId(),
                        outer.purchaseType,
                        outer.typeId,
                        outer.storeProduct.myketId,
                        new MarketPurchaseCallback(outer)
                );
                break;
            // Matches "myket" except that it passes cafebazaarId; both cases use a new
            // MarketPurchaseCallback around the activity.
            case "cafebazaar":
                outer.showLoading();
                outer.onlineDAO.createPendingPurchase(
                        outer.userSession.getUserId(),
                        outer.purchaseType,
                        outer.typeId,
                        outer.storeProduct.cafebazaarId,
                        new MarketPurchaseCallback(outer)
                );
                break;
            // Opens a bank transfer dialog that lists the configured accounts and collects a
            // tracking text and an attachment. Submission starts only from its OK button.
            case "offline_transfer": {
                DialogHelper helper = new DialogHelper(
                        outer.binding.mainLayout,
                        outer.activity,
                        outer.userSession,
                        outer.rootConfig
                );
                // The helper is stored on the activity, so code holding the activity can reach it
                // while this dialog is open; a later click replaces it.
                outer.dialogHelper = helper;

                String finalPayment = String.valueOf(outer.finalAmount);
                // The callback is handed to SubmitTransferProofAction below and is not used
                // elsewhere in this branch.
                GatewayPurchaseCallback purchaseCallback = new GatewayPurchaseCallback(outer);

                // Config, theme and fonts come from the helper here, so this dialog's dark mode
                // follows helper.darkTheme rather than the preference read in the wallet case.
                RootConfig helperConfig = helper.rootConfig;
                AppConfig appConfig = helperConfig.getAppConfig();
                AppText appText = helperConfig.getAppText();

                String dialogType = appConfig.getDialogType();
                boolean isDarkTheme = helper.darkTheme;

                int theme = AppUtil.getDialogTheme(dialogType, isDarkTheme);

                // Load the bank transfer dialog layout
                AppCompatActivity helperActivity = helper.activity;
                View transferView = View.inflate(helperActivity, R.layout.dialog_confirm_transfer_pay, null);

                // Create the dialog based on the dialog type (bottom or center)
                Dialog dialog = dialogType.equals("bottom")
                        ? new BottomSheetDialog(helperActivity, theme) : new Dialog(helperActivity, theme);
                // The helper keeps the inflated view along with its other state.
                helper.dialogView = transferView;

                // Set the view and make it cancelable
                dialog.setContentView(transferView);
                dialog.setCancelable(true);

                // Set soft input mode to hide the keyboard initially
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                // Set dialog width for non-bottom sheet layouts
                if (!dialogType.equals("bottom"))
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                /* Initialize UI components */

                LinearLayout dialogBackground = transferView.findViewById(R.id.dialog_background);
                TextView textOKBtn = transferView.findViewById(R.id.ok_btn_text);
                CardView okBtn = transferView.findViewById(R.id.ok_btn);
                TextView title = transferView.findViewById(R.id.title);
                TextView textDesc = transferView.findViewById(R.id.desc);
                TextView transferDetailLabel = transferView.findViewById(R.id.transfer_detail_label);
                TextView transferDetailImgLabel = transferView.findViewById(R.id.transfer_detail_img_label);
                EditText transferDetailInput = transferView.findViewById(R.id.transfer_detail_et);
                LinearLayout cardNumbersRoot = transferView.findViewById(R.id.credit_card_numbers_root);
                IconicsImageView fileIcon = transferView.findViewById(R.id.file_ic);
                IconicsImageView fileUploadCheck = transferView.findViewById(R.id.file_upload_check);
                IconicsImageView fileDelete = transferView.findViewById(R.id.file_delete);
                TextView fileText = transferView.findViewById(R.id.file_text);
                LinearLayout fileInputParent = transferView.findViewById(R.id.file_input_parent);
                LinearLayout fileWrapper = transferView.findViewById(R.id.file_wrapper);
                LinearLayout fileTextWrapper = transferView.findViewById(R.id.file_text_wrapper);
                AVLoadingIndicatorView fileLoading = transferView.findViewById(R.id.file_loading);
                TextView fileLimits = transferView.findViewById(R.id.file_limits);
                TextView fileValue = transferView.findViewById(R.id.file_val);

                /* Set background and styles for the dialog */

                dialogBackground.setBackground(AppUtil.getDialogBackground(helperActivity, appConfig, isDarkTheme));

                // Background of the tracking code input
                GradientDrawable inputBackground = new GradientDrawable();
                // The tracking input gets a rounded fill and a 2 dp border. The fill uses
                // resolveBackgroundColor and the border uses resolveColor, each with a fixed
                // fallback colour string and a numeric argument.
                inputBackground.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                inputBackground.setColor(AppUtil.resolveBackgroundColor(appConfig, helperActivity, isDarkTheme, "#ebebeb4f", 4));
                inputBackground.setStroke(AppUtil.dpToPx(2), AppUtil.resolveColor(helperActivity, "#81818178", isDarkTheme, 1));

                FontLoader helperFontLoader = helper.fontLoader;
                transferDetailInput.setTypeface(helperFontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                transferDetailInput.setTextColor(AppUtil.resolveColor(helperActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 4));
                transferDetailInput.setBackground(inputBackground);

                // Background of the attachment picker
                GradientDrawable fileBackground = new GradientDrawable();
                fileBackground.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
                fileBackground.setColor(AppUtil.resolveBackgroundColor(appConfig, helperActivity, isDarkTheme, "#ebebeb4f", 4));
                // Unlike the input border, the attachment border colour goes through
                // resolveBackgroundColor.
                fileBackground.setStroke(AppUtil.dpToPx(2), AppUtil.resolveBackgroundColor(appConfig, helperActivity, isDarkTheme, "#81818178", 1));

                fileIcon.setColorFilter(AppUtil.resolveColor(helperActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5), PorterDuff.Mode.SRC_IN);
                // The upload check and delete icons use fixed colours that ignore both config and
                // theme.
                fileUploadCheck.setColorFilter(AppUtil.parseColor("#00d004"), PorterDuff.Mode.SRC_IN);
                fileDelete.setColorFilter(AppUtil.parseColor("#e60000"), PorterDuff.Mode.SRC_IN);

                fileText.setTypeface(helperFontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                fileText.setTextColor(AppUtil.resolveColor(helperActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 4));
                fileWrapper.setBackground(fileBackground);

                // The attachment loading indicator takes the configured loading model and the
                // environment text colour at argument 5.
                fileLoading.setIndicator(appConfig.getLoadingModel());
                fileLoading.setIndicatorColor(AppUtil.resolveColor(helperActivity, appConfig.getAppEnvironmentTextColor(), isDarkTheme, 5));

                fileLimits.setTypeface(helperFontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
                fileLimits.setTextColor(AppUtil.resolveColor(helperActivity, appConfig.getAppEnvironmentTransparentTextColor(), isDarkTheme, 1));

                fileText.setText(appText.getSelectFile());

                // Attachment size limit, followed by the allowed formats when there are any
                String limitsText = "\u062d\u062f\u0627\u06a9\u062b\u0631 \u062d\u062c\u0645 \u0645\u062c\u0627\u0632 "
                        + appConfig.getTransferMoneyAttachmentMaxSize()
                        + " \u0645\u06af\u0627\u0628\u0627\u06cc\u062a";
                // When the formats setting is non-empty, a fixed joiner and that list are appended
                // to the size text. A value such as "jpg,png" adds both, while an empty value
                // leaves just limitsText.
                fileLimits.setText(!appConfig.getTransferMoneyAttachmentFormats().equals("")
                        ? limitsText + " \u0648 \u0641\u0631\u0645\u062a \u0645\u062c\u0627\u0632 "
                        + appConfig.getTransferMoneyAttachmentFormats() : limitsText);

                // A random UUID per dialog tags the attachment input parent and is passed to the
                // picker listener, tying the chosen file to this dialog's input. Each opening of
                // the dialog makes a new tag.
                String fileTag = UUID.randomUUID().toString();
                fileInputParent.setTag(fileTag);
                fileWrapper.setOnClickListener(new SelectAttachmentClickListener(helper, appConfig, fileTag));
                // The delete listener receives every view it resets, namely the value, check icon,
                // file icon, label, itself and both wrappers, plus appText.
                fileDelete.setOnClickListener(new ClearUploadFormAction(fileValue, fileUploadCheck, fileIcon, fileText,
                        appText, fileDelete, fileWrapper, fileTextWrapper));

                // Apply typeface styles to various elements
                title.setTypeface(
                        TextStyler.applyTypeface(transferDetailImgLabel,
                                TextStyler.applyTypeface(transferDetailLabel,
                                        TextStyler.applyTypeface(textDesc,
                                                TextStyler.applyTypeface(textOKBtn, helperFontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), true),
                                                        appConfig, helperFontLoader, false),
                                                appConfig, helperFontLoader, false),
                                        appConfig, helperFontLoader, false),
                                appConfig, helperFontLoader, true)
                );

                // The single argument joins the formatted price and the currency word with a
                // space, and String.format puts it into the explanation's placeholder. A template
                // with more placeholders than arguments throws MissingFormatArgumentException.
                Object[] formatArgs = {AppUtil.formatPrice(appConfig, finalPayment) + " " + appText.getCurrency()};
                textDesc.setText(String.format(appText.getPleaseTransferMoneyToCardExplain(), formatArgs));
                title.setText(appText.getPayWithBankTrasnfer());
                transferDetailLabel.setText(appText.getTransferTranckingCodeAndDescription());
                transferDetailImgLabel.setText(appText.getTransferTranckingCodeImg());

                // The title uses text argument 5, while the description and both labels use 4.
                title.setTextColor(AppUtil.resolveColor(helperActivity, appConfig.getDialogTextColor(), isDarkTheme, 5));
                textDesc.setTextColor(AppUtil.resolveColor(helperActivity, appConfig.getDialogTextColor(), isDarkTheme, 4));
                transferDetailLabel.setTextColor(AppUtil.resolveColor(helperActivity, appConfig.getDialogTextColor(), isDarkTheme, 4));
                transferDetailImgLabel.setTextColor(AppUtil.resolveColor(helperActivity, appConfig.getDialogTextColor(), isDarkTheme, 4));

                okBtn.setCardBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
                okBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
                textOKBtn.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));

                // Show each configured bank account
                if (!appConfig.getPaymentTransfer1Data().equals("")) {
                    // Slots 1 to 4 are checked in order, and each non-empty data value appends one
                    // account view to cardNumbersRoot. Rows follow slot order, empty slots leave
                    // no gap, and with all four empty no account is shown.
                    helper.addTransferAccountView(appConfig.getPaymentTransfer1Data(), appConfig.getPaymentTransfer1Title(),
                            appConfig.getPaymentTransfer1Owner(), cardNumbersRoot, appConfig, appText);
                }
                if (!appConfig.getPaymentTransfer2Data().equals("")) {
                    helper.addTransferAccountView(appConfig.getPaymentTransfer2Data(), appConfig.getPaymentTransfer2Title(),
                            appConfig.getPaymentTransfer2Owner(), cardNumbersRoot, appConfig, appText);
                }
                if (!appConfig.getPaymentTransfer3Data().equals("")) {
                    helper.addTransferAccountView(appConfig.getPaymentTransfer3Data(), appConfig.getPaymentTransfer3Title(),
                            appConfig.getPaymentTransfer3Owner(), cardNumbersRoot, appConfig, appText);
                }
                if (!appConfig.getPaymentTransfer4Data().equals("")) {
                    helper.addTransferAccountView(appConfig.getPaymentTransfer4Data(), appConfig.getPaymentTransfer4Title(),
                            appConfig.getPaymentTransfer4Owner(), cardNumbersRoot, appConfig, appText);
                }

                // The OK action gets the helper, the tracking input, the file value view, the
                // dialog and purchaseCallback, so it reads what the user entered at tap time. Only
                // the OK text has a listener in this dialog.
                textOKBtn.setText(appText.getConfirmPayment());
                textOKBtn.setOnClickListener(new SubmitTransferProofAction(helper, transferDetailInput, fileValue, appConfig, dialog,
                        appText, purchaseCallback));

                // Adjust layout direction for RTL languages
                if (dialog.getWindow() != null) {
                    // Only exactly "rtl" flips the direction; any other value gives left-to-right.
                    if (appConfig.getAppLayoutsDirection().equals("rtl"))
                        DialogDirectionHelper.apply(dialog, View.LAYOUT_DIRECTION_RTL);
                    else
                        DialogDirectionHelper.apply(dialog, View.LAYOUT_DIRECTION_LTR);
                }
                // Shown only after every account view has been added, so the list is complete when
                // it appears.
                dialog.show();
                break;
            }
            // Confirmation dialog for the "offline_atdes" method. It is built like the wallet
            // dialog but has a title and no balance views, and both of its buttons report to
            // OfflineAtdesCallback.
            case "offline_atdes":
                RootConfig rootConfig3 = outer.rootConfig;
                LinearLayout rootLayout3 = outer.binding.mainLayout;

                ArrayList<String> disableMessages3 = new ArrayList<>();
                ArrayList<String> enableMessages3 = new ArrayList<>();

                // Dark mode uses the same rule as the wallet case: any stored DarkTheme value
                // other than "" or "0" means dark.
                boolean isDarkTheme3 = false;

                GatewayActivity actives3 = outer.activity;
                SharedPreferences preferences3 = PreferenceManager.getDefaultSharedPreferences(actives3);
                String darkModeStr3 = preferences3.getString("DarkTheme", "");
                if (!darkModeStr3.equals("") && !darkModeStr3.equals("0")) {
                    isDarkTheme3 = true;
                }

                AppCompatActivity activities3 = outer.activity;
                FontLoader fontLoader3 = new FontLoader(activities3);

                String finalPayment3 = String.valueOf(outer.finalAmount);

                // One OfflineAtdesCallback is shared by both button listeners.
                OfflineAtdesCallback atdesCallback = new OfflineAtdesCallback(outer);

                RootConfig config3 = rootConfig3;
                AppConfig appConfig3 = config3.getAppConfig();
                AppText appText3 = config3.getAppText();


                String dialogType3 = appConfig3.getDialogType();

                int theme3 = AppUtil.getDialogTheme(dialogType3, isDarkTheme3);


                // Load the confirmation dialog layout
                View confirmView3 = View.inflate(activities3, R.layout.dialog_confirm_atdes_pay, null);

                // Create the dialog based on the dialog type (bottom or center)

                /* Dialog Creation & Setup Start */
                Dialog dialog3;
                // Only "bottom" gives a bottom sheet; other values get a full-width centred
                // Dialog.
                if (dialogType3.equals("bottom"))
                    dialog3 = new BottomSheetDialog(activities3, theme3);
                else
                    dialog3 = new Dialog(activities3, theme3);

                // Set the view and make it cancelable
                dialog3.setContentView(confirmView3);
                dialog3.setCancelable(true);

                // Set soft input mode to hide the keyboard initially
                dialog3.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                // Set dialog width for non-bottom sheet layouts
                if (!dialogType3.equals("bottom"))
                    dialog3.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                /* Dialog Creation & Setup  End */


                /* Initialize UI components */

                LinearLayout dialogBackground3 = confirmView3.findViewById(R.id.dialog_background);
                TextView textOKBtn3 = confirmView3.findViewById(R.id.ok_btn_text);
                CardView okBtn3 = confirmView3.findViewById(R.id.ok_btn);

                TextView textCancelBtn3 = confirmView3.findViewById(R.id.cancel_btn_text);
                CardView cancelBtn3 = confirmView3.findViewById(R.id.cancel_btn);

                TextView title3 = confirmView3.findViewById(R.id.title);
                TextView textDesc3 = confirmView3.findViewById(R.id.desc);

                TextView textPayAmount3 = confirmView3.findViewById(R.id.to_pay_text);
                TextView amount3 = confirmView3.findViewById(R.id.to_pay_amount);
                ImageView amountCurrencySymbol3 = confirmView3.findViewById(R.id.to_pay_currency_symbol);

                /* Set background and styles for the dialog */

                // Set background of the dialog based on the app config and theme
                dialogBackground3.setBackground(AppUtil.getDialogBackground(activities3, appConfig3, isDarkTheme3));


                // Innermost first, the calls style the OK text (configured font, flag true), then
                // cancel, description, title (true) and pay label. Each call returns a font value
                // that becomes the font argument of the next, and the final value goes to
                // getTypeface with flag true for the amount.
                amount3.setTypeface(
                        fontLoader3.getTypeface(
                                FontApplyCallback.applyTypefaceAndGetFont(
                                        fontLoader3,
                                        FontApplyCallback.applyTypefaceAndGetFont(
                                                fontLoader3,
                                                FontApplyCallback.applyTypefaceAndGetFont(
                                                        fontLoader3,
                                                        FontApplyCallback.applyTypefaceAndGetFont(
                                                                fontLoader3,
                                                                FontApplyCallback.applyTypefaceAndGetFont(fontLoader3, appConfig3.getFontOfAppEnvironment(), true, textOKBtn3, appConfig3),
                                                                false,
                                                                textCancelBtn3,
                                                                appConfig3
                                                        ),
                                                        false,
                                                        textDesc3,
                                                        appConfig3
                                                ),
                                                true,
                                                title3,
                                                appConfig3
                                        ),
                                        false,
                                        textPayAmount3,
                                        appConfig3
                                ),
                                true
                        )
                );

                /* Set up styles and content for each view */

                // Set currency symbol for payable amount
                amountCurrencySymbol3.setImageResource(AppUtil.getCurrencySymbolResource(appConfig3.getCurrencySymbol()));
                // The symbol colour uses argument 5, matching the amount text beside it.
                amountCurrencySymbol3.setColorFilter(AppUtil.resolveColor(activities3, appConfig3.getDialogTextColor(), isDarkTheme3, 5), PorterDuff.Mode.SRC_IN);

                textPayAmount3.setText(appText3.getFinalPaymentAmount());

                amount3.setText(AppUtil.formatPrice(appConfig3, finalPayment3));

                // Set description text and apply color based on the dialog style
                textDesc3.setText(appText3.getConfirmAtdesExplain());
                // The title and explanation both come from appText3, so the wording depends
                // entirely on the server texts.
                title3.setText(appText3.getConfirmAtdes());

                title3.setTextColor(AppUtil.resolveColor(activities3, appConfig3.getDialogTextColor(), isDarkTheme3, 5));
                textDesc3.setTextColor(AppUtil.resolveColor(activities3, appConfig3.getDialogTextColor(), isDarkTheme3, 4));

                textPayAmount3.setTextColor(AppUtil.resolveColor(activities3, appConfig3.getDialogTextColor(), isDarkTheme3, 5));
                amount3.setTextColor(AppUtil.resolveColor(activities3, appConfig3.getDialogTextColor(), isDarkTheme3, 5));

                // Set button background colors for both buttons
                okBtn3.setCardBackgroundColor(AppUtil.parseColor(appConfig3.getBuyBtnColor()));
                // OK gets the buy colour and cancel the neutral colour, with a shared radius and
                // text colour.
                cancelBtn3.setCardBackgroundColor(AppUtil.parseColor(appConfig3.getDialogNeutralBtnColor()));

                // Set button corner radius based on the app environment settings
                okBtn3.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig3.getAppEnvironmentCardRadius())));
                cancelBtn3.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig3.getAppEnvironmentCardRadius())));

                textOKBtn3.setTextColor(AppUtil.parseColor(appConfig3.getAppOnButtonTextColor()));
                textCancelBtn3.setTextColor(AppUtil.parseColor(appConfig3.getAppOnButtonTextColor()));

                // Set button text for both buttons
                textOKBtn3.setText(appText3.getConfirmPayment());
                textCancelBtn3.setText(appText3.getCancel());

                // The OK text is wired to DismissDialogOpenSettingsAction and the cancel text to
                // DismissDialogConfirmAction. Both receive dialog3 and the same atdesCallback.
                textOKBtn3.setOnClickListener(new DismissDialogOpenSettingsAction(dialog3, atdesCallback));
                textCancelBtn3.setOnClickListener(new DismissDialogConfirmAction(dialog3, atdesCallback));

                // Adjust layout direction for RTL languages
                if (dialog3.getWindow() != null) {
                    // Only exactly "rtl" flips the direction; any other value gives left-to-right.
                    if (appConfig3.getAppLayoutsDirection().equals("rtl"))
                        DialogDirectionHelper.apply(dialog3, View.LAYOUT_DIRECTION_RTL);
                    else
                        DialogDirectionHelper.apply(dialog3, View.LAYOUT_DIRECTION_LTR);
                }

                // Showing comes last, after all styling and listeners are set.
                dialog3.show();

                break;
            // Any other non-empty string ends here: isPaying is cleared, the loading layout is
            // hidden and the unsupported-gateway message is shown.
            default:
                outer.isPaying = false;
                outer.binding.loadingLayout.setVisibility(View.GONE);
                outer.showErrorDialog(outer.appText.getSelectedGatewayIsNotSupportedInThisVersion());
                break;
        }
    }
}
