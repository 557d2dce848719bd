/*
 * Collects the account registration form's views in eighteen final fields, set directly from the
 * constructor without any lookup or check. The caller must find each view and pass it in the
 * declared order. Many parameters share a type (six TextViews, five EditTexts, three
 * LinearLayouts), so a misordered call still compiles and silently binds the wrong widget.
 */
package app.activities.bindings;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of fragment_account_register. The root is passed twice, as rootView (returned to
 * the fragment host) and rootLayout (the message anchor).
 */
public final class RegisterBinding {

    public final LinearLayout rootView;
    public final TextView alreadyHaveAccountText;
    public final EditText email;
    public final ImageView headerImage;
    public final TextView headerTv;
    public final AppCompatCheckBox iAgreeCheckbox;
    public final TextView iAgreeText;
    public final AVLoadingIndicatorView loading;
    public final TextView loginNowText;
    public final EditText name;
    /**
     * Held like the other EditTexts. This class never reads or stores its text.
     */
    public final EditText password;
    public final EditText phone;
    public final LinearLayout rootLayout;
    public final LinearLayout rulesLayout;
    public final TextView rulesText;
    public final CardView submitCard;
    public final TextView submitText;
    public final EditText username;

    /**
     * The two root parameters receive the same object, so a change made through rootView is also
     * seen through rootLayout. Both must be non-null views from the same inflated form, since
     * nothing here checks them.
     */
    public RegisterBinding(
            LinearLayout rootView,
            TextView alreadyHaveAccountText,
            EditText email,
            ImageView headerImage,
            TextView headerTv,
            AppCompatCheckBox iAgreeCheckbox,
            TextView iAgreeText,
            AVLoadingIndicatorView loading,
            TextView loginNowText,
            EditText name,
            EditText password,
            EditText phone,
            LinearLayout rootLayout,
            LinearLayout rulesLayout,
            TextView rulesText,
            CardView submitCard,
            TextView submitText,
            EditText username
    ) {
        this.rootView = rootView;
        this.alreadyHaveAccountText = alreadyHaveAccountText;
        this.email = email;
        this.headerImage = headerImage;
        this.headerTv = headerTv;
        this.iAgreeCheckbox = iAgreeCheckbox;
        this.iAgreeText = iAgreeText;
        this.loading = loading;
        this.loginNowText = loginNowText;
        this.name = name;
        this.password = password;
        this.phone = phone;
        this.rootLayout = rootLayout;
        this.rulesLayout = rulesLayout;
        this.rulesText = rulesText;
        this.submitCard = submitCard;
        this.submitText = submitText;
        this.username = username;
    }

}
