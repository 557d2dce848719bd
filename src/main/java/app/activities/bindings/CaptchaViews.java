/*
 * Keeps only the views of the comment dialog that submitting needs: the three inputs, the loading
 * indicator and the submit card. The constructor accepts every view of the layout, so callers pass
 * them all in one order, but it stores just these five.
 */
package app.activities.bindings;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of dialog_send_new_comment that its submit actions read: the name, comment and
 * captcha inputs, the loading indicator and the submit card.
 */
public final class CaptchaViews {

    public final EditText captchaEt;
    public final EditText commentEt;
    public final AVLoadingIndicatorView loading;
    public final EditText nameEt;
    public final CardView submitCard;

    /**
     * The labels, header, close icon, rootDialog and submit text are accepted but not stored, so
     * reaching them needs a new field here.
     */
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
        this.commentEt = commentEt;
        this.loading = loading;
        this.nameEt = nameEt;
        this.submitCard = submitCard;
    }

}
