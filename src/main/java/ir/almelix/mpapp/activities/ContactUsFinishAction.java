/*
 * Click action that closes the contact-us screen by finishing its activity.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;

public final class ContactUsFinishAction extends ClickAction {
public final ContactUsActivity activity;
public ContactUsFinishAction(ContactUsActivity activity) {
this.activity = activity;
}
@Override
public final void onClick() {
activity.finish();
}
}
