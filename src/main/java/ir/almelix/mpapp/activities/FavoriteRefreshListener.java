/*
 * Swipe-to-refresh hook that reloads favorites by calling FavoriteActivity.fetchFavorites with the
 * activity it was built for.
 */
package ir.almelix.mpapp.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class FavoriteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FavoriteActivity activity;

    public FavoriteRefreshListener(FavoriteActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh() {
        FavoriteActivity.fetchFavorites(activity);
    }
}
