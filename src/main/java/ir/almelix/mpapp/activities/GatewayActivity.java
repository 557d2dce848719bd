/*
 * Reads the config and the caller's extras in onCreate, works out the amounts, styles the buttons
 * and wires each gateway button to pay(). For a logged-in user only, it then builds the OnlineDAO,
 * whose completion loads the wallet balance. pay() records the chosen gateway and hands off to
 * GatewayPaymentTask. The isPaying flag, which showLoading and continuePurchase(true) set and
 * updateErrorTextView and continuePurchase(false) clear, keeps a second payment from starting. The
 * coupon helpers change finalAmount, and removeCoupon sets it back to amount.
 */
package ir.almelix.mpapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import billing.BillingHelper;
import databinding.ActivityGatewayBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.DonatesItem;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.SubscribesItem;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The payment screen. Its callers open it with request code 2611 and the extras "purchase_type"
 * (singlepost, subscribe, donate, order, form_order or wallet) and "type_id", plus the prices that
 * the post ("single_post_*"), order ("order_price", "order_price_off") and form order
 * ("form_order_final_price") callers send; donations, subscriptions and wallet top-ups take their
 * price from the config's lists. It shows the amount, takes a coupon and pays by the gateway the
 * user picks among those the config enables: "payment_gateway", the second one "payment_gateway2"
 * behind the option switch, and the wallet ("payment_wallet_active" "1"). GatewayPaymentTask and
 * the Coupon* and Gateway* helpers work on its fields, some of which they name in several ways;
 * those stand here under each name.
 */
public class GatewayActivity extends AppCompatActivity {

    /** The product that stands for this purchase in the stores (myket, cafebazaar). */
    public static final class StoreProduct {
        public final String myketId;
        public final String cafebazaarId;

        /**
         * Both store ids are the same string, so either store is asked for the same product id.
         */
        StoreProduct(String productId) {
            myketId = productId;
            cafebazaarId = productId;
        }
    }

    /**
     * All four names point to this activity.
     */
    public GatewayActivity activity, hostActivity, currentActivity, context;
    /**
     * One SessionManager under four names; closing it once in onDestroy closes it for every name.
     */
    public SessionManager session, userSession, sessionManager, userManager;
    /**
     * binding and views are the same inflated layout.
     */
    public ActivityGatewayBinding binding, views;
    /**
     * Both names refer to the same DAO; they stay null for a guest, because onCreate returns
     * before building it.
     */
    public OnlineDAO onlineDAO, onlineDao;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public PreferenceManager2 settingsStore;
    public DialogHelper dialogHelper;
    public BillingHelper billingHelper;
    public StoreProduct storeProduct;

    /** The gateway of the payment being made ("" until one is picked). */
    public String selectedGateway = "";
    /**
     * Read from the extras, with a missing extra becoming "".
     */
    public String purchaseType, typeId;
    public String couponCode = "";
    /**
     * isSecondaryGateway is true only after the second gateway's button was used;
     * walletBalanceReceived turns true once the balance request succeeds.
     */
    public boolean couponApplied, hasDiscount, walletBalanceReceived, isSecondaryGateway, paymentStarted,
            isPaymentPending;
    /** A payment request or store flow is under way. */
    public boolean isPaying;
    /** originalAmount: the price; amount: what is to be paid before a coupon; finalAmount: what is paid. */
    public int amount, originalAmount, finalAmount, walletBalance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = hostActivity = currentActivity = context = this;
        session = userSession = sessionManager = userManager = new SessionManager(this);
        settingsStore = new PreferenceManager2(this);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        binding = views = ActivityGatewayBinding.inflate(getLayoutInflater());
        setContentView(binding.mainLayout);
        // Built after setContentView because it needs the inflated root layout.
        dialogHelper = new DialogHelper(binding.mainLayout, this, session, rootConfig);

