/*
 * Receives the result of the purchase-history request for PurchaseHistoryActivity. An error hides
 * the loading view and shows a dialog whose confirm button navigates back. A loaded list hides the
 * loading view and then either shows the empty-state views or fills the recycler view with a
 * PurchaseListAdapter. That adapter is configured from the activity's root config, font loader and
 * dark-theme flag. Both callbacks leave the views alone once the activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.PurchaseListAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import session.SessionManager;

import java.util.List;

public final class PurchaseHistoryCallback
implements OnlineDAO.PurchasesListener {
    /**
     * The host screen; both callbacks read its views, session, texts and config.
     */
    public final PurchaseHistoryActivity activity;

    public PurchaseHistoryCallback(PurchaseHistoryActivity purchaseHistoryActivity) {
        this.activity = purchaseHistoryActivity;
    }

    public final void onError(SimpleError simpleError) {
        // Errors that arrive after the screen is destroyed are dropped.
        PurchaseHistoryActivity purchaseHistoryActivity = this.activity;
        if (!purchaseHistoryActivity.activity.isDestroyed()) {
            // The loading view is hidden on both paths.
            purchaseHistoryActivity.views.loadingView.setVisibility(View.GONE);
            SessionManager sessionManager = purchaseHistoryActivity.session;
            RootConfig rootConfig = purchaseHistoryActivity.rootConfig;
            LinearLayout linearLayout = purchaseHistoryActivity.views.rootLayout;
            PurchaseHistoryActivity hostActivity = purchaseHistoryActivity.activity;
            // The dialog shows the localized error title, the server message and an OK label. Only
            // onConfirm acts; cancel and dismiss do nothing.
            new DialogHelper(linearLayout, hostActivity, sessionManager, rootConfig).show(false, purchaseHistoryActivity.appText.getError(), simpleError.getErrorMessage(), purchaseHistoryActivity.appText.getOk(), "", "", new DialogHelper.DialogCallback(){

                @Override
                public final void onCancel() {
                }

                @Override
                public final void onDismiss() {
                }

                @Override
                public final void onConfirm() {
                    // Confirming the error leaves the history screen.
                    PurchaseHistoryCallback.this.activity.activity.onBackPressed();
                }
            });
        }
    }

    public final void onPurchasesLoaded(List<Purchase> list) {
        PurchaseHistoryActivity purchaseHistoryActivity = this.activity;
        if (!purchaseHistoryActivity.activity.isDestroyed()) {
            purchaseHistoryActivity.views.loadingView.setVisibility(View.GONE);
            // A list with no entries shows the empty layout, icon and text, and hides the recycler
            // view.
            if (list.size() < 1) {
                purchaseHistoryActivity.views.emptyLayout.setVisibility(View.VISIBLE);
                purchaseHistoryActivity.views.emptyIcon.setVisibility(View.VISIBLE);
                purchaseHistoryActivity.views.emptyText.setVisibility(View.VISIBLE);
                purchaseHistoryActivity.views.recyclerView.setVisibility(View.GONE);
            } else {
                purchaseHistoryActivity.views.recyclerView.setVisibility(View.VISIBLE);
                // The single-argument constructor gives a vertical, non-reversed list.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(purchaseHistoryActivity.activity);
                purchaseHistoryActivity.views.recyclerView.setLayoutManager(linearLayoutManager);
                purchaseHistoryActivity.views.recyclerView.setItemAnimator(new DefaultItemAnimator());
                RootConfig rootConfig = purchaseHistoryActivity.rootConfig;
                FontLoader fontLoader = purchaseHistoryActivity.fontLoader;
                PurchaseHistoryActivity hostActivity = purchaseHistoryActivity.activity;
                boolean darkTheme = purchaseHistoryActivity.darkTheme;
                // The adapter's purchases field refers to the same list that was passed in. Unlike
                // the form-orders adapter, no click listener is attached here.
                PurchaseListAdapter purchaseListAdapter = new PurchaseListAdapter();
                purchaseListAdapter.purchases = list;
                purchaseListAdapter.appConfig = rootConfig.getAppConfig();
                purchaseListAdapter.appText = rootConfig.getAppText();
                purchaseListAdapter.fontLoader = fontLoader;
                purchaseListAdapter.activity = hostActivity;
                purchaseListAdapter.darkMode = darkTheme;
                purchaseHistoryActivity.views.recyclerView.setAdapter(purchaseListAdapter);
            }
        }
    }
}
