/*
 * Shows one ticket and lets the user reply. onCreate inflates the screen and the reply dialog's
 * content into one TicketShowBinding, builds the dialog once and wires its buttons. Nothing is
 * fetched until OnlineDAO reports that it is ready. A logged-in user then gets two requests: the
 * ticket, answered through showTicket or showError, and its replies, sent by reloadTicket and
 * rendered by TicketRepliesCallback. A guest gets a login prompt instead. captchaA and captchaB
 * are renewed each time the dialog opens, and onActivityResult uploads a picked attachment.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.activities.bindings.TicketShowBinding;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.TicketCallback;
import ir.almelix.mpapp.dataproviders.TicketReplyListCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.MapUtil;
import ir.almelix.mpapp.libraries.NativeStringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.Ticket;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import listeners.ClickAction;
import session.SessionManager;
import storage.PreferenceManager2;

import java.io.IOException;
import java.util.HashMap;

/**
 * One ticket (extra "ticket_id", opened by the ticket list for result 111): its subject and its
 * replies, and a reply dialog with an optional attachment and an a×b captcha. A sent reply sets
 * RESULT_OK so that the list reloads.
 */
public class TicketShowActivity extends AppCompatActivity implements OnlineDAO.TicketListener {
    /**
     * activity, hostActivity and context all hold this screen once onCreate runs, so anonymous
     * callbacks and helpers can reach it under any of these names.
     */
    public TicketShowActivity activity;
    public TicketShowActivity hostActivity;
    public TicketShowActivity context;
    public RootConfig rootConfig;
    public AppConfig appConfig;
    public AppText appText;
    public SessionManager sessionManager;
    public OnlineDAO onlineDao;
    public FontLoader fontLoader;
    /**
     * Null until OnlineDAO completes; onComplete creates it with the ready DAO.
     */
    public NativeStringParser stringParser;
    public boolean darkMode;
    public String ticketId;
    /**
     * The factors of the current captcha question, renewed by showReplyDialog.
     */
    public int captchaA;
    public int captchaB;
    public TicketShowBinding binding;
    /**
     * Built once in onCreate and reused for every reply.
     */
    public Dialog replyDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        hostActivity = this;
        context = this;
        sessionManager = new SessionManager(this);
        rootConfig = sessionManager.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appText = rootConfig.getAppText();
        fontLoader = new FontLoader(this);
        darkMode = new PreferenceManager2(this).isDarkTheme();
        ticketId = getIntent().getStringExtra("ticket_id");

        // The dialog's layout is inflated here with the screen, so the binding holds the views of
        // both from the start.
        binding = new TicketShowBinding(
                (LinearLayout) getLayoutInflater().inflate(R.layout.activity_ticket_show, null, false),
                (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_ticket_reply, null, false));
        setContentView(binding.rootLayout);
        // "rtl" in the config gives right-to-left; any other value gives left-to-right. The dialog
        // root gets the same direction further down, because the dialog has its own window.
        int direction = appConfig.getAppLayoutsDirection().equals("rtl") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
        getWindow().getDecorView().setLayoutDirection(direction);

        binding.actionbarTitle.setText(appText.getTickets());
        AppUtil.styleActionBar(this, appConfig, fontLoader, darkMode, binding.backIcon, binding.actionbarTitle, binding.actionbar);
        binding.backIcon.setOnClickListener(new TicketShowFinisher(this));
        // The background follows the dark preference, which is read once at start.
        binding.rootLayout.setBackgroundColor(AppUtil.resolveBackgroundColor(appConfig, this, darkMode, appConfig.getAppEnvironmentMainBackgroundColor(), 3));
        binding.loadingProgress.setIndicator(appConfig.getLoadingModel());
        // Replies are listed vertically, top to bottom.
        binding.repliesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The reply button (shown once the replies have loaded) opens the reply dialog.
        CardStyler.apply(appConfig, binding.replyLayout);
        binding.replyText.setText(appText.getSendReply());
        ButtonStyler.apply(appConfig, binding.replyText);
        binding.replyLayout.setOnClickListener(new ClickAction() {
            @Override
            public void onClick() {
                showReplyDialog();
            }
        });

