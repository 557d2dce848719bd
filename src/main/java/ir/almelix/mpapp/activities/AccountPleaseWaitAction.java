/*
 * Handles a tap on the account screen by checking the activity's loading flag. While a request
 * runs, it shows the please-wait snackbar in the screen container; otherwise it closes the
 * activity.
 */
package ir.almelix.mpapp.activities;

import ir.almelix.mpapp.libraries.AppUtil;

public final class AccountPleaseWaitAction extends listeners.ClickAction {

    public final AccountActivity activity;

    public AccountPleaseWaitAction(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override
    public final void onClick() {
        int ignoredFlag = AccountActivity.modeFlag;
        AccountActivity account = this.activity;
        // While a request is running, ask the user to wait instead of leaving.
        if (account.isLoading) {
            AppUtil.showSnackbar(account.appConfig, account.context, account.views.container, account.appText.getPleaseWait());
        } else {
            account.finish();
        }
    }
}
