/*
 * Click handler for submitting a return-order explanation. It reads the explain input, and if the
 * text has at least three characters it inflates a confirmation layout, styles it from AppConfig
 * and the helper's dark-theme flag, and shows it as either a bottom sheet or a plain dialog. The
 * confirm label gets a ReturnOrderCallback, which closes both dialogs and sends the request, while
 * the cancel label only closes the confirmation so the note can be edited. A shorter note leaves
 * the note dialog open and shows a snackbar inside it.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import bindings.ReturnOrderBinding;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.DialogDirectionHelper;
import ir.almelix.mpapp.activities.DialogDismissAction;
import ir.almelix.mpapp.activities.OrderActivityCallback;
import ir.almelix.mpapp.activities.PlayerFactoryHelper;
import ir.almelix.mpapp.activities.TypefaceUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import listeners.ClickAction;
import views.ViewFinder;

public final class ReturnOrderDialog extends ClickAction
{
    public final DialogHelper helper;
    public final ReturnOrderBinding binding;
    public final AppConfig config;
    public final Dialog dialog;
    public final AppText text;
    /**
     * "bottom" selects a BottomSheetDialog; any other value gives a plain dialog stretched to full
     * width.
     */
    public final String style;
    public final int theme;
    /**
     * Only ever set from an OrderActivityCallback, which ReturnOrderCallback relies on when it
     * casts it back.
     */
    public final DialogHelper.OrderActionCallback callback;

    public ReturnOrderDialog(DialogHelper helper,
                             ReturnOrderBinding binding,
                             AppConfig config,
                             Dialog dialog,
                             AppText text,
                             String style,
                             int theme,
                             OrderActivityCallback callback)
    {
        this.helper = helper;
        this.binding = binding;
        this.config = config;
        this.dialog = dialog;
        this.text = text;
        this.style = style;
        this.theme = theme;
        this.callback = callback;
    }

    @Override
    public void onClick()
    {
        String note = PlayerFactoryHelper.getTrimmedText(binding.explainInput);

        // The length check uses the text exactly as getTrimmedText returns it, e.g. "ab" is
        // rejected with a snackbar and "abc" opens the confirmation.
        if (note.length() >= 3)
        {
            // Inflated with no parent, so the layout is attached to a window only by
            // setContentView below.
            View dialogView = helper.activity.getLayoutInflater().inflate(R.layout.dialog_return_order_req_confirm, null, false);

            // Each lookup records its id so a missing view can be reported
            int missingId = R.id.cancel_btn;
            CardView cancelBtn = (CardView)ViewFinder.findChildViewById(missingId, dialogView);
            // Each lookup sits inside the previous one's null check, so the first missing view
            // falls through to the exception below with missingId still naming it, e.g. a missing
            // desc leaves missingId at R.id.desc.
            if (cancelBtn != null)
            {
                missingId = R.id.cancel_btn_text;
                TextView cancelBtnText = (TextView)ViewFinder.findChildViewById(missingId, dialogView);
                if (cancelBtnText != null)
                {
                    missingId = R.id.desc;
                    TextView desc = (TextView)ViewFinder.findChildViewById(missingId, dialogView);
                    // Once desc is found the root itself is cast to LinearLayout; a root of
                    // another type throws ClassCastException before the remaining lookups.
                    if (desc != null)
                    {
                        // Get LinearLayout view
                        LinearLayout linearLayout = (LinearLayout)dialogView;

                        missingId = R.id.ok_btn;
                        CardView okBtn = (CardView)ViewFinder.findChildViewById(missingId, dialogView);
                        if (okBtn != null)
                        {
                            missingId = R.id.ok_btn_text;
                            TextView okBtnText = (TextView)ViewFinder.findChildViewById(missingId, dialogView);
                            if (okBtnText != null)
                            {
                                missingId = R.id.reason_text;
                                TextView reasonText = (TextView)ViewFinder.findChildViewById(missingId, dialogView);
                                if (reasonText != null)
                                {
                                    missingId = R.id.title;
                                    TextView title = (TextView)ViewFinder.findChildViewById(missingId, dialogView);
                                    if (title != null)
                                    {
                                        // Build dialog
                                        Dialog dialog_2;
                                        if (style.equals("bottom"))
                                            dialog_2 = new BottomSheetDialog(helper.activity, theme);
                                        else
                                            dialog_2 = new Dialog(helper.activity, theme);

                                        dialog_2.setContentView(linearLayout);
                                        dialog_2.setCancelable(true);
                                        // Keeps the soft keyboard hidden when the confirmation
                                        // opens over the note dialog.
                                        dialog_2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                                        // Only the plain dialog is set to full width with height
                                        // fitting its content; the bottom sheet keeps its own
                                        // sizing.
                                        if (!style.equals("bottom"))
                                            dialog_2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                                        // Set element styles
                                        linearLayout.setBackground(AppUtil.getDialogBackground(helper.activity, config, helper.darkTheme));
                                        TypefaceUtil.applyTypeface(config, helper.fontLoader, false, okBtnText);
                                        TypefaceUtil.applyTypeface(config, helper.fontLoader, false, cancelBtnText);
                                        TypefaceUtil.applyTypeface(config, helper.fontLoader, true, title);
                                        TypefaceUtil.applyTypeface(config, helper.fontLoader, false, desc);

                                        // reasonText gets its typeface straight from the font
                                        // loader for the environment font instead of going through
                                        // applyTypeface like the other texts.
                                        reasonText.setTypeface(helper.fontLoader.getTypeface(config.getFontOfAppEnvironment(), true));

                                        // Set texts
                                        title.setText(text.getAreYouSure());
                                        // The confirmation repeats the note that will be sent, the
                                        // same string later handed to ReturnOrderCallback.
                                        reasonText.setText(note);
                                        desc.setText(text.getAreYouSureToSubmitReturnReqWithBelowExplain());

                                        // Set text colors
                                        title.setTextColor(AppUtil.resolveColor(helper.activity, config.getDialogHeaderColor(), helper.darkTheme, 5));
                                        // Description and note use the same color and arguments,
                                        // so they always render alike.
                                        desc.setTextColor(AppUtil.resolveColor(helper.activity, config.getDialogTextColor(), helper.darkTheme, 4));
                                        reasonText.setTextColor(AppUtil.resolveColor(helper.activity, config.getDialogTextColor(), helper.darkTheme, 4));

                                        // Set button colors
                                        okBtn.setCardBackgroundColor(AppUtil.parseColor(config.getDialogNegativeBtnColor()));
                                        // The confirm card takes the negative button color and the
                                        // cancel card the neutral one.
                                        cancelBtn.setCardBackgroundColor(AppUtil.parseColor(config.getDialogNeutralBtnColor()));

                                        // Set button radius
                                        okBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(config.getAppEnvironmentCardRadius())));
                                        cancelBtn.setRadius(AppUtil.dpToPx(AppUtil.toInt(config.getAppEnvironmentCardRadius())));

                                        // Set button texts
                                        okBtnText.setText(text.getSubmitRequest());
                                        okBtnText.setTextColor(AppUtil.parseColor(config.getAppOnButtonTextColor()));
                                        // Cancel is labeled as editing the explanation because it
                                        // closes only this confirmation and leaves the note dialog
                                        // with its input as it was.
                                        cancelBtnText.setText(text.getEditExplain());
                                        cancelBtnText.setTextColor(AppUtil.parseColor(config.getAppOnButtonTextColor()));


                                        // Both listeners are set on the text labels, not on the
                                        // cards, so only taps on the label react;
                                        // ReturnOrderCallback gets this object so it can also
                                        // dismiss the note dialog.
                                        cancelBtnText.setOnClickListener(new DialogDismissAction(dialog_2));

                                        // Setup buttons actions
                                        okBtnText.setOnClickListener(new ReturnOrderCallback(this, dialog_2, note));

                                        // "rtl" in the config gives right-to-left; any other value
                                        // gives left-to-right.
                                        if (dialog_2.getWindow() != null)
                                        {
                                            if (config.getAppLayoutsDirection().equals("rtl"))
                                                DialogDirectionHelper.apply(dialog_2, View.LAYOUT_DIRECTION_RTL);
                                            else
                                                DialogDirectionHelper.apply(dialog_2, View.LAYOUT_DIRECTION_LTR);
                                        }

                                        dialog_2.show();
                                        // Returning here skips the exception; it is reached only
                                        // when some lookup above came back null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = dialogView.getResources().getResourceName(missingId);
            // getResourceName turns the recorded id into its full package:type/name form for the
            // message, e.g. ending in id/ok_btn when the confirm card is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        else
        {
            // The snackbar is attached to the note dialog's decor view, so it shows inside the
            // dialog that is still open.
            AppUtil.showSnackbar(
                    config,
                    helper.activity,
                    (ViewGroup)dialog.getWindow().getDecorView(),
                    text.getPleaseEnterExplainField()
            );
        }
    }
}
