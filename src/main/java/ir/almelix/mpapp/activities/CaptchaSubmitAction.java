/*
 * Handles the submit button of the comment dialog. After hiding the keyboard it requires all three
 * fields to be filled. It then checks the captcha answer against the product of the activity's two
 * numbers. On a match it hands the comment text and the name field's value to the activity's
 * parser, with a CommentSubmitListener for the reply. The loading and submit views are swapped
 * while the request runs and swapped back on a wrong answer, and every error appears as a snackbar
 * on the dialog's own window.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.activities.bindings.CaptchaViews;

import ir.almelix.mpapp.libraries.AppUtil;

import listeners.ClickAction;

public final class CaptchaSubmitAction extends ClickAction {
    public final CommentsActivity activity;
    public final CaptchaViews captchaViews;
    public final int captchaIndex;
    public final Dialog dialog;

    public CaptchaSubmitAction(CommentsActivity context, CaptchaViews views, int index, Dialog dialog) {
        this.activity = context;
        this.captchaViews = views;
        this.captchaIndex = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        AppUtil.hideKeyboard(activity.context);
        if (AppUtil.hasText(captchaViews.nameEt) && AppUtil.hasText(captchaViews.commentEt) && AppUtil.hasText(captchaViews.captchaEt)) {
            captchaViews.loading.setVisibility(View.VISIBLE);
            captchaViews.submitCard.setVisibility(View.GONE);
            // The name field's value is kept as captchaCode and passed to the listener together
            // with this action.
            String captchaCode = PlayerFactoryHelper.getTrimmedText(captchaViews.nameEt);
            String captchaText = PlayerFactoryHelper.getTrimmedText(captchaViews.commentEt);
            String userAnswer = PlayerFactoryHelper.getTrimmedText(captchaViews.captchaEt);
            // Example: numbers 4 and 7 give 28, and the trimmed answer must equal exactly "28", so
            // "028" or "28.0" are rejected.
            int expectedAnswer = activity.captchaNumberA * activity.captchaNumberB;
            if (userAnswer.equals(String.valueOf(expectedAnswer))) {
                activity.nativeStringParser.parse(captchaText, new CommentSubmitListener(this, captchaCode));
            } else {
                AppUtil.showSnackbar(activity.appConfig, activity.context,
                        (ViewGroup) dialog.getWindow().getDecorView(),
                        activity.appText.getWrongCaptcha());
                captchaViews.loading.setVisibility(View.GONE);
                captchaViews.submitCard.setVisibility(View.VISIBLE);
            }
        } else {
            // Views were not swapped on this path, so the submit card stays visible for another
            // try.
            AppUtil.showSnackbar(activity.appConfig, activity.context,
                    (ViewGroup) dialog.getWindow().getDecorView(),
                    activity.appText.getFieldsCantBeEmpty());
        }
    }
}
