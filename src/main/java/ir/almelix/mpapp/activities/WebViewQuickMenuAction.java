package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AppUtil;
import listeners.ClickAction;
import views.ViewFinder;

/**
 * Builds and shows the web view's quick menu each time its button is clicked. It inflates the menu
 * layout and looks up its three rows, each with an icon and a label. It then wraps the root in a
 * bottom sheet or a plain dialog, depending on the configured dialog type. After that it applies
 * font, text, colours, layout direction and a rounded background, and attaches the copy, dismiss
 * and refresh actions. Each click creates a new dialog and stores it in activity.quickMenuDialog,
 * replacing the previous reference.
 */
public final class WebViewQuickMenuAction extends ClickAction {
        public final WebViewActivity activity;

        public WebViewQuickMenuAction(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick() {
            String dialogType = activity.appConfig.getDialogType();
            // The dialog theme depends on both the configured dialog type and whether dark theme
            // is on.
            int i = AppUtil.getDialogTheme(dialogType, activity.darkTheme);
            View inflate = activity.getLayoutInflater().inflate(R.layout.activity_webview_quickmenu_dialog, null, false);

            int id = R.id.copy;
            // Each of the nine lookups throws a NullPointerException naming the missing resource,
            // so the layout must contain every one of these ids.
            LinearLayout copy = (LinearLayout) ViewFinder.findChildViewById(id, inflate);
            if (copy == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }

            id = R.id.copy_ic;
            IconicsImageView copyIic = (IconicsImageView) ViewFinder.findChildViewById(id, inflate);
            if (copyIic == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }

            id = R.id.copy_tv;
            TextView copyTv = (TextView) ViewFinder.findChildViewById(id, inflate);
            if (copyTv == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }

            id = R.id.open_chrome;
            LinearLayout openChrome = (LinearLayout) ViewFinder.findChildViewById(id, inflate);
            if (openChrome == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }

            id = R.id.open_chrome_ic;
            IconicsImageView openChromeIc = (IconicsImageView) ViewFinder.findChildViewById(id, inflate);
            if (openChromeIc == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }

            id = R.id.open_chrome_tv;
            TextView openChromeTv = (TextView) ViewFinder.findChildViewById(id, inflate);
            if (openChromeTv == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }

            id = R.id.refresh;
            LinearLayout refresh = (LinearLayout) ViewFinder.findChildViewById(id, inflate);
            if (refresh == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }

            id = R.id.refresh_ic;
            IconicsImageView refreshIc = (IconicsImageView) ViewFinder.findChildViewById(id, inflate);
            if (refreshIc == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }

            id = R.id.refresh_tv;
            TextView refreshTv = (TextView) ViewFinder.findChildViewById(id, inflate);
            if (refreshTv == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
            // The layout's root must be a LinearLayout, as the cast requires.
            LinearLayout rootView = (LinearLayout) inflate;


            // Only the exact string "bottom" gives a BottomSheetDialog; any other value, including
            // an empty one, gives a plain Dialog.
            if (dialogType.equals("bottom")) {
                activity.quickMenuDialog = new BottomSheetDialog(activity.context, i);
            } else {
                activity.quickMenuDialog = new Dialog(activity.context, i);
            }

            // The content and window settings are applied before show(), after the dialog has been
            // created.
            activity.quickMenuDialog.setContentView(rootView);
            activity.quickMenuDialog.setCancelable(true);
            activity.quickMenuDialog.getWindow().setSoftInputMode(2);
            // Plain dialogs are stretched to full width with height wrapping the content; the
            // bottom sheet keeps its own sizing.
            if (!dialogType.equals("bottom")) {

                activity.quickMenuDialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }

            // The three labels get the app's configured typeface through the activity's font
            // loader.
            TypefaceUtil.applyTypeface(activity.appConfig, activity.fontLoader, false, refreshTv);
            TypefaceUtil.applyTypeface(activity.appConfig, activity.fontLoader, false, copyTv);
            TypefaceUtil.applyTypeface(activity.appConfig, activity.fontLoader, false, openChromeTv);

            // The labels come from appText, so they follow the app's text configuration rather
            // than fixed strings.
            refreshTv.setText(activity.appText.getRefresh());
            copyTv.setText(activity.appText.getCopyLink());
            openChromeTv.setText(activity.appText.getOpenInChrome());

            // Text and icon colours are resolved from appConfig for the current theme; one text
            // colour is shared by all labels, and one icon colour by all icons.
            int floatingSettingsTextColor = AppUtil.resolveColor(activity.hostActivity, activity.appConfig.getFloatingSettingsTextColor(), activity.darkTheme, 5);
            int floatingSettingsIconsColor = AppUtil.resolveColor(activity.hostActivity, activity.appConfig.getFloatingSettingsIconsColor(), activity.darkTheme, 3);

            refreshTv.setTextColor(floatingSettingsTextColor);
            copyTv.setTextColor(floatingSettingsTextColor);
            openChromeTv.setTextColor(floatingSettingsTextColor);

            int color = floatingSettingsIconsColor;
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            // SRC_IN replaces each icon's visible pixels with the icon colour while keeping its
            // shape.
            openChromeIc.setColorFilter(color, mode);
            copyIic.setColorFilter(color, mode);
            refreshIc.setColorFilter(color, mode);

            String str = activity.appConfig.getAppLayoutsDirection();
            // Only "rtl" gives right-to-left (View.LAYOUT_DIRECTION_RTL is 1); any other value
            // gives left-to-right (0).
            if (str.equals("rtl")) {
                rootView.setLayoutDirection(1);
            } else {
                rootView.setLayoutDirection(0);
            }

            GradientDrawable background = new GradientDrawable();
            if (dialogType.equals("bottom")) {

                // Bottom sheets only round their top corners
                float c = AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, activity.appConfig.getDialogCornerRadius()));
                // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and
                // bottom-left in that order, so the first four values round the two top corners.
                float[] r = new float[]{c, c, c, c, 0f, 0f, 0f, 0f};
                background.setCornerRadii(r);
            } else {

                // A plain dialog uses the same configured radius on all four corners, converted
                // from dp to pixels.
                background.setCornerRadius(AppUtil.dpToPx(AppUtil.parseIntOrDefault(10, activity.appConfig.getDialogCornerRadius())));
            }
            // The background colour comes from the floating-settings background setting, resolved
            // for the current theme.
            background.setColor(
                    ir.almelix.mpapp.libraries.AppUtil.resolveBackgroundColor(
                            activity.appConfig,
                            activity.context,
                            activity.darkTheme,
                            activity.appConfig.getFloatingSettingsBackgroundColor(),
                            4
                    )
            );
            rootView.setBackground(background);

            // openChrome gets WebViewDismissAction, copy gets WebViewCopyAction and refresh gets
            // WebViewRefreshAction, each built with the same activity.
            openChrome.setOnClickListener(new WebViewDismissAction(activity));
            copy.setOnClickListener(new WebViewCopyAction(activity));
            refresh.setOnClickListener(new WebViewRefreshAction(activity));

            // The dialog can be cancelled by back press or an outside touch, as set above.
            activity.quickMenuDialog.show();
        }


    }
