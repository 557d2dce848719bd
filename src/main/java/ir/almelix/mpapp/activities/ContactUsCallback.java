/*
 * Handles the reply to a contact-us submission made by ContactUsSubmitAction. On success it clears
 * the name, email and message fields, hides the form layout and shows the success layout. It then
 * opens a message dialog with the success title and the reply's text. On error it makes the same
 * layout swap and shows the error message in a snackbar. Both paths return at once if the host
 * activity is destroyed.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class ContactUsCallback implements OnlineDAO.Bs5ResponseCallback {
    public final ContactUsSubmitAction holder;

    public ContactUsCallback(ContactUsSubmitAction action) {
        this.holder = action;
    }

    @Override
    public final void onSuccess(Bs5Response bs5response) {
        if (holder.activity.hostActivity.isDestroyed()) {
            return;
        }

        // Clears the fields, hides the loading indicator and brings the send button back before
        // showing the server's message.
        holder.activity.views.nameField.setText("");
        holder.activity.views.emailField.setText("");
        holder.activity.views.messageField.setText("");
        // The form is hidden and the success layout is shown in both outcomes.
        holder.activity.views.formLayout.setVisibility(View.GONE);
        holder.activity.views.successLayout.setVisibility(View.VISIBLE);

        // A new DialogHelper is built for each reply from the activity's container, session and
        // root config.
        DialogHelper dialogHelper = new DialogHelper(
                holder.activity.views.containerLayout,
                holder.activity.hostActivity,
                holder.activity.session,
                holder.activity.rootConfig
        );
        // The reply's getFa text becomes the dialog body, and the true flag is passed through to
        // DialogHelper.
        dialogHelper.showMessageDialog(holder.activity.appText.getSuccess(), bs5response.getFa(), true);
    }

    @Override
    public final void onError(SimpleError baseErrorModel) {
        if (holder.activity.hostActivity.isDestroyed()) {
            return;
        }

        // The error path swaps layouts the same way as success, so the form is not shown again
        // after a failure.
        holder.activity.views.formLayout.setVisibility(View.GONE);
        holder.activity.views.successLayout.setVisibility(View.VISIBLE);
        AppUtil.showSnackbar(
                holder.activity.appConfig,
                holder.activity.hostActivity,
                holder.activity.views.containerLayout,
                baseErrorModel.getErrorMessage()
        );
    }
}
