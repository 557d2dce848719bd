/*
 * Builds and shows dialogs styled from the RootConfig's app config. Each dialog reads its type,
 * colours, icons, font and layout direction from that config at build time, and its theme comes
 * from AppUtil with the dark-theme flag. The seven-argument show(...) is the core builder, and the
 * login prompt and the OK-only message delegate to it. The AlertDialog variant sidesteps the
 * config entirely. Every config-styled dialog gets a DialogDismissHandler built on this helper.
 * The shipping-form fields are only initialised here and are shared with the code that fills them.
 */
package ir.almelix.mpapp.libraries;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import dialogs.DialogCloseHandler;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.DialogDismissAction;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.City;
import ir.almelix.mpapp.models.RootConfig;
import session.SessionManager;
import storage.PreferenceManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the app's dialogs in the look the app config asks for: a centred dialog, or a bottom
 * sheet when the dialog type is "bottom". The dialogs are shown over the given activity; the
 * container is where screens opened from a dialog report their messages.
 */
public class DialogHelper {

    public final View container;
    public final AppCompatActivity activity;
    public final SessionManager session;
    public final RootConfig rootConfig;
    public final boolean darkTheme;
    public final FontLoader fontLoader;

    /** The content view of the dialog being built; a screen that builds its own form sets it. */
    public View dialogView;

    /** Told whenever a dialog of this helper closes, however it was closed. Null tells nobody. */
    public DialogCloseHandler closeHandler;

    /** The activity and the session, as the shipping form's helpers name them. */
    public final Context context;
    public final SessionManager userManager;
    /**
     * The shipping form's state: the cities of assets/cities.json, the names of the chosen
     * province's cities (the city list shows this list), the address the form opened with (edit
     * mode compares against it) and who is told the address saved (one callback, two names).
     */
    public List<City> cities = new ArrayList<>();
    public final List<String> cityNames = new ArrayList<>();
    public String savedName = "", savedPhone = "", savedProvince = "", savedCity = "", savedAddress = "",
            savedPostalCode = "";
    public ShippingCallback callback, shippingCallback;

    public DialogHelper(View container, AppCompatActivity activity, SessionManager session, RootConfig rootConfig) {
        this.container = container;
        this.activity = activity;
        this.session = session;
        this.rootConfig = rootConfig;
        // The dark-theme preference is read once, here. A dialog built later keeps the theme of
        // the moment this helper was made, even if the setting changes meanwhile.
        this.darkTheme = new PreferenceManager2(activity).isDarkTheme();
        this.fontLoader = new FontLoader(activity);
        // context and userManager are the same objects as activity and session, kept under a
        // second name.
        this.context = activity;
        this.userManager = session;
    }

