/*
 * Builds and runs the account sign-up form. onCreate loads the stored root config, the app config
 * and texts, and the dark-theme flag, and onCreateView depends on all of them being set first.
 * onCreateView binds the layout views, prefills fields from the fragment arguments, and shows or
 * styles each field according to config switches. The submit button appears only once the
 * OnlineDAO reports completion. A click then validates the inputs and sends a "User"/"register"
 * request, which OtpRegisterCallback or PasswordRegisterCallback handles. refuse puts the form
 * back after a rejected attempt.
 */
package ui.account;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wang.avi.AVLoadingIndicatorView;

import listeners.ClickAction;
import app.activities.bindings.RegisterBinding;
import helpers.CornerRadiusHelper;
import storage.PreferenceManager2;
import session.SessionManager;
import styling.ClickableStyler;
import views.ViewFinder;

import androidx.core.widget.CompoundButtonCompat;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.ButtonStyler;
import ir.almelix.mpapp.activities.CardStyler;
import ir.almelix.mpapp.activities.FontApplier;
import ir.almelix.mpapp.activities.AccountActivity;
import ir.almelix.mpapp.activities.LoadingIndicatorStyler;
import ir.almelix.mpapp.activities.PlayerFactoryHelper;
import ir.almelix.mpapp.activities.TypefaceUtil;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.SimpleErrorBs5Callback;
import ir.almelix.mpapp.dataproviders.StringBodyCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * The fields are public, and the login, rules, error-display and register callback objects are
 * each built with this fragment as their argument.
 */
public class AccountRegisterFragment extends Fragment {

    /**
     * Created in onCreateView and null before it; the submit handler reads its authToken, context
     * and apiService to build and send the request.
     */
    public OnlineDAO onlineDao;
    public RegisterBinding binding;
    /**
     * Filled just before the request is sent: in OTP mode from the email, or from the phone if the
     * email is blank; in password mode from the username, then the phone, then the email.
     */
    public String loginValue;

    public SessionManager configStore;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public FragmentActivity hostActivity;
    public AccountActivity accountActivity;
    public boolean darkTheme;
    /**
     * Read once in onCreate, only for the dark-theme flag.
     */
    public PreferenceManager2 deviceInfo;
    /**
     * Passed to every font and typeface helper call in onCreateView.
     */
    public FontLoader session;

