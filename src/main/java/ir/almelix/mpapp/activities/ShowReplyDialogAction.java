/*
 * Builds and shows the reply dialog of the form order screen when clicked. It inflates a layout,
 * looks up each child view it needs, and bundles them into an AttachmentViews stored on the
 * activity. It then styles those views from appConfig, appText, the typeface provider and the
 * dark-theme flag. replyType decides which parts are visible: the text input, the file picker or
 * both. Depending on the configured dialog type, the result is a bottom sheet or a full-width
 * dialog. Its close, file, delete and submit controls are wired to separate action classes that
 * receive the dialog or the activity.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.activities.bindings.AttachmentViews;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import helpers.CornerRadiusHelper;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import listeners.ClickAction;
import views.ViewFinder;

/**
 * Each click inflates a fresh layout and creates a new dialog; between clicks nothing is kept
 * except what the activity holds.
 */
public final class ShowReplyDialogAction extends ClickAction {

    /**
     * Supplies config, texts, typefaces, contexts and the dark-theme flag, and receives the
     * resulting attachmentViews.
     */
    public final FormOrderActivity activity;
    /**
     * Compared against "text" and "file" with equals, so it must not be null; any other value
     * shows both the text and the file parts.
     */
    public final String replyType;

    public ShowReplyDialogAction(FormOrderActivity activity, String replyType) {

        this.activity = activity;
        this.replyType = replyType;
    }

