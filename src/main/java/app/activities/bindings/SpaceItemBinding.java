/*
 * Inflates home_item_space and wraps its root and its required space child in a binding, failing
 * if space is absent.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ir.almelix.mpapp.R;
import views.ViewFinder;

public final class SpaceItemBinding {

    public final LinearLayout rootLayout;
    public final View spaceView;

    public SpaceItemBinding(
            LinearLayout rootView,
            View ItemSpacing
    ) {
        this.rootLayout = rootView;
        this.spaceView = ItemSpacing;
    }

    public static SpaceItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root gets no parent layout parameters and is not
        // attached to anything.
        View root = inflater.inflate(R.layout.home_item_space, null, false);

        int spaceId = R.id.space;
        View space = ViewFinder.findChildViewById(spaceId, root);
        if (space == null) {
            String missingId = root.getResources().getResourceName(spaceId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast fails with ClassCastException unless the layout's top view is a
        // LinearLayout.
        return new SpaceItemBinding((LinearLayout) root, space);
    }

}
