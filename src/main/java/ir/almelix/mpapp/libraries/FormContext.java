/*
 * Turns the typed row values of a page's content into Android views. Each creator inflates a
 * layout, styles it from the app config with theme fallbacks for unset colours, and applies the
 * row's side and bottom spacing. Rows that need server data (post lines, polls, forms) return
 * their view at once and fill it in OnlineDAO callbacks, which do nothing once the activity is
 * destroyed. Per-page state lives in public fields read by the helper classes: the poll cache and
 * flags, the slider handler with its runnables, and the web views. The owning screen must forward
 * its pause and resume to pause() and resume().
 */
package ir.almelix.mpapp.libraries;

import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.mikepenz.iconics.view.IconicsImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.wang.avi.AVLoadingIndicatorView;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.activities.bindings.CardTitleBinding;
import app.activities.bindings.SliderBinding;
import app.activities.bindings.WebViewItemBinding;
import app.adapters.CategoryGridAdapter;
import app.adapters.LinePostAdapter;
import app.adapters.PostSliderAdapter;
import app.adapters.SlideAdapter;
import app.adapters.SlideGridAdapter;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.postitems.AccountVal;
import ir.almelix.mpapp.models.postitems.ButtonDualVal;
import ir.almelix.mpapp.models.postitems.ButtonVal;
import ir.almelix.mpapp.models.postitems.DateVal;
import ir.almelix.mpapp.models.postitems.FormLoaderVal;
import ir.almelix.mpapp.models.postitems.FullFormVal;
import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.almelix.mpapp.models.postitems.GridVal;
import ir.almelix.mpapp.models.postitems.HtmlVal;
import ir.almelix.mpapp.models.postitems.ImageDualVal;
import ir.almelix.mpapp.models.postitems.ImageQuadVal;
import ir.almelix.mpapp.models.postitems.ImageSliderVal;
import ir.almelix.mpapp.models.postitems.ImageVal;
import ir.almelix.mpapp.models.postitems.ImageZoomVal;
import ir.almelix.mpapp.models.postitems.LineCatsByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByCatVal;
import ir.almelix.mpapp.models.postitems.LinePostByIdsVal;
import ir.almelix.mpapp.models.postitems.LinePostByTypeVal;
import ir.almelix.mpapp.models.postitems.MapVal;
import ir.almelix.mpapp.models.postitems.NotifVal;
import ir.almelix.mpapp.models.postitems.PollLoaderVal;
import ir.almelix.mpapp.models.postitems.PostSliderVal;
import ir.almelix.mpapp.models.postitems.TableVal;
import ir.almelix.mpapp.models.postitems.TextButtonVal;
import ir.almelix.mpapp.models.postitems.TextImageVal;
import ir.almelix.mpapp.models.postitems.TextVal;
import ir.almelix.mpapp.models.postitems.TimerVal;
import ir.almelix.mpapp.models.postitems.TitleVal;
import ir.almelix.mpapp.models.postitems.VideoAparatVal;
import ir.almelix.mpapp.models.postitems.subitems.CommonLinePostVal;
import ir.almelix.mpapp.models.postitems.subitems.FormItem;
import ir.almelix.mpapp.models.postitems.subitems.FormValItem;
import ir.almelix.mpapp.models.postitems.subitems.PollItem;
import ir.almelix.mpapp.models.postitems.subitems.Slide;
import ir.almelix.mpapp.models.postrow.PostRowModel;
import session.SessionManager;

/**
 * Renders the rows of a post or of the home page. MainActivity and PostActivity build one per
 * render and ask it for one view (or PostRowModel) per row of the content JSON. The click actions,
 * callbacks and adapters it creates read its public fields.
 */
public class FormContext {

    /**
     * Handed to every IntentLauncher and to the slider and category adapters as the view they work
     * against.
     */
    public final ViewGroup container;
    public final FontLoader fontLoader;
    public final AppCompatActivity activity;
    public final LayoutInflater inflater;
    public final AppConfig appSettings;
    public final boolean darkMode;
    public final SessionManager sessionManager;
    public final RootConfig rootConfig;
    public final OnlineDAO onlineDao;
    /**
     * Used to parse the subscribe orders for post lines and to run the voter check of polls.
     */
    public final NativeStringParser stringParser;
    /** Asks for the location permission ("my location" on maps). */
    public final ActivityResultLauncher permissionLauncher;
    /**
     * Read once from rootConfig at construction, so all rows of one render share the same texts.
     */
    public final AppText appText;

    /** Last loaded value of each poll, by poll id. */
    public final HashMap<Integer, FullPollVal> pollCache = new HashMap<>();
    /** One vote at a time across all polls of the page. */
    public boolean isVoting = false;
    /** One poll refresh at a time across all polls of the page. */
    public boolean pollLoading = false;

    /** Runs the auto-advance of the image sliders; emptied on pause. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<AutoSlideRunnable> autoSlides = new ArrayList<>();
    /** Html and video web views, paused with the screen. */
    public final List<WebView> webViews = new ArrayList<>();

    public FormContext(ViewGroup container, FontLoader fontLoader, AppCompatActivity activity, LayoutInflater inflater,
                       AppConfig appSettings, boolean darkMode, SessionManager sessionManager, RootConfig rootConfig,
                       OnlineDAO onlineDao, NativeStringParser stringParser, ActivityResultLauncher permissionLauncher) {
        this.container = container;
        this.fontLoader = fontLoader;
        this.activity = activity;
        this.inflater = inflater;
        this.appSettings = appSettings;
        this.darkMode = darkMode;
        this.sessionManager = sessionManager;
        this.rootConfig = rootConfig;
        this.onlineDao = onlineDao;
        this.stringParser = stringParser;
        this.permissionLauncher = permissionLauncher;
        this.appText = rootConfig.getAppText();
    }

    // ---------------------------------------------------------------- lifecycle

    /** Stops the slider auto-advance and the web views while the screen is paused. */
    public void pause() {
        // A null token removes every pending runnable on this handler, the auto-slides included.
        // autoSlides itself is kept, so resume() can post the same runnables again.
        handler.removeCallbacksAndMessages(null);
        for (WebView webView : webViews) {
            webView.onPause();
        }
    }

