/*
 * Inflates dialog_return_order and looks up its explanation EditText, failing at once when the
 * layout does not contain it. Callers use inflate, because only inflate fills root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Holds the explanation input of the return-order request dialog (dialog_return_order).
 */
public final class ReturnOrderBinding {

    public final EditText explainInput;
    /** The form's root, set by inflate. */
    public View root;

    public ReturnOrderBinding(
            EditText explainInput
    ) {
        this.explainInput = explainInput;
    }

    /**
     * Returns a binding whose root and explainInput are both set, or it throws.
     */
    public static ReturnOrderBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller puts the root into its dialog.
        View root = inflater.inflate(R.layout.dialog_return_order, null, false);
        // The view is looked up before the binding is built, so a missing id throws and no
        // half-filled binding is ever returned.
        ReturnOrderBinding binding = new ReturnOrderBinding(
                find(root, R.id.explain_input));
        binding.root = root;
        return binding;
    }

    /**
     * Finds a required view. A missing one aborts with the id's full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            String missingId = root.getResources().getResourceName(id);
            // getResourceName gives the full package:type/entry name, so the message says exactly
            // which id failed.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The unchecked cast uses the type the caller expects; a view of another class fails with
        // ClassCastException where the result is used as that type.
        return (T) view;
    }

}
