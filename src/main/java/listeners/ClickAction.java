/*
 * Adapts View.OnClickListener to an action with no arguments: the view callback ignores the tapped
 * view and runs onClick().
 */
package listeners;

import android.view.View;

/**
 * Base of the app's click listeners: a View.OnClickListener whose subclasses put the work of a
 * tap in the no-argument {@link #onClick()}.
 */
public abstract class ClickAction implements View.OnClickListener {

    /** Runs the action of this listener. */
    public abstract void onClick();

    @Override
    public void onClick(View view) {
        onClick();
    }
}
