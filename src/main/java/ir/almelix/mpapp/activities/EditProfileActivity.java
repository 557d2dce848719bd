/*
 * Shows and edits the signed-in user's profile from the root config stored in the session.
 * onCreate binds the stored user; a guest stops at a login dialog before any server object exists.
 * The edit, change and refresh actions are attached only when OnlineDAO reports completion. Name
 * saves go through updateField, while email and phone changes go through showOtpDialog, whose
 * listeners and OtpSubmitAction call back into the public fields and methods. Server callbacks
 * check isDestroyed before touching views.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

import app.activities.bindings.EditProfileScreenViews;
import app.activities.bindings.EditProfileViews;
import databinding.ProfileBinding;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.UserObject;
import listeners.ClickAction;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * The signed-in user's profile: the name, and the email and phone with their verify badge. The
 * name is edited in a field dialog and saved with the other profile fields (User/user_info_update).
 * A new email or phone waits on the one-time code the server sends to it: the field dialog checks
 * it, then the code dialog asks the server for the code and checks it. Any saved change ends the
 * screen with RESULT_OK.
 */
public class EditProfileActivity extends AppCompatActivity {

    /**
     * This is a self-reference used inside callbacks, where this is the callback object.
     */
    public EditProfileActivity hostActivity;
    public EditProfileScreenViews views;
    public SessionManager session;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    /** The user of the stored root config. */
    public UserObject userInfo;
    public OnlineDAO onlineDao;
    /**
     * Sends the one-time codes: showOtpDialog passes it the value together with the email or phone
     * listener.
     */
    public NativeStringParser nativeStringParser;
    public FontLoader fontLoader;
    public boolean darkTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        session = new SessionManager(this);
        rootConfig = session.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        darkTheme = new PreferenceManager2(this).isDarkTheme();
        fontLoader = new FontLoader(this);

        views = EditProfileScreenViews.inflate(getLayoutInflater());
        setContentView(views.rootLayout);
        views.title.setText(appText.getAccount());
        AppUtil.styleActionBar(this, appConfig, fontLoader, darkTheme, views.backIcon, views.title, views.actionBar);
        views.backIcon.setOnClickListener(new ClickAction() {
            @Override
            public void onClick() {
                finish();
            }
        });
        views.refreshIcon.setIcon(AppUtil.getIcon("gmi-refresh"));
        views.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkTheme, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        // For a guest, onCreate returns before bindProfile and before onlineDao and
        // nativeStringParser are created, so both stay null.
        if (!session.isLoggedIn()) {
            new DialogHelper(views.rootLayout, this, session, rootConfig).show(appText.getYouNeedLoginToAccessThis(), false);
            return;
        }
        // The stored profile is shown before the connection is ready; only the edit actions wait
        // for it.
        bindProfile();

