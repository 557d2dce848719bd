/*
 * Validates the contact-us form and sends it. It checks, in order, that all four inputs have text,
 * that the captcha answer equals the product of the two captcha numbers, and that the message has
 * at least 10 characters, and each failed check shows a snackbar. When every check passes, it
 * builds a ContactUs write request and enqueues it, and ContactUsCallback receives the result.
 */
package ir.almelix.mpapp.activities;

import android.view.View;

import ir.almelix.mpapp.dataproviders.Bs5ResponseCallback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;

import java.util.HashMap;

import listeners.ClickAction;

public final class ContactUsSubmitAction extends ClickAction {
public final ContactUsActivity activity;
public ContactUsSubmitAction(ContactUsActivity activity) {
this.activity = activity;
}
@Override
public final void onClick() {
AppUtil.hideKeyboard(activity.hostActivity);
if (AppUtil.hasText(activity.binding.subjectInput) && AppUtil.hasText(activity.binding.captchaInput)
&& AppUtil.hasText(activity.binding.phoneEmailInput) && AppUtil.hasText(activity.binding.messageInput)) {
// Validation Was Successful
activity.binding.loadingView.setVisibility(View.VISIBLE);
// The send button stays hidden while the request is pending; each rejection branch below brings it
// back and hides the loading view.
activity.binding.sendButton.setVisibility(View.GONE);
String message = PlayerFactoryHelper.getTrimmedText(activity.binding.messageInput);
String captcha = PlayerFactoryHelper.getTrimmedText(activity.binding.captchaInput);
String phoneEmail = PlayerFactoryHelper.getTrimmedText(activity.binding.phoneEmailInput);
String subject = PlayerFactoryHelper.getTrimmedText(activity.binding.subjectInput);
// The expected answer is the product written as decimal text, e.g. captchaFirst 3 and
// captchaSecond 4 need the trimmed input to be exactly "12".
if (captcha.equals(String.valueOf(activity.captchaFirst * activity.captchaSecond))) {
// Captcha is correct
String userId = (activity.userSession.isLoggedIn() ? activity.userSession.getUserId() : "");

// check message length
if (message.trim().length() < 10) {
AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.rootLayout, activity.appText.getMessageIsTooShort());
activity.binding.loadingView.setVisibility(View.GONE);
activity.binding.sendButton.setVisibility(View.VISIBLE);
} else {
OnlineDAO dao = activity.onlineDao;
ContactUsCallback callback = new ContactUsCallback(this);
// A logged-out user sends an empty user_id; the package name value is fixed.
HashMap map = MapUtil.mapOf("packagename", "khvsch.app", "user_id", userId);
map.put("subject", subject);
map.put("phone_email", phoneEmail);
map.put("text", message);
// The request carries the DAO's auth token, and the map holds the form fields.
MajorRequestJson requestJson = new MajorRequestJson(dao.authToken, "ContactUs", "write", map);
dao.apiService.sendRequest(requestJson).enqueue(new Bs5ResponseCallback(dao, callback));
}
} else {
// Wrong captcha
AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.rootLayout, activity.appText.getWrongCaptcha());
activity.binding.loadingView.setVisibility(View.GONE);
activity.binding.sendButton.setVisibility(View.VISIBLE);
}
} else {
// The loading view was never shown on this path, so only the snackbar is needed.
AppUtil.showSnackbar(activity.appConfig, activity.hostActivity, activity.binding.rootLayout, activity.appText.getFieldsCantBeEmpty());
}
}
}
