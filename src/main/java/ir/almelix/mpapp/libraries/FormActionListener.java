/*
 * Answers a DialogHelper prompt for a FormSubmitAction: confirm launches an intent through
 * IntentLauncher built from the owner's context, while cancel and dismiss do nothing.
 */
package ir.almelix.mpapp.libraries;

public final class FormActionListener implements DialogHelper.DialogCallback {

    public final FormSubmitAction holder;

    public FormActionListener(FormSubmitAction holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm() {
        // The launcher gets the owner's container, activity, session manager and root config, and
        // the type "105" with empty data is passed unchanged.
        new IntentLauncher(holder.owner.container, holder.owner.activity, holder.owner.sessionManager, holder.owner.rootConfig)
                .launch("105", "");
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {

    }
}
