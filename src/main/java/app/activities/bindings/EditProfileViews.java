/*
 * Inflates the change-phone/email dialog and resolves its views into final fields. inflate builds
 * a parentless tree and passes the root plus nine looked-up children to the public constructor.
 * Because find throws on any missing id, a binding made by inflate never has null fields. Calling
 * the constructor directly skips those checks and stores whatever views are passed.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;
import views.ViewFinder;

/**
 * Holds the views of the change-phone/email dialog (dialog_edit_profile_otp): the new-value input
 * part, the code part with its form, code field, submit and resend buttons and message text, the
 * loading indicator and the close icon. The root is the message anchor. Sign-up's code entry uses
 * it too.
 */
public final class EditProfileViews {

    public final LinearLayout rootLayout;
    /**
     * inputContainer and codeContainer are separate views for the two parts of the dialog. This
     * class sets the visibility of neither.
     */
    public final LinearLayout inputContainer;
    public final LinearLayout codeContainer;
    public final LinearLayout otpForm;
    public final EditText otpField;
    public final TextView otpText;
    public final AVLoadingIndicatorView loadingView;
    public final TextView otpSubmit;
    public final TextView resend;
    public final IconicsImageView close;

    /**
     * Argument order matches field order. Several arguments share the type TextView or
     * LinearLayout, so a swap still compiles and binds the wrong views.
     */
    public EditProfileViews(
            LinearLayout rootLayout,
            LinearLayout inputContainer,
            LinearLayout codeContainer,
            LinearLayout otpForm,
            EditText otpField,
            TextView otpText,
            AVLoadingIndicatorView loadingView,
            TextView otpSubmit,
            TextView resend,
            IconicsImageView close
    ) {
        this.rootLayout = rootLayout;
        this.inputContainer = inputContainer;
        this.codeContainer = codeContainer;
        this.otpForm = otpForm;
        this.otpField = otpField;
        this.otpText = otpText;
        this.loadingView = loadingView;
        this.otpSubmit = otpSubmit;
        this.resend = resend;
        this.close = close;
    }

    public static EditProfileViews inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller puts the root into its dialog.
        View root = inflater.inflate(R.layout.dialog_edit_profile_otp, null, false);
        // Arguments are evaluated left to right, so the root cast runs first, and the first
        // missing child id aborts before the binding exists.
        return new EditProfileViews(
                (LinearLayout) root,
                find(root, R.id.input_container),
                find(root, R.id.code_container),
                find(root, R.id.otp_form),
                find(root, R.id.otp_field),
                find(root, R.id.otp_text),
                find(root, R.id.loading_view),
                find(root, R.id.otp_submit),
                find(root, R.id.resend),
                find(root, R.id.close));
    }

    /**
     * Finds a required view. A missing one aborts with the id's full resource name.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewFinder.findChildViewById(id, root);
        // getResourceName turns the int id into its package:type/name string for the message.
        if (view == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return (T) view;
    }

}