        // The edits need the server, so they are offered once the connection is set up.
        onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                views.nameField.setOnClickListener(new ClickAction() {
                    @Override
                    public void onClick() {
                        showEditDialog(EditProfileActivity.this, "name");
                    }
                });
                views.emailChangeCard.setOnClickListener(new EditEmailAction(EditProfileActivity.this));
                views.phoneChangeCard.setOnClickListener(new EditPhoneAction(EditProfileActivity.this));
                views.refreshIcon.setOnClickListener(new EditProfileRefresh(EditProfileActivity.this));
            }

            @Override
            public void onError(String error) {
                AppUtil.showToast(hostActivity, "Error: " + error);
            }
        });
        // The parser is created at once, not in onComplete, so it exists before any action can use
        // it.
        nativeStringParser = new NativeStringParser(this, onlineDao);
    }

    /**
     * Shows the stored user: name, and email and phone with their verify badge and change button.
     */
    public void bindProfile() {
        userInfo = rootConfig.getUserObject();
        views.nameLabel.setText(appText.getName());
        views.nameField.setText(userInfo.getName());
        views.emailLabel.setText(appText.getEmail());
        views.inputField.setText(userInfo.getEmail());
        // Only a verify value of exactly 1 counts as verified; any other value gets the low-focus
        // styling.
        bindVerify(userInfo.getEmailVerify() == 1, views.emailVerifyIcon, views.emailVerifyText, appText.getEmailIsVerified(), views.emailChangeCard, views.emailChangeLabel, appText.getChangeEmail());
        views.phoneLabel.setText(appText.getPhone());
        views.phoneField.setText(userInfo.getPhone());
        bindVerify(userInfo.getPhoneVerify() == 1, views.phoneVerifyIcon, views.phoneVerifyText, appText.getPhoneIsVerified(), views.phoneChangeCard, views.phoneChangeLabel, appText.getChangePhone());
    }

    /**
     * A verified value gets the verified badge and the change button's colours (as the code check
     * sets them); one not verified (or empty) gets the low-focus colours and no badge text.
     */
    private void bindVerify(boolean verified, IconicsImageView icon, TextView text, String verifiedText, CardView card, TextView label, String changeText) {
        label.setText(changeText);
        if (verified) {
            int color = AppUtil.parseColor(appConfig.getEditProfileVerifiedIconColor());
            icon.setIcon(AppUtil.getIcon("check_all"));
            // SRC_IN tints the icon's shape with the colour and keeps its transparency.
            icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            text.setTextColor(color);
            text.setText(verifiedText);
            card.setCardBackgroundColor(AppUtil.parseColor(appConfig.getEditProfileChangeBtnColor()));
            label.setTextColor(AppUtil.parseColor(appConfig.getEditProfileChangeBtnTextColor()));
        } else {
            icon.setIcon(AppUtil.getIcon("gmi-alert-circle-o"));
            icon.setColorFilter(AppUtil.parseColor(appConfig.getLowFocusButtonColor()), PorterDuff.Mode.SRC_IN);
            // The badge text is cleared so an earlier verified text is not left behind when the
            // profile is rebound.
            text.setText("");
            card.setCardBackgroundColor(AppUtil.parseColor(appConfig.getLowFocusButtonColor()));
            label.setTextColor(AppUtil.parseColor(appConfig.getLowFocusButtonTextColor()));
        }
    }

    /**
     * Edits "name", "email" or "phone". An email or phone that is there but not verified goes
     * straight to its code (state 3, verify); otherwise the field dialog takes the new value.
     */
    public static void showEditDialog(EditProfileActivity a, String type) {
        String current = type.equals("email") ? a.userInfo.getEmail() : type.equals("phone") ? a.userInfo.getPhone() : a.userInfo.getName();
        // A missing value is treated as empty, so a user with no email goes to the field dialog to
        // add one.
        current = current == null ? "" : current;
        // For "name" this reads the phone flag, but the next check skips name, so that value is
        // not used.
        int verified = type.equals("email") ? a.userInfo.getEmailVerify() : a.userInfo.getPhoneVerify();
        // An email stored as something but with emailVerify 0 skips the field dialog and opens the
        // code dialog with state 3 for the stored value.
        if (!type.equals("name") && !current.isEmpty() && verified != 1) {
            a.showOtpDialog(type, 3, current);
            return;
        }
        // The field id is passed on through the submit action to updateField, which writes the
        // saved value into that view.
        int fieldId = type.equals("email") ? R.id.email_field : type.equals("phone") ? R.id.phone_field : R.id.name_field;
        ProfileBinding binding = ProfileBinding.inflate(a.getLayoutInflater());
        Dialog dialog = new Dialog(a);
        dialog.setContentView(binding.rootView);
        binding.input.setText(current);
        binding.submit.setText(a.appText.getSubmitRequest());
        binding.submit.setOnClickListener(new ProfileFieldSubmitAction(a, binding, type, dialog, fieldId));
        dialog.show();
    }

    /**
     * Saves a value checked by the field dialog. An email or phone first waits on its code: state
     * 2 adds one where there was none, 1 changes it. The name is saved with the user's other
     * profile fields as they are.
     */
    public void updateField(final int fieldId, String fieldKey, final String value) {
        if (fieldKey.equals("email") || fieldKey.equals("phone")) {
            String current = fieldKey.equals("email") ? userInfo.getEmail() : userInfo.getPhone();
            // With no stored phone, a new phone gets state 2; with one stored, it gets state 1. In
            // both cases the value is not saved here.
            showOtpDialog(fieldKey, current == null || current.isEmpty() ? 2 : 1, value);
            return;
        }
        // The name goes in the second argument, and the other fields are sent as they are stored,
        // so they are kept unchanged.
        onlineDao.updateUserInfo(session.getUserId(), value, userInfo.getProvince(), userInfo.getCity(), userInfo.getMelliCode(),
                userInfo.getAddress(), userInfo.getPostalCode(), userInfo.getCreditCardNumber(), new OnlineDAO.Bs5ResponseCallback() {
                    @Override
                    public void onSuccess(Bs5Response response) {
                        // The reply can arrive after the screen has closed, and then the views are
                        // no longer touched.
                        if (isDestroyed()) return;
                        ((TextView) views.rootLayout.findViewById(fieldId)).setText(value);
                        userInfo.setName(value);
                        // The root config is written back as JSON after setName so the stored user
                        // carries the new name.
                        session.saveRootConfig(rootConfig.toJson());
                        // RESULT_OK tells the caller that the profile changed.
                        setResult(RESULT_OK);
                        AppUtil.showSnackbar(1, appConfig, hostActivity, views.rootLayout, response.getFa());
                    }

                    @Override
                    public void onError(SimpleError error) {
                        if (isDestroyed()) return;
                        AppUtil.showSnackbar(0, appConfig, hostActivity, views.rootLayout, error.getErrorMessage());
                    }
                });
    }

    /**
     * The code dialog of a new (or unverified) email or phone: the server is asked to send the
     * code to the value, the entered code is checked (OtpSubmitAction), resend asks again, and
     * closing asks first. When it closes, the profile is read again from the stored config.
     */
    public void showOtpDialog(String type, int state, final String value) {
        EditProfileViews otpViews = EditProfileViews.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        // Not cancelable: Back and outside taps do not close it, so it closes through
        // LeaveOtpDialogAction, which asks first, or through the code actions.
        dialog.setCancelable(false);
        dialog.setContentView(otpViews.rootLayout);
        // On dismiss the config is read again from the session, so userInfo takes any change the
        // code actions stored while the dialog was open; the views are not rebound here.
        dialog.setOnDismissListener(d -> {
            rootConfig = session.getRootConfig();
            userInfo = rootConfig.getUserObject();
        });
        otpViews.otpSubmit.setText(appText.getSubmitRequest());
        otpViews.resend.setText(appText.getRefresh());
        otpViews.close.setIcon(AppUtil.getIcon(appConfig.getDialogCloseIconCode()));
        otpViews.close.setOnClickListener(new LeaveOtpDialogAction(this, dialog));
        // Any type other than "email" gets the phone listener.
        final NativeStringParser.ResultCallback sender = type.equals("email")
                ? new ChangeEmailOtpListener(this, state, otpViews, dialog)
                : new ChangePhoneOtpListener(this, state, otpViews, dialog);
        otpViews.resend.setOnClickListener(new ClickAction() {
            @Override
            public void onClick() {
                // Resend runs the same send as the first one, with the same value and listener.
                nativeStringParser.parse(value, sender);
            }
        });
        otpViews.otpSubmit.setOnClickListener(new OtpSubmitAction(this, otpViews, type, state, dialog, value));
        dialog.show();
        // The first code is asked for only after the dialog is shown.
        nativeStringParser.parse(value, sender);
    }

    /**
     * Reads the user again from the server's root config. A user logged out by the server (its
     * session here deleted) leaves the screen.
     */
    public void reloadProfile() {
        onlineDao.getAppConfig(session.getUserId(), new OnlineDAO.RootConfigCallback() {
            @Override
            public void onSuccess(RootConfig config) {
                if (isDestroyed()) return;
                // The fresh config is stored before the logout check, so it is kept even when the
                // screen closes.
                session.saveRootConfig(config.toJson());
                if (config.getForceLogout() == 1) {
                    // Emptying the token signs the user out here; RESULT_OK tells the caller to
                    // react.
                    session.setUserToken("");
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                // rootConfig is replaced before bindProfile, because bindProfile reads the user
                // from it.
                rootConfig = config;
                bindProfile();
            }

            @Override
            public void onError(SimpleError error) {
                if (isDestroyed()) return;
                AppUtil.showSnackbar(0, appConfig, hostActivity, views.rootLayout, error.getErrorMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session is closed on every path, including the guest path that returned early from
        // onCreate.
        session.close();
    }
}
