/*
 * Opens a dialog built from EditProfileViews once the sign-up request succeeds, with only its code
 * part showing, and wires it to the server. Its submit checks the typed code with
 * onlineDao.checkOtp and hands the reply to accountActivity.onSignedIn, and its resend asks for
 * another code by SMS or by email. All state is read through the shared fragment, and every
 * callback first checks that the host activity still exists. A failed sign-up request never opens
 * the dialog; the error goes to the fragment's refuse.
 */
package ui.account;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.activities.bindings.EditProfileViews;
import ir.almelix.mpapp.activities.DialogDismissAction;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.SimpleError;
import listeners.ClickAction;

/**
 * Result of the OTP-mode sign-up: the server has sent a one-time code to the email or phone
 * (the fragment's loginValue). The code entry opens; its submit checks the code (User/check_otp),
 * which signs the user in, and its resend asks for a new code by email or by SMS, as the form is
 * configured. Closing the entry brings the form's submit button back.
 */
public final class OtpRegisterCallback implements OnlineDAO.Bs5ResponseCallback {

    public final AccountRegisterFragment fragment;

    public OtpRegisterCallback(AccountRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Bs5Response response) {
        // A reply can arrive after the screen is gone; then no view is touched and no dialog is
        // created for the destroyed activity.
        if (fragment.hostActivity.isDestroyed()) return;
        // Only the spinner is hidden here; the submit card stays as it was until the dismiss
        // listener shows it again.
        fragment.binding.loading.setVisibility(View.GONE);
        final EditProfileViews views = EditProfileViews.inflate(fragment.getLayoutInflater());
        final Dialog dialog = new Dialog(fragment.hostActivity);
        dialog.setContentView(views.rootLayout);
        // Runs however the dialog closes, whether by the close icon, by the system or after a good
        // code, so the form can be sent again each time.
        dialog.setOnDismissListener(d -> {
            fragment.binding.submitCard.setVisibility(View.VISIBLE);
            fragment.accountActivity.isLoading = false;
        });
        // The same layout also holds the profile inputs; hiding them leaves just the code entry.
        views.inputContainer.setVisibility(View.GONE);
        views.codeContainer.setVisibility(View.VISIBLE);
        views.otpText.setText(response.getFa());
        views.otpSubmit.setText(fragment.appText.getSubmitAndEnter());
        views.resend.setText(fragment.appText.getRefresh());
        views.close.setIcon(AppUtil.getIcon(fragment.appConfig.getDialogCloseIconCode()));
        views.close.setOnClickListener(new DialogDismissAction(dialog));
        // Snackbars go on the dialog's own window, so they show above the dialog rather than on
        // the activity beneath it.
        final ViewGroup anchor = (ViewGroup) dialog.getWindow().getDecorView();

        views.otpSubmit.setOnClickListener(new ClickAction() {
            @Override
            public void onClick() {
                AppUtil.hideKeyboard(fragment.hostActivity);
                String otp = views.otpField.getText().toString();
                // An empty code is caught here and sends no request.
                if (!AppUtil.isNotEmpty(otp)) {
                    AppUtil.showSnackbar(fragment.appConfig, fragment.hostActivity, anchor, fragment.appText.getOtpCantBeEmpty());
                    return;
                }
                // The form is hidden and the spinner shown while the check runs; refuse swaps them
                // back.
                views.otpForm.setVisibility(View.GONE);
                views.loadingView.setVisibility(View.VISIBLE);
                fragment.onlineDao.checkOtp(otp, fragment.loginValue, "", new OnlineDAO.OtpCheckCallback() {
                    @Override
                    public void onSuccess(String reply) {
                        if (fragment.hostActivity.isDestroyed()) return;
                        dialog.dismiss();
                        fragment.accountActivity.onSignedIn(reply);
                    }

                    @Override
                    public void onError(SimpleError error) {
                        refuse(error.getErrorMessage());
                    }

                    // A special-code reply counts as a refusal too, and its own text is shown.
                    @Override
                    public void onSpecialCode(Bs5Response result) {
                        refuse(result.getFa());
                    }

                    /** The form comes back for another try, with the server's message. */
                    private void refuse(String message) {
                        if (fragment.hostActivity.isDestroyed()) return;
                        views.otpForm.setVisibility(View.VISIBLE);
                        views.loadingView.setVisibility(View.GONE);
                        AppUtil.showSnackbar(0, fragment.appConfig, fragment.hostActivity, anchor, message);
                    }
                });
            }
        });

        views.resend.setOnClickListener(new ClickAction() {
            @Override
            public void onClick() {
                // One handler serves both delivery routes; a success replaces the message above
                // the code field with the server's new text.
                OnlineDAO.OtpSendCallback sent = new OnlineDAO.OtpSendCallback() {
                    @Override
                    public void onSuccess(Bs5Response result) {
                        if (fragment.hostActivity.isDestroyed()) return;
                        views.otpText.setText(result.getFa());
                    }

                    @Override
                    public void onError(SimpleError error) {
                        if (fragment.hostActivity.isDestroyed()) return;
                        AppUtil.showSnackbar(0, fragment.appConfig, fragment.hostActivity, anchor, error.getErrorMessage());
                    }
                };
                // Any value other than phone sends the code by email.
                if (fragment.appConfig.getSignupPhoneOrEmail().equals("phone")) {
                    fragment.onlineDao.sendOtpViaSms(fragment.loginValue, sent);
                } else {
                    fragment.onlineDao.sendOtpViaEmail(fragment.loginValue, sent);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onError(SimpleError error) {
        // The code entry never opens; the fragment handles the error the same way as for a
        // password sign-up.
        fragment.refuse(error);
    }
}
