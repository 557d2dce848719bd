package ir.almelix.mpapp.activities;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.SimpleError;

import app.adapters.PostAdapter;

import java.util.List;

/**
 * Receives the favorites request and shows the result. Both callbacks hide the loading view and
 * stop the swipe spinner, then show the empty-state views, fill the RecyclerView, or show a
 * snackbar for an error. Neither callback does anything once the activity is destroyed.
 */
public final class FavoriteLoadListener implements OnlineDAO.PostListCallback {
    public final FavoriteActivity activity;

    public FavoriteLoadListener(FavoriteActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(List<Post> favorites) {
        FavoriteActivity a = activity;
        // Returning here skips every view change, since the views belong to a destroyed activity.
        if (a.activity.isDestroyed()) return;
        a.views.loading.setVisibility(View.GONE);
        a.views.swipeLayout.setRefreshing(false);
        // An empty list shows the three nothing-found views and hides the RecyclerView, leaving
        // the previous adapter as it was.
        if (favorites.size() == 0) {
            a.views.nothingFoundView.setVisibility(View.VISIBLE);
            a.views.nothingFoundIcon.setVisibility(View.VISIBLE);
            a.views.nothingFoundText.setVisibility(View.VISIBLE);
            a.views.recyclerView.setVisibility(View.GONE);
        } else {
            a.views.nothingFoundView.setVisibility(View.GONE);
            a.views.nothingFoundIcon.setVisibility(View.GONE);
            a.views.nothingFoundText.setVisibility(View.GONE);
            a.views.recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on each successful load, taking text, config, fonts and dark
            // mode from the activity before it is attached.
            a.postAdapter = new PostAdapter();
            a.postAdapter.posts = favorites;
            a.postAdapter.context = a.context;
            a.postAdapter.text = a.appText;
            a.postAdapter.config = a.appConfig;
            a.postAdapter.fonts = a.styler;
            a.postAdapter.darkMode = a.darkTheme;
            LinearLayoutManager llm = new LinearLayoutManager(a.context);
            a.views.recyclerView.setLayoutManager(llm);
            a.views.recyclerView.setItemAnimator(new DefaultItemAnimator());
            a.views.recyclerView.setAdapter(a.postAdapter);
            // The listener is set after setAdapter and gets this listener and the same favorites
            // list the adapter shows.
            a.postAdapter.listener = new FavoriteActivityListener(this, favorites);
        }
    }

    @Override
    public void onError(SimpleError error) {
        FavoriteActivity a = activity;
        if (a.activity.isDestroyed()) return;
        a.views.loading.setVisibility(View.GONE);
        a.views.swipeLayout.setRefreshing(false);
        // error 26404 is shown as an empty list
        if (error.getErrorCode() == 26404) {
            a.views.nothingFoundView.setVisibility(View.VISIBLE);
            a.views.nothingFoundIcon.setVisibility(View.VISIBLE);
            a.views.nothingFoundText.setVisibility(View.VISIBLE);
            a.views.recyclerView.setVisibility(View.GONE);
        } else {
            // Other error codes leave the list and the empty-state views as they were and only
            // show the server's message.
            AppUtil.showSnackbar(0, a.appConfig, a.activity, a.views.root, error.getErrorMessage());
        }
    }
}
