/*
 * Receives the comment text produced by NativeStringParser and posts it to the server as a
 * Comment/write request for the captcha dialog's CaptchaSubmitAction. The request body is built
 * from the comments activity's post id, the session user and the captcha action's index. The reply
 * goes through BsResponseCallback to an inner callback, which updates the captcha dialog and the
 * comments screen only while the activity is not destroyed.
 */
package ir.almelix.mpapp.activities;

import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.dataproviders.BsResponseCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

public final class CommentSubmitListener implements NativeStringParser.ResultCallback {

    public final CaptchaSubmitAction parent;
    public final String showName;

    public CommentSubmitListener(CaptchaSubmitAction submitAction, String generatedKey) {
        this.parent = submitAction;
        this.showName = generatedKey;
    }

    @Override
    public final void onError(String s) {
    }

    @Override
    public final void onResult(String result) {
        CaptchaSubmitAction submitAction = this.parent;
        String showName = this.showName;
        // A user who is not logged in sends an empty string as user_id and as id, never null.
        String uid = submitAction.activity.sessionManager.isLoggedIn() ? submitAction.activity.sessionManager.getUserId() : "";
        CommentsActivity commentsActivity = submitAction.activity;
        OnlineDAO.Bs5ResponseCallback uiCallback = new OnlineDAO.Bs5ResponseCallback() {
            public final void onError(SimpleError se) {
                CommentSubmitListener csl = CommentSubmitListener.this;
                // The reply may arrive after the screen is gone, so views are touched only while
                // the activity is alive.
                if (!csl.parent.activity.context.isDestroyed()) {
                    CaptchaSubmitAction csa = csl.parent;
                    csa.captchaViews.loading.setVisibility(View.GONE);
                    csa.captchaViews.submitCard.setVisibility(View.VISIBLE);
                    CommentsActivity commentsActivity = csa.activity;
                    // The snackbar is attached to the dialog's decor view so it shows above the
                    // captcha dialog, which stays open for another try.
                    AppUtil.showSnackbar(commentsActivity.appConfig, commentsActivity.context, (ViewGroup) csa.dialog.getWindow().getDecorView(), se.getErrorMessage());
                }
            }

            public final void onSuccess(Bs5Response res) {
                CommentSubmitListener csl = CommentSubmitListener.this;
                if (!csl.parent.activity.context.isDestroyed()) {
                    CaptchaSubmitAction csa = csl.parent;
                    // Reloads the comment list (with false) before closing the dialog. The
                    // confirmation text from getFa goes on the activity root, because the dialog
                    // is being dismissed.
                    CommentsActivity.loadComments(csa.activity, false);
                    csa.captchaViews.loading.setVisibility(View.GONE);
                    csa.captchaViews.submitCard.setVisibility(View.VISIBLE);
                    csa.dialog.dismiss();
                    CommentsActivity commentsActivity = csa.activity;
                    AppUtil.showSnackbar(commentsActivity.appConfig, commentsActivity.context, commentsActivity.bindings.rootLayout, res.getFa());
                }
            }
        };
        OnlineDAO onlineDao = commentsActivity.onlineDao;
        String postId = commentsActivity.postId;
        // The captcha action's index is sent as reply_of_comment_id, as a decimal string.
        String replyOfComment = String.valueOf(submitAction.captchaIndex);
        HashMap map = new HashMap();
        map.put("packagename", "com.example.app");
        map.put("show_name", showName);
        map.put("user_id", uid);
        map.put("comment", result);
        map.put("post_id", postId);
        map.put("id", uid);
        map.put("reply_of_comment_id", replyOfComment);
        MajorRequestJson request = new MajorRequestJson(onlineDao.authToken, "Comment", "write", map);
        onlineDao.apiService.sendRequest(request).enqueue(new BsResponseCallback(onlineDao, uiCallback));
    }
}
