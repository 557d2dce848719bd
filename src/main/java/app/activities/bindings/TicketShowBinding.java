/*
 * Finds the views of a ticket screen and of its reply dialog from two roots the caller has already
 * inflated, and stores all of them in final fields in one constructor. Screen views are looked up
 * only under screen and dialog views only under dialog, which is why R.id.loading can name two
 * different indicators. findViewById returns null for an absent id, so a missing view leaves its
 * field null rather than failing here.
 */
package app.activities.bindings;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import ir.almelix.mpapp.R;

/**
 * Holds the views of one ticket's screen (activity_ticket_show) and of its reply dialog
 * (dialog_ticket_reply), looked up from the two inflated roots.
 */
public final class TicketShowBinding {

    public final LinearLayout rootLayout;
    public final LinearLayout actionbar;
    public final TextView actionbarTitle;
    public final IconicsImageView backIcon;
    public final AVLoadingIndicatorView loadingProgress;
    public final RecyclerView repliesRecycler;
    public final CardView replyLayout;
    public final TextView replyText;

    public final LinearLayout dialogRoot;
    public final TextView headerTv;
    public final IconicsImageView close;
    /** The reply text. */
    public final EditText userInput;
    public final TextView captchaText;
    public final EditText captchaInput;
    /** Shown while a reply is being sent, in place of captchaView. */
    public final AVLoadingIndicatorView captchaProgress;
    /** The send button. */
    public final CardView captchaView;
    public final TextView submitText;
    /** The uploaded attachment's URL. */
    public final TextView messageText;
    /**
     * Holds the view with id file_upload_check. Several field names here differ from their ids, so
     * match fields by id when editing the layout.
     */
    public final IconicsImageView fileNameRow;
    public final IconicsImageView removeButton;
    public final AVLoadingIndicatorView uploadProgress;
    /** The attachment picker. */
    public final LinearLayout fileButton;
    public final TextView uploadButtonText;
    public final IconicsImageView uploadButton;
    public final LinearLayout uploadLabel;

    /**
     * Both arguments must be inflated roots. Neither is attached or shown here.
     */
    public TicketShowBinding(LinearLayout screen, LinearLayout dialog) {
        rootLayout = screen;
        actionbar = screen.findViewById(R.id.actionbar);
        actionbarTitle = screen.findViewById(R.id.actionbar_title);
        backIcon = screen.findViewById(R.id.back_icon);
        loadingProgress = screen.findViewById(R.id.loading);
        repliesRecycler = screen.findViewById(R.id.recyclerview);
        replyLayout = screen.findViewById(R.id.reply_layout);
        replyText = screen.findViewById(R.id.reply_text);

        dialogRoot = dialog;
        headerTv = dialog.findViewById(R.id.header_tv);
        close = dialog.findViewById(R.id.close);
        userInput = dialog.findViewById(R.id.reply_et);
        captchaText = dialog.findViewById(R.id.captcha_tv);
        captchaInput = dialog.findViewById(R.id.captcha_et);
        // Same id as loadingProgress, but resolved under dialog instead of screen, so the two
        // fields hold different views.
        captchaProgress = dialog.findViewById(R.id.loading);
        captchaView = dialog.findViewById(R.id.submit_card);
        submitText = dialog.findViewById(R.id.submit_text);
        messageText = dialog.findViewById(R.id.file_val);
        fileNameRow = dialog.findViewById(R.id.file_upload_check);
        removeButton = dialog.findViewById(R.id.file_delete);
        uploadProgress = dialog.findViewById(R.id.file_loading);
        fileButton = dialog.findViewById(R.id.file_wrapper);
        uploadButtonText = dialog.findViewById(R.id.file_text);
        uploadButton = dialog.findViewById(R.id.file_ic);
        // Each assignment infers the view type from its field, so a view of another class under
        // that id throws ClassCastException here.
        uploadLabel = dialog.findViewById(R.id.file_text_wrapper);
    }
}
