/*
 * Loads one order once the OnlineDAO reports ready and draws it in updateViews, which also uses
 * the order status to choose which of the pay, cancel and return buttons show. A guest gets a
 * login prompt instead, and no DAO is built. The order field is the shared state: the pay dialog
 * listener, onActivityResult and updateViews all read it, and loadOrder replaces it on each reply.
 * The session opened in onCreate stays open for the user id of later reloads and is closed in
 * onDestroy.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Collections;
import java.util.HashMap;

import app.adapters.OrderAdapter;
import app.categories.ui.CartFragment;
import bindings.ReturnOrderBinding;
import databinding.ActivityOrderBinding;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.SingleOrderCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.ReturnOrderDialog;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import session.SessionManager;
import shipping.AddressDialog;
import storage.PreferenceManager2;

/**
 * One shop order, by its id in "order_id": its row (number, status, date), items, total with the
 * shipping, and the address it goes to. An order that waits for its payment can be paid
 * (OrderGatewayDialogListener, the payment screen with request 2611) or canceled
 * (CancelOrderAction); a finished one can be asked back with an explanation (ReturnOrderDialog).
 * A change sets RESULT_OK so the list loads again. Its helpers name some fields in several ways;
 * those stand here under each name.
 */
public class OrderActivity extends AppCompatActivity {

