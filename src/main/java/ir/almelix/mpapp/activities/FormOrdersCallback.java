/*
 * Receives the result of the form-orders request for FormOrdersListActivity. An error hides the
 * loading view and shows a dialog whose confirm button navigates back. A loaded list hides the
 * loading view and then either shows the empty-state views or fills the recycler view with a
 * FormOrderAdapter. That adapter is configured from the activity's root config, font loader and
 * dark-theme flag. Both callbacks leave the views alone once the activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.FormOrderAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import session.SessionManager;

import java.util.List;

public final class FormOrdersCallback
implements OnlineDAO.FormOrdersListener {
    /**
     * The host screen, whose views, session, texts and config both callbacks read.
     */
    public final FormOrdersListActivity activity;

    public FormOrdersCallback(FormOrdersListActivity formOrdersListActivity) {
        this.activity = formOrdersListActivity;
    }

    public final void onError(SimpleError simpleError) {
        // Errors that arrive after the screen is destroyed are dropped.
        FormOrdersListActivity formOrdersListActivity = this.activity;
        if (!formOrdersListActivity.activity.isDestroyed()) {
            // The loading view is hidden on both paths.
            formOrdersListActivity.views.loading.setVisibility(View.GONE);
            SessionManager sessionManager = formOrdersListActivity.session;
            RootConfig rootConfig = formOrdersListActivity.rootConfig;
            LinearLayout linearLayout = formOrdersListActivity.views.rootLayout;
            FormOrdersListActivity hostActivity = formOrdersListActivity.activity;
            // The dialog is built from the screen's root layout, session and config, and shows the
            // localized error title, the server message and an OK label. Of its callbacks, only
            // onConfirm does anything.
            new DialogHelper(linearLayout, hostActivity, sessionManager, rootConfig).show(false, formOrdersListActivity.appText.getError(), simpleError.getErrorMessage(), formOrdersListActivity.appText.getOk(), "", "", new DialogHelper.DialogCallback(){

                @Override
                public final void onCancel() {
                }

                @Override
                public final void onDismiss() {
                }

                @Override
                public final void onConfirm() {
                    // Confirming the error leaves the list screen, since there is nothing to show.
                    FormOrdersCallback.this.activity.activity.onBackPressed();
                }
            });
        }
    }

    public final void onOrdersLoaded(List<FormOrder> list) {
        FormOrdersListActivity formOrdersListActivity = this.activity;
        if (!formOrdersListActivity.activity.isDestroyed()) {
            formOrdersListActivity.views.loading.setVisibility(View.GONE);
            // An empty list shows the nothing-found view, icon and text, and hides the recycler
            // view.
            if (list.size() < 1) {
                formOrdersListActivity.views.nothingFoundView.setVisibility(View.VISIBLE);
                formOrdersListActivity.views.nothingFoundIcon.setVisibility(View.VISIBLE);
                formOrdersListActivity.views.nothingFoundText.setVisibility(View.VISIBLE);
                formOrdersListActivity.views.recyclerview.setVisibility(View.GONE);
            } else {
                formOrdersListActivity.views.recyclerview.setVisibility(View.VISIBLE);
                // Orientation 1 is LinearLayoutManager.VERTICAL; false means the layout is not
                // reversed, so orders run top to bottom.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(formOrdersListActivity.activity, 1, false);
                formOrdersListActivity.views.recyclerview.setLayoutManager(linearLayoutManager);
                formOrdersListActivity.views.recyclerview.setItemAnimator(new DefaultItemAnimator());
                RootConfig rootConfig = formOrdersListActivity.rootConfig;
                FontLoader fontLoader = formOrdersListActivity.uiHelper;
                FormOrdersListActivity hostActivity = formOrdersListActivity.activity;
                boolean darkTheme = formOrdersListActivity.darkTheme;
                // The adapter is filled field by field. Its orders field refers to the same list
                // object that was passed in, not a copy.
                FormOrderAdapter formOrderAdapter = new FormOrderAdapter();
                formOrderAdapter.orders = list;
                formOrderAdapter.config = rootConfig.getAppConfig();
                formOrderAdapter.text = rootConfig.getAppText();
                formOrderAdapter.fontLoader = fontLoader;
                formOrderAdapter.activity = hostActivity;
                formOrderAdapter.darkMode = darkTheme;
                formOrdersListActivity.views.recyclerview.setAdapter(formOrderAdapter);
                // The listener hands the list to the row click, assigned after setAdapter.
                formOrderAdapter.listener = new FormOrdersCallbackListener(this, list);
            }
        }
    }
}
