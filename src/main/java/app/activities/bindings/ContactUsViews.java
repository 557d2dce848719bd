/*
 * Inflates activity_contact_us and looks up the form's views with findViewById. Several views are
 * stored under two names, so code using either name reaches the same view. Unlike the find-based
 * bindings, there is no required-view check: a missing id leaves its field null instead of
 * throwing.
 */
package app.activities.bindings;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Holds the views of activity_contact_us. The contact form's actions name some views in two ways:
 * the root is rootLayout and containerLayout; the subject, phone/email and message inputs are also
 * nameField, emailField and messageField; the loading indicator is loadingView and formLayout; the
 * send button is sendButton and successLayout.
 */
public final class ContactUsViews {

    /**
     * Each pair in one declaration holds the same object. Both are final, so neither name can
     * later be pointed elsewhere.
     */
    public final LinearLayout rootLayout, containerLayout;
    public final LinearLayout actionbar;
    public final IconicsImageView backIcon;
    public final TextView title;
    public final EditText subjectInput, nameField;
    public final EditText phoneEmailInput, emailField;
    public final EditText messageInput, messageField;
    public final TextView captchaText;
    public final EditText captchaInput;
    /**
     * formLayout names the loading indicator, not a form, so hiding it hides the indicator.
     */
    public final AVLoadingIndicatorView loadingView, formLayout;
    public final TextView sendButton, successLayout;

    public ContactUsViews(LinearLayout root) {
        rootLayout = containerLayout = root;
        actionbar = root.findViewById(R.id.actionbar);
        backIcon = root.findViewById(R.id.back_icon);
        title = root.findViewById(R.id.actionbar_title);
        // findViewById runs once, and the chained assignment gives both fields the same EditText,
        // or null if subject_et is absent.
        subjectInput = nameField = root.findViewById(R.id.subject_et);
        phoneEmailInput = emailField = root.findViewById(R.id.phone_email_et);
        messageInput = messageField = root.findViewById(R.id.message_et);
        captchaText = root.findViewById(R.id.captcha_tv);
        captchaInput = root.findViewById(R.id.captcha_et);
        loadingView = formLayout = root.findViewById(R.id.loading);
        sendButton = successLayout = root.findViewById(R.id.submit_text);
    }

    public static ContactUsViews inflate(LayoutInflater inflater) {
        // The root is cast to LinearLayout before the constructor runs, so a layout with any other
        // top element throws ClassCastException here.
        return new ContactUsViews((LinearLayout) inflater.inflate(R.layout.activity_contact_us, null, false));
    }
}