        // extra() turns missing extras into "", so the switch in readAmounts and the string joins
        // below never see null.
        purchaseType = extra("purchase_type");
        typeId = extra("type_id");
        // readAmounts must run first, because it fills amount, which finalAmount and the amount
        // text use next.
        binding.title.setText(readAmounts());
        // With no coupon, the amount paid is the amount to pay.
        finalAmount = amount;
        // For purchase type "subscribe" and type id "3", the store product id is "subscribe_3".
        storeProduct = new StoreProduct(purchaseType + "_" + typeId);

        binding.actionbarTitle.setText(appText.getPayment());
        AppUtil.styleActionBar(this, appConfig, new FontLoader(this), settingsStore.isDarkTheme(),
                binding.backIcon, binding.actionbarTitle, binding.actionbar);
        binding.backIcon.setOnClickListener(new GatewayFinishAction(this));
        // Built from amount, the price after any price off; a coupon changes only finalAmount.
        binding.amountText.setText(appText.getFinalPaymentAmount() + " " + AppUtil.formatPrice(appConfig, amount)
                + " " + appText.getCurrency());

        binding.couponForm.setText(appText.getOk());
        // The coupon's, the pay and the wallet buttons in the buy button's colours.
        styleButton(binding.applyButton, binding.couponForm);
        styleButton(binding.payButton, binding.payButton);
        styleButton(binding.buttonThree, binding.buttonThree);
        styleButton(binding.walletButton, binding.walletButton);
        binding.applyButton.setOnClickListener(new CouponCheckAction(this));
        binding.removeCouponButton.setOnClickListener(v -> removeCoupon());

        // Both gateway names are read once, and the click lambdas below keep these values.
        String gateway = appConfig.getPaymentGateway();
        String secondGateway = appConfig.getPaymentGateway2();
        binding.payButton.setText(appText.getPayNow());
        // The first gateway's button is always wired; pay() ignores the tap while a payment is
        // under way.
        binding.payButton.setOnClickListener(v -> pay(gateway, false));
        // With no second gateway the switch is never shown here, and buttonThree gets no click
        // listener.
        if (!secondGateway.equals("")) {
            binding.optionSwitch.setVisibility(View.VISIBLE);
            binding.optionSwitch.setText(secondGateway);
            AppUtil.applySwitchColor(this, binding.optionSwitch, false, appConfig.getMainAppElementsColor());
            binding.optionSwitch.setOnCheckedChangeListener(new GatewayCheckedListener(this));
            binding.buttonThree.setText(appText.getPayNow() + " (" + secondGateway + ")");
            binding.buttonThree.setOnClickListener(v -> pay(secondGateway, true));
        }
        // A wallet top-up is not paid from the wallet.
        if (appConfig.getPaymentWalletActive().equals("1") && !purchaseType.equals("wallet")) {
            binding.walletButton.setVisibility(View.VISIBLE);
            // The button shows the bare label until loadWalletBalance succeeds and adds the
            // amount.
            binding.walletButton.setText(appText.getAmountOfWalletBalance());
            binding.walletButton.setOnClickListener(v -> pay("wallet", false));
        }

        // Each licence link is hidden when its intent type is "" or "0". Otherwise it shows the
        // rules text and opens through its own action.
        showLicence(binding.licence1, appConfig.getPaymentLicence1IntentType(), new GatewayLicenceAction(this));
        showLicence(binding.licence2, appConfig.getPaymentLicence2IntentType(), new GatewayLicence2Action(this));
        showLicence(binding.licence3, appConfig.getPaymentLicence3IntentType(), new GatewayLicence3Action(this));

