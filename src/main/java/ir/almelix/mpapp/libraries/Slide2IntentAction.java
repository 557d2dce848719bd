/*
 * On each click, builds an IntentLauncher from the host form and launches the intent type and data
 * of the slide at index 2; a list with fewer than three slides throws IndexOutOfBoundsException.
 */
package ir.almelix.mpapp.libraries;

import ir.almelix.mpapp.models.postitems.subitems.Slide;

import java.util.List;

import listeners.ClickAction;

public final class Slide2IntentAction extends ClickAction {
    public final FormContext host;
    public final List<Slide> slides;
    public Slide2IntentAction(FormContext host, List<Slide> slides) {
        this.host = host;
        this.slides = slides;
    }

    @Override
    public final void onClick() {
        IntentLauncher intentRouter = new IntentLauncher(host.container, host.activity, host.sessionManager, host.rootConfig);
        intentRouter.launch(slides.get(2).getIntentType(), slides.get(2).getIntentData());
    }
}
