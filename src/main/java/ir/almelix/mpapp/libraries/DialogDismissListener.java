/*
 * Click handler that closes an update dialog and, when finishApp is set, ends every activity in
 * the app's task.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import ir.almelix.mpapp.activities.MainActivityUpdateCallback;
import listeners.ClickAction;

public final class DialogDismissListener extends ClickAction
{
    public final Dialog dialog;
    public final DialogHelper.UpdateDialogCallback callback;
    public final boolean finishApp;

    public DialogDismissListener(Dialog dialog, MainActivityUpdateCallback callback, boolean finishApp)
    {
        this.dialog = dialog;
        this.callback = callback;
        this.finishApp = finishApp;
    }

    @Override
    public void onClick()
    {
        dialog.dismiss();

        // The dialog closes on every click, but finishAffinity needs both a callback and
        // finishApp; the cast holds because the field is only set from a
        // MainActivityUpdateCallback argument.
        if (callback != null)
        {
            if (finishApp)
            {
                ((MainActivityUpdateCallback)callback).activity.context.finishAffinity();
            }
        }
    }
}
