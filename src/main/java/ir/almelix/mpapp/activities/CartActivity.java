/*
 * Hosts the cart's checkout steps in the cart_steps container. The step fragments read and set
 * public fields here: the loaded items, checkoutMode and the created orderId. onCreate sets up the
 * config, layout direction, colours and action bar. A guest then gets a login dialog; otherwise
 * the first step is shown once OnlineDAO is ready. showCartStep is the one place steps are
 * swapped, and onActivityResult ends the flow at the orders list.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.List;

import app.categories.ui.CartFragment;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The cart (intent type "128"), in steps shown one after the other: the items and their summary
 * (CartFragment), the shipping address when the cart holds physical objects
 * (checkout.CartShippingFragment) and the check before the order is made and paid
 * (checkout.CartVerifyFragment). A user who is not logged in is asked to log in. Once an order
 * is made and the payment screen returns, the user's orders are shown.
 */
public class CartActivity extends AppCompatActivity {

    /**
     * Both refer to this activity, for the inner callbacks and the step fragments.
     */
    public CartActivity activity, context;
    public SessionManager session;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public boolean darkMode;
    public FontLoader fontLoader;
    public OnlineDAO onlineDao;
    /**
     * Built only after the DAO completes, so it is null until then.
     */
    public NativeStringParser stringParser;
    public LinearLayout rootLayout;
    /** The cart's items as last loaded. */
    public List<CartItem> cartItems = new ArrayList<>();
    /** "object" while the cart holds a physical object, which must be shipped; else "virtual". */
    public String checkoutMode = "virtual";
    /** The id of the order made here, 0 before. */
    public int orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps are built again from the cart, not restored.
        super.onCreate(null);
        activity = context = this;
        session = new SessionManager(this);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        darkMode = new PreferenceManager2(this).isDarkTheme();
        fontLoader = new FontLoader(this);
        setContentView(R.layout.activity_cart);
        // The root is the first child of the content frame. The cast expects activity_cart's root
        // to be a LinearLayout.
        rootLayout = (LinearLayout) ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        rootLayout.setLayoutDirection(appConfig.getAppLayoutsDirection().equals("rtl")
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkMode,
                appConfig.getAppEnvironmentMainBackgroundColor(), 5));
        IconicsImageView backIcon = findViewById(R.id.back_icon);
        TextView title = findViewById(R.id.actionbar_title);
        title.setText(appText.getOrder());
        AppUtil.styleActionBar(this, appConfig, fontLoader, darkMode, backIcon, title, findViewById(R.id.actionbar));
        // onBackPressed pops the current step off the back stack before it leaves the screen.
        backIcon.setOnClickListener(v -> onBackPressed());

        // For a guest no DAO is created and no step is shown. Confirm opens the account screen
        // (type "105"), cancel closes the cart, and dismiss leaves the screen empty.
        if (!session.isLoggedIn()) {
            new DialogHelper(rootLayout, this, session, rootConfig).show(false, appText.getError(),
                    appText.getYouNeedLoginToAccessThis(), appText.getLogin(), appText.getCancel(), "",
                    new DialogHelper.DialogCallback() {
                        @Override
                        public void onConfirm() {
                            new IntentLauncher(rootLayout, activity, session, rootConfig).launch("105", "");
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
            return;
        }
        onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                // The parser is built from the ready DAO before the first step is shown.
                stringParser = new NativeStringParser(context, onlineDao);
                showCartStep(appConfig, activity, new CartFragment(), "CartFragment");
            }

            @Override
            public void onError(String error) {
                // On failure only a toast appears, and no step is shown.
                AppUtil.showToast(context, error);
            }
        });
    }

    /**
     * After the payment screen of the order made here, the user's orders; after a log-in, the
     * cart again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request code ends the flow only once an order exists. While orderId is still 0, the
        // result falls through to the common handler.
        if (requestCode == 2611 && orderId != 0) {
            startActivity(new Intent(this, OrdersListActivity.class));
            finish();
            return;
        }
        // Other results, such as a return from log-in, go to AppUtil's common handler along with
        // the settings store.
        AppUtil.handleActivityResult(requestCode, resultCode, new PreferenceManager2(this), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // session is assigned before the guest branch returns in onCreate, so it is always set
        // here.
        session.close();
    }

    /**
     * Shows a step of the cart under its tag. The first step is the cart itself; each later one
     * goes on the back stack, so back returns to the step before.
     */
    public static void showCartStep(AppConfig appConfig, CartActivity activity, Fragment step, String tag) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.cart_steps, step, tag);
        // The check runs before commit, so it sees the step currently shown. It finds null only
        // for the first step, which is therefore not pushed. For example, moving from the cart to
        // shipping pushes "CartShippingFragment", and back then pops to the cart.
        if (activity.getSupportFragmentManager().findFragmentById(R.id.cart_steps) != null) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
