/*
 * Chooses the update intent by testing the activity's AdManager.market against bazaar, myket,
 * googlePlay and privateMarket in that order, then launching the matching type and data pair from
 * the app config through an IntentLauncher on the main frame. The dialog is closed first unless
 * keepOpen is set, and with a null callback nothing else happens. A market matching none of them
 * only produces a snackbar naming it.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;

import app.activities.bindings.ContentBinding;
import ir.almelix.mpapp.activities.MainActivity;
import ir.almelix.mpapp.activities.MainActivityUpdateCallback;
import listeners.ClickAction;

/**
 * Update button handler. It launches the update intent configured for the market named by
 * AdManager.market.
 */
public final class UpdateMarketAction extends ClickAction
{
    /**
     * true keeps the dialog shown after the tap; false dismisses it before any launch.
     */
    public final boolean keepOpen;
    public final Dialog dialog;
    /**
     * Only assigned from a MainActivityUpdateCallback, so the cast in onClick holds whenever it is
     * non-null.
     */
    public final DialogHelper.UpdateDialogCallback callback;

    public UpdateMarketAction(Dialog dialog, MainActivityUpdateCallback callback, boolean keepOpen)
    {
        this.keepOpen = keepOpen;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick()
    {
        if (!keepOpen)
            dialog.dismiss();

        if (callback != null)
        {
            MainActivity activity = ((MainActivityUpdateCallback)callback).activity;
            AdManager marketInfo = activity.marketInfo;

            // The first equal identifier wins: if two identifiers decoded to the same text, the
            // earlier branch would take it. Each branch builds its own IntentLauncher from the
            // same four activity fields and differs only in which config getters it reads.
            if (marketInfo.market.equals(marketInfo.bazaar))
            {
                new IntentLauncher(
                        activity.binding.main.mainFrame,
                        activity.context,
                        activity.sessionManager,
                        activity.rootConfig)
                        .launch(
                                activity.appConfig.getUpdateButtonIntentTypeBazaar(),
                                activity.appConfig.getUpdateButtonIntentDataBazaar());
            }
            else if (marketInfo.market.equals(marketInfo.myket))
            {
                new IntentLauncher(
                        activity.binding.main.mainFrame,
                        activity.context,
                        activity.sessionManager,
                        activity.rootConfig)
                        .launch(
                                activity.appConfig.getUpdateButtonIntentTypeMyket(),
                                activity.appConfig.getUpdateButtonIntentDataMyket());
            }
            else if (marketInfo.market.equals(marketInfo.googlePlay))
            {
                new IntentLauncher(
                        activity.binding.main.mainFrame,
                        activity.context,
                        activity.sessionManager,
                        activity.rootConfig)
                        .launch(
                                activity.appConfig.getUpdateButtonIntentTypeGoogleplay(),
                                activity.appConfig.getUpdateButtonIntentDataGoogleplay());
            }
            else if (marketInfo.market.equals(marketInfo.privateMarket))
            {
                new IntentLauncher(
                        activity.binding.main.mainFrame,
                        activity.context,
                        activity.sessionManager,
                        activity.rootConfig)
                        .launch(
                                activity.appConfig.getUpdateButtonIntentTypePrivate(),
                                activity.appConfig.getUpdateButtonIntentDataPrivate());
            }
            else
            {
                // The market value follows a newline so the snackbar shows which identifier found
                // no branch.
                AppUtil.showSnackbar(
                        activity.appConfig,
                        activity.context,
                        activity.binding.main.mainFrame,
                        "Target market not supported\n" + marketInfo.market);
            }
        }
    }
}
