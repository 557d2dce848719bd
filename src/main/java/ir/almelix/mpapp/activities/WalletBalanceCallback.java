/*
 * Loads and shows the wallet balance once a preceding step reports completion. onComplete requests
 * the balance for the session's user. The reply is turned into an int, written into the root
 * config's user object, saved back through the session as JSON and shown as a formatted price. A
 * failed request shows the config's error text and a snackbar, and onError of the preceding step
 * only hides the loader and shows a toast.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class WalletBalanceCallback implements OnlineDAO.CompletionCallback {

    public final WalletActivity activity;

    public WalletBalanceCallback(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.onlineDao.getWalletBalance(activity.session.getUserId(), new OnlineDAO.Bs5ResponseCallback() {
            @Override
            public void onSuccess(Bs5Response response) {
                if (activity.hostActivity.isDestroyed()) return;
                activity.binding.walletLoading.setVisibility(View.GONE);
                // The balance is stored before it is displayed, so the saved root config matches
                // the amount on screen.
                int balance = AppUtil.toInt(response.getData());
                activity.rootConfig.getUserObject().setWalletBalance(balance);
                activity.session.saveRootConfig(activity.rootConfig.toJson());
                activity.binding.amountCurrencySymbol.setVisibility(View.VISIBLE);
                activity.binding.walletBalance.setVisibility(View.VISIBLE);
                activity.binding.walletBalance.setText(AppUtil.formatPrice(activity.appConfig, balance));
            }

            @Override
            public void onError(SimpleError error) {
                if (activity.hostActivity.isDestroyed()) return;
                activity.binding.walletLoading.setVisibility(View.GONE);
                // On failure the balance view stays visible but holds the config's error text in
                // place of an amount.
                activity.binding.walletBalance.setVisibility(View.VISIBLE);
                activity.binding.walletBalance.setText(activity.appConfig.getErrorInReceiveWalletBalance());
                AppUtil.showSnackbar(0, activity.appConfig, activity.hostActivity, activity.binding.walletRoot, error.getErrorMessage());
            }
        });
    }

    @Override
    public final void onError(String errorMessage) {
        activity.binding.walletLoading.setVisibility(View.GONE);
        AppUtil.showToast(activity.contextActivity, errorMessage);
    }
}
