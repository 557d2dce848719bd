/*
 * Handles the result of an order request started by OrderRequestAction. On success it shows the
 * server message, sets RESULT_OK and, one second later, reloads the order and refreshes the views.
 * On error it only shows the error message.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.os.Handler;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;

public final class OrderCallback implements OnlineDAO.Bs5ResponseCallback {

    public final OrderRequestAction parent;

    public OrderCallback(OrderRequestAction parent){
        this.parent = parent;
    }

    @Override
    public void onSuccess(Bs5Response response) {
        if (!parent.activity.activity.isDestroyed()){
            AppUtil.showSnackbar(parent.activity.appConfig,parent.activity.activity,
                    parent.activity.binding.rootLayout,response.getFa());
            parent.activity.setResult(Activity.RESULT_OK);
            // The delayed task checks isDestroyed again because the activity may close during the
            // 1000 ms wait.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!parent.activity.activity.isDestroyed()){
                        parent.activity.loadOrder();
                        parent.activity.updateViews();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onError(SimpleError error) {
        if (!parent.activity.activity.isDestroyed()){
            AppUtil.showSnackbar(0,parent.activity.appConfig,parent.activity.activity,
                    parent.activity.binding.rootLayout,error.getErrorMessage());
        }
    }
}
