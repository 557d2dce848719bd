/*
 * Holds the favourites load listener and the post list that load built, both fixed at
 * construction, so the post adapter's row actions can reach the screen and the posts together.
 */
package ir.almelix.mpapp.activities;

import java.util.List;

import app.adapters.PostAdapter;

/**
 * The favourites list's listener: a tapped row (FavoriteClickTask) opens its post from this list,
 * on the favourites screen of the load that built it.
 */
public final class FavoriteActivityListener implements PostAdapter.PostActionListener {

    public final FavoriteLoadListener owner;
    public final List posts;

    public FavoriteActivityListener(FavoriteLoadListener owner, List posts) {
        this.owner = owner;
        this.posts = posts;
    }
}
