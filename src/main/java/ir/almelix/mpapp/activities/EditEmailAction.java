/*
 * Click handler that opens the profile activity's shared edit dialog with the "email" key;
 * EditPhoneAction opens the same dialog with "phone".
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.App;
import listeners.ClickAction;

public final class EditEmailAction extends ClickAction {

    public final EditProfileActivity profileActivity;

    public EditEmailAction(EditProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onClick() {
        int status = App.status;
        EditProfileActivity.showEditDialog(profileActivity, "email");
    }
}
