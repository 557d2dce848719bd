/*
 * Implemented by CategoryItemWrapper and PostItemWrapper, each returning its own fixed view type.
 */
package ir.almelix.mpapp.models.mixedcatposts;

/**
 * One row of a list that mixes subcategories and posts. The type is the adapter's view type:
 * 0 for a category, 1 for a post.
 */
public interface MixedItem {

    int getType();
}
