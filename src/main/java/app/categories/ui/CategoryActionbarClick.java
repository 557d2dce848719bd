/*
 * Handles a tap on the category screen's action-bar icon by passing the category's configured
 * intent type and data to IntentLauncher. The launcher is built from the fragment's container,
 * activity, session store and root config.
 */
package app.categories.ui;

import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.models.CategoriesItem;

import listeners.ClickAction;

public final class CategoryActionbarClick extends ClickAction {
    public final CategoriesFragment fragment;
    /**
     * This is the category captured when the listener was attached, so the launched intent always
     * belongs to that category.
     */
    public final CategoriesItem category;
    public CategoryActionbarClick(CategoriesFragment fragment, CategoriesItem category) {
        this.fragment = fragment;
        this.category = category;
    }
    @Override public void onClick() {
        CategoriesFragment c = fragment;
        new IntentLauncher(c.binding.container, c.activity, c.configStore, c.rootConfig).launch(
                category.getActionbarIconIntentType(),
                category.getActionbarIconIntentData()
        );
    }
}
