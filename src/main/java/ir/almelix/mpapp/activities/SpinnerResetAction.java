/*
 * Click action that opens the AlmelixSpinner given to its constructor. It holds no activity, so it
 * works with any such spinner.
 */
package ir.almelix.mpapp.activities;

import listeners.ClickAction;
import ir.almelix.mpapp.libraries.AlmelixSpinner;

public final class SpinnerResetAction extends ClickAction {

    public final AlmelixSpinner spinner;

    public SpinnerResetAction(AlmelixSpinner spinner){
        this.spinner = spinner;
    }

    @Override
    public void onClick() {
        spinner.open();
    }

}