    /**
     * All four names are assigned in one statement in onCreate, so they always point at this
     * screen.
     */
    public OrderActivity activity, currentActivity, hostActivity, context;
    /**
     * One SessionManager under three names, opened in onCreate and closed once in onDestroy.
     */
    public SessionManager session, sessionManager, userManager;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public FontLoader fontLoader;
    public boolean darkTheme;
    public ActivityOrderBinding binding;
    /**
     * Stays null for a guest, because onCreate returns before building it.
     */
    public OnlineDAO onlineDAO;
    public DialogHelper dialogHelper;
    /**
     * Parsed from the "order_id" extra with AppUtil.toInt, and used for the title and the get
     * request.
     */
    public int orderId;
    /** The order as last loaded, null before. */
    public Order order;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = currentActivity = hostActivity = context = this;
        session = sessionManager = userManager = new SessionManager(this);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        fontLoader = new FontLoader(this);
        darkTheme = new PreferenceManager2(this).isDarkTheme();
        binding = ActivityOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.rootLayout);
        // Only "rtl" gives right-to-left, and any other value gives left-to-right.
        binding.rootLayout.setLayoutDirection(appConfig.getAppLayoutsDirection().equals("rtl")
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        binding.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme,
                appConfig.getAppEnvironmentMainBackgroundColor(), 5));
        dialogHelper = new DialogHelper(binding.rootLayout, this, session, rootConfig);
        orderId = AppUtil.toInt(getIntent().getStringExtra("order_id"));
        binding.actionbarTitle.setText(appText.getOrder() + " " + AppUtil.formatNumber(appConfig, orderId));
        AppUtil.styleActionBar(this, appConfig, fontLoader, darkTheme, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        binding.backIcon.setOnClickListener(v -> finish());
        binding.loading.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, binding.loading);
        binding.orderRow.setLayoutManager(new LinearLayoutManager(this));
        styleButton(binding.payButton, appText.getPayNow(), appConfig.getMainAppElementsColor());
        styleButton(binding.cancelButton, appText.getRequestCancelTheOrder(), appConfig.getDialogNegativeBtnColor());
        styleButton(binding.returnButton, appText.getJsonMemberReturn(), appConfig.getDialogNeutralBtnColor());
        // The listener is built at tap time, so it gets the order as last loaded, and the dialog's
        // message is the total text that updateViews already drew.
        binding.payButton.setOnClickListener(v -> dialogHelper.show(true, appText.getConfirmPayment(),
                binding.totalText.getText().toString(), appText.getPayNow(), appText.getCancel(), "",
                new OrderGatewayDialogListener(this, order)));
        binding.cancelButton.setOnClickListener(new CancelOrderAction(this));
        binding.returnButton.setOnClickListener(v -> showReturnForm());

        // A guest stops here: loading is hidden, the DAO is never created and loadOrder never
        // runs, so only the login prompt remains.
        if (!session.isLoggedIn()) {
            binding.loading.setVisibility(View.GONE);
            dialogHelper.show(false, appText.getError(), appText.getYouNeedLoginToAccessThis(), appText.getLogin(),
                    appText.getCancel(), "", new OrderActionListener(this));
            return;
        }
        onlineDAO = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // loadOrder needs the DAO's API service and auth token, so it waits for this
                // callback.
                loadOrder();
            }

            @Override
            public void onError(String error) {
                // A setup failure shows only a toast, and the screen stays open.
                AppUtil.showToast(context, error);
            }
        });
    }

    /** After its payment screen, the order is loaded again; after a log-in, the screen is rebuilt. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order != null check sends a payment result that arrives before any load to the
        // general handler instead. RESULT_OK tells the caller the order may have changed, and the
        // reload shows its new status.
        if (requestCode == 2611 && order != null) {
            setResult(Activity.RESULT_OK);
            loadOrder();
            return;
        }
        AppUtil.handleActivityResult(requestCode, resultCode, new PreferenceManager2(this), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The session is closed only here because loadOrder reads the user id from it on every
        // reload.
        session.close();
    }

    /** Asks the server for the order; once it is in, the views show it. */
    public void loadOrder() {
        HashMap<String, String> params = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", userManager.getUserId());
        // The id is sent as its decimal string, so 57 becomes "57".
        params.put("id", String.valueOf(orderId));
        onlineDAO.apiService.sendRequest(new MajorRequestJson(onlineDAO.authToken, "Order", "get", params))
                .enqueue(new SingleOrderCallback(onlineDAO, new OnlineDAO.OrderCallback() {
                    @Override
                    public void onSuccess(Order loaded) {
                        // Replies that come after the screen is destroyed are dropped, so no view
                        // of a dead screen is touched.
                        if (!isDestroyed()) {
                            order = loaded;
                            updateViews();
                        }
                    }

                    @Override
                    public void onError(SimpleError error) {
                        if (!isDestroyed()) {
                            binding.loading.setVisibility(View.GONE);
                            // The error dialog's only button finishes the screen, since there is
                            // no order to show.
                            dialogHelper.show(false, appText.getError(), error.getErrorMessage(), appText.getOk(), "", "",
                                    new DialogHelper.DialogCallback() {
                                        @Override
                                        public void onConfirm() {
                                            finish();
                                        }

                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onDismiss() {
                                        }
                                    });
                        }
                    }
                }));
    }

    /**
     * Shows the order as last loaded: pay and cancel while it waits for its payment, the return
     * request once it is finished.
     */
    public void updateViews() {
        // Guards against a call before any load, in which case nothing is drawn.
        if (order == null) {
            return;
        }
        binding.loading.setVisibility(View.GONE);
        binding.content.setVisibility(View.VISIBLE);
        // The order's summary row is drawn by OrderAdapter over a one-element list, and its data
        // is set through public fields before the adapter is attached.
        OrderAdapter row = new OrderAdapter();
        row.orders = Collections.singletonList(order);
        row.config = appConfig;
        row.text = appText;
        row.fontLoader = fontLoader;
        row.activity = this;
        row.darkMode = darkTheme;
        binding.orderRow.setAdapter(row);
        CartFragment.addItemRows(this, binding.itemsLayout, order.getItems());
        // The total is the shipping cost plus AppUtil.getOrderTotal. For example, shipping "20000"
        // and items worth 150000 show 170000, formatted with the config's price format and
        // followed by the currency text.
        int total = AppUtil.toInt(order.getShippingMethodCost()) + AppUtil.getOrderTotal(order);
        binding.totalText.setText(appText.getFinalPaymentAmount() + " " + AppUtil.formatPrice(appConfig, total)
                + " " + appText.getCurrency());
        // The address counts as present only when the shipping and its address are non-null and
        // the address is non-empty. Otherwise the text is cleared and hidden.
        boolean shipped = order.getShipping() != null && order.getShipping().getShippingAddress() != null
                && !order.getShipping().getShippingAddress().isEmpty();
        binding.addressText.setText(shipped ? AddressDialog.describe(order.getShipping()) : "");
        binding.addressText.setVisibility(shipped ? View.VISIBLE : View.GONE);
        // Statuses are matched exactly: "waiting" shows pay and cancel, "finished" shows return,
        // and any other status shows none of them.
        boolean waiting = order.getStatus().equals("waiting");
        binding.payButton.setVisibility(waiting ? View.VISIBLE : View.GONE);
        binding.cancelButton.setVisibility(waiting ? View.VISIBLE : View.GONE);
        binding.returnButton.setVisibility(order.getStatus().equals("finished") ? View.VISIBLE : View.GONE);
    }

    /** The return request's form: an explanation of at least 3 characters, then a confirmation. */
    public void showReturnForm() {
        // A new form and dialog are built on each tap, so no earlier input carries over.
        ReturnOrderBinding form = ReturnOrderBinding.inflate(getLayoutInflater());
        Dialog dialog = dialogHelper.createDialog(form.root, true);
        form.explainInput.setHint(appText.getPleaseEnterExplainField());
        TextView submit = form.root.findViewById(R.id.submit_btn_text);
        submit.setText(appText.getSubmitRequest());
        submit.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        String dialogType = appConfig.getDialogType();
        // ReturnOrderDialog handles the submit click with the form, dialog and theme, and reports
        // back through OrderActivityCallback.
        form.root.findViewById(R.id.submit_btn).setOnClickListener(new ReturnOrderDialog(dialogHelper, form, appConfig, dialog,
                appText, dialogType, AppUtil.getDialogTheme(dialogType, darkTheme), new OrderActivityCallback(this)));
        dialog.show();
    }

    /**
     * Each action button gets its own label and background color, and all of them share the
     * config's on-button text color.
     */
    private void styleButton(TextView button, String text, String color) {
        button.setText(text);
        button.setBackgroundColor(AppUtil.parseColor(color));
        button.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
    }
}
