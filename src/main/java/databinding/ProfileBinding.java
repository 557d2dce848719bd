/*
 * Holds the single-field edit dialog's root, text input and submit button. Unlike the other
 * bindings, inflate checks every required view and aborts with the missing id's resource name, so
 * a returned binding never holds a null input or submit.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Holds the input and submit button of the edit-profile field dialog (dialog_edit_profile_field).
 */
public final class ProfileBinding {

    public final LinearLayout rootView;
    public final EditText input;
    public final TextView submit;

    /**
     * Takes views already found and stores them without checks. Only inflate guarantees they are
     * non-null.
     */
    public ProfileBinding(
            LinearLayout rootView,
            EditText input,
            TextView submit
    ) {
        this.rootView = rootView;
        this.input = input;
        this.submit = submit;
    }

    public static ProfileBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller puts the root into its dialog.
        View root = inflater.inflate(R.layout.dialog_edit_profile_field, null, false);
        // Each find call infers its return type from the parameter it fills. A view of the wrong
        // class therefore fails here with ClassCastException, and a missing one with
        // NullPointerException.
        return new ProfileBinding(
                (LinearLayout) root,
                find(root, R.id.input),
                find(root, R.id.submit));
    }

    /**
     * Finds a required view. A missing one aborts with the id's full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // A child found by id, or null when the root has none with that id.
        View view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            // getResourceName turns the numeric id into a name such as package:id/input, so the
            // message points to the layout entry.
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast is unchecked inside this method. The real type check happens where the caller
        // assigns the result.
        return (T) view;
    }

}
