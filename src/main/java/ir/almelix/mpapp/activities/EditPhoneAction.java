/*
 * Click handler that calls EditProfileActivity.showEditDialog with the "phone" key, the same
 * dialog that EditEmailAction opens with "email".
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.App;
import listeners.ClickAction;

public final class EditPhoneAction extends ClickAction {

    public final EditProfileActivity activity;

    public EditPhoneAction(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        int status = App.status;
        EditProfileActivity.showEditDialog(activity, "phone");
    }
}