    /**
     * Empty strings mean no prefill; all four are replaced together, and only when the arguments
     * carry a "type" key.
     */
    public String prefillType = "";
    public String prefillValue = "";
    public String prefillPassword = "";
    public String prefillMessage = "";

    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the caller attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_account_register, container, false);

        // Look up every required view; stop at the first one that is missing
        RegisterBinding newBinding = null;
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // first missing view for the exception message.
        int id;
        // Any break leaves the block before the binding is built, so newBinding stays null and
        // signals the failure below.
        lookup:
        {
            id = R.id.already_have_account_text;
            TextView alreadyHaveAccountText = (TextView) ViewFinder.findChildViewById(id, view);
            if (alreadyHaveAccountText == null) break lookup;
            id = R.id.email;
            EditText email = (EditText) ViewFinder.findChildViewById(id, view);
            if (email == null) break lookup;
            id = R.id.header_image;
            ImageView headerImage = (ImageView) ViewFinder.findChildViewById(id, view);
            if (headerImage == null) break lookup;
            id = R.id.header_tv;
            TextView headerTv = (TextView) ViewFinder.findChildViewById(id, view);
            if (headerTv == null) break lookup;
            id = R.id.i_agree_checkbox;
            AppCompatCheckBox iAgreeCheckbox = (AppCompatCheckBox) ViewFinder.findChildViewById(id, view);
            if (iAgreeCheckbox == null) break lookup;
            id = R.id.i_agree_text;
            TextView iAgreeText = (TextView) ViewFinder.findChildViewById(id, view);
            if (iAgreeText == null) break lookup;
            id = R.id.loading;
            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(id, view);
            if (loading == null) break lookup;
            id = R.id.login_now_text;
            TextView loginNowText = (TextView) ViewFinder.findChildViewById(id, view);
            if (loginNowText == null) break lookup;
            id = R.id.name;
            EditText name = (EditText) ViewFinder.findChildViewById(id, view);
            if (name == null) break lookup;
            id = R.id.password;
            EditText password = (EditText) ViewFinder.findChildViewById(id, view);
            if (password == null) break lookup;
            id = R.id.phone;
            EditText phone = (EditText) ViewFinder.findChildViewById(id, view);
            if (phone == null) break lookup;
            // The layout root is cast with no lookup, so it must be a LinearLayout. It is passed
            // to the binding twice, as rootView and as rootLayout.
            LinearLayout rootLayout = (LinearLayout) view;
            id = R.id.rules_layout;
            LinearLayout rulesLayout = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (rulesLayout == null) break lookup;
            id = R.id.rules_text;
            TextView rulesText = (TextView) ViewFinder.findChildViewById(id, view);
            if (rulesText == null) break lookup;
            id = R.id.submit_card;
            CardView submitCard = (CardView) ViewFinder.findChildViewById(id, view);
            if (submitCard == null) break lookup;
            id = R.id.submit_text;
            TextView submitText = (TextView) ViewFinder.findChildViewById(id, view);
            if (submitText == null) break lookup;
            id = R.id.username;
            EditText username = (EditText) ViewFinder.findChildViewById(id, view);
            if (username == null) break lookup;
            newBinding = new RegisterBinding(rootLayout, alreadyHaveAccountText, email, headerImage, headerTv,
                    iAgreeCheckbox, iAgreeText, loading, loginNowText, name, password, phone, rootLayout,
                    rulesLayout, rulesText, submitCard, submitText, username);
        }
        // For example, if the password view is absent, id is R.id.password at the break, and the
        // message names that resource.
        if (newBinding == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = newBinding;

        // "value", "password" and "message" are read only when "type" is present, so a bundle
        // without "type" leaves every prefill empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String argType = bundle.getString("type");
            if (argType != null) {
                prefillType = argType;
                prefillValue = bundle.getString("value");
                prefillPassword = bundle.getString("password");
                prefillMessage = bundle.getString("message");
            }
        }

        binding.headerTv.setText(appText.getRegister());
        TypefaceUtil.applyTypeface(appConfig, this.session, true, binding.headerTv);
        binding.headerTv.setTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentHeaderTextsColor(), this.darkTheme, 5));

        // A config string shorter than two characters, such as "" or "x", counts as no image and
        // hides the header.
        if (appConfig.getAccountHeaderImage().length() < 2) {
            binding.headerImage.setVisibility(View.GONE);
        } else {
            binding.headerImage.setVisibility(View.VISIBLE);
            AppUtil.loadImage(this.hostActivity, appConfig.getAccountHeaderImage(), binding.headerImage, appConfig, this.darkTheme);
        }

        // One drawable instance becomes the background of every configured input, so any change to
        // it shows on all of them at once.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(this.appConfig));
        
        gradientDrawable.setColor(AppUtil.resolveBackgroundColor(this.appConfig, this.hostActivity, this.darkTheme, appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
        // The border is 2 dp wide and uses a fixed colour resolved against the account activity.
        gradientDrawable.setStroke(AppUtil.dpToPx(2), AppUtil.resolveBackgroundColor(this.appConfig, this.accountActivity, this.darkTheme, "#292b2c1c", 1));

        // The indicator model comes from config first, and the styler then applies its look.
        binding.loading.setIndicator(appConfig.getLoadingModel());
        LoadingIndicatorStyler.apply(appConfig, binding.loading);

        // Configure name field
        if (appConfig.getSignupName().equals("1")) {
            // Name is configured only when signupName is "1"; otherwise the field is hidden and
            // the submit check skips it.
            binding.name.setHint(appText.getName());
            binding.name.setHintTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), this.darkTheme, 2));
            FontApplier.applyFont(this.appConfig, this.session, false, binding.name);
            binding.name.setTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentTextColor(), this.darkTheme, 4));
            binding.name.setBackground(gradientDrawable);
        } else binding.name.setVisibility(View.GONE);

        // Configure password/OTP switching visibility
        if (appConfig.getSignupPasswordOrOtp().equals("otp")) {
            binding.password.setVisibility(View.GONE);
            binding.username.setVisibility(View.GONE);
        } else {
            if (appConfig.getSignupUsername().equals("1")) {
                binding.username.setHint(appText.getUsername());
                binding.username.setHintTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), this.darkTheme, 2));
                FontApplier.applyFont(appConfig, session, false, binding.username);
                binding.username.setTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentTextColor(), this.darkTheme, 4));
                binding.username.setBackground(gradientDrawable);
                // A username prefill applies only when the argument type is "username".
                if (prefillType.equals("username")) {
                    binding.username.setText(prefillValue);
                }
            } else binding.username.setVisibility(View.GONE);

            binding.password.setHint(appText.getPassword());
            binding.password.setHintTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), this.darkTheme, 2));
            FontApplier.applyFont(appConfig, session, false, binding.password);
            binding.password.setTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentTextColor(), this.darkTheme, 4));
            binding.password.setBackground(gradientDrawable);
            // A password prefill is applied whatever the prefill type is.
            if (!prefillPassword.equals("")) {
                binding.password.setText(prefillPassword);
            }
        }

        // Email/Phone switching
        if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
            binding.phone.setVisibility(View.VISIBLE);
            binding.email.setVisibility(View.GONE);
            binding.phone.setHint(appText.getPhone());
            binding.phone.setHintTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), this.darkTheme, 2));
            FontApplier.applyFont(appConfig, session, false, binding.phone);
            binding.phone.setTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentTextColor(), this.darkTheme, 4));
            binding.phone.setBackground(gradientDrawable);
            if (prefillType.equals("phone") && !prefillValue.equals("")) {
                binding.phone.setText(prefillValue);
            }
        } else {
            binding.phone.setVisibility(View.GONE);
            binding.email.setVisibility(View.VISIBLE);
            binding.email.setHint(appText.getEmail());
            binding.email.setHintTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentTransparentTextColor(), this.darkTheme, 2));
            FontApplier.applyFont(appConfig, session, false, binding.email);
            binding.email.setTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentTextColor(), this.darkTheme, 4));
            binding.email.setBackground(gradientDrawable);
            if (prefillType.equals("email") && !prefillValue.equals("")) {
                binding.email.setText(prefillValue);
            }
        }

        // Button styling
        CardView cardView = binding.submitCard;
        CardStyler.apply(appConfig, cardView);
        // The card's corner radius matches the inputs' radius from the same helper.
        binding.submitCard.setRadius(CornerRadiusHelper.getCornerRadius(appConfig));

        binding.submitText.setText(appText.getRegister());
        ButtonStyler.apply(appConfig, binding.submitText);
        TypefaceUtil.applyTypeface(appConfig, session, false, binding.submitText);

        TypefaceUtil.applyTypeface(appConfig, session, false, binding.alreadyHaveAccountText);
        TypefaceUtil.applyTypeface(appConfig, session, false, binding.loginNowText);
        ClickableStyler.apply(appConfig, this.hostActivity, this.darkTheme, 3, binding.alreadyHaveAccountText);
        binding.loginNowText.setTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentClickableTextsColor(), this.darkTheme, 5));
        binding.alreadyHaveAccountText.setText(appText.getAlreadyHaveAccount());
        binding.loginNowText.setText(appText.getLogin());

        // A separate drawable with fixed colours, independent of the theme, frames the login link.
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setCornerRadius(CornerRadiusHelper.getCornerRadius(appConfig));
        
        gradientDrawable2.setColor(AppUtil.parseColor("#b4babd0f"));
        gradientDrawable2.setStroke(AppUtil.dpToPx(1), AppUtil.parseColor("#5988a059"));
        binding.loginNowText.setBackground(gradientDrawable2);
        // Tapping the link hands control to LoginClickListener with this fragment.
        binding.loginNowText.setOnClickListener(new LoginClickListener(this));

        // Rules configuration
        if (appConfig.getSignupShowRulesCheckbox().equals("1")) {
            // Rules row is shown, styled and made clickable only when signupShowRulesCheckbox is
            // "1"; the submit check for the checkbox uses the same switch.
            binding.rulesLayout.setVisibility(View.VISIBLE);
            binding.iAgreeText.setText(appText.getIAgreedTo());
            binding.rulesText.setText(appText.getRulesAndCondition());
            
            TypefaceUtil.applyTypeface(appConfig, session, false, binding.rulesText);
            TypefaceUtil.applyTypeface(appConfig, session, false, binding.iAgreeText);
            ClickableStyler.apply(appConfig, this.hostActivity, this.darkTheme, 3, binding.iAgreeText);
            binding.rulesText.setTextColor(AppUtil.resolveColor(this.hostActivity, appConfig.getAppEnvironmentClickableTextsColor(), this.darkTheme, 5));
            // OR-ing in the underline flag keeps the paint flags the TextView already has.
            binding.rulesText.setPaintFlags(binding.rulesText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.rulesText.setOnClickListener(new RulesClickListener(this));
            
            AppCompatCheckBox checkBox = binding.iAgreeCheckbox;
            boolean isDark = this.darkTheme;
            // Lowercased, then prefixed with "#" when missing, so "FF8800" becomes "#ff8800"
            // before the pattern test.
            String appColor = appConfig.getMainAppElementsColor().toLowerCase();
            if (!appColor.startsWith("#")) {
                appColor = "#" + appColor;
            }
            
            // Only "#" followed by exactly 6 or 8 hex digits passes. "#ff8800" matches, while
            // "#f80" or a colour name fails and falls back to the theme colours.
            boolean isValidColor = Pattern.compile("#([0-9a-f]{6}|[0-9a-f]{8})").matcher(appColor).matches();
            
            // ColorStateList uses the first state set that matches, so checked must come before
            // the negated state, which matches when state_checked is absent.
            int[][] states = {{android.R.attr.state_checked}, {-android.R.attr.state_checked}};
            int[] colors;

            if (isValidColor) {
                if (isDark) {
                    // -1 is opaque white (0xFFFFFFFF) and -16777216 is opaque black (0xFF000000);
                    // the checked state gets the app colour, and the unchecked state gets white in
                    // dark theme or black in light.
                    colors = new int[]{Color.parseColor(AppUtil.normalizeColorHex(appColor)), -1};
                } else {
                    colors = new int[]{Color.parseColor(AppUtil.normalizeColorHex(appColor)), -16777216};
                }
            } else {
                // If the config colour is unusable, both states share the theme's contrast colour.
                if (isDark) {
                    colors = new int[]{-1, -1};
                } else {
                    colors = new int[]{-16777216, -16777216};
                }
            }
            CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));
        } else {
            binding.rulesLayout.setVisibility(View.GONE);
        }

        // 17 is Gravity.CENTER (CENTER_HORIZONTAL 0x01 | CENTER_VERTICAL 0x10). It is set on all
        // five inputs, hidden ones included.
        binding.name.setGravity(17);
        binding.username.setGravity(17);
        binding.email.setGravity(17);
        binding.phone.setGravity(17);
        binding.password.setGravity(17);

        if (!prefillMessage.equals("")) {
            // The Handler binds to the current thread's looper, here the main thread, and runs
            // ShowErrorRunnable about 1000 ms later.
            new Handler().postDelayed(new ShowErrorRunnable(this), 1000);
        }

        // The submit card stays hidden until the OnlineDAO callback reports completion, so no
        // click can reach an unfinished DAO.
        binding.submitCard.setVisibility(View.GONE);
        onlineDao = new OnlineDAO(this.appText, this.appConfig, this.hostActivity, new OnlineDAO.CompletionCallback() {
            @Override
            public void onComplete() {
                binding.submitCard.setVisibility(View.VISIBLE);
                // Validation runs in a fixed order: name, then the contact fields (OTP) or
                // username, password and contact (password mode), then the rules checkbox. The
                // first failure shows a snackbar and returns without sending anything.
                binding.submitCard.setOnClickListener(new ClickAction() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick() {
                        // The keyboard is hidden first so it does not cover the snackbar or the
                        // loading indicator.
                        AppUtil.hideKeyboard(accountActivity);
                        
                        // Holds the trimmed email for the address-pattern check.
                        String finalValue = "";
                        
                        if (appConfig.getSignupName().equals("1")) {
                            if (!AppUtil.hasText(binding.name)) {
                                AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, appText.getNameCantBeEmpty());
                                return;
                            }
                        }

                        if (appConfig.getSignupPasswordOrOtp().equals("otp")) {
                            if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
                                if (!AppUtil.hasText(binding.phone)) {
                                    AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, appText.getPhoneCantBeEmpty());
                                    return;
                                }
                                // The phone format rule lives in AppUtil.isValidPhone; this code
                                // only reacts to its result.
                                if (!AppUtil.isValidPhone(binding.phone)) {
                                    AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, appText.getPhoneIsWrong());
                                    return;
                                }
                            } else {
                                if (!AppUtil.hasText(binding.email)) {
                                    AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, appText.getEmailCantBeEmpty());
                                    return;
                                }
                                finalValue = PlayerFactoryHelper.getTrimmedText(binding.email);
                                // Matching the trimmed text means leading or trailing spaces don't
                                // fail an otherwise valid address.
                                if (!Patterns.EMAIL_ADDRESS.matcher(finalValue).matches()) {
                                    AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, appText.getEmailIsWrong());
                                    return;
                                }
                            }
                        } else {
                            if (appConfig.getSignupUsername().equals("1")) {
                                if (!AppUtil.hasText(binding.username)) {
                                    AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, appText.getUsernameCantBeEmpty());
                                    return;
                                }
                            }
                            
                            if (!AppUtil.hasText(binding.password)) {
                                AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, appText.getPasswordCantBeEmpty());
                                return;
                            }

                            // A config value that toInt turns into 0 falls back to 4. For example,
                            // "8" requires 8 characters, and "0" requires 4.
                            int minLength = AppUtil.toInt(appConfig.getPasswordMinLength());
                            if (minLength == 0) minLength = 4;
                            
                            // The length is taken from the untrimmed text, so spaces count toward
                            // the minimum.
                            if (binding.password.getText().toString().length() < minLength) {
                                // String.format puts minLength into the localized text, e.g. a
                                // minimum of 6 appears as 6 in the message.
                                String errorMsg = String.format(appText.getPasswordMustBeAtLeastNChars(), minLength);
                                AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, errorMsg);
                                return;
                            }

                            // In password mode the contact checks come after the password checks,
                            // so a short password is reported before a bad phone or email.
                            if (appConfig.getSignupPhoneOrEmail().equals("phone")) {
                                if (!AppUtil.hasText(binding.phone)) {
                                    AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, appText.getPhoneCantBeEmpty());
                                    return;
                                }
                                if (!AppUtil.isValidPhone(binding.phone)) {
                                    AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, appText.getPhoneIsWrong());
                                    return;
                                }
                            } else {
                                if (!AppUtil.hasText(binding.email)) {
                                    AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, appText.getEmailCantBeEmpty());
                                    return;
                                }
                                finalValue = PlayerFactoryHelper.getTrimmedText(binding.email);
                                if (!Patterns.EMAIL_ADDRESS.matcher(finalValue).matches()) {
                                    AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, appText.getEmailIsWrong());
                                    return;
                                }
                            }
                        }

                        // The checkbox is checked last and only when the rules row is enabled, so
                        // a hidden row never blocks sign-up.
                        if (appConfig.getSignupShowRulesCheckbox().equals("1") && !binding.iAgreeCheckbox.isChecked()) {
                            AppUtil.showSnackbar(appConfig, accountActivity, binding.rootLayout, appText.getYouCantSignupWithoutAgreeWithRules());
                            return;
                        }

                        // Shows progress, hides the button so it cannot be clicked again, and sets
                        // the activity's loading flag; refuse undoes all three.
                        binding.loading.setVisibility(View.VISIBLE);
                        binding.submitCard.setVisibility(View.GONE);
                        accountActivity.isLoading = true;

                        // The OTP request carries name, email, phone and device fields but no
                        // username or password.
                        if (appConfig.getSignupPasswordOrOtp().equals("otp")) {
                            String emailValue = PlayerFactoryHelper.getTrimmedText(binding.email);
                            String phoneValue = AppUtil.normalizeNumber(binding.phone.getText().toString().trim());
                            loginValue = emailValue;
                            // With a blank email, e.g. in phone mode where the email field is
                            // hidden, loginValue becomes the normalized phone.
                            if (emailValue.length() < 1) loginValue = phoneValue;

                            OnlineDAO dao = onlineDao;
                            String nameValue = binding.name.getText().toString();
                            OtpRegisterCallback callback = new OtpRegisterCallback(AccountRegisterFragment.this);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("packagename", "YOUR_PACKAGE_NAME");
                            params.put("email", emailValue);
                            params.put("name", nameValue);
                            params.put("phone", phoneValue);
                            params.put("device_name", AppUtil.getDeviceName());
                            // The device id is taken from the DAO's context rather than the
                            // fragment's.
                            params.put("device_id", AppUtil.getDeviceId(dao.context));
                            // The request is addressed to "User" / "register" with the DAO's auth
                            // token, and the same shape is used in both modes.
                            MajorRequestJson requestJson = new MajorRequestJson(dao.authToken, "User", "register", params);
                            // enqueue is asynchronous; the outcome reaches OtpRegisterCallback
                            // through the SimpleErrorBs5Callback wrapper after this method
                            // returns.
                            dao.apiService.sendRequest(requestJson).enqueue(new SimpleErrorBs5Callback(dao, callback));
                        } else {
                            // Determine final login value
                            if (AppUtil.hasText(binding.username)) {
                                // Validation above ensures the visible contact field has text, so
                                // one of these branches always sets loginValue.
                                loginValue = PlayerFactoryHelper.getTrimmedText(binding.username);
                            } else if (AppUtil.hasText(binding.phone)) {
                                loginValue = AppUtil.normalizeNumber(binding.phone.getText().toString().trim());
                            } else if (AppUtil.hasText(binding.email)) {
                                loginValue = PlayerFactoryHelper.getTrimmedText(binding.email);
                            }

                            OnlineDAO dao = onlineDao;
                            String nameValue = binding.name.getText().toString();
                            // Apart from the phone, which is normalized untrimmed, the request
                            // fields are sent exactly as typed, unlike the trimmed loginValue.
                            // Hidden fields still contribute their contents.
                            String usernameValue = binding.username.getText().toString();
                            String emailValue = binding.email.getText().toString();
                            String phoneValue = AppUtil.normalizeNumber(binding.phone.getText().toString());
                            String passwordValue = binding.password.getText().toString();
                            PasswordRegisterCallback callback = new PasswordRegisterCallback(AccountRegisterFragment.this);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("packagename", "YOUR_PACKAGE_NAME");
                            params.put("username", usernameValue);
                            params.put("email", emailValue);
                            params.put("name", nameValue);
                            params.put("phone", phoneValue);
                            params.put("password", passwordValue);
                            params.put("device_name", AppUtil.getDeviceName());
                            params.put("device_id", AppUtil.getDeviceId(dao.context));
                            MajorRequestJson requestJson = new MajorRequestJson(dao.authToken, "User", "register", params);
                            // StringBodyCallback wraps PasswordRegisterCallback and receives the
                            // response asynchronously.
                            dao.apiService.sendRequest(requestJson).enqueue(new StringBodyCallback(dao, callback));
                        }
                    }
                });
            }

            @Override
            public void onError(String s) {
                // On a DAO setup error only a toast appears, and the submit card stays hidden.
                AppUtil.showToast(hostActivity, "Error: " + s);
            }
        });

        // The binding's root is the inflated view itself.
        return binding.rootView;
    }

    /**
     * A refused sign-up: the form comes back with the server's message.
     */
    public final void refuse(SimpleError error) {
        // Returns before touching views or state if the host activity is already destroyed.
        if (hostActivity.isDestroyed()) return;
        accountActivity.isLoading = false;
        binding.loading.setVisibility(View.GONE);
        binding.submitCard.setVisibility(View.VISIBLE);
        // This overload takes a leading 0 argument, unlike the snackbar calls in the submit
        // handler.
        AppUtil.showSnackbar(0, appConfig, hostActivity, binding.rootLayout, error.getErrorMessage());
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an AccountActivity; any other host throws
        // ClassCastException here.
        this.accountActivity = (AccountActivity) getActivity();
        this.hostActivity = getActivity();
        this.configStore = new SessionManager(this.hostActivity);
        this.deviceInfo = new PreferenceManager2(this.hostActivity);
        this.session = new FontLoader(this.hostActivity);
        this.accountActivity.getLayoutInflater();
        // Config is read once per creation, so later changes to the stored config do not reach an
        // existing fragment.
        this.rootConfig = this.configStore.getRootConfig();
        this.appConfig = this.rootConfig.getAppConfig();
        this.appText = this.rootConfig.getAppText();
        // The theme flag is fixed for this fragment's lifetime and drives every colour resolution
        // in onCreateView.
        this.darkTheme = this.deviceInfo.isDarkTheme();
    }
}
