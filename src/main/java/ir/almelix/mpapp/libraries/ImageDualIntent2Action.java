/*
 * On each click, builds a new IntentLauncher from the host form's container, activity, session
 * manager and root config, then launches the dual image's second intent type with its data.
 */
package ir.almelix.mpapp.libraries;

import ir.almelix.mpapp.models.postitems.ImageDualVal;

import listeners.ClickAction;

public final class ImageDualIntent2Action extends ClickAction {
    public final FormContext host;
    public final ImageDualVal image;

    public ImageDualIntent2Action(FormContext host, ImageDualVal image) {
        this.host = host;
        this.image = image;
    }

    @Override
    public final void onClick() {
        IntentLauncher intentRouter = new IntentLauncher(host.container, host.activity, host.sessionManager, host.rootConfig);
        intentRouter.launch(image.getIntent2Type(), image.getIntent2Data());
    }
}
