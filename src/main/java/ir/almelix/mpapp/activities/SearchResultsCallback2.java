/*
 * Receives search results for the search screen. On success it clears the searching flag and swaps
 * the loading view for the results list. It then installs a new SearchResultAdapter filled with
 * the posts, the screen's theme, config, texts and fonts, and the parsed subscribe orders. On
 * error it hides the loading view and shows either the not-found views or a snackbar. Both paths
 * stop early once the host activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.SearchResultAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

public final class SearchResultsCallback2 implements OnlineDAO.PostListCallback {

    public final SearchActivity activity;

    public SearchResultsCallback2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List<Post> posts) {
        if (activity.hostActivity.isDestroyed()) return;
        activity.searching = false;
        activity.binding.resultsList.setVisibility(View.VISIBLE);
        activity.binding.loadingView.setVisibility(View.GONE);
        String listSubscribe = activity.rootConfig.getSubscribeOrders();
        // Subscribe order items come from matching the screen's ordersData against the root
        // config's subscribe orders, and they are handed to the adapter along with the posts.
        List subscribeOrderItems = AppUtil.parseSubscribeOrders(activity.ordersData, listSubscribe);
        SearchResultAdapter adapter = new SearchResultAdapter();
        adapter.posts = posts;
        adapter.context = activity.context;
        adapter.isDark = activity.darkTheme;
        adapter.appConfig = activity.appConfig;
        adapter.appText = activity.appText;
        adapter.fontProvider = activity.fontLoader;
        adapter.subscribeOrderItems = subscribeOrderItems;
        activity.binding.resultsList.setLayoutManager(new LinearLayoutManager(activity.context));
        activity.binding.resultsList.setItemAnimator(new DefaultItemAnimator());
        // Each successful search builds a fresh adapter and layout manager, replacing whatever the
        // list showed before.
        activity.binding.resultsList.setAdapter(adapter);

        adapter.listener = new SearchResultAdapter.Listener() {
        };
    }

    @Override
    public final void onError(SimpleError error) {
        if (activity.hostActivity.isDestroyed()) return;
        activity.searching = false;
        activity.binding.loadingView.setVisibility(View.GONE);
        // Error code 26404 reveals the three not-found views instead of a snackbar; every other
        // code shows the server message.
        if (error.getErrorCode() == 26404) {
            activity.binding.notFoundText.setVisibility(View.VISIBLE);
            activity.binding.notFoundIcon.setVisibility(View.VISIBLE);
            activity.binding.notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.messageContainer, error.getErrorMessage());
        }
    }
}
