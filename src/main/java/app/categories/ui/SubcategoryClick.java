/*
 * Opens a subcategory by creating a new CategoriesFragment for its id and handing it to
 * CategoriesActivity.openFragment; the new fragment loads the subcategory when its view is
 * created.
 */
package app.categories.ui;

import ir.almelix.mpapp.activities.CategoriesActivity;
import ir.almelix.mpapp.models.CategoriesItem;

import listeners.ClickAction;

public final class SubcategoryClick extends ClickAction {
    public final CategoriesFragment fragment;
    public final CategoriesItem category;
    public SubcategoryClick(CategoriesFragment fragment, CategoriesItem category) {
        this.fragment = fragment;
        this.category = category;
    }
    @Override public void onClick() {
        CategoriesFragment next = new CategoriesFragment();
        // This must be set before opening, because the new fragment reads categoryId in
        // onCreateView; a value of 0 would make it fall back to the first top-level category.
        next.categoryId = category.getId();
        CategoriesFragment f = fragment;
        CategoriesActivity.openFragment(f.appConfig, f.activity, next);
    }
}
