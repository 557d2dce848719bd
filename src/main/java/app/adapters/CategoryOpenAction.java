/*
 * Responds to a tap on a category cell by reading the listener from the adapter that owns the
 * holder, returning when none is set. Otherwise it builds an IntentLauncher from the handler's
 * layout and its FormContext's activity, session manager and root config, then launches with "100"
 * and the tapped category's id.
 */
package app.adapters;

import ir.almelix.mpapp.libraries.FormContext;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.CategoriesItem;

import listeners.ClickAction;

/**
 * Opens a category tapped in CategoryGridAdapter. The adapter's listener must be a
 * FormContext.CategoryClickHandler, or the cast below throws ClassCastException.
 */
public final class CategoryOpenAction extends ClickAction {

		public final CategoryGridAdapter.CategoryViewHolder owner;
		/**
		 * Used as a direct index into clickHandler.items, whose element there must be a
		 * CategoriesItem.
		 */
		public final int position;

		public CategoryOpenAction(CategoryGridAdapter.CategoryViewHolder owner, int position) {
			this.owner = owner;
			this.position = position;
			}

		@Override
		public final void onClick() {
			CategoryGridAdapter.Listener listener = owner.outer.listener;
			if (listener == null) return;

			FormContext.CategoryClickHandler clickHandler = (FormContext.CategoryClickHandler) listener;
			FormContext adapter = clickHandler.outer;

			new IntentLauncher(
							clickHandler.layout,
							adapter.activity,
							adapter.sessionManager,
							adapter.rootConfig
			).launch(
							"100",
							String.valueOf(((CategoriesItem) clickHandler.items.get(position)).getId())
			);
			}
		}
