/*
 * Inflates activity_starter without a parent and keeps its root, cast to LinearLayout. A root of
 * any other type makes inflate throw ClassCastException.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ir.almelix.mpapp.R;

/**
 * Holds the start screen's view from activity_starter: its root, which the start's dialogs are
 * attached to.
 */
public final class StarterBinding {

    public final LinearLayout root;

    public StarterBinding(LinearLayout root) {
        this.root = root;
    }

    public static StarterBinding inflate(LayoutInflater inflater) {
        return new StarterBinding((LinearLayout) inflater.inflate(R.layout.activity_starter, null, false));
    }
}
