/*
 * Handles the ticket list's create button. A guest is stopped by a login dialog. A user gets a
 * dialog inflated from dialog_new_ticket, whose views are wrapped in an AttachmentViews stored on
 * TicketsActivity. The picker, reset, priority spinner and submit actions all read and write that
 * shared row and the activity's fields. The dialog is styled from the app config: a bottom sheet
 * or a full-width dialog, the theme, the background and the layout direction.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import app.activities.bindings.AttachmentViews;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import listeners.ClickAction;

import java.util.Arrays;

/**
 * The create button of the ticket list: a guest gets the login prompt, a user the new-ticket
 * dialog (subject, priority, message and an optional attachment).
 */
public final class CreateTicketClickListener extends ClickAction {

    public final TicketsActivity activity;

    public CreateTicketClickListener(TicketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick() {
        if (!activity.session.isLoggedIn()) {
            // TicketsDialogListener gets this listener, so its answer can act on the same
            // activity; the return keeps the ticket dialog from opening for a guest.
            new DialogHelper(activity.hooks.rootLayout, activity.activityRef, activity.session, activity.rootConfig).show(true,
                    activity.appText.getError(), activity.appText.getYouNeedLoginToAccessThis(),
                    activity.appText.getLogin(), activity.appText.getCancel(), "", new TicketsDialogListener(this));
            return;
        }

        // The view is inflated with no parent, because the dialog's setContentView becomes its
        // parent later.
        View view = activity.inflater.inflate(R.layout.dialog_new_ticket, null, false);
        LinearLayout root = (LinearLayout) view;
        // The picked attachment's row is kept on the activity, where the upload result and the
        // submit action find it.
        activity.attachmentRow = new AttachmentViews(root,
                (TextView) view.findViewById(R.id.attachment_tv),
                (IconicsImageView) view.findViewById(R.id.close),
                (IconicsImageView) view.findViewById(R.id.file_delete),
                (IconicsImageView) view.findViewById(R.id.file_ic),
                (TextView) view.findViewById(R.id.file_limits),
                (AVLoadingIndicatorView) view.findViewById(R.id.file_loading),
                (TextView) view.findViewById(R.id.file_text),
                (LinearLayout) view.findViewById(R.id.file_text_wrapper),
                (IconicsImageView) view.findViewById(R.id.file_upload_check),
                (TextView) view.findViewById(R.id.file_val),
                (LinearLayout) view.findViewById(R.id.file_wrapper),
                (TextView) view.findViewById(R.id.header_tv),
                (AVLoadingIndicatorView) view.findViewById(R.id.loading),
                (EditText) view.findViewById(R.id.reply_et),
                (TextView) view.findViewById(R.id.reply_tv),
                root,
                (CardView) view.findViewById(R.id.submit_card),
                (TextView) view.findViewById(R.id.submit_text));
        // The local alias points at the same AttachmentViews just stored, so the setup below and
        // the actions fill the same row.
        AttachmentViews row = activity.attachmentRow;

        String dialogType = activity.appConfig.getDialogType();
        int theme = AppUtil.getDialogTheme(dialogType, activity.darkTheme);
        // Only the exact value "bottom" gives a BottomSheetDialog; any other value gives a plain
        // Dialog with the same theme.
        Dialog dialog = dialogType.equals("bottom") ? new BottomSheetDialog(activity.activityRef, theme) : new Dialog(activity.activityRef, theme);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        if (!dialogType.equals("bottom")) {
            // A plain dialog is stretched to full width with its height fitted to the content; the
            // bottom sheet keeps its own sizing.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.setBackground(AppUtil.getDialogBackground(activity.activityRef, activity.appConfig, activity.darkTheme));
        view.setLayoutDirection(activity.appConfig.getAppLayoutsDirection().equals("rtl")
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        row.close.setIcon(AppUtil.getIcon(activity.appConfig.getDialogCloseIconCode()));
        // The close icon dismisses this dialog instance through DialogDismissAction.
        row.close.setOnClickListener(new DialogDismissAction(dialog));
        row.headerTv.setText(activity.appText.getTickets());
        row.replyTv.setText(activity.appText.getReply());
        row.attachmentTv.setText(activity.appText.getUploadFile());
        row.fileText.setText(activity.appText.getSelectFile());
        // The limit in megabytes from the config, as the picked file is checked against it.
        row.fileLimits.setText(AppUtil.formatFileSize(AppUtil.parseIntOrDefault(50, activity.appConfig.getTicketsAttachmentMaxSize()) * 1024L * 1024L)
                + " " + activity.appConfig.getTicketsAttachmentFormats());
        // Tapping the file row starts the picker, and the delete icon resets the row; both act on
        // the activity, not on this dialog.
        row.fileWrapper.setOnClickListener(new AttachmentPickAction(activity));
        row.fileDelete.setOnClickListener(new TicketsResetAction(activity));

        // Priority 1 (low) until another is chosen; the listener stores position plus one.
        activity.currentPage = 1;
        AlmelixSpinner prioritySpinner = view.findViewById(R.id.priority_spinner);
        prioritySpinner.setItems(Arrays.asList(activity.appText.getLow(), activity.appText.getMiddle(), activity.appText.getHigh()));
        // The spinner text starts at "Priority: Low" to match the stored 1.
        prioritySpinner.setText(activity.appText.getPriority() + ": " + activity.appText.getLow());
        prioritySpinner.setOnItemSelectedListener(new TicketsSpinnerListener(activity));

        CardStyler.apply(activity.appConfig, row.submitCard);
        row.submitText.setText(activity.appText.getSubmitRequest());
        ButtonStyler.apply(activity.appConfig, row.submitText);
        // TicketSubmitContext gets the dialog so it can work with the open dialog once the ticket
        // is submitted.
        row.submitCard.setOnClickListener(new TicketSubmitContext(activity, dialog));
        dialog.show();
    }
}