        String dialogType = appConfig.getDialogType();
        int theme = AppUtil.getDialogTheme(dialogType, darkMode);
        // "bottom" gives a bottom sheet. Any other dialog type gives a plain dialog, and only that
        // one has its width set to the full screen below.
        replyDialog = dialogType.equals("bottom") ? new BottomSheetDialog(this, theme) : new Dialog(this, theme);
        replyDialog.setContentView(binding.dialogRoot);
        replyDialog.setCancelable(true);
        if (!dialogType.equals("bottom")) {
            replyDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.dialogRoot.setBackground(AppUtil.getDialogBackground(this, appConfig, darkMode));
        binding.dialogRoot.setLayoutDirection(direction);
        binding.headerTv.setText(appText.getSendReply());
        binding.close.setIcon(AppUtil.getIcon(appConfig.getDialogCloseIconCode()));
        binding.close.setOnClickListener(new DialogDismissAction(replyDialog));
        binding.uploadButtonText.setText(appText.getSelectFile());
        // Picking a file ends in onActivityResult under request code 10103.
        binding.fileButton.setOnClickListener(new TicketAttachmentAction(this));
        // The remove button clears the chosen attachment through TicketFormReset, the same action
        // that clearReplyDraft reuses.
        binding.removeButton.setOnClickListener(new TicketFormReset(this));
        CardStyler.apply(appConfig, binding.captchaView);
        binding.submitText.setText(appText.getSendReply());
        ButtonStyler.apply(appConfig, binding.submitText);
        // The captcha card acts as the submit button; CaptchaSubmitAction2 also receives the
        // dialog.
        binding.captchaView.setOnClickListener(new CaptchaSubmitAction2(this, replyDialog));

        // The ticket and its replies load once OnlineDAO is ready; a guest gets the login prompt.
        onlineDao = new OnlineDAO(appText, appConfig, this, new OnlineDAO.CompletionCallback() {
            @Override
            public final void onComplete() {
                // Created only now, because the parser takes the ready OnlineDAO.
                stringParser = new NativeStringParser(activity, onlineDao);
                if (sessionManager.isLoggedIn()) {
                    // The ticket and its replies are requested with the same params: package name,
                    // user id and ticket id.
                    MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Ticket", "get_ticket", ticketParams(activity));
                    onlineDao.apiService.sendRequest(json).enqueue(new TicketCallback(onlineDao, activity));
                    reloadTicket(activity);
                } else {
                    // A guest never gets replies, so the loader is hidden before the prompt.
                    binding.loadingProgress.setVisibility(View.GONE);
                    new DialogHelper(binding.rootLayout, activity, sessionManager, rootConfig).show(false, appText.getError(),
                            appText.getYouNeedLoginToAccessThis(), appText.getLogin(), appText.getCancel(), "", new TicketDialogListener(activity));
                }
            }

            @Override
            public final void onError(String message) {
                // Only a toast appears; no ticket request is sent.
                AppUtil.showToast(context, "Error: " + message);
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The attachment picked by TicketAttachmentAction: checked against the configured size
        // limit (MB), then uploaded; TicketFileCallback shows the result.
        if (requestCode == 10103 && resultCode == RESULT_OK && intent != null) {
            // Limit in bytes: a setting of "10" gives 10 × 1024 × 1024 = 10485760, with 50 as the
            // call's default.
            Uri fileUri = intent.getData();
            int maxFileSize = AppUtil.parseIntOrDefault(50, appConfig.getTicketsAttachmentMaxSize()) * 1024 * 1024;
            try {
                if (AppUtil.getFileSize(this, fileUri) > maxFileSize) {
                    AppUtil.showToast(context, appText.getTheUploadedFileSizeIsMoreThanLimit());
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // While uploading, the chosen name shows, a progress indicator replaces the upload
            // button, and the file button is disabled so no second file can be picked.
            binding.uploadLabel.setGravity(Gravity.END);
            binding.uploadButtonText.setText(AppUtil.formatFileName(AppUtil.getFileName(this, fileUri)));
            binding.uploadButton.setVisibility(View.GONE);
            binding.uploadProgress.setVisibility(View.VISIBLE);
            binding.fileButton.setEnabled(false);
            // The file is uploaded under the session's user id.
            onlineDao.uploadFile(sessionManager.getUserId(), AppUtil.getFileFromUri(this, fileUri), new TicketFileCallback(this));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The guard covers a destroy that comes before the manager exists.
        if (sessionManager != null) {
            sessionManager.close();
        }
    }

    /** The reply dialog with a new captcha pair. */
    public final void showReplyDialog() {
        // New factors each time the dialog opens, so a reopened dialog asks a new question. The
        // typed answer is not cleared here; only clearReplyDraft clears it.
        captchaA = AppUtil.randomInt(2, 5);
        captchaB = AppUtil.randomInt(1, 7);
        // The app-text template is formatted with the two factors, then its digits are localized
        // as the config sets.
        binding.captchaText.setText(AppUtil.localizeDigits(appConfig, String.format(appText.getMultiplyXInXIs(), captchaA, captchaB)));
        replyDialog.show();
    }

    /** The ticket's subject and number in the action bar. */
    @Override
    public void showTicket(Ticket ticket) {
        // An answer can arrive after the screen is gone, so a destroyed screen's views are left
        // alone. Ticket 12 with subject "Login" becomes "#12 Login", with the number formatted by
        // AppUtil.formatNumber.
        if (!isDestroyed()) {
            binding.actionbarTitle.setText("#" + AppUtil.formatNumber(appConfig, ticket.getId()) + " " + ticket.getSubject());
        }
    }

    /** The title stays as it is; the replies' own request reports the error. */
    @Override
    public void showError() {
    }

    /** After a sent reply: the attachment and the captcha answer are cleared. */
    public static void clearReplyDraft(TicketShowActivity activity) {
        // Reuses the remove action so the attachment row resets the same way as a tap on remove.
        new TicketFormReset(activity).onClick();
        activity.binding.captchaInput.setText("");
    }

    /** Loads the replies again; TicketRepliesCallback shows them. */
    public static void reloadTicket(TicketShowActivity activity) {
        // The loader shows until TicketRepliesCallback handles the answer.
        activity.binding.loadingProgress.setVisibility(View.VISIBLE);
        OnlineDAO onlineDao = activity.onlineDao;
        // Uses the DAO's auth token, so onlineDao must be ready; the call from onComplete comes
        // after it is.
        MajorRequestJson json = new MajorRequestJson(onlineDao.authToken, "Ticket", "get_ticket_replies", ticketParams(activity));
        onlineDao.apiService.sendRequest(json).enqueue(new TicketReplyListCallback(onlineDao, new TicketRepliesCallback(activity)));
    }

    private static HashMap ticketParams(TicketShowActivity activity) {
        // ticket_id is added after mapOf; it comes from the intent extra and is null when the
        // extra is missing.
        HashMap params = MapUtil.mapOf("packagename", "YOUR_PACKAGE_NAME", "user_id", activity.sessionManager.getUserId());
        params.put("ticket_id", activity.ticketId);
        return params;
    }
}
