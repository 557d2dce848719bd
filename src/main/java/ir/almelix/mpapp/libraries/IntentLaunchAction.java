/*
 * Opens the target linked to a text-and-image item when clicked. It builds an IntentLauncher from
 * the form context's container, activity, session and root config, then passes it the item's
 * intent type and intent data.
 */
package ir.almelix.mpapp.libraries;

import androidx.appcompat.app.AppCompatActivity;

import listeners.ClickAction;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.postitems.TextImageVal;
import session.SessionManager;

public final class IntentLaunchAction extends ClickAction {

    public final FormContext owner;
    public final TextImageVal textImage;

    public IntentLaunchAction(FormContext owner,TextImageVal textImage){
        this.owner = owner;
        this.textImage = textImage;
    }

    @Override
    public void onClick() {
        RootConfig rootConfig = this.owner.rootConfig;
        SessionManager userSession = this.owner.sessionManager;
        AppCompatActivity activity = this.owner.activity;
        // A new launcher is created on every click.
        IntentLauncher intentLauncher = new IntentLauncher(this.owner.container, activity, userSession, rootConfig);
        intentLauncher.launch(this.textImage.getIntentType(), this.textImage.getIntentData());
    }
}
