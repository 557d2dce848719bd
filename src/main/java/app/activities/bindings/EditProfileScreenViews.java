/*
 * Inflates activity_edit_profile and resolves the profile screen's views. These are the action bar
 * with a refresh icon, the name, and an email row and a phone row that each have a value, a verify
 * badge and a change card. inflate builds a parentless tree, and the private constructor looks up
 * each id through find, so any missing id throws with its resource name.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Holds the views of activity_edit_profile: the action bar with its refresh icon, the name, and the email
 * (inputField) and phone with their verify badge and change button. The root is the message anchor.
 */
public final class EditProfileScreenViews {

    /**
     * The inflated root, cast to LinearLayout. It is not looked up.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout actionBar;
    public final IconicsImageView backIcon;
    public final TextView title;
    public final IconicsImageView refreshIcon;
    public final TextView nameLabel;
    public final TextView nameField;
    public final TextView emailLabel;
    /**
     * Bound to email_field. Code reading the email value uses this name, since no emailField
     * exists.
     */
    public final TextView inputField;
    /**
     * The email verify badge is an icon and a text, and the change card has its own label. The
     * phone row below repeats the same four views with phone ids.
     */
    public final IconicsImageView emailVerifyIcon;
    public final TextView emailVerifyText;
    public final CardView emailChangeCard;
    public final TextView emailChangeLabel;
    public final TextView phoneLabel;
    public final TextView phoneField;
    public final IconicsImageView phoneVerifyIcon;
    public final TextView phoneVerifyText;
    public final CardView phoneChangeCard;
    public final TextView phoneChangeLabel;

    /**
     * Each find call takes its cast from the field type, so a view of the wrong class throws
     * ClassCastException here rather than later.
     */
    private EditProfileScreenViews(View root) {
        this.rootLayout = (LinearLayout) root;
        this.actionBar = find(root, R.id.actionbar);
        this.backIcon = find(root, R.id.back_icon);
        this.title = find(root, R.id.actionbar_title);
        this.refreshIcon = find(root, R.id.refresh_icon);
        this.nameLabel = find(root, R.id.name_label);
        this.nameField = find(root, R.id.name_field);
        this.emailLabel = find(root, R.id.email_label);
        this.inputField = find(root, R.id.email_field);
        this.emailVerifyIcon = find(root, R.id.email_verify_icon);
        this.emailVerifyText = find(root, R.id.email_verify_text);
        this.emailChangeCard = find(root, R.id.email_change_card);
        this.emailChangeLabel = find(root, R.id.email_change_label);
        this.phoneLabel = find(root, R.id.phone_label);
        this.phoneField = find(root, R.id.phone_field);
        this.phoneVerifyIcon = find(root, R.id.phone_verify_icon);
        this.phoneVerifyText = find(root, R.id.phone_verify_text);
        this.phoneChangeCard = find(root, R.id.phone_change_card);
        this.phoneChangeLabel = find(root, R.id.phone_change_label);
    }

    public static EditProfileScreenViews inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the returned root is the layout's own top view and is not
        // attached until the caller places it.
        return new EditProfileScreenViews(inflater.inflate(R.layout.activity_edit_profile, null, false));
    }

    /**
     * Finds a required view. A missing one aborts with the id's full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewFinder.findChildViewById(id, root);
        // Null means the id is absent under root. The message carries the full resource name, not
        // the number.
        if (view == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return (T) view;
    }
}
