/*
 * Validates and submits one profile field that was edited in a dialog on EditProfileActivity. The
 * trimmed input must not be empty. For "email" it must match Android's email pattern and differ
 * from the stored email. For "phone" it must pass the length and prefix check and differ from the
 * stored phone. Any other key is checked only for being non-empty. A valid value is normalized,
 * the dialog is dismissed, and updateField receives the field id, the key and the value. Errors
 * appear as snackbars on the dialog's decor view, so they show above the dialog.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.util.Patterns;
import android.view.ViewGroup;

import databinding.ProfileBinding;
import ir.almelix.mpapp.App;
import ir.almelix.mpapp.libraries.AppUtil;
import listeners.ClickAction;

public final class ProfileFieldSubmitAction
extends ClickAction {
    public final EditProfileActivity activity;
    public final ProfileBinding profileBinding;
    /**
     * fieldKey chooses the validation rules and is passed to updateField together with fieldId.
     */
    public final String fieldKey;
    public final Dialog dialog;
    public final int fieldId;

    public ProfileFieldSubmitAction(EditProfileActivity editProfileActivity, ProfileBinding profileBinding, String fieldKey, Dialog dialog, int fieldId) {
        this.activity = editProfileActivity;
        this.profileBinding = profileBinding;
        this.fieldKey = fieldKey;
        this.dialog = dialog;
        this.fieldId = fieldId;
    }

    @Override
    public final void onClick() {
        EditProfileActivity editProfileActivity = this.activity;
        // Hides the keyboard before any snackbar, so the message isn't covered.
        AppUtil.hideKeyboard(editProfileActivity.hostActivity);
        String value = PlayerFactoryHelper.getTrimmedText(this.profileBinding.input);
        if (value.length() > 0) {
            int counter = App.counter;
            if (this.fieldKey.equals("email")) {
                if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                    AppUtil.showSnackbar(editProfileActivity.appConfig, editProfileActivity.hostActivity, (ViewGroup)this.dialog.getWindow().getDecorView(), editProfileActivity.appText.getEmailIsWrong());
                    return;
                }
                // The duplicate check compares the trimmed input with the email already on the
                // profile.
                if (value.equals(editProfileActivity.userInfo.getEmail())) {
                    AppUtil.showSnackbar(editProfileActivity.appConfig, editProfileActivity.hostActivity, (ViewGroup)this.dialog.getWindow().getDecorView(), editProfileActivity.appText.getDuplicateEmail());
                    return;
                }
            } else if (this.fieldKey.equals("phone")) {
                // Spaces and hyphens are removed, then the result must be 10 to 15 characters long
                // and start with "+", "0" or "9". For example, "0912 345-6789" becomes
                // "09123456789", which has 11 characters, starts with "0" and passes.
                String phone = value.trim().replaceAll(" ", "").replaceAll("-", "");
                if (phone.length() >= 10 && phone.length() <= 15 && (phone.startsWith("+") || phone.startsWith("0") || phone.startsWith("9"))) {
                    // The duplicate check uses the trimmed input as typed, not the stripped form.
                    if (value.equals(editProfileActivity.userInfo.getPhone())) {
                        AppUtil.showSnackbar(editProfileActivity.appConfig, editProfileActivity.hostActivity, (ViewGroup)this.dialog.getWindow().getDecorView(), editProfileActivity.appText.getDuplicatePhone());
                        return;
                    }
                } else {
                    AppUtil.showSnackbar(editProfileActivity.appConfig, editProfileActivity.hostActivity, (ViewGroup)this.dialog.getWindow().getDecorView(), editProfileActivity.appText.getPhoneIsWrong());
                    return;
                }
            }
            // Reached for valid email, valid phone and any other non-empty field. The dialog
            // closes before the update starts.
            String normalized = AppUtil.normalizeNumber(value);
            this.dialog.dismiss();
            editProfileActivity.updateField(this.fieldId, this.fieldKey, normalized);
        } else {
            // Empty or whitespace-only input never reaches the type-specific checks.
            AppUtil.showSnackbar(editProfileActivity.appConfig, editProfileActivity.hostActivity, (ViewGroup)this.dialog.getWindow().getDecorView(), editProfileActivity.appText.getFieldsCantBeEmpty());
        }
    }
}
