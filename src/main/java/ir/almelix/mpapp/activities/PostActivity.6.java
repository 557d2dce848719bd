package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import app.activities.bindings.DetailScreenBinding;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.broadcastreceivers.MusicNotificationDismissedReceiver;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.DialogHelper;
import ir.almelix.mpapp.libraries.DialogDismissListener;
import ir.almelix.mpapp.libraries.FontLoader;
import ir.almelix.mpapp.libraries.FormContext;
import ir.almelix.mpapp.libraries.IntentLauncher;
import ir.almelix.mpapp.libraries.QuizNavigationListener;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.services.BackgroundMusicService;
import java.util.ArrayList;
import listeners.SafeClickListener;
import session.SessionManager;

/**
 * A Single Post Screen
 */
public class PostActivity extends AppCompatActivity implements MusicNotificationDismissedReceiver.PlaybackStopTarget, BackgroundMusicService.MusicServiceCallback {
    public AppText appText;
    public AppConfig appConfig;
    public boolean darkMode;
    public PostActivity activityContext;
    public int postId;
    public Post post;
    public ArrayList items;
    public PostActivity hostActivity;
    public RootConfig rootConfig;
    public FormContext dialogHelper;
    public DetailScreenBinding binding;
    public SessionManager userSession;
    public FontLoader fontProvider;
    public int currentIndex2 = -1;
    public ArrayList<com.google.android.exoplayer2.j_2> exoPlayers;
    public int defaultMode = 1;
    public int currentIndex;
    public boolean isMusicServiceBound = false;
    public BackgroundMusicService backgroundMusicService;

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The session is closed only if one was assigned; the field may be null.
        if (userSession != null) userSession.close();

        // Clear the receiver's static target only if it still points to this instance, so that a
        // newer PostActivity that registered itself later keeps its reference.
        if (MusicNotificationDismissedReceiver.activityTarget == this)
            MusicNotificationDismissedReceiver.activityTarget = null;

        // Service playback is stopped on destroy only when the background-play setting is exactly
        // "0"; any other value leaves it playing. Both the service reference and the bound flag
        // must be set before stopMusic is called.
        if (appConfig.getPlayAudiosOnBackground().equals("0") && backgroundMusicService != null && this.isMusicServiceBound)
            backgroundMusicService.stopMusic();

        // Every player in the list is released here, so none of them can be used after this point.
        // The list must be non-null by the time onDestroy runs.
        for (int i = 0; i < exoPlayers.size(); i++)
            exoPlayers.get(i).release();

        // -1 is the field's initial value, and is restored here once all players are released.
        currentIndex2 = -1;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The same background-play rule applies on pause. The inline players below are paused
        // whatever the setting is.
        if (appConfig.getPlayAudiosOnBackground().equals("0") && backgroundMusicService != null && this.isMusicServiceBound)
            backgroundMusicService.stopMusic();

        pauseAllPlayers();

