/*
 * Checks the reply dialog of a form order and, when the required input is present, sends it to the
 * server as an "add_form_order_replay" request of the "Form" module. The type given at
 * construction decides which inputs are required. The dialog is used for the validation snackbar
 * and, through the FormOrderCallback built from this action, for the later result.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.ViewGroup;

import listeners.ClickAction;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.RawBs5ActivityCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public final class FormOrderSubmitAction2 extends ClickAction {

    public final Dialog dialog;
    public final FormOrderActivity activity;
    public final String type;

    public FormOrderSubmitAction2(FormOrderActivity activity, String type, Dialog dialog){
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        AppUtil.hideKeyboard(activity.baseActivity);

        String file = activity.attachmentViews.fileVal.getText().toString().trim();
        String description = PlayerFactoryHelper.getTrimmedText(activity.attachmentViews.replyEt);

        // type must not be null, because a switch on a null String throws NullPointerException.
        boolean fieldsEmpty;

        // "text" needs the description, "file" needs a file name, and any other type (both inputs
        // shown) needs at least one of them.
        switch (type) {
            case "text":
                fieldsEmpty = description.equals("");
                break;
            case "file":
                fieldsEmpty = file.equals("");
                break;
            // For example, a description of "" and a file of "a.pdf" give noText true but
            // fieldsEmpty false, so the reply is sent with an empty response_text.
            default:
                boolean noText = description.equals("");
                fieldsEmpty = noText && file.equals("");
                break;
        }

        // The snackbar is attached to the dialog's decor view so it shows above the open dialog,
        // and nothing is sent.
        if(fieldsEmpty){
            AppUtil.showSnackbar(activity.appConfig,activity.baseActivity,(ViewGroup) dialog.getWindow().getDecorView()
                    , activity.appText.getFieldsCantBeEmpty());
        } else{
            OnlineDAO dao = activity.onlineDao;
            String userId = activity.session.getUserId();
            String formOrderId = String.valueOf(activity.formOrderId);
            FormOrderCallback callback = new FormOrderCallback(this);
            // Both the text and the file are always sent, with an unneeded one as an empty string.
            HashMap map = MapUtil.mapOf("packagename", "com.example.client", "user_id", userId);
            map.put("response_text", description);
            map.put("response_file", file);
            map.put("form_order_id", formOrderId);
            MajorRequestJson json = new MajorRequestJson(dao.authToken, "Form", "add_form_order_replay", map);
            // The call is queued and this method returns without waiting. Its outcome reaches the
            // FormOrderCallback through a RawBs5ActivityCallback that also holds the dao.
            dao.apiService.sendRequest(json).enqueue(new RawBs5ActivityCallback(dao, callback));
        }

    }

}
