/*
 * On each click, builds a new IntentLauncher from the host form's container, activity, session
 * manager and root config, then launches the image's intent type with its data.
 */
package ir.almelix.mpapp.libraries;

import ir.almelix.mpapp.models.postitems.ImageVal;

import listeners.ClickAction;

public final class ImageIntentAction extends ClickAction {
    public final FormContext host;
    public final ImageVal image;
    public ImageIntentAction(FormContext host, ImageVal image) {
        this.host = host;
        this.image = image;
    }

    @Override
    public final void onClick() {
        IntentLauncher intentRouter = new IntentLauncher(host.container, host.activity, host.sessionManager, host.rootConfig);
        intentRouter.launch(image.getIntentType(), image.getIntentData());
    }
}