    /**
     * Opening the dialog twice builds two independent view trees, and the second one overwrites
     * activity.attachmentViews.
     */
    @Override
    public void onClick() {

        // Read once and reused for three decisions: the dialog class, the window size and the
        // corner shape. It must be non-null, since it is later compared with equals.
        String dialogType = activity.appConfig.getDialogType();
        // The theme depends on both the dialog type and dark mode, and is passed to whichever
        // dialog class is chosen below.
        int theme = AppUtil.getDialogTheme(dialogType, activity.darkTheme);

        // Inflated with no parent, so the root's own layout_ attributes are not applied; the
        // window sizing further down controls the width of the plain dialog.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_add_reply_on_form_order, null, false);
        // every required view must be present, otherwise the exception at the end names the missing id
        int id;
        // id is reassigned before every lookup, so when a lookup returns null the nested ifs fall
        // through to the throw with id still holding that view's id.
        id = R.id.attachment_tv;
        TextView attachmentTv = (TextView) ViewFinder.findChildViewById(id, view);
        if (attachmentTv != null) {
            id = R.id.close;
            IconicsImageView close = (IconicsImageView) ViewFinder.findChildViewById(id, view);
            if (close != null) {
                id = R.id.file_delete;
                IconicsImageView fileDelete = (IconicsImageView) ViewFinder.findChildViewById(id, view);
                if (fileDelete != null) {
                    id = R.id.file_ic;
                    IconicsImageView fileIc = (IconicsImageView) ViewFinder.findChildViewById(id, view);
                    if (fileIc != null) {
                        id = R.id.file_limits;
                        TextView fileLimits = (TextView) ViewFinder.findChildViewById(id, view);
                        if (fileLimits != null) {
                            id = R.id.file_loading;
                            AVLoadingIndicatorView fileLoading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(id, view);
                            if (fileLoading != null) {
                                id = R.id.file_text;
                                TextView fileText = (TextView) ViewFinder.findChildViewById(id, view);
                                if (fileText != null) {
                                    id = R.id.file_text_wrapper;
                                    LinearLayout fileTextWrapper = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                    if (fileTextWrapper != null) {
                                        id = R.id.file_upload_check;
                                        IconicsImageView fileUploadCheck = (IconicsImageView) ViewFinder.findChildViewById(id, view);
                                        if (fileUploadCheck != null) {
                                            id = R.id.file_val;
                                            TextView fileVal = (TextView) ViewFinder.findChildViewById(id, view);
                                            if (fileVal != null) {
                                                id = R.id.file_wrapper;
                                                LinearLayout fileWrapper = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                if (fileWrapper != null) {
                                                    id = R.id.header_box;
                                                    LinearLayout headerBox = (LinearLayout) ViewFinder.findChildViewById(id, view);
                                                    if (headerBox != null) {
                                                        id = R.id.header_tv;
                                                        TextView headerTv = (TextView) ViewFinder.findChildViewById(id, view);
                                                        if (headerTv != null) {
                                                            id = R.id.loading;
                                                            AVLoadingIndicatorView loading = (AVLoadingIndicatorView) ViewFinder.findChildViewById(id, view);
                                                            if (loading != null) {
                                                                id = R.id.reply_et;
                                                                EditText replyEt = (EditText) ViewFinder.findChildViewById(id, view);
                                                                if (replyEt != null) {
                                                                    id = R.id.reply_tv;
                                                                    TextView replyTv = (TextView) ViewFinder.findChildViewById(id, view);
                                                                    if (replyTv != null) {
                                                                        // The inflated root itself is used as a
                                                                        // LinearLayout, so the layout's root element must be
                                                                        // one or this cast throws ClassCastException.
                                                                        LinearLayout someLayout = (LinearLayout) view;
                                                                        id = R.id.submit_card;
                                                                        CardView submitCard = (CardView) ViewFinder.findChildViewById(id, view);
                                                                        if (submitCard != null) {
                                                                            id = R.id.submit_text;
                                                                            TextView submitText = (TextView) ViewFinder.findChildViewById(id, view);
                                                                            if (submitText != null) {
                                                                                // Stored on the activity rather than in a local, so
                                                                                // the handlers given the activity below can reach
                                                                                // these same views; each click replaces the previous
                                                                                // instance. someLayout fills two constructor slots.
                                                                                activity.attachmentViews = new AttachmentViews(
                                                                                        someLayout,
                                                                                        attachmentTv,
                                                                                        close,
                                                                                        fileDelete,
                                                                                        fileIc,
                                                                                        fileLimits,
                                                                                        fileLoading,
                                                                                        fileText,
                                                                                        fileTextWrapper,
                                                                                        fileUploadCheck,
                                                                                        fileVal,
                                                                                        fileWrapper,
                                                                                        headerTv,
                                                                                        loading,
                                                                                        replyEt,
                                                                                        replyTv,
                                                                                        someLayout,
                                                                                        submitCard,
                                                                                        submitText);



                                                                                final Dialog dialog;
                                                                                // Only the exact string "bottom" yields a
                                                                                // BottomSheetDialog; any other value, including a
                                                                                // differently cased one, yields a plain Dialog.
                                                                                if (dialogType.equals("bottom")) {
                                                                                    dialog = new BottomSheetDialog(activity.baseActivity, theme);
                                                                                } else {
                                                                                    dialog = new Dialog(activity.baseActivity, theme);
                                                                                }
                                                                                // The content is taken from
                                                                                // attachmentViews.rootView, so the view shown is
                                                                                // whatever AttachmentViews exposes as its root.
                                                                                dialog.setContentView(activity.attachmentViews.rootView);

                                                                                // Lets the user back out of the dialog without
                                                                                // submitting.
                                                                                dialog.setCancelable(true);
                                                                                // Keeps the keyboard hidden when the dialog opens,
                                                                                // even though the dialog contains replyEt.
                                                                                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                                                                                // Only the plain Dialog gets an explicit window
                                                                                // size: full screen width, with the height following
                                                                                // the content.
                                                                                if (!dialogType.equals("bottom")) {
                                                                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                                                }

                                                                                // A blank icon code (checked after trim) hides the
                                                                                // close button; the icon, tint and click handler
                                                                                // below are still applied either way.
                                                                                if (activity.appConfig.getDialogCloseIconCode().trim().equals("")) {
                                                                                    activity.attachmentViews.close.setVisibility(View.GONE);
                                                                                }
                                                                                activity.attachmentViews.close.setIcon(AppUtil.getIcon(activity.appConfig.getDialogCloseIconCode()));
                                                                                activity.attachmentViews.close.setColorFilter(AppUtil.parseColor(activity.appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
                                                                                // DialogDismissAction receives this dialog instance,
                                                                                // so it can only be created after the dialog above
                                                                                // exists.
                                                                                activity.attachmentViews.close.setOnClickListener(new DialogDismissAction(dialog));
                                                                                // Background for the dialog's root layout, shaped to
                                                                                // match how the dialog is shown.
                                                                                GradientDrawable rd = new GradientDrawable();
                                                                                if (dialogType.equals("bottom")) {
                                                                                    float radius = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, activity.appConfig.getDialogCornerRadius()));
                                                                                    // GradientDrawable reads these as x/y radius pairs
                                                                                    // for top-left, top-right, bottom-right and
                                                                                    // bottom-left. Only the two top corners are rounded:
                                                                                    // with a parsed value of 10, both top corners get
                                                                                    // dpToPx(10) pixels and the bottom corners stay
                                                                                    // square against the screen edge.
                                                                                    rd.setCornerRadii(new float[]{
                                                                                            radius, radius, radius, radius,
                                                                                            0.0f, 0.0f, 0.0f, 0.0f
                                                                                    });
                                                                                } else {
                                                                                    // The plain dialog rounds all four corners with one
                                                                                    // value; both branches pass 10 as the first argument
                                                                                    // to parseIntOrDefault.
                                                                                    rd.setCornerRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, activity.appConfig.getDialogCornerRadius())));
                                                                                }
                                                                                // The fill color is resolved through config, context
                                                                                // and dark mode rather than used as a raw config
                                                                                // string.
                                                                                rd.setColor(AppUtil.resolveBackgroundColor(activity.appConfig,activity.baseActivity, activity.darkTheme, activity.appConfig.getAccountBackgroundColor(), 4));
                                                                                activity.attachmentViews.rootLayout.setBackground(rd);
                                                                                // The main loader is given its indicator model and
                                                                                // styling now, but stays hidden when the dialog
                                                                                // first appears.
                                                                                activity.attachmentViews.loading.setIndicator(activity.appConfig.getLoadingModel());
                                                                                LoadingIndicatorStyler.apply(activity.appConfig, activity.attachmentViews.loading);
                                                                                activity.attachmentViews.loading.setVisibility(View.GONE);
                                                                                activity.attachmentViews.headerTv.setText(activity.appText.getFormOrderSubmitReply());
                                                                                // The header is the only view here styled with true
                                                                                // as the typeface flag; every other applyTypeface
                                                                                // call in this method passes false.
                                                                                TypefaceUtil.applyTypeface(activity.appConfig, activity.typefaceProvider, true, activity.attachmentViews.headerTv);

                                                                                // The last argument to resolveColor varies by role:
                                                                                // 5 for the header, file icon and file loader, 4 for
                                                                                // body texts and the input, and 1 for the limits
                                                                                // line.
                                                                                activity.attachmentViews.headerTv.setTextColor(AppUtil.resolveColor(activity.activityRef, activity.appConfig.getAppEnvironmentHeaderTextsColor(), activity.darkTheme, 5));

                                                                                TypefaceUtil.applyTypeface(activity.appConfig, activity.typefaceProvider, false, activity.attachmentViews.replyTv);
                                                                                activity.attachmentViews.replyTv.setText(activity.appText.getFormOrderReplyText());
                                                                                activity.attachmentViews.replyTv.setTextColor(AppUtil.resolveColor(activity.activityRef, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 4));

                                                                                TypefaceUtil.applyTypeface(activity.appConfig, activity.typefaceProvider, false, activity.attachmentViews.attachmentTv);
                                                                                activity.attachmentViews.attachmentTv.setText(activity.appText.getUploadFile());
                                                                                activity.attachmentViews.attachmentTv.setTextColor(AppUtil.resolveColor(activity.activityRef, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 4));

                                                                                // "text" hides the attachment label, the file box
                                                                                // and the limits line; "file" hides the reply label
                                                                                // and input; any other value forces all five
                                                                                // visible. In the first two cases the remaining
                                                                                // views keep their layout visibility: for "file",
                                                                                // the file box shows only if the layout shows it.
                                                                                if (replyType.equals("text")) {
                                                                                    activity.attachmentViews.attachmentTv.setVisibility(View.GONE);
                                                                                    activity.attachmentViews.fileWrapper.setVisibility(View.GONE);
                                                                                    activity.attachmentViews.fileLimits.setVisibility(View.GONE);
                                                                                } else if (replyType.equals("file")) {
                                                                                    activity.attachmentViews.replyTv.setVisibility(View.GONE);
                                                                                    activity.attachmentViews.replyEt.setVisibility(View.GONE);
                                                                                } else {
                                                                                    activity.attachmentViews.attachmentTv.setVisibility(View.VISIBLE);
                                                                                    activity.attachmentViews.fileWrapper.setVisibility(View.VISIBLE);
                                                                                    activity.attachmentViews.fileLimits.setVisibility(View.VISIBLE);
                                                                                    activity.attachmentViews.replyTv.setVisibility(View.VISIBLE);
                                                                                    activity.attachmentViews.replyEt.setVisibility(View.VISIBLE);
                                                                                }

                                                                                // Shared look for the file box: the configured
                                                                                // corner radius, a config-based background color and
                                                                                // a 2 dp outline.
                                                                                GradientDrawable uploadDrawable = new GradientDrawable();
                                                                                uploadDrawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(activity.appConfig));
                                                                                uploadDrawable.setColor(AppUtil.resolveBackgroundColor(activity.appConfig,activity.baseActivity, activity.darkTheme, activity.appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
                                                                                // The outline color is a fixed string resolved for
                                                                                // dark mode, not a config key.
                                                                                uploadDrawable.setStroke(AppUtil.dpToPx(2), AppUtil.resolveBackgroundColor(activity.appConfig,activity.baseActivity, activity.darkTheme, "#81818133", 1));

                                                                                activity.attachmentViews.fileIc.setColorFilter(AppUtil.resolveColor(activity.baseActivity, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 5), PorterDuff.Mode.SRC_IN);
                                                                                // The upload check and delete icons use fixed tints
                                                                                // that ignore config and dark mode.
                                                                                activity.attachmentViews.fileUploadCheck.setColorFilter(AppUtil.parseColor("#00d004"), PorterDuff.Mode.SRC_IN);
                                                                                activity.attachmentViews.fileDelete.setColorFilter(AppUtil.parseColor("#e60000"), PorterDuff.Mode.SRC_IN);
                                                                                TypefaceUtil.applyTypeface(activity.appConfig, activity.typefaceProvider, false, activity.attachmentViews.fileText);
                                                                                activity.attachmentViews.fileText.setTextColor(AppUtil.resolveColor(activity.baseActivity, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 4));
                                                                                activity.attachmentViews.fileWrapper.setBackground(uploadDrawable);

                                                                                // The file loader gets the same indicator model as
                                                                                // the main loader but a text-based color instead of
                                                                                // LoadingIndicatorStyler; its visibility is left as
                                                                                // the layout sets it.
                                                                                activity.attachmentViews.fileLoading.setIndicator(activity.appConfig.getLoadingModel());
                                                                                activity.attachmentViews.fileLoading.setIndicatorColor(AppUtil.resolveColor(activity.baseActivity, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 5));
                                                                                TypefaceUtil.applyTypeface(activity.appConfig, activity.typefaceProvider, false, activity.attachmentViews.fileLimits);
                                                                                activity.attachmentViews.fileLimits.setTextColor(AppUtil.resolveColor(activity.baseActivity, activity.appConfig.getAppEnvironmentTransparentTextColor(), activity.darkTheme, 1));
                                                                                activity.attachmentViews.fileText.setText(activity.appText.getSelectFile());

                                                                                // The limits line always includes the max-size
                                                                                // value. The formats clause is appended only when
                                                                                // the formats string is not empty, so an empty
                                                                                // setting gives a size-only hint.
                                                                                String hint = "حداکثر حجم مجاز " + activity.appConfig.getTicketsAttachmentMaxSize() + " مگابایت";
                                                                                if (!activity.appConfig.getTicketsAttachmentFormats().equals("")) {
                                                                                    hint += " و فرمت مجاز " + activity.appConfig.getTicketsAttachmentFormats();
                                                                                }
                                                                                activity.attachmentViews.fileLimits.setText(hint);
                                                                                // The file box and the delete icon are wired to
                                                                                // FormOrderAttachmentAction and FileDeleteAction.
                                                                                // Both are given the activity, whose attachmentViews
                                                                                // now points at this dialog's views.
                                                                                activity.attachmentViews.fileWrapper.setOnClickListener(new FormOrderAttachmentAction(activity));
                                                                                activity.attachmentViews.fileDelete.setOnClickListener(new FileDeleteAction(activity));

                                                                                // Same radius and outline as uploadDrawable, but
                                                                                // applied to the reply input. It is a separate
                                                                                // instance because one drawable set on two views
                                                                                // would share a single state. Its fill is resolved
                                                                                // with activityRef, where uploadDrawable used
                                                                                // baseActivity.
                                                                                GradientDrawable endDrawable = new GradientDrawable();
                                                                                endDrawable.setCornerRadius(CornerRadiusHelper.getCornerRadius(activity.appConfig));
                                                                                endDrawable.setColor(AppUtil.resolveBackgroundColor(activity.appConfig,activity.activityRef, activity.darkTheme, activity.appConfig.getAppEnvironmentBackgroundOfTextsColor(), 3));
                                                                                endDrawable.setStroke(AppUtil.dpToPx(2), AppUtil.resolveBackgroundColor(activity.appConfig,activity.baseActivity, activity.darkTheme, "#81818133", 1));
                                                                                TypefaceUtil.applyTypeface(activity.appConfig, activity.typefaceProvider, false, activity.attachmentViews.replyEt);
                                                                                activity.attachmentViews.replyEt.setTextColor(AppUtil.resolveColor(activity.activityRef, activity.appConfig.getAppEnvironmentTextColor(), activity.darkTheme, 4));
                                                                                activity.attachmentViews.replyEt.setBackground(endDrawable);

                                                                                // CardStyler runs first and the radius is set after
                                                                                // it, so the card ends up with the configured corner
                                                                                // radius.
                                                                                CardStyler.apply(activity.appConfig, activity.attachmentViews.submitCard);

                                                                                activity.attachmentViews.submitCard.setRadius(CornerRadiusHelper.getCornerRadius(activity.appConfig));
                                                                                activity.attachmentViews.submitText.setText(activity.appText.getSendReply());
                                                                                ButtonStyler.apply(activity.appConfig, activity.attachmentViews.submitText);
                                                                                TypefaceUtil.applyTypeface(activity.appConfig, activity.typefaceProvider, false, activity.attachmentViews.submitText);

                                                                                // The submit handler receives the same replyType
                                                                                // this dialog was built for, along with the dialog
                                                                                // instance and the activity.
                                                                                activity.attachmentViews.submitCard.setOnClickListener(new FormOrderSubmitAction2(activity,replyType,dialog));
                                                                                if (dialog.getWindow() != null) {
                                                                                    // Only the exact string "rtl" selects direction 1;
                                                                                    // any other value, such as "ltr" or "RTL", selects
                                                                                    // 0.
                                                                                    if (activity.appConfig.getAppLayoutsDirection().equals("rtl")) {
                                                                                        DialogDirectionHelper.apply(dialog, 1);
                                                                                    } else {
                                                                                        DialogDirectionHelper.apply(dialog, 0);
                                                                                    }
                                                                                }
                                                                                // Returning here keeps a fully built dialog from
                                                                                // reaching the throw below.
                                                                                dialog.show();
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
