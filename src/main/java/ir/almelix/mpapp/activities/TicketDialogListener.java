package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.IntentLauncher;

/**
 * Positive (Login) launches "105" through IntentLauncher with an empty second argument, as every
 * login prompt does. Negative closes the ticket screen. Neutral does nothing.
 */
public final class TicketDialogListener implements DialogHelper.DialogCallback {

    public final TicketShowActivity activity;

    public TicketDialogListener(TicketShowActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        IntentLauncher launcher =
                new IntentLauncher(activity.binding.rootLayout,
                        activity.activity,
                        activity.sessionManager,
                        activity.rootConfig);
        launcher.launch("105","");
    }

    @Override
    public void onDismiss() {

    }

}