        // The form context follows the activity lifecycle, paused here and resumed in onResume; it
        // is skipped while null.
        if (dialogHelper != null) dialogHelper.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (dialogHelper != null) dialogHelper.resume();
    }

    /**
     * Shows a dialog that cannot be cancelled, telling the user to pass the linked quiz first. It
     * offers a button to go to the quiz and a cancel button. The message is the prompt, a blank
     * line, the quiz label, a newline, then the quiz title.
     */
    public final void showDependedQuizDialog() {
        StringBuilder msg = new StringBuilder(appText.getPassDependedQuizFirstBeforeStartThisPost() + "\n\n"
                + appText.getDependedQuiz() + "\n"
                + post.getDependedQuizData().getTitle());
        // This local helper shadows the dialogHelper field. All dialog styling below reads the
        // root config, dark mode and activity from this helper, not from the activity's own
        // fields.
        final DialogHelper dialogHelper = new DialogHelper(binding.rootLayout, hostActivity, userSession, rootConfig);
        String quizId = String.valueOf(post.getDependedQuizData().getId());

        RootConfig dialogConfig = dialogHelper.rootConfig;
        AppConfig dialogAppConfig = dialogConfig.getAppConfig();
        AppText dialogAppText = dialogConfig.getAppText();
        String dialogType = dialogAppConfig.getDialogType();
        boolean dialogDarkMode = dialogHelper.darkMode;
        int theme = AppUtil.getDialogTheme(dialogType, dialogDarkMode);
        AppCompatActivity dialogActivity = dialogHelper.activity;
        View view = View.inflate(dialogActivity, R.layout.dialog_simple, null);

        Dialog dialog;
        // The dialog type "bottom" gives a bottom sheet. Any other value gives a plain dialog,
        // stretched to full width with wrap-content height.
        if (dialogType.equals("bottom")) dialog = new BottomSheetDialog(dialogActivity, theme);
        else dialog = new Dialog(dialogActivity, theme);
        dialog.setContentView(view);
        // Back presses and outside taps are ignored, and the close icon is hidden. The cancel
        // text's listener is the way to dismiss the dialog.
        dialog.setCancelable(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (!dialogType.equals("bottom"))
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout background = (LinearLayout) view.findViewById(R.id.dialog_background);
        IconicsImageView icon = (IconicsImageView) view.findViewById(R.id.icon);
        IconicsImageView close = (IconicsImageView) view.findViewById(R.id.close);
        TextView okText = (TextView) view.findViewById(R.id.ok_btn_text);
        TextView cancelText = (TextView) view.findViewById(R.id.cancel_btn_text);
        TextView neutralText = (TextView) view.findViewById(R.id.neutral_btn_text);
        CardView okButton = (CardView) view.findViewById(R.id.ok_btn);
        CardView cancelButton = (CardView) view.findViewById(R.id.cancel_btn);
        CardView neutralButton = (CardView) view.findViewById(R.id.neutral_btn);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView desc = (TextView) view.findViewById(R.id.desc);

        close.setVisibility(View.GONE);
        background.setBackground(AppUtil.getDialogBackground(dialogActivity, dialogAppConfig, dialogDarkMode));
        icon.setIcon(AppUtil.getIconicsIcon(dialogAppConfig.getDialogIconCode()));
        icon.setColorFilter(AppUtil.parseColor(dialogAppConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);

        // Each call applies the font to the given view and returns the font name for the next one
        String fontName = dialogAppConfig.getFontOfAppEnvironment();
        FontLoader dialogFontLoader = dialogHelper.fontLoader;
        fontName = TextFontHelper.applyFont(dialogFontLoader, fontName, false, okText, dialogAppConfig);
        fontName = TextFontHelper.applyFont(dialogFontLoader, fontName, false, cancelText, dialogAppConfig);
        fontName = TextFontHelper.applyFont(dialogFontLoader, fontName, false, neutralText, dialogAppConfig);
        fontName = TextFontHelper.applyFont(dialogFontLoader, fontName, true, title, dialogAppConfig);
        // The description takes the last font name returned by the chain, in its non-bold form.
        desc.setTypeface(dialogFontLoader.getTypeface(fontName, false));

        title.setVisibility(View.GONE);
        icon.setVisibility(View.GONE);
        desc.setText(msg.toString());
        title.setTextColor(AppUtil.getThemedColor(dialogActivity, dialogAppConfig.getDialogHeaderColor(), dialogDarkMode, 5));
        desc.setTextColor(AppUtil.getThemedColor(dialogActivity, dialogAppConfig.getDialogTextColor(), dialogDarkMode, 4));
        okText.setText(dialogAppText.getGotoDependedQuiz());
        cancelText.setText(dialogAppText.getCancel());
        okButton.setCardBackgroundColor(AppUtil.parseColor(dialogAppConfig.getDialogPositiveBtnColor()));
        cancelButton.setCardBackgroundColor(AppUtil.parseColor(dialogAppConfig.getDialogNegativeBtnColor()));
        neutralButton.setCardBackgroundColor(AppUtil.parseColor(dialogAppConfig.getDialogNeutralBtnColor()));
        okButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogAppConfig.getAppEnvironmentCardRadius())));
        cancelButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogAppConfig.getAppEnvironmentCardRadius())));
        neutralButton.setRadius(AppUtil.dpToPx(AppUtil.toInt(dialogAppConfig.getAppEnvironmentCardRadius())));
        okText.setTextColor(AppUtil.parseColor(dialogAppConfig.getAppOnButtonTextColor()));
        cancelText.setTextColor(AppUtil.parseColor(dialogAppConfig.getAppOnButtonTextColor()));
        neutralText.setTextColor(AppUtil.parseColor(dialogAppConfig.getAppOnButtonTextColor()));
        neutralButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        // Clicks are attached to the text views, not to the surrounding cards.
        okText.setOnClickListener(new QuizNavigationListener(dialogHelper, quizId));
        cancelText.setOnClickListener(new DialogDismissListener(dialogHelper));

        if (dialog.getWindow() != null) {
            // Only the exact value "rtl" selects direction 1; anything else gives 0.
            if (dialogAppConfig.getAppLayoutsDirection().equals("rtl")) LayoutDirectionHelper.setDirection(dialog, 1);
            else LayoutDirectionHelper.setDirection(dialog, 0);
        }
        dialog.show();
    }

    public final void showCommentsSection() {
        // The comments section appears only when getComments() is exactly 1; any other value hides
        // it.
        if (post.getComments() == 1) {
            this.binding.commentsContainer.setVisibility(View.VISIBLE);
            this.binding.commentsIcon.setIcon(AppUtil.getIconicsIcon(appConfig.getCommentIconCode()));
            this.binding.commentsIcon.setColorFilter(AppUtil.parseColor(appConfig.getMainAppElementsColor()), android.graphics.PorterDuff.Mode.SRC_IN);
            TypefaceUtil.applyTypeface(appConfig, fontProvider, false, this.binding.commentsTitle);
            TypefaceUtil.applyTypeface(appConfig, fontProvider, false, this.binding.commentsSubtitle);
            this.binding.commentsTitle.setTextColor(AppUtil.getThemedColor(activityContext, appConfig.getAppEnvironmentTextColor(), darkMode, 5));
            this.binding.commentsSubtitle.setTextColor(AppUtil.getThemedColor(activityContext, appConfig.getAppEnvironmentClickableTextsColor(), darkMode, 4));
            // A count of zero or less shows a prompt to send the first comment. A positive count
            // shows the formatted number, a space, then the comment label; for example, 12 gives
            // "12" followed by the label.
            if (post.getCommentsCount() <= 0) {
                this.binding.commentsTitle.setText(appText.getNoCommentsSubmitted());
                this.binding.commentsSubtitle.setText(appText.getSendFirstComment());
            } else {
                this.binding.commentsTitle.setText(AppUtil.formatNumber(appConfig, post.getCommentsCount()) + " " + appText.getComment());
                this.binding.commentsSubtitle.setText(appText.getCommentsSeeAll());
            }
            this.binding.commentsContainer.setOnClickListener(new SafeClickListener() {
                @Override
                public final void onSafeClick() {
                    // The post id is passed as a string together with the launcher code "119".
                    new IntentLauncher(binding.rootLayout, hostActivity, userSession, rootConfig).launch("119", String.valueOf(postId));
                }
            });
        } else this.binding.commentsContainer.setVisibility(View.GONE);
    }

}
