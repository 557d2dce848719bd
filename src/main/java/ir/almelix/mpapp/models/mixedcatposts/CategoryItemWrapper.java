/*
 * Wraps one CategoriesItem so that a mixed list can hold it beside posts; getType returns 0 for
 * every wrapper, whatever the category.
 */
package ir.almelix.mpapp.models.mixedcatposts;

import ir.almelix.mpapp.models.CategoriesItem;

/**
 * A subcategory row of a mixed list (view type 0).
 */
public class CategoryItemWrapper implements MixedItem {

    private final CategoriesItem category;

    public CategoryItemWrapper(CategoriesItem category) {
        this.category = category;
    }

    @Override
    public int getType() { return 0; }

	public CategoriesItem getCategory() { return category; }
}
