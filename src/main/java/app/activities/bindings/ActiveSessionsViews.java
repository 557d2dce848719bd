/*
 * Inflates activity_active_sessions and resolves every view the sessions screen updates: the
 * action bar, the three count texts, the loading, empty and retry views, and the container for the
 * session cards. The static inflate builds a parentless tree, and the private constructor resolves
 * each id through find in declaration order. Construction either yields all fields non-null or
 * throws on the first missing id.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Holds the views of activity_active_sessions: the action bar, the counts, the loading and empty views
 * and the list of session cards. The root is the message anchor.
 */
public final class ActiveSessionsViews {

    public final LinearLayout container;
    public final LinearLayout actionBar;
    public final IconicsImageView backIcon;
    public final TextView title;
    public final TextView devicesCountText;
    public final TextView countText;
    public final TextView limitText;
    public final AVLoadingIndicatorView progressBar;
    public final TextView emptyText;
    public final TextView retryButton;
    /**
     * Parent for the session cards. The binding only resolves it and never adds or clears its
     * children itself.
     */
    public final LinearLayout sessionsContainer;

    private ActiveSessionsViews(View root) {
        this.container = (LinearLayout) root;
        this.actionBar = find(root, R.id.actionbar);
        this.backIcon = find(root, R.id.back_icon);
        this.title = find(root, R.id.actionbar_title);
        this.devicesCountText = find(root, R.id.devices_count_text);
        this.countText = find(root, R.id.count_text);
        this.limitText = find(root, R.id.limit_text);
        this.progressBar = find(root, R.id.progress_bar);
        this.emptyText = find(root, R.id.empty_text);
        this.retryButton = find(root, R.id.retry_button);
        this.sessionsContainer = find(root, R.id.sessions_container);
    }

    public static ActiveSessionsViews inflate(LayoutInflater inflater) {
        // Parentless inflation: the returned root is not attached anywhere, so nothing is shown
        // until the caller places it.
        return new ActiveSessionsViews(inflater.inflate(R.layout.activity_active_sessions, null, false));
    }

    /**
     * Finds a required view. A missing one aborts with the id's full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewFinder.findChildViewById(id, root);
        // Throwing here, inside the constructor, means a layout missing any of the ten ids never
        // yields a partly filled binding.
        if (view == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return (T) view;
    }
}