    /** Restarts what pause() stopped. */
    public void resume() {
        for (WebView webView : webViews) {
            webView.onResume();
        }
        // Auto-advance runs only when the config value is exactly "1"; any other value leaves
        // sliders still after resume.
        if ("1".equals(appSettings.getSliderAutoSlideActive())) {
            int millis = AppUtil.toInt(appSettings.getSliderAutoSlideDelay());
            // The delay is clamped to 1000–20000 ms: "500" becomes 1000, "30000" becomes 20000,
            // and "4000" stays 4000.
            if (millis < 1000) millis = 1000;
            if (millis > 20000) millis = 20000;
            for (AutoSlideRunnable autoSlide : autoSlides) {
                // Each slider's runnable is posted once, after the clamped delay.
                handler.postDelayed(autoSlide, millis);
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private static boolean has(String s) {
        // Null, empty and whitespace-only values all count as unset, so a value of "  " falls back
        // to the theme default.
        return s != null && !s.trim().equals("");
    }

    /** Side padding from the row's margin (or the post padding), bottom from its margin_bottom. */
    private void applyMargins(View root, String margin, String marginBottom) {
        // Top padding is always 0, so the gap between rows comes only from each row's bottom
        // value. These are paddings, so a background set on the root reaches into them.
        int side = AppUtil.resolvePadding(margin, appSettings.getPostPadding());
        int bottom = AppUtil.resolvePadding(marginBottom, appSettings.getPostPageItemsVerticalSpacing());
        root.setPadding(side, 0, side, bottom);
    }

    /** An explicit row colour, or the theme's text colour. */
    private int textColor(String color) {
        // An explicit colour is parsed as given; otherwise the configured environment text colour
        // is resolved for the current dark-mode state.
        return has(color) ? AppUtil.parseColor(color) : AppUtil.resolveColor(activity, appSettings.getAppEnvironmentTextColor(), darkMode, 5);
    }

    /** An explicit row colour, or the theme's box colour. */
    private int boxColor(String color) {
        return has(color) ? AppUtil.parseColor(color)
                : AppUtil.resolveBackgroundColor(appSettings, activity, darkMode, appSettings.getAppEnvironmentBoxesBackgroundColor(), 3);
    }

    /**
     * Every row uses the config's environment font; only the weight varies.
     */
    private Typeface typeface(boolean bold) {
        return fontLoader.getTypeface(appSettings.getFontOfAppEnvironment(), bold);
    }

    /**
     * Any other value, null included, gives START, which follows the layout direction (right in
     * RTL). "left" and "right" are absolute and ignore the direction.
     */
    private static int gravity(String align) {
        if ("center".equals(align)) return Gravity.CENTER_HORIZONTAL;
        if ("left".equals(align)) return Gravity.LEFT;
        if ("right".equals(align)) return Gravity.RIGHT;
        return Gravity.START;
    }

    /**
     * A new IntentLauncher per launch, always built on this context's container, activity, session
     * and config.
     */
    private void launch(String type, String data) {
        new IntentLauncher(container, activity, sessionManager, rootConfig).launch(type, data);
    }

    private void loadInto(ImageView imageView, String url) {
        AppUtil.loadImage(activity, url, imageView, appSettings, darkMode);
    }

    // ---------------------------------------------------------------- text rows

    /** A plain message row (empty post, wrong format). */
    public PostRowModel createMessageRow(String message) {
        // Used where no row value exists, so it takes the default colour, the regular font and the
        // default spacing.
        View root = inflater.inflate(R.layout.post_item_text, null);
        TextView textView = root.findViewById(R.id.text);
        textView.setText(message);
        textView.setTextColor(textColor(null));
        textView.setTypeface(typeface(false));
        applyMargins(root, null, null);
        return new PostRowModel(root, message, textView, null, null);
    }

    /**
     * Shared by titles and plain text. Only the default size and default weight differ between
     * them.
     */
    private PostRowModel createTextRow(String text, String color, String size, String weight, String align,
                                       String margin, String marginBottom, int defaultSize, boolean defaultBold) {
        View root = inflater.inflate(R.layout.post_item_text, null);
        TextView textView = root.findViewById(R.id.text);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(text);
        textView.setTextColor(textColor(color));
        // An unset or unparsable size takes the row kind's default: a title with no size uses
        // 18sp, a text row 14sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppUtil.parseIntOrDefault(defaultSize, size));
        // A weight above 499 is bold: "500" is bold and "400" regular. Without a weight, titles
        // are bold and text is regular.
        textView.setTypeface(typeface(has(weight) ? AppUtil.toInt(weight) > 499 : defaultBold));
        textView.setGravity(gravity(align));
        applyMargins(root, margin, marginBottom);
        // The row's text and its TextView go into the model so the screen can find and highlight
        // it.
        return new PostRowModel(root, text, textView, null, null);
    }

    public PostRowModel createTitleRow(TitleVal val) {
        return createTextRow(val.getText(), val.getTextColor(), val.getTextSize(), val.getTextWeight(), val.getAlign(),
                val.getMargin(), val.getMarginBottom(), 18, true);
    }

    public PostRowModel createTextRow(TextVal val) {
        return createTextRow(val.getText(), val.getTextColor(), val.getTextSize(), val.getTextWeight(), val.getAlign(),
                val.getMargin(), val.getMarginBottom(), 14, false);
    }

    public View createDateView(DateVal val) {
        View root = inflater.inflate(R.layout.post_item_text, null);
        TextView textView = root.findViewById(R.id.text);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The raw date is formatted through the config's date settings before display.
        textView.setText(AppUtil.formatDate(appSettings, val.getDate()));
        textView.setTextColor(textColor(val.getTextColor()));
        textView.setTypeface(typeface(false));
        textView.setGravity(gravity(val.getAlign()));
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    /** A table; the first row is the header. Every cell is kept for find-in-page. */
    public PostRowModel createTableRow(TableVal val) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TableLayout table = new TableLayout(activity);
        table.setStretchAllColumns(true);
        // The table's background colour shows through the 1px margins around every cell, which is
        // what draws the grid lines. It is gray when no border colour is set.
        table.setBackgroundColor(has(val.getBorderColor()) ? AppUtil.parseColor(val.getBorderColor()) : Color.GRAY);
        table.setPadding(1, 1, 1, 1);
        List<TextView> cells = new ArrayList<>();
        StringBuilder data = new StringBuilder();
        int pad = AppUtil.dpToPx(6);
        // The row index decides the weight: only row 0 is bold, which makes it the header.
        for (int r = 0; r < val.getRows().size(); r++) {
            TableRow tableRow = new TableRow(activity);
            for (String cell : val.getRows().get(r)) {
                TextView textView = new TextView(activity);
                textView.setText(cell);
                textView.setTextColor(textColor(val.getTextColor()));
                textView.setTypeface(typeface(r == 0));
                textView.setBackgroundColor(boxColor(null));
                textView.setPadding(pad, pad, pad, pad);
                // Width 0 with weight 1 gives every cell in a row an equal share of the width.
                TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                params.setMargins(1, 1, 1, 1);
                tableRow.addView(textView, params);
                cells.add(textView);
                // Cells are joined by single spaces and trimmed: rows [[a,b],[c]] give "a b c".
                data.append(cell).append(" ");
            }
            table.addView(tableRow);
        }
        root.addView(table);
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return new PostRowModel(root, data.toString().trim(), null, cells, null);
    }

    public View createNotifView(NotifVal val) {
        View root = inflater.inflate(R.layout.post_item_notif, null);
        CardView card = root.findViewById(R.id.card);
        card.setCardBackgroundColor(boxColor(val.getBackgroundColor()));
        // The card's corner radius comes from the row's own radius value, turned from dp into
        // pixels.
        card.setRadius(AppUtil.parseDpToPx(val.getRadius()));
        IconicsImageView icon = root.findViewById(R.id.icon);
        if (has(val.getIconCode())) {
            icon.setIcon(AppUtil.getIcon(val.getIconCode()));
            // The icon is tinted with the same colour as the text beside it.
            icon.setColorFilter(textColor(val.getTextColor()));
        } else {
            icon.setVisibility(View.GONE);
        }
        TextView text = root.findViewById(R.id.text);
        text.setText(val.getText());
        text.setTextColor(textColor(val.getTextColor()));
        text.setTypeface(typeface(false));
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    // ---------------------------------------------------------------- buttons

    private void styleButton(CardView card, TextView text, String label, String background, String color, String radius,
                             String intentType, String intentData) {
        // Unset colours fall back to the config's active colour for the fill and its on-button
        // colour for the text. Every button label is bold.
        card.setCardBackgroundColor(has(background) ? AppUtil.parseColor(background) : AppUtil.parseColor(appSettings.getAppEnvironmentActiveColor()));
        card.setRadius(AppUtil.parseDpToPx(radius));
        text.setText(label);
        text.setTextColor(has(color) ? AppUtil.parseColor(color) : AppUtil.parseColor(appSettings.getAppOnButtonTextColor()));
        text.setTypeface(typeface(true));
        // Intent type and data are captured now; each tap launches them through a new
        // IntentLauncher.
        card.setOnClickListener(v -> launch(intentType, intentData));
    }

    public PostRowModel createButtonRow(ButtonVal val) {
        View root = inflater.inflate(R.layout.post_item_button, null);
        TextView text = root.findViewById(R.id.text);
        styleButton(root.findViewById(R.id.card), text, val.getText(), val.getBackgroundColor(), val.getTextColor(),
                val.getRadius(), val.getIntentType(), val.getIntentData());
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return new PostRowModel(root, val.getText(), text, null, null);
    }

    public PostRowModel createButtonDualRow(ButtonDualVal val) {
        View root = inflater.inflate(R.layout.post_item_button_dual, null);
        TextView text1 = root.findViewById(R.id.text1);
        TextView text2 = root.findViewById(R.id.text2);
        styleButton(root.findViewById(R.id.card1), text1, val.getText1(), val.getBackgroundColor(), val.getTextColor(),
                val.getRadius(), val.getIntent1Type(), val.getIntent1Data());
        styleButton(root.findViewById(R.id.card2), text2, val.getText2(), val.getBackgroundColor(), val.getTextColor(),
                val.getRadius(), val.getIntent2Type(), val.getIntent2Data());
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        // The searchable text holds both labels joined by a space, but only the first label's
        // TextView goes into the model.
        return new PostRowModel(root, val.getText1() + " " + val.getText2(), text1, null, null);
    }

    public View createTextButtonView(TextButtonVal val) {
        View root = inflater.inflate(R.layout.post_item_text_button, null);
        TextView text = root.findViewById(R.id.text);
        text.setText(val.getText());
        text.setTextColor(textColor(val.getTextColor()));
        text.setTypeface(typeface(false));
        styleButton(root.findViewById(R.id.card), root.findViewById(R.id.button_text), val.getButtonText(), val.getButtonColor(),
                val.getButtonTextColor(), null, val.getIntentType(), val.getIntentData());
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    /** Greets a logged-in user; offers the login screen to a guest. */
    public View createAccountView(AccountVal val) {
        View root = inflater.inflate(R.layout.post_item_account, null);
        CardView card = root.findViewById(R.id.card);
        card.setCardBackgroundColor(boxColor(null));
        TextView title = root.findViewById(R.id.title);
        title.setTextColor(textColor(null));
        title.setTypeface(typeface(true));
        TextView login = root.findViewById(R.id.login);
        // The login state is read once at render time. Logging in or out later does not redraw
        // this row until the page is built again.
        if (sessionManager.isLoggedIn()) {
            title.setText(appText.getDearWelcome() + " " + sessionManager.getUserName());
            login.setVisibility(View.GONE);
        } else {
            title.setText(appText.getGuestUserWelcome());
            login.setText(appText.getLoginOrSignup());
            login.setTextColor(AppUtil.parseColor(appSettings.getAppEnvironmentActiveColor()));
            login.setTypeface(typeface(true));
            login.setOnClickListener(new RootConfigClickListener(this));
        }
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    // ---------------------------------------------------------------- images

    private View createImage(ImageVal val, boolean raw) {
        View root = inflater.inflate(R.layout.post_item_image, null);
        CardView card = root.findViewById(R.id.card);
        loadInto(root.findViewById(R.id.img), val.getImg());
        // A raw image drops the corner radius and elevation and skips applyMargins, so it gets no
        // side or bottom padding at all.
        if (raw) {
            card.setRadius(0);
            card.setCardElevation(0);
        } else {
            card.setRadius(AppUtil.parseDpToPx(val.getRadius()));
            applyMargins(root, val.getMargin(), val.getMarginBottom());
        }
        // Only an intent type that is set and is not "0" makes the card clickable. Otherwise the
        // card has no click listener.
        if (has(val.getIntentType()) && !val.getIntentType().equals("0")) {
            card.setOnClickListener(new ImageIntentAction(this, val));
        }
        return root;
    }

    public View createImageView(ImageVal val) {
        return createImage(val, false);
    }

    /** The image edge to edge, without margins or rounded corners. */
    public View createRawImageView(ImageVal val) {
        return createImage(val, true);
    }

    /** A pinch-zoomable image. While it is touched, the page does not scroll. */
    public View createImageZoomView(ImageZoomVal val) {
        View root = inflater.inflate(R.layout.post_item_image_zoom, null);
        CardView card = root.findViewById(R.id.card);
        card.setRadius(AppUtil.parseDpToPx(val.getRadius()));
        final ImageView image = root.findViewById(R.id.img);
        loadInto(image, val.getImg());
        GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // On every touch-down the parent is told not to intercept, so the scrolling page
                // cannot take over the pinch. Returning false reports the down event as unhandled
                // by the detector.
                image.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        image.setOnTouchListener(new GestureTouchListener(detector));
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    public View createImageDualView(ImageDualVal val) {
        View root = inflater.inflate(R.layout.post_item_image_dual, null);
        View space = root.findViewById(R.id.space);
        // The gap between the two images is spaceBetween in dp, defaulting to 8.
        space.getLayoutParams().width = AppUtil.dpToPx(AppUtil.parseIntOrDefault(8, val.getSpaceBetween()));
        CardView card1 = root.findViewById(R.id.card1);
        CardView card2 = root.findViewById(R.id.card2);
        card1.setRadius(AppUtil.parseDpToPx(val.getRadius()));
        card2.setRadius(AppUtil.parseDpToPx(val.getRadius()));
        loadInto(root.findViewById(R.id.img1), val.getImg1());
        loadInto(root.findViewById(R.id.img2), val.getImg2());
        card1.setOnClickListener(new ImageDualIntent1Action(this, val));
        card2.setOnClickListener(new ImageDualIntent2Action(this, val));
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    /** Four images in two rows; each opens the intent of its slide. */
    public View createImageQuadView(ImageQuadVal val) {
        View root = inflater.inflate(R.layout.post_item_image_quad, null);
        List<Slide> slides = val.getSlides();
        int[] cards = {R.id.card1, R.id.card2, R.id.card3, R.id.card4};
        int[] images = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};
        // Half the spacing goes on every side of each card, so neighbours end up the full value
        // apart: "8" gives 4dp per side and 8dp between cards.
        int half = AppUtil.dpToPx(AppUtil.parseIntOrDefault(8, val.getSpaceBetween())) / 2;
        for (int i = 0; i < 4; i++) {
            CardView card = root.findViewById(cards[i]);
            card.setRadius(AppUtil.parseDpToPx(val.getRadius()));
            ((LinearLayout.LayoutParams) card.getLayoutParams()).setMargins(half, half, half, half);
            // Indexes slides 0 to 3, so the row needs at least four slides; fewer throws
            // IndexOutOfBoundsException.
            loadInto(root.findViewById(images[i]), slides.get(i).getImg());
        }
        // Every card's action gets the whole slide list, not a single slide.
        root.findViewById(R.id.card1).setOnClickListener(new Slide1IntentAction(this, slides));
        root.findViewById(R.id.card2).setOnClickListener(new SlideLaunchTask(this, slides));
        root.findViewById(R.id.card3).setOnClickListener(new Slide2IntentAction(this, slides));
        root.findViewById(R.id.card4).setOnClickListener(new Slide3IntentAction(this, slides));
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    public View createTextImageView(TextImageVal val) {
        View root = inflater.inflate(R.layout.post_item_text_image, null);
        CardView card = root.findViewById(R.id.card);
        card.setRadius(AppUtil.parseDpToPx(val.getRadius()));
        loadInto(root.findViewById(R.id.img), val.getImg());
        TextView text = root.findViewById(R.id.text);
        text.setText(val.getText());
        text.setTextColor(textColor(val.getTextColor()));
        text.setTypeface(typeface(false));
        // The whole row is clickable whatever its intent type, unlike createImage, which checks
        // the type first.
        root.setOnClickListener(new IntentLaunchAction(this, val));
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    // ---------------------------------------------------------------- sliders and grids

    private SliderBinding inflateSlider(View root) {
        SpringDotsIndicator dots = root.findViewById(R.id.dots);
        ViewPager2 pager = root.findViewById(R.id.view_pager);
        // The root is cast to LinearLayout, so the slider layout must keep a LinearLayout as its
        // root.
        return new SliderBinding((LinearLayout) root, dots, pager, root.findViewById(R.id.dots_row));
    }

    /** Image slider with dots; it advances by itself when the app config turns that on. */
    public View createImageSliderView(ImageSliderVal val) {
        View root = inflater.inflate(R.layout.home_item_slider, null);
        SliderBinding binding = inflateSlider(root);
        SlideAdapter adapter = new SlideAdapter();
        adapter.activity = activity;
        adapter.container = container;
        adapter.rootConfig = rootConfig;
        adapter.host = sessionManager;
        adapter.sliderValues = val;
        adapter.useCache = darkMode;
        // The slide caption size defaults to 14 when unset or unparsable.
        adapter.textSize = AppUtil.parseIntOrDefault(14, val.getTextSize());
        adapter.slides = val.getSlides();
        adapter.fontLoader = fontLoader;
        adapter.config = appSettings;
        // Pages fill the pager, so the pager takes the slide height.
        binding.viewPager.getLayoutParams().height = AppUtil.dpToPx(AppUtil.resolveHeight(activity, val.getHeightMobile(), val.getHeight()));
        binding.viewPager.setAdapter(adapter);
        ((SpringDotsIndicator) root.findViewById(R.id.dots)).setViewPager2(binding.viewPager);
        // The runnable is registered but not posted here. It first runs after resume() posts it,
        // and pause() cancels it.
        AutoSlideRunnable autoSlide = new AutoSlideRunnable(this, handler, binding, val.getSlides());
        autoSlides.add(autoSlide);
        binding.viewPager.registerOnPageChangeCallback(new AutoSlidePageCallback(this, autoSlide, handler));
        // The side value is passed as "0" instead of the row's margin, so the slider can reach the
        // screen edges; only the bottom spacing follows the row.
        applyMargins(root, "0", val.getMarginBottom());
        return root;
    }

    public View createPostSliderView(PostSliderVal val) {
        View root = inflater.inflate(R.layout.home_item_slider, null);
        SliderBinding binding = inflateSlider(root);
        PostSliderAdapter adapter = new PostSliderAdapter();
        adapter.activity = activity;
        adapter.sliderValue = val;
        adapter.darkMode = darkMode;
        adapter.appConfig = appSettings;
        adapter.fontProvider = fontLoader;
        adapter.rootConfig = rootConfig;
        adapter.navigator = sessionManager;
        adapter.items = val.getItems();
        adapter.container = container;
        // The post slider's height comes from imgHeight scaled to the screen, rather than from the
        // mobile/desktop heights the image slider uses.
        binding.viewPager.getLayoutParams().height = AppUtil.dpToPx(AppUtil.scaleToScreen(activity, AppUtil.toInt(val.getImgHeight())));
        binding.viewPager.setAdapter(adapter);
        ((SpringDotsIndicator) root.findViewById(R.id.dots)).setViewPager2(binding.viewPager);
        applyMargins(root, "0", val.getMarginBottom());
        return root;
    }

    /** Slides as a grid of columns, or as one horizontal line of fixed-width cells. */
    public View createGridView(GridVal val) {
        View root = inflater.inflate(R.layout.post_item_line, null);
        root.findViewById(R.id.title).setVisibility(View.GONE);
        root.findViewById(R.id.loading).setVisibility(View.GONE);
        RecyclerView list = root.findViewById(R.id.list);
        // A horizontal value of "1" gives a single scrolling line of fixed-width cells; anything
        // else gives a grid.
        boolean fixedWidth = "1".equals(val.getHorizontal());
        // The column count defaults to 2. It is used only by the grid layout manager and the
        // adapter.
        int columns = AppUtil.parseIntOrDefault(2, val.getColumns());
        // The same side padding applyMargins gives the row is also handed to the adapter.
        int side = AppUtil.resolvePadding(val.getMargin(), appSettings.getPostPadding());
        SlideGridAdapter adapter = new SlideGridAdapter(val.getTextWeight(), activity, val.getSlides(), columns, fixedWidth,
                darkMode, val, fontLoader, appSettings, side);
        adapter.listener = new SlideListClickListener(this, val.getSlides());
        list.setLayoutManager(fixedWidth ? new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                : new GridLayoutManager(activity, columns));
        // Nested scrolling is off, so the list moves with the page instead of scrolling on its own
        // inside it.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    /** Opens the intent of a grid cell (SlideClickAction reads it). */
    public static class SlideListClickListener implements SlideGridAdapter.SlideGridListener {
        public final FormContext outer;
        public final List<Slide> slides;

        public SlideListClickListener(FormContext outer, List<Slide> slides) {
            this.outer = outer;
            this.slides = slides;
        }
    }

    /** Opens a category of a category line (CategoryOpenAction reads it). */
    public static class CategoryClickHandler implements CategoryGridAdapter.Listener {
        public final FormContext outer;
        public final ViewGroup layout;
        public final List items;

        public CategoryClickHandler(FormContext outer, ViewGroup layout, List items) {
            this.outer = outer;
            this.layout = layout;
            this.items = items;
        }
    }

    // ---------------------------------------------------------------- lines of posts / categories

    private View inflateLine(String title, String margin, String marginBottom) {
        // The loading indicator in this layout is left visible; the caller hides it once data
        // arrives or, for categories, right away.
        View root = inflater.inflate(R.layout.post_item_line, null);
        TextView titleView = root.findViewById(R.id.title);
        if (has(title)) {
            titleView.setText(title);
            titleView.setTextColor(textColor(null));
            titleView.setTypeface(typeface(true));
        } else {
            titleView.setVisibility(View.GONE);
        }
        applyMargins(root, margin, marginBottom);
        return root;
    }

    /** Fills a line of posts once its posts arrive. */
    public class LinePostsCallback implements OnlineDAO.PostListCallback {
        public final View root;
        public final CommonLinePostVal value;
        public final String textWeight;

        public LinePostsCallback(View root, CommonLinePostVal value, String textWeight) {
            this.root = root;
            this.value = value;
            this.textWeight = textWeight;
        }

        @Override
        public void onSuccess(final List<Post> posts) {
            // A reply that arrives after the activity is destroyed is dropped, so no view of a
            // dead screen is touched.
            if (activity.isDestroyed()) return;
            root.findViewById(R.id.loading).setVisibility(View.GONE);
            RecyclerView list = root.findViewById(R.id.list);
            // Subscribe orders are parsed only for a logged-in user; a guest gets an empty list.
            List subscribeOrders = sessionManager.isLoggedIn()
                    ? AppUtil.parseSubscribeOrders(stringParser, rootConfig.getSubscribeOrders()) : new ArrayList();
            final LinePostAdapter adapter = new LinePostAdapter(textWeight, posts, activity, appText, appSettings, value,
                    fontLoader, darkMode, subscribeOrders);
            adapter.listener = new LinePostAdapter.LinePostListener() {
                @Override
                public void onItemClick(int position) {
                    // Opens the post at the clicked position in the list this callback received.
                    AppUtil.openPost(activity, rootConfig, sessionManager, container, posts.get(position), 0, "");
                }

                @Override
                public void onTimeout() {
                    // A timeout in any item redraws the whole list.
                    adapter.notifyDataSetChanged();
                }
            };
            // A theme of "0" lays the posts out in a horizontal line; any other value stacks them
            // vertically.
            list.setLayoutManager(new LinearLayoutManager(activity,
                    value.getTheme().equals("0") ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
            list.setNestedScrollingEnabled(false);
            list.setAdapter(adapter);
        }

        @Override
        public void onError(SimpleError error) {
            if (activity.isDestroyed()) return;
            root.findViewById(R.id.loading).setVisibility(View.GONE);
            // On error only a toast is shown. The line keeps its title with an empty list.
            AppUtil.showToast(activity, error.getErrorMessage());
        }
    }

    public View createLinePostsByCatView(LinePostByCatVal val) {
        View root = inflateLine(val.getTitle(), val.getMargin(), val.getMarginBottom());
        onlineDao.getPostListByCat(val.getCatId(), val.getOrderBy(), val.getLimit(),
                new LinePostsCallback(root, val, val.getTextWeight()));
        return root;
    }

    public View createLinePostsByTypeView(LinePostByTypeVal val) {
        View root = inflateLine(val.getTitle(), val.getMargin(), val.getMarginBottom());
        onlineDao.getPostListByType(val.getType(), val.getOrderBy(), val.getLimit(),
                new LinePostsCallback(root, val, val.getTextWeight()));
        return root;
    }

    /** Posts listed by id ("12,7,30"): each is fetched, and the line shows them in that order. */
    public View createLinePostsByIdsView(LinePostByIdsVal val) {
        View root = inflateLine(val.getTitle(), val.getMargin(), val.getMarginBottom());
        final LinePostsCallback callback = new LinePostsCallback(root, val, val.getTextWeight());
        // Ids are split on commas and trimmed one by one: "12, 7,30" yields "12", "7" and "30".
        final String[] ids = val.getIds().split(",");
        // found keeps each reply at its id's index, so the id order survives replies that arrive
        // out of order.
        final Post[] found = new Post[ids.length];
        // The counter is a one-element array so the anonymous callbacks can decrement it.
        final int[] pending = {ids.length};
        for (int i = 0; i < ids.length; i++) {
            final int index = i;
            onlineDao.getPost(ids[i].trim(), sessionManager.getUserId(), new OnlineDAO.PostCallback() {
                @Override
                public void onSuccess(Post post) {
                    found[index] = post;
                    done();
                }

                @Override
                public void onError(SimpleError error) {
                    // A failed fetch still counts down, so one bad id cannot keep the line
                    // waiting; that post is simply left out.
                    done();
                }

                private void done() {
                    pending[0]--;
                    // Only the last reply, success or error, builds the list. Failed slots are
                    // skipped and the rest keep id order: ids 12,7,30 with 7 failing give [12,
                    // 30].
                    if (pending[0] == 0) {
                        List<Post> posts = new ArrayList<>();
                        for (Post post : found) {
                            if (post != null) posts.add(post);
                        }
                        // Calls the shared callback directly, so its destroyed-activity check and
                        // list setup run exactly as for the other lines.
                        callback.onSuccess(posts);
                    }
                }
            });
        }
        return root;
    }

    /** The subcategories of one category, as a horizontal line of cards. */
    public View createLineCatsByCatView(LineCatsByCatVal val) {
        View root = inflateLine(val.getTitle(), val.getMargin(), val.getMarginBottom());
        // The categories are already in rootConfig, so there is nothing to wait for and the loader
        // is hidden at once.
        root.findViewById(R.id.loading).setVisibility(View.GONE);
        int parentId = AppUtil.toInt(val.getCatId());
        ArrayList<CategoriesItem> categories = new ArrayList<>();
        // Keeps every category whose parent id equals the row's catId, in config order. A catId
        // that matches nothing gives an empty line.
        for (CategoriesItem category : rootConfig.getCategories()) {
            if (category.getParentId() == parentId) categories.add(category);
        }
        CategoryGridAdapter adapter = new CategoryGridAdapter(categories, activity, appSettings, val, fontLoader, darkMode);
        adapter.listener = new CategoryClickHandler(this, container, categories);
        RecyclerView list = root.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        return root;
    }

    // ---------------------------------------------------------------- web, timer, map

    public View createHtmlView(HtmlVal val) {
        WebViewItemBinding binding = WebViewItemBinding.inflate(inflater);
        // JavaScript is enabled for the row's HTML; it is loaded with no base URL as UTF-8
        // text/html.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new PageFinishedWebViewClient());
        binding.webView.loadDataWithBaseURL(null, val.getHtml(), "text/html", "UTF-8", null);
        // Registered so pause() and resume() also pause and resume this web view.
        webViews.add(binding.webView);
        applyMargins(binding.rootLayout, val.getMargin(), val.getMarginBottom());
        return binding.rootLayout;
    }

    /** The aparat player page of one video, 16:9 of the screen width. */
    public View createAparatVideoView(VideoAparatVal val) {
        WebViewItemBinding binding = WebViewItemBinding.inflate(inflater);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new PageLoadWebViewClient());
        binding.webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Resources.getSystem().getDisplayMetrics().widthPixels * 9 / 16));
        binding.webView.loadUrl("https://www.aparat.com/video/video/embed/videohash/" + val.getVideoId() + "/vt/frame");
        webViews.add(binding.webView);
        applyMargins(binding.rootLayout, val.getMargin(), val.getMarginBottom());
        return binding.rootLayout;
    }

    /** Counts down to the row's deadline, "hh : mm : ss". */
    public View createTimerView(TimerVal val) {
        View root = inflater.inflate(R.layout.post_item_timer, null);
        CardView card = root.findViewById(R.id.card);
        card.setCardBackgroundColor(boxColor(val.getBackgroundColor()));
        IconicsImageView icon = root.findViewById(R.id.icon);
        TextView text = root.findViewById(R.id.text);
        if (has(val.getIconCode())) {
            icon.setIcon(AppUtil.getIcon(val.getIconCode()));
            icon.setColorFilter(textColor(val.getTextColor()));
        } else {
            icon.setVisibility(View.GONE);
        }
        text.setTextColor(textColor(val.getTextColor()));
        text.setTypeface(typeface(true));
        CardTitleBinding binding = new CardTitleBinding((LinearLayout) root, card, root.findViewById(R.id.inner), icon, text);
        long millis = AppUtil.parseTimeMillis(val.getDeadline());
        // The first value is drawn before the timer starts, so the row never shows empty while it
        // waits for its first tick.
        text.setText(AppUtil.formatCountdown(appSettings, millis));
        new CountdownTextTimer(this, millis, binding).start();
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    private void setUpMap(MapView mapView, ImageView myLocation, TextView label, AVLoadingIndicatorView loading) {
        // osmdroid sends this user agent with its tile requests; the setting is global and applies
        // to every map.
        Configuration.getInstance().setUserAgentValue(activity.getPackageName());
        // MAPNIK is the standard OpenStreetMap tile layer.
        mapView.setTileSource(TileSourceFactory.MAPNIK);
        mapView.setMultiTouchControls(true);
        myLocation.setOnClickListener(new LocationClickListener(this, mapView, label, myLocation, loading));
    }

    /** A map centred on the row's point, with a marker there and a "my location" button. */
    public View createMapView(MapVal val) {
        View root = inflater.inflate(R.layout.post_item_map, null);
        MapView mapView = root.findViewById(R.id.map_view);
        TextView label = root.findViewById(R.id.map_selected_data);
        label.setTextColor(textColor(null));
        setUpMap(mapView, root.findViewById(R.id.my_location), label, root.findViewById(R.id.map_loading));
        // The map is 200dp tall unless the row gives a height.
        mapView.getLayoutParams().height = AppUtil.dpToPx(AppUtil.parseIntOrDefault(200, val.getHeight()));
        // Latitude and longitude must be numeric strings; parseDouble throws for anything else,
        // null included.
        GeoPoint point = new GeoPoint(Double.parseDouble(val.getLat()), Double.parseDouble(val.getLon()));
        // The zoom defaults to 15 when unset or unparsable.
        mapView.getController().setZoom((double) AppUtil.parseIntOrDefault(15, val.getZoom()));
        mapView.getController().setCenter(point);
        markLocation(mapView, point);
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    /** Puts the one marker of the map at the point. */
    public void markLocation(MapView mapView, GeoPoint point) {
        // Every existing Marker overlay is removed first, so repeated calls move a single marker
        // instead of adding more. invalidate redraws the map.
        mapView.getOverlays().removeIf(overlay -> overlay instanceof Marker);
        Marker marker = new Marker(mapView);
        marker.setPosition(point);
        marker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        mapView.getOverlays().add(marker);
        mapView.invalidate();
    }

    // ---------------------------------------------------------------- polls

    /** Loads a poll, then shows its options (to vote) or its results (once the user voted). */
    public View createPollLoaderView(PollLoaderVal val) {
        final View root = inflater.inflate(R.layout.post_item_poll, null);
        ((CardView) root.findViewById(R.id.card)).setCardBackgroundColor(boxColor(null));
        final TextView title = root.findViewById(R.id.title);
        title.setTextColor(textColor(null));
        title.setTypeface(typeface(true));
        final IconicsImageView refresh = root.findViewById(R.id.refresh);
        refresh.setIcon(AppUtil.getIcon("pho-arrow-clockwise"));
        refresh.setColorFilter(textColor(null));
        // The refresh icon stays hidden until results are shown, since updatePollView ties its
        // visibility to showResult.
        refresh.setVisibility(View.GONE);
        final LinearLayout loadingLayout = root.findViewById(R.id.loading_layout);
        onlineDao.getPoll(val.getId(), new OnlineDAO.PollCallback() {
            @Override
            public void onSuccess(FullPollVal poll) {
                if (activity.isDestroyed()) return;
                // Cached under the id taken from the loaded poll, so later refreshes and votes can
                // find the previous values to animate from.
                pollCache.put(poll.getPoll().getId(), poll);
                // Four parallel lists, indexed by option. Each vote action receives the same list
                // objects while they are still being filled, so by the end of the loop every
                // action sees all options.
                ArrayList<TextView> labels = new ArrayList<>();
                ArrayList<View> bars = new ArrayList<>();
                ArrayList<TextView> percentTexts = new ArrayList<>();
                ArrayList<View> percentLabels = new ArrayList<>();
                LinearLayout items = root.findViewById(R.id.items);
                AVLoadingIndicatorView voteLoading = root.findViewById(R.id.vote_loading);
                for (PollItem item : poll.getItems()) {
                    // Inflated against items without attaching, so the option takes that parent's
                    // layout params.
                    View option = inflater.inflate(R.layout.post_item_poll_option, items, false);
                    TextView label = option.findViewById(R.id.title);
                    label.setTextColor(textColor(null));
                    label.setTypeface(typeface(false));
                    View bar = option.findViewById(R.id.bar);
                    bar.setBackgroundColor(AppUtil.parseColor(appSettings.getAppEnvironmentActiveColor()));
                    TextView percent = option.findViewById(R.id.percent);
                    percent.setTextColor(textColor(null));
                    labels.add(label);
                    bars.add(bar);
                    percentTexts.add(percent);
                    percentLabels.add(option.findViewById(R.id.result_row));
                    option.setOnClickListener(new PollVoteAction(FormContext.this, poll.getPoll(), voteLoading, item, title,
                            labels, bars, percentTexts, percentLabels, refresh));
                    items.addView(option);
                }
                // The first draw is without results; results appear after a vote or once the voter
                // check finds the user voted.
                updatePollView(false, null, poll, title, labels, bars, percentTexts, percentLabels, refresh);
                refresh.setOnClickListener(new PollLoader(FormContext.this, refresh, root.findViewById(R.id.refresh_loading),
                        poll.getPoll(), title, labels, bars, percentTexts, percentLabels));
                // The loading layout fades out, and its listener receives the layout for when the
                // fade ends.
                loadingLayout.animate().alpha(0f).setListener(new HideLayoutAnimatorListener(FormContext.this, loadingLayout));
                // A user who already voted sees the results.
                if (sessionManager.isLoggedIn()) {
                    // Guests are never checked, so they always start with the voting options.
                    stringParser.parse(sessionManager.getUserId(), new PollVoterCheck(FormContext.this, poll.getItems(), poll,
                            title, labels, bars, percentTexts, percentLabels, refresh));
                }
            }

            @Override
            public void onError(SimpleError error) {
                if (activity.isDestroyed()) return;
                loadingLayout.setVisibility(View.GONE);
                // A failed load puts the error message in place of the poll title.
                title.setText(error.getErrorMessage());
            }
        });
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    private static float percentOf(FullPollVal poll, int index) {
        int total = 0;
        for (PollItem item : poll.getItems()) total += item.getVotes();
        // Each call sums all votes again. Votes of 1 and 3 give 25 and 75; an all-zero poll gives
        // 0 instead of dividing by zero.
        return total == 0 ? 0f : poll.getItems().get(index).getVotes() * 100f / total;
    }

    /**
     * Draws a poll: the question and its options, and with showResult the bars, which grow from
     * the previous value's percentages (0 without one) to the new ones.
     */
    public void updatePollView(boolean showResult, FullPollVal oldPoll, FullPollVal newPoll, TextView title,
                               List labels, List bars, List percentTexts, List percentLabels, IconicsImageView icon) {
        title.setText(newPoll.getPoll().getTitle());
        // The loop stops at the shorter of the items and the drawn labels, so a refreshed poll
        // with extra options only updates the options already on screen.
        for (int i = 0; i < newPoll.getItems().size() && i < labels.size(); i++) {
            ((TextView) labels.get(i)).setText(newPoll.getItems().get(i).getTitle());
            View resultRow = (View) percentLabels.get(i);
            if (showResult) {
                resultRow.setVisibility(View.VISIBLE);
                // Bars start from the previous percentages when an older value exists, so a
                // refresh animates the change; otherwise they grow from 0.
                float from = oldPoll == null ? 0f : percentOf(oldPoll, i);
                ValueAnimator animator = ValueAnimator.ofFloat(from, percentOf(newPoll, i));
                animator.setDuration(600);
                animator.addUpdateListener(new PercentAnimatorListener(this, (TextView) percentTexts.get(i), (View) bars.get(i)));
                animator.start();
            } else {
                resultRow.setVisibility(View.GONE);
            }
        }
        // The icon passed in is the refresh icon, so refresh is offered only while results are
        // shown.
        icon.setVisibility(showResult ? View.VISIBLE : View.GONE);
    }

    // ---------------------------------------------------------------- forms

    /** The views of one form row, handed to FormSubmitCallback while the form loads. */
    public static class SubmitState {
        public FormContext outer;
        public View loadingView;
        public View errorCard;
        public View errorFooter;
        public TextView errorTitleView;
        public TextView errorMessageView;
        public LinearLayout formContainer;
        public TextView titleView;
        public IconicsImageView iconView;
        public TextView messageView;
        public LinearLayout footer;
        public LinearLayout priceBar;
        public LinearLayout fieldsContainer;
        public TextView submitLabel;
        public CardView submitCard;
        public AVLoadingIndicatorView loadingIndicator;
        public String resubmitId;
        public String resubmitFormOrderId;
    }

    /** Loads a form and draws it; resubmitId "1" with resubmitFormOrderId resends a form order. */
    public View createFormLoaderView(final FormLoaderVal val, String resubmitId, String resubmitFormOrderId) {
        View root = inflater.inflate(R.layout.post_item_form, null);
        ((CardView) root.findViewById(R.id.card)).setCardBackgroundColor(boxColor(null));
        final SubmitState state = new SubmitState();
        state.outer = this;
        state.loadingView = root.findViewById(R.id.loading);
        state.errorCard = root.findViewById(R.id.error_card);
        state.errorFooter = root.findViewById(R.id.error_footer);
        state.errorTitleView = root.findViewById(R.id.error_title);
        state.errorMessageView = root.findViewById(R.id.error_message);
        state.formContainer = root.findViewById(R.id.form_root);
        state.titleView = root.findViewById(R.id.footer_title);
        state.iconView = root.findViewById(R.id.footer_icon);
        state.messageView = root.findViewById(R.id.footer_message);
        state.footer = root.findViewById(R.id.footer);
        state.priceBar = root.findViewById(R.id.price_bar);
        // The screen finds a file field's row under form_fields_root when its pick returns.
        state.fieldsContainer = root.findViewById(R.id.form_fields_root);
        state.submitLabel = root.findViewById(R.id.submit_text);
        state.submitCard = root.findViewById(R.id.submit_card);
        state.loadingIndicator = root.findViewById(R.id.submit_loading);
        state.resubmitId = resubmitId;
        state.resubmitFormOrderId = resubmitFormOrderId;
        state.errorTitleView.setTextColor(textColor(null));
        state.errorMessageView.setTextColor(textColor(null));
        ((TextView) state.errorFooter).setText(appText.getRefresh());
        ((TextView) state.errorFooter).setTextColor(AppUtil.parseColor(appSettings.getAppEnvironmentActiveColor()));
        // Retry: load the form again.
        state.errorFooter.setOnClickListener(v -> {
            state.errorCard.setVisibility(View.GONE);
            state.loadingView.setVisibility(View.VISIBLE);
            onlineDao.getForm(val.getId(), new FormSubmitCallback(state));
        });
        onlineDao.getForm(val.getId(), new FormSubmitCallback(state));
        applyMargins(root, val.getMargin(), val.getMarginBottom());
        return root;
    }

    /**
     * Draws a loaded form: one row per field (FormSubmitAction reads them back by their views),
     * the price bar and the submit card.
     */
    public static void renderForm(FormContext outer, LinearLayout formContainer, FullFormVal form, TextView titleView,
                                  IconicsImageView iconView, TextView messageView, LinearLayout footer, LinearLayout priceBar,
                                  LinearLayout fieldsContainer, TextView submitLabel, CardView submitCard,
                                  AVLoadingIndicatorView loadingIndicator, String resubmitId, String resubmitFormOrderId) {
        formContainer.setVisibility(View.VISIBLE);
        // The result footer is hidden on every render, so a form drawn again starts without a
        // previous message.
        footer.setVisibility(View.GONE);
        TextView formTitle = formContainer.findViewById(R.id.form_title);
        formTitle.setText(form.getTitle());
        formTitle.setTextColor(outer.textColor(null));
        formTitle.setTypeface(outer.typeface(true));
        titleView.setTextColor(outer.textColor(null));
        iconView.setColorFilter(AppUtil.parseColor(outer.appSettings.getAppEnvironmentActiveColor()));
        messageView.setTextColor(AppUtil.parseColor(outer.appSettings.getAppEnvironmentActiveColor()));
        // The fields are cleared first, so rendering the same form again does not duplicate its
        // rows.
        fieldsContainer.removeAllViews();
        for (FormItem item : form.getFields()) {
            fieldsContainer.addView(outer.createFormField(fieldsContainer, item));
        }
        TextView finalPrice = priceBar.findViewById(R.id.final_price);
        // The initial price is stored as a string tag on the final-price view even when it is 0
        // and the bar stays hidden.
        finalPrice.setTag(R.id.tag_form_final_price, String.valueOf(form.getInitPrice()));
        // The price bar appears only for a positive initial price, shown with the config's price
        // format and currency text.
        if (form.getInitPrice() > 0) {
            finalPrice.setText(AppUtil.formatPrice(outer.appSettings, form.getInitPrice()) + " " + outer.appText.getCurrency());
            finalPrice.setTextColor(outer.textColor(null));
            priceBar.setVisibility(View.VISIBLE);
        } else {
            priceBar.setVisibility(View.GONE);
        }
        submitCard.setVisibility(View.VISIBLE);
        submitCard.setCardBackgroundColor(AppUtil.parseColor(outer.appSettings.getAppEnvironmentActiveColor()));
        submitLabel.setText(outer.appText.getSubmitRequest());
        submitLabel.setTextColor(AppUtil.parseColor(outer.appSettings.getAppOnButtonTextColor()));
        submitLabel.setTypeface(outer.typeface(true));
        submitCard.setOnClickListener(new FormSubmitAction(outer, form, submitCard, loadingIndicator, submitLabel, fieldsContainer,
                priceBar, resubmitId, resubmitFormOrderId, footer, iconView, titleView, messageView));
    }

    /** One field row of a form; its type name is kept in the hidden "type" view. */
    private View createFormField(LinearLayout parent, FormItem item) {
        // Every field inflates the same layout, which holds all kinds of input. Each case below
        // makes visible only the parts it needs.
        final View field = inflater.inflate(R.layout.form_item_field, parent, false);
        LinearLayout root = field.findViewById(R.id.root);
        // The conditional operator is tagged on the row's root so it can be read back from the
        // view later.
        root.setTag(R.id.tag_form_onditional_operator, item.getConditionalOperator());
        String type = item.getType();
        TextView title = field.findViewById(R.id.title);
        title.setText(item.getTitle());
        title.setTextColor(textColor(null));
        title.setTypeface(typeface(false));
        IconicsImageView star = field.findViewById(R.id.required_star);
        star.setIcon(AppUtil.getIcon("pho-asterisk"));
        star.setColorFilter(Color.RED);
        // Only a required value of exactly 1 shows the red star.
        star.setVisibility(item.getRequired() == 1 ? View.VISIBLE : View.GONE);
        EditText editText = field.findViewById(R.id.edittext);
        editText.setTextColor(textColor(null));
        switch (type) {
            case "text":
            case "phone":
            case "email":
            case "password":
            case "number":
            case "number2":
                editText.setVisibility(View.VISIBLE);
                ((TextView) field.findViewById(R.id.min_char)).setText(item.getMinChar());
                // Plain "text" keeps the edit text's input type from the layout; the other types
                // set theirs here. number2 also accepts decimals.
                if (type.equals("phone")) editText.setInputType(InputType.TYPE_CLASS_PHONE);
                else if (type.equals("email")) editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
                else if (type.equals("password")) editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                else if (type.equals("number")) editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                else if (type.equals("number2")) editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case "date_fa":
            case "date_en":
            case "clock":
                final TextView dateShow = field.findViewById(R.id.date_show);
                final TextView dateVal = field.findViewById(R.id.date_val);
                dateShow.setVisibility(View.VISIBLE);
                dateShow.setTextColor(textColor(null));
                dateShow.setBackgroundColor(boxColor(null));
                final boolean clock = type.equals("clock");
                dateShow.setOnClickListener(v -> {
                    java.util.Calendar now = java.util.Calendar.getInstance();
                    if (clock) {
                        new TimePickerDialog(activity, (picker, hour, minute) -> {
                            // Locale.US keeps the digits ASCII whatever the device locale, in
                            // 24-hour form: 9:05 becomes "09:05".
                            String value = String.format(Locale.US, "%02d:%02d", hour, minute);
                            // The value view and the shown view get the same string; the value
                            // view is what holds the field's answer.
                            dateVal.setText(value);
                            dateShow.setText(value);
                        }, now.get(java.util.Calendar.HOUR_OF_DAY), now.get(java.util.Calendar.MINUTE), true).show();
                    } else {
                        new DatePickerDialog(activity, (picker, year, month, day) -> {
                            // Calendar months start at 0, so month + 1 is written out: month index
                            // 0 becomes "01".
                            String value = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
                            dateVal.setText(value);
                            dateShow.setText(value);
                        }, now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH)).show();
                    }
                });
                break;
            case "select":
            case "select2":
                AlmelixSpinner spinner = field.findViewById(R.id.spinner);
                spinner.setVisibility(View.VISIBLE);
                // The full option list is kept as JSON on the spinner's tag, while the spinner
                // itself displays only the option texts.
                spinner.setTag(R.id.tag_spinner_val, new Gson().toJson(item.getItems()));
                List<String> texts = new ArrayList<>();
                for (FormValItem valItem : item.getItems()) texts.add(valItem.getText());
                spinner.setItems(texts);
                break;
            case "checkbox":
            case "checkbox2":
                FlexboxLayout flexRoot = field.findViewById(R.id.flex_root);
                flexRoot.setVisibility(View.VISIBLE);
                for (FormValItem valItem : item.getItems()) {
                    View box = inflater.inflate(R.layout.form_item_checkbox, flexRoot, false);
                    AppCompatCheckBox checkBox = box.findViewById(R.id.checkbox);
                    // Each checkbox carries its option's code, text and condition value as tags,
                    // so the choice can be read from the view alone.
                    checkBox.setTag(R.id.tag_checkbox_item_code, valItem.getItemCode());
                    checkBox.setTag(R.id.tag_checkbox_item_text, valItem.getText());
                    checkBox.setTag(R.id.tag_checkbox_val, valItem.getCondVal());
                    TextView boxTitle = box.findViewById(R.id.title);
                    boxTitle.setText(valItem.getText());
                    boxTitle.setTextColor(textColor(null));
                    flexRoot.addView(box);
                }
                break;
            case "captcha":
                TextView description = field.findViewById(R.id.description);
                description.setVisibility(View.VISIBLE);
                description.setTextColor(textColor(null));
                editText.setVisibility(View.VISIBLE);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Two random factors build the arithmetic question from the app text template,
                // with digits localised by the config.
                int first = AppUtil.randomInt(2, 5);
                int second = AppUtil.randomInt(1, 7);
                description.setText(AppUtil.localizeDigits(appSettings, String.format(appText.getMultiplyXInXIs(), first, second)));
                ((TextView) field.findViewById(R.id.answer)).setText(String.valueOf(first * second));
                break;
            case "file":
                TextView fileVal = field.findViewById(R.id.file_val);
                fileVal.setVisibility(View.VISIBLE);
                fileVal.setHint(appText.getSelectFile());
                // Tapping the file box picks a file; the screen finds this row by its tag and
                // uploads the file into file_val. The delete icon empties the field again.
                LinearLayout fileWrapper = field.findViewById(R.id.file_wrapper);
                TextView fileText = field.findViewById(R.id.file_text);
                fileWrapper.setVisibility(View.VISIBLE);
                fileText.setText(appText.getSelectFile());
                fileText.setTextColor(textColor(null));
                // generateViewId makes the tag unique per file field, for example "form_file_12",
                // so each pick result can find its own row.
                String layoutTag = "form_file_" + View.generateViewId();
                root.setTag(layoutTag);
                fileWrapper.setOnClickListener(new FormFilePickAction(this, layoutTag));
                IconicsImageView fileDelete = field.findViewById(R.id.file_delete);
                fileDelete.setOnClickListener(new ClearUploadFormAction(fileVal, field.findViewById(R.id.file_upload_check),
                        field.findViewById(R.id.file_ic), fileText, appText, fileDelete, fileWrapper,
                        field.findViewById(R.id.file_text_wrapper)));
                break;
            case "province_city":
                // Only the two spinners are made visible; their contents are not filled here.
                field.findViewById(R.id.spinner_province).setVisibility(View.VISIBLE);
                field.findViewById(R.id.spinner_city).setVisibility(View.VISIBLE);
                break;
            case "map_location":
                field.findViewById(R.id.map_frame).setVisibility(View.VISIBLE);
                TextView selected = field.findViewById(R.id.map_selected_data);
                selected.setVisibility(View.VISIBLE);
                selected.setTextColor(textColor(null));
                setUpMap(field.findViewById(R.id.map_view), field.findViewById(R.id.my_location), selected,
                        field.findViewById(R.id.map_loading));
                ((MapView) field.findViewById(R.id.map_view)).getController().setZoom(5.0);
                break;
            case "hidden_item":
                // A hidden item keeps its field row but shows neither its title nor the required
                // star.
                title.setVisibility(View.GONE);
                star.setVisibility(View.GONE);
                break;
            default:
                // An unknown type shows no input and is recorded as "unsupported" in the type
                // view.
                type = "unsupported";
                break;
        }
        ((TextView) field.findViewById(R.id.type)).setText(type);
        return field;
    }
}
