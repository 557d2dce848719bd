/*
 * Responds to a tap on a category in the search results by reading the adapter's listener and
 * returning when it is null. It casts the listener to SearchListener, takes that listener's
 * SearchActivity, and launches an IntentLauncher built from its content layout, session manager
 * and config with "100" and the category's id.
 */
package app.adapters;

import androidx.annotation.NonNull;

import ir.almelix.mpapp.activities.SearchActivity;
import ir.almelix.mpapp.activities.SearchListener;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.CategoriesItem;

import listeners.ClickAction;

/** Opens the category selected in the search results. */
public final class SearchCategoryClickAction extends ClickAction {

		@NonNull public final SearchResultsAdapter.CategoryViewHolder holder;
		/**
		 * Already offset past the posts by SearchResultsAdapter, so it indexes
		 * searchListener.categories directly.
		 */
		public final int position;

		public SearchCategoryClickAction(@NonNull SearchResultsAdapter.CategoryViewHolder holder, int position) {
			this.holder = holder;
			this.position = position;
			}

		@Override public final void onClick() {
			SearchResultsAdapter.ItemClickListener listener = holder.outer.listener;
			if (listener == null) return;

			// Throws ClassCastException if the listener set on the adapter is not a
			// SearchListener.
			SearchListener searchListener = (SearchListener) listener;
			SearchActivity ctx = searchListener.outer.activity;
			new IntentLauncher(
							ctx.binding.contentLayout,
							ctx.activity,
							ctx.sessionManager,
							ctx.rootConfig
			).launch(
							"100", String.valueOf(((CategoriesItem) searchListener.categories.get(position)).getId())
			);
			}
		}
