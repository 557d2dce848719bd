/*
 * Click action that makes the EditProfileActivity it was built with reload its profile.
 */
package ir.almelix.mpapp.activities;

public final class EditProfileRefresh extends listeners.ClickAction {
    public final EditProfileActivity profileActivity;

    public EditProfileRefresh(EditProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onClick() {
        profileActivity.reloadProfile();
    }
}
