/*
 * Click action that reloads the category list by calling loadCategories on the CategoriesActivity
 * passed to its constructor.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class CategoriesRefreshAction extends ClickAction {

    public final CategoriesActivity activity;

    public CategoriesRefreshAction(CategoriesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.loadCategories();
    }
}