    /**
     * A dialog in the configured look (a bottom sheet for the dialog type "bottom") holding the
     * given view, for the forms that build their own content.
     */
    public Dialog createDialog(View view, boolean cancelable) {
        // The type is read on every call, so the next dialog follows the current config. Any value
        // other than "bottom" gives a centred Dialog.
        String dialogType = rootConfig.getAppConfig().getDialogType();
        Dialog dialog = dialogType.equals("bottom") ? new BottomSheetDialog(activity, AppUtil.getDialogTheme(dialogType, darkTheme))
                : new Dialog(activity, AppUtil.getDialogTheme(dialogType, darkTheme));
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // A bottom sheet sizes itself and gets the show listener. Only the centred dialog has its
        // window stretched to full width, with the height following the content.
        if (dialogType.equals("bottom")) {
            dialog.setOnShowListener(new BottomSheetShowListener());
        } else {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The dismiss handler goes on every dialog, so a close by button, back key or outside tap
        // all pass through the same handler.
        dialog.setOnDismissListener(new DialogDismissHandler(this));
        // The background replaces whatever background the caller's view already had, so a form's
        // own root is repainted with the configured dialog background.
        view.setBackground(AppUtil.getDialogBackground(activity, rootConfig.getAppConfig(), darkTheme));
        // The direction is set on the content view so its children inherit it; any value other
        // than "rtl" means LTR.
        view.setLayoutDirection(rootConfig.getAppConfig().getAppLayoutsDirection().equals("rtl")
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        return dialog;
    }

    /**
     * The id of the province named title among the provinces (cities.json entries with
     * province_id 0), or -1.
     */
    public static int findProvinceId(String title, List provinces) {
        // This is a linear scan over a raw list, and each element is cast to City, so a list
        // holding anything else throws ClassCastException. The first match wins, so duplicate
        // names give the first id. Example: provinces [A(1), B(2)] with title "B" returns 2.
        for (Object province : provinces) {
            if (((City) province).getName().equals(title)) {
                return ((City) province).getId();
            }
        }
        // Reached when the list is empty or no name matches exactly; the comparison is
        // case-sensitive.
        return -1;
    }

    /**
     * Title, message and up to three buttons: OK reports onConfirm, cancel onCancel and the
     * neutral one onDismiss, each after closing the dialog. A button whose text is empty is
     * hidden, and so are an empty title and an empty message. The callback may be null.
     */
    public void show(boolean cancelable, String title, String desc, String okText, String cancelText, String neutralText, DialogCallback callback) {
        AppConfig appConfig = rootConfig.getAppConfig();
        String dialogType = appConfig.getDialogType();
        boolean bottom = dialogType.equals("bottom");
        int theme = AppUtil.getDialogTheme(dialogType, darkTheme);
        // Inflated without a parent, so the layout root's own layout params are dropped; the
        // dialog window decides the size.
        View view = View.inflate(activity, R.layout.dialog_simple, null);
        Dialog dialog = bottom ? new BottomSheetDialog(activity, theme) : new Dialog(activity, theme);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // Keeps the soft keyboard from opening together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (bottom) {
            dialog.setOnShowListener(new BottomSheetShowListener());
        } else {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnDismissListener(new DialogDismissHandler(this));

        LinearLayout background = view.findViewById(R.id.dialog_background);
        IconicsImageView icon = view.findViewById(R.id.icon);
        IconicsImageView close = view.findViewById(R.id.close);
        TextView titleView = view.findViewById(R.id.title);
        TextView descView = view.findViewById(R.id.desc);
        CardView okButton = view.findViewById(R.id.ok_btn);
        CardView cancelButton = view.findViewById(R.id.cancel_btn);
        CardView neutralButton = view.findViewById(R.id.neutral_btn);
        TextView okButtonText = view.findViewById(R.id.ok_btn_text);
        TextView cancelButtonText = view.findViewById(R.id.cancel_btn_text);
        TextView neutralButtonText = view.findViewById(R.id.neutral_btn_text);

        // The configured background goes on the inner dialog_background layout, not on the
        // inflated root.
        background.setBackground(AppUtil.getDialogBackground(activity, appConfig, darkTheme));
        icon.setIcon(AppUtil.getIcon(appConfig.getDialogIconCode()));
        // SRC_IN keeps the icon's shape and replaces its colours with the configured one.
        icon.setColorFilter(AppUtil.parseColor(appConfig.getDialogIconColor()), PorterDuff.Mode.SRC_IN);
        // Only a dialog that may be cancelled gets the close icon.
        if (cancelable) {
            close.setIcon(AppUtil.getIcon(appConfig.getDialogCloseIconCode()));
            close.setColorFilter(AppUtil.parseColor(appConfig.getDialogCloseIconColor()), PorterDuff.Mode.SRC_IN);
            close.setOnClickListener(new DialogDismissAction(dialog));
        } else {
            close.setVisibility(View.GONE);
        }

        String font = appConfig.getFontOfAppEnvironment();
        titleView.setTypeface(fontLoader.getTypeface(font, true));
        descView.setTypeface(fontLoader.getTypeface(font, false));
        titleView.setTextColor(AppUtil.resolveColor(activity, appConfig.getDialogHeaderColor(), darkTheme, 5));
        descView.setTextColor(AppUtil.resolveColor(activity, appConfig.getDialogTextColor(), darkTheme, 4));
        // The TextView is both the holder and the label, so an empty or null title hides the title
        // view itself.
        setTextOrHide(titleView, titleView, title);
        setTextOrHide(descView, descView, desc);

        // Here the holder is the CardView, so an empty button text hides the whole button card,
        // not just its label.
        styleButton(okButton, okButtonText, appConfig.getDialogPositiveBtnColor(), appConfig, okText);
        styleButton(cancelButton, cancelButtonText, appConfig.getDialogNegativeBtnColor(), appConfig, cancelText);
        styleButton(neutralButton, neutralButtonText, appConfig.getDialogNeutralBtnColor(), appConfig, neutralText);
        okButton.setOnClickListener(new DismissDialogOpenSettingsAction(dialog, callback));
        cancelButton.setOnClickListener(new DismissDialogCancelAction(dialog, callback));
        // The dialog is dismissed first and the callback told afterwards, so onDismiss runs while
        // the dismiss handler is already firing. A null callback just closes the dialog.
        neutralButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (callback != null) {
                callback.onDismiss();
            }
        });

        view.setLayoutDirection(appConfig.getAppLayoutsDirection().equals("rtl")
                ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // Shown only after every view is styled, so nothing visibly changes after it appears.
        dialog.show();
    }

    /**
     * Login prompt with the given message: Login opens the login screen (intent type "105"),
     * Cancel only closes the prompt.
     */
    public void show(String message, boolean cancelable) {
        // The title is the app text's error string. The neutral text is empty, so the neutral
        // button is hidden and only Login and Cancel remain.
        AppText appText = rootConfig.getAppText();
        show(cancelable, appText.getError(), message, appText.getLogin(), appText.getCancel(), "", new DialogCallback() {
            @Override
            public void onConfirm() {
                // A fresh IntentLauncher is built per tap from this helper's container, activity,
                // session and config.
                new IntentLauncher(container, activity, session, rootConfig).launch("105", "");
            }

            // Nothing to do beyond the close the cancel button already performs.
            @Override
            public void onCancel() {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Title and message with a single OK button that just closes the dialog.
     */
    public void showMessageDialog(String title, String message, boolean cancelable) {
        // Cancel and neutral texts are empty, so only OK is shown, and it carries a null callback.
        show(cancelable, title, message, rootConfig.getAppText().getOk(), "", "", null);
    }

    /**
     * Blocking message whose OK reports onConfirm. It needs nothing from the app config, so it
     * also serves when no config could be loaded.
     */
    public void showMessageDialog(String title, String message, DialogCallback callback) {
        // Uses the AppCompat AlertDialog with the platform's OK string, not the config's text,
        // theme or font. It cannot be cancelled, so OK is the only way out. The callback must be
        // non-null, because the click calls it without a check.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirm())
                .show();
    }

    /**
     * Adds a card for one bank account (its title, number and owner) to the given list. The
     * number can be selected and copied.
     */
    public void addTransferAccountView(String data, String title, String owner, LinearLayout root, AppConfig appConfig, AppText appText) {
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        // 8dp is used for the card's inner padding on all sides and again as the gap below each
        // card.
        int padding = AppUtil.dpToPx(8);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable cardBackground = new GradientDrawable();
        // The configured radius string is turned into an int of dp and then into pixels; for
        // example "12" becomes 12dp.
        cardBackground.setCornerRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        cardBackground.setColor(AppUtil.resolveBackgroundColor(appConfig, activity, darkTheme, appConfig.getAppEnvironmentBoxesBackgroundColor(), 3));
        card.setBackground(cardBackground);

        String font = appConfig.getFontOfAppEnvironment();
        // Lines are appended in order: title, account number, owner. Title and number are bold.
        TextView titleView = addAccountLine(card, title, fontLoader.getTypeface(font, true), appConfig);
        TextView dataView = addAccountLine(card, data, fontLoader.getTypeface(font, true), appConfig);
        dataView.setTextIsSelectable(true);
        addAccountLine(card, owner, fontLoader.getTypeface(font, false), appConfig);
        // This overrides the dialog text colour that addAccountLine just gave the title, so only
        // the title uses the header colour.
        titleView.setTextColor(AppUtil.resolveColor(activity, appConfig.getDialogHeaderColor(), darkTheme, 5));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = padding;
        // The card fills the list's width. Each call appends one more card below the previous
        // ones.
        root.addView(card, params);
    }

    /**
     * Appends one TextView styled with the dialog text colour and returns it so the caller can
     * restyle or configure it.
     */
    private TextView addAccountLine(LinearLayout card, String text, Typeface typeface, AppConfig appConfig) {
        TextView line = new TextView(activity);
        line.setText(text);
        line.setTypeface(typeface);
        line.setTextColor(AppUtil.resolveColor(activity, appConfig.getDialogTextColor(), darkTheme, 4));
        card.addView(line);
        return line;
    }

    /**
     * Every dialog button shares the card radius of the app environment and the configured
     * on-button text colour; only the fill colour differs per button.
     */
    private void styleButton(CardView button, TextView label, String color, AppConfig appConfig, String text) {
        button.setCardBackgroundColor(AppUtil.parseColor(color));
        button.setRadius(AppUtil.dpToPx(AppUtil.toInt(appConfig.getAppEnvironmentCardRadius())));
        label.setTypeface(fontLoader.getTypeface(appConfig.getFontOfAppEnvironment(), false));
        label.setTextColor(AppUtil.parseColor(appConfig.getAppOnButtonTextColor()));
        setTextOrHide(button, label, text);
    }

    /**
     * holder is what gets hidden and label is what gets the text; they may be the same view. Null
     * and "" both hide. A non-empty text leaves the visibility as it was.
     */
    private static void setTextOrHide(View holder, TextView label, String text) {
        if (text == null || text.isEmpty()) {
            holder.setVisibility(View.GONE);
        } else {
            label.setText(text);
        }
    }

    /** The three buttons of a dialog: OK, cancel and the neutral one. */
    public interface DialogCallback {
        void onConfirm();

        void onCancel();

        void onDismiss();
    }

    /** Marks the callback told the address that the shipping form saved. */
    public interface ShippingCallback {
    }

    /** Marks the callback of the app-update dialog. */
    public interface UpdateDialogCallback {
    }

    /** Marks the callback told about a purchase made from a dialog. */
    public interface PurchaseCallback {
    }

    /** Marks the callback told about an order action (such as a return request) from a dialog. */
    public interface OrderActionCallback {
    }
}
