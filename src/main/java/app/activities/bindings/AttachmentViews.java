/*
 * Groups the reply dialog's header, reply input, file attachment row and submit card as final
 * fields. The caller finds every view and passes it in, and the constructor copies the references
 * without checks, so nothing here inflates or validates. The file row has its own loading
 * indicator beside the dialog-wide one, so file progress and submit progress are shown by separate
 * views.
 */
package app.activities.bindings;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds the views of a reply dialog with a file attachment row (dialog_add_reply_on_form_order).
 * The root is passed twice, as rootView and rootLayout.
 */
public final class AttachmentViews {

    /**
     * This is the same view as rootLayout when the caller passes the root twice, and both names
     * stay valid.
     */
    public final LinearLayout rootView;
    public final TextView attachmentTv;
    public final IconicsImageView close;
    public final IconicsImageView fileDelete;
    public final IconicsImageView fileIc;
    public final TextView fileLimits;
    /**
     * Progress view inside the file row. It is distinct from loading below, which belongs to the
     * whole dialog.
     */
    public final AVLoadingIndicatorView fileLoading;
    public final TextView fileText;
    public final LinearLayout fileTextWrapper;
    public final IconicsImageView fileUploadCheck;
    public final TextView fileVal;
    public final LinearLayout fileWrapper;
    public final TextView headerTv;
    public final AVLoadingIndicatorView loading;
    public final EditText replyEt;
    public final TextView replyTv;
    public final LinearLayout rootLayout;
    public final CardView submitCard;
    public final TextView submitText;

    /**
     * The parameters after rootView are in alphabetical order and map one to one onto same-named
     * fields. Swapping two views of the same type would still compile and bind them wrongly.
     */
    public AttachmentViews(
            LinearLayout rootView,
            TextView attachmentTv,
            IconicsImageView close,
            IconicsImageView fileDelete,
            IconicsImageView fileIc,
            TextView fileLimits,
            AVLoadingIndicatorView fileLoading,
            TextView fileText,
            LinearLayout fileTextWrapper,
            IconicsImageView fileUploadCheck,
            TextView fileVal,
            LinearLayout fileWrapper,
            TextView headerTv,
            AVLoadingIndicatorView loading,
            EditText replyEt,
            TextView replyTv,
            LinearLayout rootLayout,
            CardView submitCard,
            TextView submitText
    ) {
        this.rootView = rootView;
        this.attachmentTv = attachmentTv;
        this.close = close;
        this.fileDelete = fileDelete;
        this.fileIc = fileIc;
        this.fileLimits = fileLimits;
        this.fileLoading = fileLoading;
        this.fileText = fileText;
        this.fileTextWrapper = fileTextWrapper;
        this.fileUploadCheck = fileUploadCheck;
        this.fileVal = fileVal;
        this.fileWrapper = fileWrapper;
        this.headerTv = headerTv;
        this.loading = loading;
        this.replyEt = replyEt;
        this.replyTv = replyTv;
        this.rootLayout = rootLayout;
        this.submitCard = submitCard;
        this.submitText = submitText;
    }

}
