/*
 * Validates and sends a ticket reply from a dialog. It hides the keyboard and requires both the
 * userInput and captchaInput fields. It then checks the captcha answer against captchaA times
 * captchaB and passes the trimmed ticket id and message to activity.stringParser with a
 * TicketReplyCallback. A progress indicator replaces the captcha view during the check, and the
 * captcha view comes back when the answer is wrong.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.libraries.AppUtil;
import listeners.ClickAction;

public final class CaptchaSubmitAction2 extends ClickAction {

    public final TicketShowActivity activity;
    public final Dialog dialog;

    public CaptchaSubmitAction2(TicketShowActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick() {
        AppUtil.hideKeyboard(activity.hostActivity);
        // Snackbars are attached to the dialog's decor view, so they appear inside the dialog
        // window rather than on the activity underneath.
        if (!AppUtil.hasText(activity.binding.userInput) || !AppUtil.hasText(activity.binding.captchaInput)) {
            AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, (ViewGroup) dialog.getWindow().getDecorView(), activity.appText.getFieldsCantBeEmpty());
        } else {
            activity.binding.captchaProgress.setVisibility(View.VISIBLE);
            activity.binding.captchaView.setVisibility(View.GONE);
            String ticketId = PlayerFactoryHelper.getTrimmedText(activity.binding.userInput);
            String captchaInput = PlayerFactoryHelper.getTrimmedText(activity.binding.captchaInput);
            String message = activity.binding.messageText.getText().toString().trim();
            // With captchaA 3 and captchaB 4 the expected text is "12"; the comparison is between
            // strings, so an input of "012" fails.
            int correctAnswer = activity.captchaA * activity.captchaB;
            if (captchaInput.equals(String.valueOf(correctAnswer)))
                activity.stringParser.parse(ticketId, new TicketReplyCallback(this, message));
            else {
                AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, (ViewGroup) dialog.getWindow().getDecorView(), activity.appText.getWrongCaptcha());
                activity.binding.captchaProgress.setVisibility(View.GONE);
                activity.binding.captchaView.setVisibility(View.VISIBLE);
            }
        }
    }
}
