/*
 * Receives the reply to the OTP check sent by OtpSubmitAction and updates the edit profile screen
 * for the changed email or phone. On success it dismisses the OTP dialog and sets the host
 * activity's result to OK. It then writes the new value, with a verify flag of 1, into the stored
 * root config, and for states 2 and 3 redraws the verify badge and change button in the verified
 * colors. A message chosen by state is shown last. On error the OTP form replaces the loading view
 * and the server's message is shown on the dialog's window.
 */
package ir.almelix.mpapp.activities;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import ir.almelix.mpapp.App;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

public final class ChangeRequestCallback implements OnlineDAO.Bs5ResponseCallback {
    /**
     * The action that sent the request; its type, state, new value, dialog and views drive every
     * update made here.
     */
    public final OtpSubmitAction holder;

    public ChangeRequestCallback(OtpSubmitAction action) {
        this.holder = action;
    }

    @Override
    public final void onSuccess(Bs5Response response) {
        // Returning here when the host is destroyed keeps the callback from touching views, the
        // dialog or the session after the screen is gone.
        if (holder.activity.hostActivity.isDestroyed()) return;

        holder.dialog.dismiss();
        holder.activity.hostActivity.setResult(Activity.RESULT_OK);
        int i = App.counter;

        String successMessage = "";

        // Any type other than "email" is handled as a phone change.
        if (holder.type.equals("email")) {
            holder.activity.views.inputField.setText(holder.newValue);

            // The root config is read, changed and saved back as JSON, so later reads from the
            // session see the new email with its verify flag set.
            RootConfig config = holder.activity.session.getRootConfig();
            config.getUserObject().setEmail(holder.newValue);
            config.getUserObject().setEmailVerify(1);
            String configJson = config.toJson();
            holder.activity.session.saveRootConfig(configJson);

            int state = holder.state;
            // Only states 2 and 3 switch the badge to the verified look; other states still update
            // the field and the stored config.
            if (state == 2 || state == 3) {
                holder.activity.views.emailVerifyIcon.setIcon(AppUtil.getIcon("check_all"));
                holder.activity.views.emailVerifyIcon.setColorFilter(
                        AppUtil.parseColor(holder.activity.appConfig.getEditProfileVerifiedIconColor()),
                        PorterDuff.Mode.SRC_IN
                );
                holder.activity.views.emailVerifyText.setTextColor(
                        AppUtil.parseColor(holder.activity.appConfig.getEditProfileVerifiedIconColor())
                );
                holder.activity.views.emailVerifyText.setText(holder.activity.appText.getEmailIsVerified());
                holder.activity.views.emailChangeLabel.setText(holder.activity.appText.getChangeEmail());
                holder.activity.views.emailChangeCard.setCardBackgroundColor(
                        AppUtil.parseColor(holder.activity.appConfig.getEditProfileChangeBtnColor())
                );
                holder.activity.views.emailChangeLabel.setTextColor(
                        AppUtil.parseColor(holder.activity.appConfig.getEditProfileChangeBtnTextColor())
                );
            }

            // The message starts as the "changed" text and is replaced by state: 3 gives
            // "verified" and 2 gives "added", while state 1, for example, keeps "changed".
            successMessage = holder.activity.appText.getEmailChangedSuccessfully();
            if (holder.state == 3) {
                successMessage = holder.activity.appText.getEmailVerifiedSuccessfully();
            }
            if (holder.state == 2) {
                successMessage = holder.activity.appText.getEmailAddedSuccessfully();
            }
        } else {
            // Phone case
            holder.activity.views.phoneField.setText(holder.newValue);

            // Same read, change and save as the email branch, applied to the phone number and its
            // verify flag.
            RootConfig config = holder.activity.session.getRootConfig();
            config.getUserObject().setPhone(holder.newValue);
            config.getUserObject().setPhoneVerify(1);
            String configJson = config.toJson();
            holder.activity.session.saveRootConfig(configJson);

            if (holder.state == 2 || holder.state == 3) {
                holder.activity.views.phoneVerifyIcon.setIcon(AppUtil.getIcon("check_all"));
                holder.activity.views.phoneVerifyIcon.setColorFilter(
                        AppUtil.parseColor(holder.activity.appConfig.getEditProfileVerifiedIconColor()),
                        PorterDuff.Mode.SRC_IN
                );
                holder.activity.views.phoneVerifyText.setTextColor(
                        AppUtil.parseColor(holder.activity.appConfig.getEditProfileVerifiedIconColor())
                );
                holder.activity.views.phoneVerifyText.setText(holder.activity.appText.getPhoneIsVerified());
                holder.activity.views.phoneChangeLabel.setText(holder.activity.appText.getChangePhone());
                holder.activity.views.phoneChangeCard.setCardBackgroundColor(
                        AppUtil.parseColor(holder.activity.appConfig.getEditProfileChangeBtnColor())
                );
                holder.activity.views.phoneChangeLabel.setTextColor(
                        AppUtil.parseColor(holder.activity.appConfig.getEditProfileChangeBtnTextColor())
                );
            }

            successMessage = holder.activity.appText.getPhoneChangedSuccessfully();
            if (holder.state == 3) {
                successMessage = holder.activity.appText.getPhoneVerifiedSuccessfully();
            }
            if (holder.state == 2) {
                successMessage = holder.activity.appText.getPhoneAddedSuccessfully();
            }
        }

        // The snackbar goes on the screen's root layout because the dialog was dismissed above;
        // onError passes 0 here instead of 1.
        AppUtil.showSnackbar(
                1,
                holder.activity.appConfig,
                holder.activity.hostActivity,
                holder.activity.views.rootLayout,
                successMessage
        );
    }

    @Override
    public final void onError(SimpleError error) {
        // The dialog is still open on this path, so the OTP form comes back for another attempt
        // and the message is shown on the dialog's window, above it.
        holder.views.otpForm.setVisibility(View.VISIBLE);
        holder.views.loadingView.setVisibility(View.GONE);
        AppUtil.showSnackbar(
                0,
                holder.activity.appConfig,
                holder.activity.hostActivity,
                (ViewGroup) holder.dialog.getWindow().getDecorView(),
                error.getErrorMessage()
        );
    }
}