        // A guest gets the login dialog and onCreate stops here, so no DAO is made and the wallet
        // balance is never requested.
        if (!session.isLoggedIn()) {
            dialogHelper.show(false, appText.getError(), appText.getYouNeedLoginToAccessThis(), appText.getLogin(),
                    appText.getCancel(), "", new GatewayDialogListener(this));
            return;
        }
        // The balance is requested only once the DAO reports completion; a DAO error is shown in
        // the error dialog.
        onlineDAO = onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                loadWalletBalance();
            }

            @Override
            public void onError(String error) {
                showError(error);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        session.close();
    }

    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        // An absent extra reads as "".
        return value == null ? "" : value;
    }

    /**
     * Sets the amounts from the caller's prices or the config's item, and returns the title of
     * what is bought. A price off above 0 is the discounted price.
     */
    private String readAmounts() {
        String title = "";
        int priceOff = 0;
        // An unknown purchase type leaves the title "" and both amounts at 0.
        switch (purchaseType) {
            case "singlepost":
                title = extra("single_post_title");
                originalAmount = AppUtil.toInt(extra("single_post_price"));
                priceOff = AppUtil.toInt(extra("single_post_price_off"));
                break;
            case "order":
                originalAmount = AppUtil.toInt(extra("order_price"));
                priceOff = AppUtil.toInt(extra("order_price_off"));
                break;
            case "form_order":
                originalAmount = AppUtil.toInt(extra("form_order_final_price"));
                break;
            case "donate":
                // Ids are compared as strings with typeId. The loop doesn't break, so with
                // duplicate ids the last match wins, and no match leaves the price at 0.
                for (DonatesItem donate : rootConfig.getDonates()) {
                    if (String.valueOf(donate.getId()).equals(typeId)) {
                        title = donate.getTitle();
                        originalAmount = AppUtil.toInt(donate.getPrice());
                    }
                }
                break;
            case "subscribe":
                for (SubscribesItem subscribe : rootConfig.getSubscribes()) {
                    if (String.valueOf(subscribe.getId()).equals(typeId)) {
                        title = subscribe.getName();
                        originalAmount = AppUtil.toInt(subscribe.getPrice());
                    }
                }
                break;
            case "wallet":
                // For a wallet top-up, typeId is a position in the config's wallet list rather
                // than an id; "0" is its first entry.
                title = rootConfig.getWallet().get(AppUtil.toInt(typeId)).getTitle();
                originalAmount = AppUtil.toInt(rootConfig.getWallet().get(AppUtil.toInt(typeId)).getPrice());
                break;
        }
        // Example: price 100 with price off 80 gives hasDiscount true and amount 80; with price
        // off 0, amount is 100.
        hasDiscount = priceOff > 0;
        amount = hasDiscount ? priceOff : originalAmount;
        return title;
    }

    private void styleButton(View button, TextView label) {
        // The background comes from the buy button colour, and ButtonStyler styles the label.
        button.setBackgroundColor(AppUtil.parseColor(appConfig.getBuyBtnColor()));
        ButtonStyler.apply(appConfig, label);
    }

    private void showLicence(View link, String intentType, View.OnClickListener action) {
        if (intentType.equals("") || intentType.equals("0")) {
            link.setVisibility(View.GONE);
        } else {
            ((android.widget.TextView) link).setText(appText.getRulesAndCondition());
            link.setOnClickListener(action);
        }
    }

    private void loadWalletBalance() {
        onlineDAO.getWalletBalance(session.getUserId(), new OnlineDAO.Bs5ResponseCallback() {
            @Override
            public void onSuccess(Bs5Response result) {
                // The balance comes from the response's data field; on error the balance stays 0
                // and is marked as not received.
                walletBalance = AppUtil.toInt(result.getData());
                walletBalanceReceived = true;
                binding.walletButton.setText(appText.getAmountOfWalletBalance() + " "
                        + AppUtil.formatPrice(appConfig, walletBalance));
            }

            @Override
            public void onError(SimpleError error) {
            }
        });
    }

    /** Pays with the given gateway, unless a payment is already under way. */
    private void pay(String gateway, boolean secondary) {
        // Taps while a payment is under way are dropped.
        if (isPaying) {
            return;
        }
        // Set before the task runs so it finds the pick in the fields, where getGatewayName also
        // reads it.
        selectedGateway = gateway;
        isSecondaryGateway = secondary;
        // The task is started by calling its click handler directly, without a view.
        new GatewayPaymentTask(this).onClick();
    }

    /** Takes the applied coupon back: the amount before it is paid again. */
    private void removeCoupon() {
        // Clears the coupon state, then shows the input form again and clears its busy state so
        // another code can be tried.
        couponApplied = false;
        couponCode = "";
        finalAmount = amount;
        binding.couponAppliedGroup.setVisibility(View.GONE);
        binding.priceDetailsGroup.setVisibility(View.GONE);
        binding.removeCouponButton.setVisibility(View.GONE);
        binding.couponInputGroup.setVisibility(View.VISIBLE);
        binding.applyButton.setVisibility(View.VISIBLE);
        setLoading(this, false);
    }

    /**
     * All three pay buttons are switched together.
     */
    public void setPayButtonEnabled(boolean enabled) {
        binding.payButton.setEnabled(enabled);
        binding.buttonThree.setEnabled(enabled);
        binding.walletButton.setEnabled(enabled);
    }

    /** A request to the server is under way. */
    public void showLoading() {
        // From here pay() ignores taps until updateErrorTextView or continuePurchase(false) clears
        // the flag.
        isPaying = true;
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Same dialog as showError, with the generic error title.
     */
    public void showErrorDialog(String message) {
        showError(appText.getError(), message);
    }

    public void showError(String message) {
        showError(appText.getError(), message);
    }

    public void showError(String title, String message) {
        dialogHelper.showMessageDialog(title, message, true);
    }

    /** Shows why the store can't be used, and ends the payment under way. */
    public void updateErrorTextView(String title, String message) {
        // Clearing the flag lets a new payment start after the store error.
        isPaying = false;
        binding.progressBar.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.GONE);
        // The title and the message go on two lines of the same text view.
        binding.errorText.setText(title + "\n" + message);
        binding.errorText.setVisibility(View.VISIBLE);
    }

    public String getGatewayName() {
        return selectedGateway;
    }

    /**
     * After the store was set up (storeReady), opens its purchase page for this purchase's
     * product; otherwise ends the payment so another one can be started.
     */
    public void continuePurchase(boolean storeReady) {
        if (storeReady) {
            // Stays busy while the store's purchase page is open; MarketPurchaseCallback receives
            // its result.
            isPaying = true;
            // "myket" selects the Myket id and any other gateway the Cafebazaar id.
            billingHelper.launchPurchaseFlow(this, selectedGateway.equals("myket")
                    ? storeProduct.myketId : storeProduct.cafebazaarId, new MarketPurchaseCallback(this));
        } else {
            isPaying = false;
            // Only the progress bar is hidden here; the loading layout keeps its state.
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The coupon form's busy state (a check under way, or a bill already made): the apply button
     * shows its spinner in place of its label, and the form can't be used.
     */
    public static void setLoading(GatewayActivity activity, boolean busy) {
        // While busy, the apply label is hidden and the spinner shows in its place.
        activity.binding.couponForm.setVisibility(busy ? View.GONE : View.VISIBLE);
        activity.binding.loadingIndicator.setVisibility(busy ? View.VISIBLE : View.GONE);
        activity.binding.couponInput.setEnabled(!busy);
        activity.binding.applyButton.setEnabled(!busy);
    }

    public static void hideOptionLayout(GatewayActivity activity, boolean hide) {
        activity.binding.optionLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** Hides the second gateway's layout and forgets that it was picked. */
    public static void hideSecondaryOptionLayout(GatewayActivity activity, boolean hide) {
        hideOptionLayout(activity, hide);
        // Hiding also drops the pick; showing the layout again doesn't restore it, so a new pick
        // must set the gateway.
        if (hide) {
            activity.isSecondaryGateway = false;
            activity.selectedGateway = "";
        }
    }
}
