/*
 * Receives the posts-search reply for SearchActivity for one query. Both paths return if the host
 * activity is destroyed, then clear the searching flag and hide the loading view. An error with
 * code 26404 shows the not-found layout, icon and text, and any other error shows a snackbar.
 * Success builds a SearchResultsAdapter from the posts, categories, config, texts, font loader,
 * query and parsed subscribe orders, stores it on the activity and attaches it to resultsList.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.SearchResultsAdapter;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import java.util.List;

public final class SearchResultsCallback implements OnlineDAO.PostsResultHandler {
    public final SearchActivity activity;
    public final String query;

    public SearchResultsCallback(SearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onError(SimpleError error) {
        SearchActivity activity = this.activity;
        if (activity.hostActivity.isDestroyed()) return;
        activity.searching = false;
        activity.binding.loadingView.setVisibility(View.GONE);
        if (error.getErrorCode().intValue() == 26404) {
            activity.binding.notFoundLayout.setVisibility(View.VISIBLE);
            activity.binding.notFoundIcon.setVisibility(View.VISIBLE);
            activity.binding.notFoundText.setVisibility(View.VISIBLE);
        } else {
            AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.messageContainer, error.getErrorMessage());
        }
    }

    @Override
    public void onSuccess(List<Post> posts, List<CategoriesItem> categories) {
        SearchActivity activity = this.activity;
        if (activity.hostActivity.isDestroyed()) return;
        activity.searching = false;
        activity.binding.resultsList.setVisibility(View.VISIBLE);
        activity.binding.loadingView.setVisibility(View.GONE);
        String subscribeOrders = activity.rootConfig.getSubscribeOrders();
        // Subscribe orders come from rootConfig, are parsed against the activity's ordersData, and
        // are passed to the adapter as a raw List.
        List orders = AppUtil.parseSubscribeOrders(activity.ordersData, subscribeOrders);
        SearchResultsAdapter adapter = new SearchResultsAdapter();
        adapter.context = activity.context;
        adapter.rtl = activity.darkTheme;
        adapter.config = activity.appConfig;
        adapter.text = activity.appText;
        adapter.posts = posts;
        adapter.categories = categories;
        adapter.fontProvider = activity.fontLoader;
        adapter.query = this.query;
        adapter.subscribeOrders = orders;
        activity.adapter = adapter;
        // Each success sets a new layout manager, animator and adapter, so the list is replaced by
        // each search's results rather than appended to.
        activity.binding.resultsList.setLayoutManager(new LinearLayoutManager(activity.context));
        activity.binding.resultsList.setItemAnimator(new DefaultItemAnimator());
        activity.binding.resultsList.setAdapter(activity.adapter);
        // The listener is assigned after setAdapter; a tapped row is taken from its lists.
        activity.adapter.listener = new SearchListener(this, posts, categories);
    }
}
