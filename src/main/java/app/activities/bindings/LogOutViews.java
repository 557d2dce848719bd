/*
 * Inflates activity_log_out with no parent and keeps its root as a LinearLayout. Because the
 * constructor is private, instances come only from inflate.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Holds the root of activity_log_out, the anchor of its dialog and message.
 */
public final class LogOutViews {

    public final LinearLayout rootLayout;

    private LogOutViews(View root) {
        this.rootLayout = (LinearLayout) root;
    }

    /**
     * The cast throws ClassCastException if the layout's root is not a LinearLayout. The result is
     * not attached to anything, so the caller must add it to a window itself.
     */
    public static LogOutViews inflate(LayoutInflater inflater) {
        return new LogOutViews(inflater.inflate(R.layout.activity_log_out, null, false));
    }

    /**
     * Finds a required view. A missing one aborts with the id's full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return (T) view;
    }
}
