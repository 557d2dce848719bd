/*
 * Receives the outcome of the orders request for OrdersListActivity and turns it into screen
 * state. A failure hides the loader and shows an error dialog whose confirm goes back. A result
 * either shows the empty-state views or fills the recycler view with an OrderAdapter. Both paths
 * first check that the host activity is not destroyed, since the answer arrives asynchronously.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.OrderAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

import session.SessionManager;

import java.util.List;

public final class OrdersResultCallback implements OnlineDAO.OrdersListener {

    public final OrdersListActivity activity;

    public OrdersResultCallback(OrdersListActivity ordersActivity) {
        this.activity = ordersActivity;
    }

    @Override
    public final void showError(SimpleError simpleError) {
        OrdersListActivity ordersActivity = this.activity;
        if (!ordersActivity.activity.isDestroyed()) {
            ordersActivity.views.loadingIndicator.setVisibility(View.GONE);
            SessionManager session = ordersActivity.session;
            RootConfig rootConfig = ordersActivity.rootConfig;
            LinearLayout container = ordersActivity.views.container;
            OrdersListActivity host = ordersActivity.activity;
            // Only the Ok label is set and the other two are empty, so the user can only
            // acknowledge the error.
            new DialogHelper(container, host, session, rootConfig).show(false, ordersActivity.appText.getError(),
                    simpleError.getErrorMessage(), ordersActivity.appText.getOk(), "", "",
                    new DialogHelper.DialogCallback() {

                        @Override
                        public final void onCancel() {
                        }

                        @Override
                        public final void onConfirm() {
                            OrdersResultCallback orc = OrdersResultCallback.this;
                            // Confirming leaves the screen through the host's back handling
                            // instead of retrying the request.
                            orc.activity.activity.onBackPressed();
                        }

                        @Override
                        public final void onDismiss() {
                        }
                    });
        }
    }

    @Override
    public final void showOrders(List<Order> list) {
        OrdersListActivity ordersActivity = this.activity;
        if (!ordersActivity.activity.isDestroyed()) {
            ordersActivity.views.loadingIndicator.setVisibility(View.GONE);
            // An empty list shows the icon, title and subtitle placeholders and hides the list; a
            // list of one or more orders goes to the adapter.
            if (list.size() < 1) {
                ordersActivity.views.emptyIcon.setVisibility(View.VISIBLE);
                ordersActivity.views.emptyTitle.setVisibility(View.VISIBLE);
                ordersActivity.views.emptySubtitle.setVisibility(View.VISIBLE);
                ordersActivity.views.recyclerView.setVisibility(View.GONE);
            } else {
                ordersActivity.views.recyclerView.setVisibility(View.VISIBLE);
                // A new layout manager, animator and adapter are created on each call, replacing
                // whatever the recycler view held before.
                LinearLayoutManager layoutManager = new LinearLayoutManager(ordersActivity.activity);
                ordersActivity.views.recyclerView.setLayoutManager(layoutManager);
                ordersActivity.views.recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                RootConfig config = ordersActivity.rootConfig;
                FontLoader font = ordersActivity.fontLoader;
                OrdersListActivity activity = ordersActivity.activity;
                boolean darkTheme = ordersActivity.darkTheme;
                // The adapter gets the list itself, the theme flag, fonts, and the app config and
                // text taken from the root config, all before it is attached.
                OrderAdapter adapter = new OrderAdapter();
                adapter.orders = list;
                adapter.config = config.getAppConfig();
                adapter.text = config.getAppText();
                adapter.fontLoader = font;
                adapter.activity = activity;
                adapter.darkMode = darkTheme;
                ordersActivity.views.recyclerView.setAdapter(adapter);
                // The listener is assigned after the adapter is attached; a tapped order opens its page.
                adapter.listener = new OrderClickListener(this, list);
            }
        }
    }

    /** The orders' tap listener: a tapped order opens its page (ad/OpenOrderClickListener). */
    public static final class OrderClickListener implements OrderAdapter.OrderListener {
        /**
         * Same list instance the adapter renders, so an adapter position indexes the matching
         * order here.
         */
        public final OrdersResultCallback parent;
        public final List<Order> orders;

        public OrderClickListener(OrdersResultCallback parent, List<Order> orders) {
            this.parent = parent;
            this.orders = orders;
        }
    }
}
