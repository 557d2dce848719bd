/*
 * Dialog callback for the login prompt that PollVoteAction shows to a logged-out voter; only
 * confirming does anything, while dismiss and cancel are no-ops.
 */
package ir.almelix.mpapp.libraries;

public final class LoginPromptCallback implements DialogHelper.DialogCallback
{
    public final PollVoteAction action;

    public LoginPromptCallback(PollVoteAction action)
    {
        this.action = action;
    }

    @Override
    public void onConfirm()
    {
        // A new IntentLauncher is built on each confirm from the form that owns the poll, so it
        // uses that form's current session and config.
        FormContext form = action.form;
        new IntentLauncher(
                form.container,
                form.activity,
                form.sessionManager,
                form.rootConfig)
                .launch("105", "");
    }

    @Override
    public void onDismiss()
    {

    }

    @Override
    public void onCancel()
    {

    }
}
