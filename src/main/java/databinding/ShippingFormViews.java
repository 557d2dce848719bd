/*
 * Holds the shipping-address form dialog's views, inflated from dialog_shipping_form. inflate
 * finds all nine child views with a checked lookup, which throws a NullPointerException naming the
 * missing id, and passes them to the constructor in field order. It then stores the detached root
 * in root, so the caller can place it into its dialog. Building the type through the constructor
 * alone leaves root null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import views.ViewFinder;

/**
 * Holds the views of the shipping address form dialog (dialog_shipping_form).
 */
public final class ShippingFormViews {

    public final EditText nameInput;
    public final EditText phoneInput;
    /**
     * Province and city are two separate spinners. This type keeps no link between them, so any
     * filling of cities by province happens in the caller.
     */
    public final AlmelixSpinner provinceSpinner;
    public final AlmelixSpinner citySpinner;
    public final EditText addressInput;
    public final EditText postalCodeInput;
    /**
     * formButtons holds the save control, and progressView sits beside it.
     */
    public final LinearLayout formButtons;
    public final CardView saveButton;
    public final AVLoadingIndicatorView progressView;
    /** The form's root, set by inflate. */
    public View root;

    /**
     * Nine views in field order. Several share a type (five EditTexts among them), so a swapped
     * argument would still compile.
     */
    public ShippingFormViews(
            EditText nameInput,
            EditText phoneInput,
            AlmelixSpinner provinceSpinner,
            AlmelixSpinner citySpinner,
            EditText addressInput,
            EditText postalCodeInput,
            LinearLayout formButtons,
            CardView saveButton,
            AVLoadingIndicatorView progressView
    ) {
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.provinceSpinner = provinceSpinner;
        this.citySpinner = citySpinner;
        this.addressInput = addressInput;
        this.postalCodeInput = postalCodeInput;
        this.formButtons = formButtons;
        this.saveButton = saveButton;
        this.progressView = progressView;
    }

    public static ShippingFormViews inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller puts the root into its dialog.
        View root = inflater.inflate(R.layout.dialog_shipping_form, null, false);
        // Every find call infers its type from the constructor parameter it fills. A view of the
        // wrong class fails here with ClassCastException.
        ShippingFormViews views = new ShippingFormViews(
                find(root, R.id.name_input),
                find(root, R.id.phone_input),
                find(root, R.id.province_spinner),
                find(root, R.id.city_spinner),
                find(root, R.id.address_input),
                find(root, R.id.postal_code_input),
                find(root, R.id.form_buttons),
                find(root, R.id.save_button),
                find(root, R.id.progress_view));
        // Set only after the constructor returns, so between construction and this line root is
        // still null.
        views.root = root;
        return views;
    }

    /**
     * Finds a required view. A missing one aborts with the id's full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The child with this id under root, or null when none matches.
        View view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            // Resolves the numeric id into its full resource name for the message.
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // An unchecked cast. A type mismatch surfaces at the caller's assignment, not here.
        return (T) view;
    }

}
