package app.activities.bindings;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of dialog_send_new_comment (name, comment and captcha inputs).
 */
public final class CaptchaViews {

    public final EditText captchaEt;
    public final TextView captchaTv;
    public final IconicsImageView closeIcon;
    public final EditText commentEt;
    public final TextView commentTv;
    public final TextView headerTv;
    public final AVLoadingIndicatorView loading;
    public final EditText nameEt;
    public final TextView nameTv;
    public final LinearLayout rootDialog;
    public final CardView submitCard;
    public final TextView submitText;

    public CaptchaViews(
            LinearLayout root,
            EditText captchaEt,
            TextView captchaTv,
            IconicsImageView closeIcon,
            EditText commentEt,
            TextView commentTv,
            TextView headerTv,
            AVLoadingIndicatorView loading,
            EditText nameEt,
            TextView nameTv,
            LinearLayout rootDialog,
            CardView submitCard,
            TextView submitText
    ) {
        this.captchaEt = captchaEt;
        this.captchaTv = captchaTv;
        this.closeIcon = closeIcon;
        this.commentEt = commentEt;
        this.commentTv = commentTv;
        this.headerTv = headerTv;
        this.loading = loading;
        this.nameEt = nameEt;
        this.nameTv = nameTv;
        this.rootDialog = rootDialog;
        this.submitCard = submitCard;
        this.submitText = submitText;
    }

}
