/*
 * Click action that opens the content target of the second slide in a list, using the host's
 * container, activity, session manager and root config.
 */
package ir.almelix.mpapp.libraries;

import listeners.ClickAction;

import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.util.List;

public final class SlideLaunchTask extends ClickAction {

    public final ir.almelix.mpapp.libraries.FormContext host;
    public final List slides;
    public SlideLaunchTask(ir.almelix.mpapp.libraries.FormContext host, List slides) {
        this.host = host;
        this.slides = slides;
    }

    @Override
    public final void onClick() {
        // Index 1 is read on every click; a list with fewer than two slides makes get throw
        // IndexOutOfBoundsException.
        new IntentLauncher(host.container, host.activity, host.sessionManager, host.rootConfig)
                .launch(
                        ((Slide) slides.get(1)).getIntentType(),
                        ((Slide) slides.get(1)).getIntentData()
                );
    }
}
