/*
 * Builds the post options dialog anew on each tap from dialog_post_options, reading the
 * PostActivity's config, texts, stored settings and font provider. Each row gets its own listener
 * class that works on the activity. The font size, font and dark mode listeners also share the one
 * refresh card. Dialog type "bottom" gives a bottom sheet; any other type gives a plain dialog.
 */
package ir.almelix.mpapp.activities;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.util.ArrayList;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.libraries.AlmelixSpinner;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import listeners.ClickAction;

/**
 * The post's options menu (the action bar icon): a dialog with favourite, font size, font, dark
 * mode, find in page and scroll to top. A font or font-size change shows a refresh card that
 * rebuilds the screen. The dialog is kept as the activity's progressDialog, which its items close.
 */
public final class ActionBarIconClickAction extends ClickAction {
    public final PostActivity activity;

    public ActionBarIconClickAction(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        PostActivity a = activity;
        AppConfig config = a.appConfig;
        String dialogType = config.getDialogType();
        View view = View.inflate(a, R.layout.dialog_post_options, null);
        // Both branches take the same theme for the dialog type and dark mode; only the container
        // class differs.
        Dialog dialog = dialogType.equals("bottom")
                ? new BottomSheetDialog(a, AppUtil.getDialogTheme(dialogType, a.darkMode))
                : new Dialog(a, AppUtil.getDialogTheme(dialogType, a.darkMode));
        dialog.setContentView(view);
        // Only the plain dialog is stretched to full width; the bottom sheet keeps its own layout.
        if (!dialogType.equals("bottom")) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout background = view.findViewById(R.id.dialog_background);
        background.setBackground(AppUtil.getDialogBackground(a, config, a.darkMode));
        // Colour for every row's icon and text, except the favourite icon, which gets the like
        // colour further down.
        int textColor = AppUtil.resolveColor(a, config.getAppEnvironmentTextColor(), a.darkMode, 5);

        // Favourite
        LinearLayout favoriteLayout = view.findViewById(R.id.favorite_layout);
        IconicsImageView favoriteIcon = view.findViewById(R.id.favorite_icon);
        AVLoadingIndicatorView favoriteLoading = view.findViewById(R.id.favorite_loading);
        TextView favoriteText = view.findViewById(R.id.favorite_text);
        // Starts hidden; its animation style comes from the config's loading model.
        favoriteLoading.setVisibility(View.GONE);
        favoriteLoading.setIndicator(config.getLoadingModel());
        // A post that is still null shows the "add to favourite" state.
        if (a.post != null && a.post.getIsUserFav() == 1) {
            favoriteIcon.setIcon(AppUtil.getIcon("pho-heart-fill"));
            favoriteText.setText(a.appText.getRemoveFromFavorite());
        } else {
            favoriteIcon.setIcon(AppUtil.getIcon("pho-heart"));
            favoriteText.setText(a.appText.getAddToFavorite());
        }
        favoriteLayout.setOnClickListener(new PostFavoriteClick(a, favoriteLayout, favoriteIcon, favoriteLoading, favoriteText));

        // Font size, 12 to 18 (15 when none was picked); a change shows the refresh card.
        CardView refreshCard = view.findViewById(R.id.refresh_card);
        TextView refreshText = view.findViewById(R.id.refresh_text);
        // The refresh card is styled like a button, and its click rebuilds the post through
        // RefreshPostAction.
        CardStyler.apply(config, refreshCard);
        ButtonStyler.apply(config, refreshText);
        refreshText.setText(a.appText.getRefresh());
        refreshCard.setOnClickListener(new RefreshPostAction(a));
        SeekBar fontSizeBar = view.findViewById(R.id.font_size_seekbar);
        TextView fontSizeText = view.findViewById(R.id.font_size_text);
        String storedSize = a.deviceChecker.getString("user_selected_font_size");
        // The stored size is a string, and empty means none was picked. Progress is size minus 12,
        // so 15 sits at 3 and 18 at 6.
        int size = storedSize.equals("") ? 15 : AppUtil.toInt(storedSize);
        fontSizeBar.setProgress(size - 12);
        fontSizeText.setText(AppUtil.fontSizeLabel(config, size));
        // The listener gets the size at the moment the dialog opened, plus the card and label it
        // updates.
        fontSizeBar.setOnSeekBarChangeListener(new PostFontSizeListener(a, size, refreshCard, fontSizeText));

        // Font: the fonts the config names and those bundled in assets/fonts.
        ArrayList<String> fonts = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        names.add(config.getFontDefault());
        names.add(config.getFontOfAppEnvironment());
        // If listing the assets throws IOException, it is ignored and only the two config fonts
        // remain.
        try {
            for (String file : a.getAssets().list("fonts")) {
                // Only the ".ttf" part of the name is removed; other files keep their full names.
                names.add(file.replace(".ttf", ""));
            }
        } catch (IOException ignored) {
        }
        // Drops duplicates and keeps first-seen order, so the config's default font stays first
        // even when it is also bundled.
        for (String name : names) {
            if (!fonts.contains(name)) {
                fonts.add(name);
            }
        }
        // The font marked as selected is whatever the provider resolves for the config's default
        // font name.
        String selectedFont = a.fontProvider.findFont(config.getFontDefault());
        AlmelixSpinner fontSpinner = view.findViewById(R.id.font_spinner);
        fontSpinner.setItems(fonts);
        fontSpinner.setText(selectedFont);
        fontSpinner.setOnItemSelectedListener(new FontSelectListener(a, selectedFont, fonts, refreshCard));

        // Dark mode
        LinearLayout darkModeLayout = view.findViewById(R.id.dark_mode_layout);
        SwitchCompat darkModeSwitch = view.findViewById(R.id.dark_mode_switch);
        darkModeSwitch.setChecked(a.darkMode);
        AppUtil.applySwitchColor(a, darkModeSwitch, a.darkMode, config.getMainAppElementsColor());
        // Flipping the switch and tapping the whole row go to different handlers. The row handler
        // also gets the dialog background and the switch.
        darkModeSwitch.setOnCheckedChangeListener(new PostDarkModeListener(a, darkModeSwitch, refreshCard));
        darkModeLayout.setOnClickListener(new PostThemeSwitchAction(a, background, darkModeSwitch));

        // Find in page, scroll to top
        TextView findInPageText = view.findViewById(R.id.find_in_page_text);
        findInPageText.setText(a.appText.getFindInPage());
        view.findViewById(R.id.find_in_page_item).setOnClickListener(new PostFocusCommentAction(a));
        view.findViewById(R.id.scroll_top_item).setOnClickListener(new PostDelayedRefreshAction(a));

        // The two arrays are paired by position, so they must keep the same length and order.
        int[] iconIds = {R.id.font_size_icon, R.id.font_icon, R.id.dark_mode_icon, R.id.find_in_page_icon, R.id.scroll_top_icon};
        String[] iconCodes = {"gmi-format-size", "gmi-font", "gmi-brightness-3", "gmi-search", "gmi-long-arrow-up"};
        for (int i = 0; i < iconIds.length; i++) {
            IconicsImageView iconView = view.findViewById(iconIds[i]);
            iconView.setIcon(AppUtil.getIcon(iconCodes[i]));
            iconView.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        }
        // Tinted after the loop with the like colour rather than the text colour.
        favoriteIcon.setColorFilter(AppUtil.parseColor(config.getLikeIconColor()), PorterDuff.Mode.SRC_IN);
        // The spinner is included because it is a TextView. All four get the config typeface and
        // the text colour.
        for (TextView text : new TextView[]{favoriteText, fontSizeText, fontSpinner, findInPageText}) {
            TypefaceUtil.applyTypeface(config, a.fontProvider, false, text);
            text.setTextColor(textColor);
        }
        DialogDirectionHelper.apply(dialog, config.getAppLayoutsDirection().equals("rtl") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // Stored on the activity before show. A later tap replaces it with the new dialog.
        a.progressDialog = dialog;
        dialog.show();
    }
}
