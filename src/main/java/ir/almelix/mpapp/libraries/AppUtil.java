/*
 * Stateless static helpers that the screens call with raw config strings from AppConfig and
 * RootConfig. Parsing is lenient: toInt, parseColor and parseDpToPx return 0 or transparent
 * instead of throwing. Colours pass through parseColor and then themed, and displayed numbers pass
 * through localizeDigits, so the dark flag and the layout direction shape everything shown. The
 * file, asset and network helpers call Android services directly, and the view helpers only style
 * or animate the views handed to them.
 */
package ir.almelix.mpapp.libraries;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SubscribeOrderItem;
import okhttp3.OkHttpClient;
import session.SessionManager;
import storage.PreferenceManager2;

/**
 * Static helpers shared by the screens: parsing config values, sizes, theme colours, icons,
 * number and date formatting, messages, files and a few view set-ups.
 */
public final class AppUtil {

    /** Request code of the screens (login, payment gateway, order) whose result changes the session. */
    public static final int REQUEST_SESSION_CHANGE = 2611;

    /**
     * Indexed by jalali month minus one in the named form of formatDate; there is one entry for
     * each of the twelve months.
     */
    private static final String[] JALALI_MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /**
     * Private, so the class only offers static helpers and is never instantiated.
     */
    private AppUtil() {
    }

    // ---------------------------------------------------------------- numbers and parsing

    /**
     * The config value as an int; a value that is not a whole number gives 0.
     */
    public static int toInt(String value) {
        return parseIntOrDefault(0, value);
    }

    /**
     * The config value as an int, or def when it is not a whole number.
     */
    public static int parseIntOrDefault(int def, String value) {
        // RuntimeException is caught, so null (which fails on trim), "12px", "3.5" and values
        // beyond int range all give def. Surrounding spaces are allowed: " 42 " gives 42.
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException notANumber) {
            return def;
        }
    }

    public static boolean isNumeric(String value) {
        // Only an optional minus followed by digits matches, after trimming. A plus sign or a
        // decimal point fails, and null gives false.
        return value != null && value.trim().matches("-?\\d+");
    }

    /**
     * A random int from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        // max - min + 1 must be positive, otherwise nextInt throws. For example, 3 to 5 gives 3 +
        // nextInt(3), which is 3, 4 or 5. A new Random is made on every call.
        return min + new Random().nextInt(max - min + 1);
    }

    /**
     * Two digits, e.g. 7 gives "07".
     */
    public static String padZero(int value) {
        // Values wider than two digits are not cut: 123 gives "123" and -5 gives "-5".
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * The number of entries of a JSON array such as the subscribe ids ["3","12"]; 0 when the value
     * is not such an array.
     */
    public static int countItems(String jsonArray) {
        try {
            // Malformed text, or a JSON value other than an array, throws a RuntimeException
            // inside the try, and that gives 0.
            return JsonParser.parseString(jsonArray).getAsJsonArray().size();
        } catch (RuntimeException notAnArray) {
            return 0;
        }
    }

    public static int countOccurrences(String text, String query) {
        int count = 0;
        // Counts matches that don't overlap, because each new search starts after the whole
        // previous match: "aa" occurs 2 times in "aaaa", not 3. An empty query counts 0 because
        // the loop condition fails at once.
        for (int i = text.indexOf(query); i >= 0 && query.length() > 0; i = text.indexOf(query, i + query.length())) {
            count++;
        }
        return count;
    }

    /**
     * The character offset of the n-th (1-based) occurrence of query in text, or -1.
     */
    public static int findNthOccurrence(int n, String text, String query) {
        // Also skips overlaps. An n of 1 or less returns the first match, and an empty query
        // returns 0 for any n because the search never moves forward.
        int index = text.indexOf(query);
        for (int i = 1; i < n && index >= 0; i++) {
            index = text.indexOf(query, index + query.length());
        }
        return index;
    }

    /**
     * What the cart's items cost, each price times its quantity; discounted, an item with a price
     * off above 0 counts at that price off. E.g. 2 x 500 and 1 x 1200 (900 off) give 2200, or
     * 1900 discounted.
     */
    public static int getCartTotal(List<CartItem> items, boolean discounted) {
        int total = 0;
        for (CartItem item : items) {
            // Prices arrive as strings, and an unreadable one counts as 0. A priceOff of 0 or less
            // falls back to the full price even when discounted is true.
            int priceOff = toInt(item.getPriceOff());
            total += (discounted && priceOff > 0 ? priceOff : toInt(item.getPrice())) * item.getQuantity();
        }
        return total;
    }

    /**
     * What an order's items cost (discounted), without its shipping.
     */
    public static int getOrderTotal(Order order) {
        return getCartTotal(order.getItems(), true);
    }

    /**
     * A cart without physical objects (checkoutMode other than "object") needs no shipping step.
     */
    public static boolean shouldSkipShipping(AppConfig config, String checkoutMode) {
        // The config is not consulted. Only the exact, case-sensitive string "object" keeps the
        // shipping step.
        return !checkoutMode.equals("object");
    }

    /**
     * The discount in percent when price is reduced to priceOff.
     */
    public static int discountPercent(int price, int priceOff) {
        // Rounded to the nearest percent: 1200 reduced to 900 gives 300 * 100 / 1200 = 25, and
        // 3000 reduced to 2000 gives 33.
        return Math.round((price - priceOff) * 100f / price);
    }

    /**
     * The time left until a deadline, in ms (0 once it has passed). The deadline is a server date
     * "yyyy-MM-dd HH:mm:ss" or a unix time in seconds.
     */
    public static long parseTimeMillis(String deadline) {
        long end;
        // A plain number is read as unix seconds and scaled to ms: "1700000000" ends at
        // 1700000000000.
        if (isNumeric(deadline)) {
            end = Long.parseLong(deadline.trim()) * 1000L;
        } else {
            Date date = parseServerDate(deadline);
            // An unreadable date ends at 0, so the result is 0, the same as a deadline that has
            // passed.
            end = date == null ? 0 : date.getTime();
        }
        // Clamped so that a deadline in the past gives 0 and never a negative time.
        return Math.max(0, end - System.currentTimeMillis());
    }

    // ---------------------------------------------------------------- sizes

    public static int dpToPx(int dp) {
        // Uses the system display metrics, so no Context is needed; at density 2.75, 16 dp gives
        // 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * A dp size from the config, in px.
     */
    public static int parseDpToPx(String dp) {
        // An unreadable dp value becomes 0 px.
        return dpToPx(toInt(dp));
    }

    /**
     * An item's margin or spacing in px: its own dp value, or the page default when it has none.
     */
    public static int resolvePadding(String value, String pageDefault) {
        // A blank value includes one of only spaces. For example, value "" with page default "8"
        // gives 8 dp in px, and an unreadable default gives 0.
        return parseDpToPx(value == null || value.trim().equals("") ? pageDefault : value);
    }

    /**
     * The height in dp to use: the mobile height on phones when one is set, otherwise the height.
     */
    public static int resolveHeight(Context context, String heightMobile, String height) {
        // A mobile height that is blank or "0" counts as unset, and tablets always use height. On
        // a phone, "120" and "200" give 120.
        if (!isTablet(context) && heightMobile != null && !heightMobile.trim().equals("") && !heightMobile.trim().equals("0")) {
            return toInt(heightMobile);
        }
        return toInt(height);
    }

    /**
     * A height in dp designed for a 360 dp wide screen, scaled to this screen's width.
     */
    public static int scaleToScreen(Context context, int dp) {
        // screenWidthDp follows the current orientation, so the result changes on rotation. On a
        // 411 dp wide screen, 200 dp gives round(200 * 411 / 360) = 228.
        return Math.round(dp * context.getResources().getConfiguration().screenWidthDp / 360f);
    }

    public static boolean isTablet(Context context) {
        // The smallest width ignores orientation, so a device stays a tablet or a phone when it is
        // rotated.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * The number of grid columns: the configured count, at least one.
     */
    public static int getGridColumns(int columns, Context context) {
        // A count of 0 or below gives one column, so a grid never gets a span count under 1.
        return Math.max(1, columns);
    }

    // ---------------------------------------------------------------- colours

    /**
     * A config colour "#RRGGBB" or "#RRGGBBAA" as a colour int; an empty or malformed value is
     * transparent.
     */
    public static int parseColor(String color) {
        try {
            // A null value fails on trim and is caught together with malformed text, so both give
            // transparent. A 9-character value is reordered before parsing.
            return Color.parseColor(normalizeColorHex(color.trim()));
        } catch (RuntimeException malformed) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * Moves the alpha of a "#RRGGBBAA" colour to the front ("#AARRGGBB"), the order Android
     * reads; other forms are returned as they are.
     */
    public static String normalizeColorHex(String color) {
        // Only values of 9 characters that start with "#" are reordered: "#11223380" becomes
        // "#80112233". "#RRGGBB" and every other form pass through for Color.parseColor to accept
        // or reject.
        if (color.length() == 9 && color.startsWith("#")) {
            return "#" + color.substring(7, 9) + color.substring(1, 7);
        }
        return color;
    }

    /**
     * A text or icon colour for the current theme. In the dark theme the colour's lightness is
     * turned around, the more the higher its level (1 = accent colour, kept as it is; 5 = main
     * text, fully turned), so dark text on light backgrounds becomes light text on dark ones.
     */
    public static int resolveColor(Context context, String color, boolean dark, int level) {
        // A malformed colour stays transparent in both themes, because themed puts the original
        // alpha back.
        return themed(parseColor(color), dark, level);
    }

    /**
     * A background colour for the current theme, turned like resolveColor.
     */
    public static int resolveBackgroundColor(AppConfig config, Context context, boolean dark, String color, int level) {
        return themed(parseColor(color), dark, level);
    }

    private static int themed(int color, boolean dark, int level) {
        if (!dark) {
            return color;
        }
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        // The level is clamped to 1..5 and mapped to 0..1: level 1 gives 0, level 3 gives 0.5, and
        // level 5 or above gives 1.
        float strength = Math.max(0, Math.min(4, level - 1)) / 4f;
        // Moves the lightness L toward 1 - L by strength. At strength 1, L becomes 1 - L, so dark
        // text at 0.1 becomes 0.9. At 0.5, every lightness lands on exactly 0.5.
        hsl[2] = hsl[2] + (1 - 2 * hsl[2]) * strength;
        // The HSL round trip loses alpha, so the source colour's alpha is restored.
        return ColorUtils.setAlphaComponent(ColorUtils.HSLToColor(hsl), Color.alpha(color));
    }

    /**
     * Colours a switch: the given colour when on, grey when off.
     */
    public static void applySwitchColor(Context context, CompoundButton button, boolean checked, String color) {
        // The colours follow the checked argument, not the button's own state, so callers pass the
        // state they want shown.
        int thumb = checked ? parseColor(color) : Color.LTGRAY;
        // The track uses the same colour at alpha 0x80, roughly half opacity, so it looks lighter
        // than the thumb.
        int track = ColorUtils.setAlphaComponent(checked ? parseColor(color) : Color.GRAY, 0x80);
        // SwitchCompat tints thumb and track separately. Any other CompoundButton, such as a
        // checkbox, only has its button tinted with the thumb colour.
        if (button instanceof SwitchCompat) {
            ((SwitchCompat) button).setThumbTintList(ColorStateList.valueOf(thumb));
            ((SwitchCompat) button).setTrackTintList(ColorStateList.valueOf(track));
        } else {
            button.setButtonTintList(ColorStateList.valueOf(thumb));
        }
    }

    /**
     * Marks every occurrence of query in the view's text with the given background colour.
     */
    public static void highlightText(String color, TextView view, String query) {
        SpannableString text = new SpannableString(view.getText());
        String plain = text.toString();
        // The same search as countOccurrences, without overlaps. It is case-sensitive, and an
        // empty query marks nothing.
        for (int i = plain.indexOf(query); i >= 0 && query.length() > 0; i = plain.indexOf(query, i + query.length())) {
            // Each match gets a new span object, because setting the same span instance again
            // moves it instead of adding it.
            text.setSpan(new BackgroundColorSpan(parseColor(color)), i, i + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
    }

    // ---------------------------------------------------------------- icons

    /**
     * The icon for a config icon code such as "gmi-account".
     */
    public static IconicsDrawable getIcon(String code) {
        // Built from the application context that Iconics holds, so callers need no context of
        // their own.
        return new IconicsDrawable(Iconics.getApplicationContext(), code);
    }

    public static IconicsDrawable getIconOrDefault(String code, String defaultCode) {
        // A null or blank code falls back to defaultCode; an unknown non-blank code is passed on
        // unchanged.
        return getIcon(code == null || code.trim().equals("") ? defaultCode : code);
    }

    /**
     * The drawable shown for the configured currency.
     */
    public static int getCurrencySymbolResource(String currency) {
        // The same drawable is returned whatever the currency value is.
        return R.drawable.currency_symbol;
    }

    // ---------------------------------------------------------------- text

    /**
     * Writes the digits in Persian for right-to-left apps.
     */
    public static String localizeDigits(AppConfig config, String text) {
        // The direction must be exactly "rtl". Any other value, including null, returns the text
        // unchanged.
        if (!"rtl".equals(config.getAppLayoutsDirection())) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Extended Arabic-Indic digits start at U+06F0 in the same order as 0-9, so '7' maps
            // to U+06F7 by offset. All other characters are copied.
            out.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        }
        return out.toString();
    }

    public static String formatNumber(AppConfig config, int number) {
        return localizeDigits(config, String.valueOf(number));
    }

    /**
     * A price with thousands separators, e.g. 150000 gives "150,000".
     */
    public static String formatPrice(AppConfig config, int price) {
        // Locale.US fixes the comma separator and ASCII digits before localising, so 150000 gives
        // "150,000", and rtl apps then get Persian digits with the comma kept.
        return localizeDigits(config, String.format(Locale.US, "%,d", price));
    }

    public static String formatPrice(AppConfig config, String price) {
        // An unreadable price string is formatted as "0".
        return formatPrice(config, toInt(price));
    }

    /**
     * A server date "yyyy-MM-dd HH:mm:ss" as a date in the app's calendar (jalali, gregorian or
     * hijri), with the month as a number or by name; a date that can't be read is shown as it is.
     */
    public static String formatDate(AppConfig config, String serverDate) {
        Date date = parseServerDate(serverDate);
        if (date == null) {
            return serverDate;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Both config values are trimmed and compared exactly. Any calendar type other than
        // "jalali" or "hijri" falls through to gregorian.
        boolean byName = config.getAppCalendarShowMonthType().trim().equals("name");
        String type = config.getAppCalendarType().trim();
        String text;
        if (type.equals("jalali")) {
            // Calendar months count from 0, hence the +1 for the converter, which counts from 1.
            int[] j = gregorianToJalali(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
            // The numeric form is year/month/day; the named form is day, month name, year.
            text = byName ? j[2] + " " + JALALI_MONTHS[j[1] - 1] + " " + j[0] : j[0] + "/" + j[1] + "/" + j[2];
        } else if (type.equals("hijri")) {
            // android.icu is only present from API level 24.
            android.icu.util.IslamicCalendar hijri = new android.icu.util.IslamicCalendar();
            hijri.setTime(date);
            int year = hijri.get(android.icu.util.Calendar.YEAR);
            int month = hijri.get(android.icu.util.Calendar.MONTH) + 1;
            int day = hijri.get(android.icu.util.Calendar.DAY_OF_MONTH);
            if (byName) {
                // The Arabic-locale formatter is bound to the hijri calendar, so the name it gives
                // is that of the hijri month, not the gregorian one.
                android.icu.text.SimpleDateFormat monthFormat = new android.icu.text.SimpleDateFormat("MMMM", new Locale("ar"));
                monthFormat.setCalendar(hijri);
                text = day + " " + monthFormat.format(date) + " " + year;
            } else {
                text = year + "/" + month + "/" + day;
            }
        } else {
            // Gregorian puts the day first in both forms, unlike the numeric jalali and hijri
            // forms, which start with the year.
            text = byName
                    ? cal.get(Calendar.DAY_OF_MONTH) + " " + new SimpleDateFormat("MMMM", Locale.US).format(date) + " " + cal.get(Calendar.YEAR)
                    : cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR);
        }
        // Digits are localised last for every calendar, so month names stay as words and only the
        // numbers change.
        return localizeDigits(config, text);
    }

    private static Date parseServerDate(String serverDate) {
        try {
            // A trimmed value longer than 10 characters is read with the time part, and a shorter
            // one as a date only. SimpleDateFormat reads a matching prefix, so text after a valid
            // date is ignored.
            return new SimpleDateFormat(serverDate.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.US).parse(serverDate.trim());
        } catch (Exception unreadable) {
            return null;
        }
    }

    /**
     * Gregorian year, month (1-12) and day to jalali year, month and day.
     */
    private static int[] gregorianToJalali(int gy, int gm, int gd) {
        // Days before each gregorian month in a common year. The leap day is added through the gy2
        // terms instead.
        int[] monthStarts = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        // From March on, the leap terms use the next year, so a leap year's February 29 is counted
        // only once it has passed.
        int gy2 = gm > 2 ? gy + 1 : gy;
        // Total gregorian days: 365 per year, plus one per leap year by the 4, 100 and 400 year
        // rules, plus the month's start and the day.
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthStarts[gm - 1];
        // 12053 days is 33 * 365 + 8, one 33-year cycle with 8 leap years, and each whole cycle
        // adds 33 years.
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        // 1461 days is four years including one leap year, and each whole block adds 4 years.
        jy += 4 * (days / 1461);
        days %= 1461;
        // In a four-year block the first year has 366 days. Past that first year, the extra day is
        // taken off and the rest is split into 365-day years.
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        // The first six months have 31 days (6 * 31 = 186) and the rest have 30. So 0-based day
        // 200 is month 7 + 14 / 30 = 7, and its day is 1 + 14 = 15.
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = days < 186 ? 1 + (int) (days % 31) : 1 + (int) ((days - 186) % 30);
        return new int[]{(int) jy, jm, jd};
    }

    /**
     * A remaining time as "hh : mm : ss".
     */
    public static String formatCountdown(AppConfig config, long millis) {
        long seconds = millis / 1000;
        // Hours don't wrap at 24: 90000000 ms gives "25 : 00 : 00", and more than 99 hours widens
        // past two digits.
        return localizeDigits(config, String.format(Locale.US, "%02d : %02d : %02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    /**
     * The label of a font size choice.
     */
    public static String fontSizeLabel(AppConfig config, int size) {
        return formatNumber(config, size);
    }

    public static String formatFileSize(long bytes) {
        // The steps are multiples of 1024: 1536 bytes gives "1.5 KB" and 5242880 gives "5.0 MB".
        // MB is the largest unit used.
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }

    /**
     * A long file name shortened in the middle, e.g. "my_holiday_photos_2023.jpg" gives
     * "my_holiday...023.jpg".
     */
    public static String formatFileName(String name) {
        // A name of 20 characters or fewer stays whole. A longer one keeps its first 10 and last 7
        // characters, 20 in all with the dots, so an extension of up to 6 letters survives.
        if (name.length() <= 20) {
            return name;
        }
        return name.substring(0, 10) + "..." + name.substring(name.length() - 7);
    }

    /**
     * The text with Persian and Arabic digits written as 0-9.
     */
    public static String normalizeNumber(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Extended Arabic-Indic (U+06F0 to U+06F9) and Arabic-Indic (U+0660 to U+0669) digits
            // both map to ASCII by offset; this undoes localizeDigits.
            if (c >= '\u06F0' && c <= '\u06F9') {
                out.append((char) ('0' + (c - '\u06F0')));
            } else if (c >= '\u0660' && c <= '\u0669') {
                out.append((char) ('0' + (c - '\u0660')));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * A form item's value as sent: trimmed, "" when there is none.
     */
    public static String normalizeValue(String value) {
        return value == null ? "" : value.trim();
    }

    // ---------------------------------------------------------------- checks

    public static boolean hasText(EditText input) {
        // Input of only spaces counts as having no text.
        return !input.getText().toString().trim().equals("");
    }

    public static boolean isNotEmpty(String value) {
        return value != null && !value.trim().equals("");
    }

    /**
     * Whether a post's subscribe ids name at least one subscription.
     */
    public static boolean hasSubscribeIds(String subscribeIds) {
        return countItems(subscribeIds) > 0;
    }

    public static boolean isValidPhone(EditText input) {
        // Persian and Arabic digits are turned into ASCII first so that Patterns.PHONE can match
        // them. That pattern also accepts separators such as spaces and dashes.
        return Patterns.PHONE.matcher(normalizeNumber(input.getText().toString().trim())).matches();
    }

    /**
     * Whether the user holds an active subscription to one of the subscribe ids (a JSON array of
     * quoted ids, as PostActivity also matches them).
     */
    public static boolean isSubscribed(String subscribeIds, List<SubscribeOrderItem> orders) {
        for (SubscribeOrderItem order : orders) {
            // Ids are matched with their quotes, so id 3 is not found inside "13", and an unquoted
            // array like [3,12] matches nothing. The status must be exactly "active" after
            // trimming.
            if (subscribeIds.trim().contains("\"" + order.getSubscribeId() + "\"") && order.getStatus().trim().equals("active")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isQuestionAnswered(int questionNumber, List<QuizKeyModel> answers) {
        for (QuizKeyModel answer : answers) {
            // getQ can be null, so it is checked before being compared with the number.
            if (answer.getQ() != null && answer.getQ() == questionNumber) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether item is one of the comma-separated entries of list.
     */
    public static boolean listContains(String item, String list) {
        // Splits on plain commas and trims each entry, so "a, b" contains "b". An empty list
        // string still gives one empty entry, which matches a blank item.
        for (String entry : list.split(",")) {
            if (entry.trim().equals(item.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user's quiz score in percent. quizKey holds the right answers (read through the parser);
     * each wrong answer takes back 1/negativeMark of a right one (0 = no negative marking).
     */
    public static int calculateQuizPercent(int negativeMark, NativeStringParser parser, String quizKey, List<QuizKeyModel> answers) {
        // The key string passes through parser.c before JSON decoding. A null or empty key list
        // scores 0.
        List<QuizKeyModel> keys = QuizKeyModel.fromJsonArray(parser.c(quizKey));
        if (keys == null || keys.isEmpty()) {
            return 0;
        }
        int right = 0;
        int wrong = 0;
        // Every answer whose question matches a key is counted, so duplicate answers to one
        // question each count as right or wrong.
        for (QuizKeyModel key : keys) {
            for (QuizKeyModel answer : answers) {
                if (answer.getQ() != null && answer.getQ().equals(key.getQ())) {
                    // Answers are compared as strings, so 2 and "2" are equal, and two null
                    // answers also match.
                    if (String.valueOf(answer.getA()).equals(String.valueOf(key.getA()))) {
                        right++;
                    } else {
                        wrong++;
                    }
                }
            }
        }
        // For example, 10 keys with 6 right, 3 wrong and negativeMark 3 give 6 - 1 = 5, which is
        // 50 percent. Without negative marking the same answers give 60.
        float score = negativeMark > 0 ? right - wrong / (float) negativeMark : right;
        // Clamped at 0. Unanswered questions count as neither right nor wrong, but they stay in
        // the divisor.
        return Math.max(0, Math.round(score * 100 / keys.size()));
    }

    /**
     * The user's subscribe orders from the root config (read through the parser).
     */
    public static List<SubscribeOrderItem> parseSubscribeOrders(NativeStringParser parser, String subscribeOrders) {
        // Gson returns null for empty input, and that null becomes an empty list. Malformed JSON
        // is not caught and propagates to the caller.
        List<SubscribeOrderItem> orders = new Gson().fromJson(parser.c(subscribeOrders),
                new TypeToken<List<SubscribeOrderItem>>() {}.getType());
        return orders == null ? new java.util.ArrayList<>() : orders;
    }

    /**
     * A list of posts as the JSON array PostActivity reads from "list_array".
     */
    public static String serializePosts(List posts) {
        // A raw List is serialised element by element according to each element's runtime type.
        return new Gson().toJson(posts);
    }

    // ---------------------------------------------------------------- device and files

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static OkHttpClient getHttpClient() {
        // Every call builds a new client with its own connection pool. It waits up to 30 s to
        // connect and 60 s for each read or write.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no network; it needs the ACCESS_NETWORK_STATE
        // permission.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void hideKeyboard(Context context) {
        // Only an Activity has a focused view to take a window token from. With no focus, or with
        // a plain Context, nothing happens.
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            keyboard.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * A copy of the picked file in the cache folder, for uploading.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        // Only the last path part of the display name is kept, so the copy is always placed
        // directly in the cache folder. A file there with the same name is overwritten.
        File file = new File(context.getCacheDir(), new File(getFileName(context, uri)).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read signals the end of the stream.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // IO failures are rethrown as UncheckedIOException, so callers need no throws clause
            // but must expect that exception.
            throw new UncheckedIOException(e);
        }
        return file;
    }

    /**
     * The provider's size of the file, or, where it gives none (a file:// pick), its bytes counted.
     */
    public static long getFileSize(Context context, Uri uri) throws IOException {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            // A row from the provider is used when there is one. A null or empty cursor falls
            // through to counting the bytes.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
            }
        }
        long size = 0;
        // The whole stream is read just to count its bytes, so a large file costs a full read.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                size += n;
            }
        }
        return size;
    }

    public static String getFileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws if the row has no display name. Without any row,
                // the URI's last path segment is used, and that can be null.
                return cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
        }
        return uri.getLastPathSegment();
    }

    /**
     * The MIME type of a file extension such as "pdf".
     */
    public static String getMimeType(String extension) {
        // Lower-cased because MimeTypeMap keys are lower case. Pass the extension without a
        // leading dot, for example "pdf" and not ".pdf".
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        return type == null ? "application/octet-stream" : type;
    }

    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            // The whole asset is held in memory and decoded as UTF-8.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- messages

    public static void showSnackbar(AppConfig config, Context context, View anchor, String message) {
        showSnackbar(config, context, anchor, message, Color.parseColor("#323232"));
    }

    /**
     * A snackbar coloured by its type: 0 = error, 1 = success.
     */
    public static void showSnackbar(int type, AppConfig config, Context context, View anchor, String message) {
        // Any type other than 1 gets the error colour.
        showSnackbar(config, context, anchor, message, Color.parseColor(type == 1 ? "#2e7d32" : "#c62828"));
    }

    private static void showSnackbar(AppConfig config, Context context, View anchor, String message, int background) {
        Snackbar snackbar = Snackbar.make(anchor, message, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        TextView text = view.findViewById(com.google.android.material.R.id.snackbar_text);
        // A FontLoader is created for each snackbar, and the message uses the app environment
        // font.
        text.setTypeface(new FontLoader(context).getTypeface(config.getFontOfAppEnvironment(), false));
        text.setTextColor(Color.WHITE);
        // Up to 10 lines of message are shown.
        text.setMaxLines(10);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dpToPx(4));
        shape.setColor(background);
        // The rounded shape replaces the snackbar's own background, so only this colour and corner
        // radius show.
        view.setBackground(shape);
        snackbar.show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    // ---------------------------------------------------------------- screens and views

    /**
     * The theme for a dialog of the configured type ("bottom" = bottom sheet).
     */
    public static int getDialogTheme(String dialogType, boolean dark) {
        // Any value other than "bottom" gives a plain AppCompat dialog theme. The dark flag picks
        // the dark or the Light variant.
        if (dialogType.equals("bottom")) {
            return dark ? com.google.android.material.R.style.Theme_MaterialComponents_BottomSheetDialog
                    : com.google.android.material.R.style.Theme_MaterialComponents_Light_BottomSheetDialog;
        }
        return dark ? androidx.appcompat.R.style.Theme_AppCompat_Dialog : androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog;
    }

    public static Drawable getDialogBackground(Context context, AppConfig config, boolean dark) {
        GradientDrawable background = new GradientDrawable();
        // At level 3 in the dark theme, every background lands at half lightness (see themed).
        background.setColor(resolveBackgroundColor(config, context, dark, config.getAppEnvironmentMainBackgroundColor(), 3));
        background.setCornerRadius(parseDpToPx(config.getDialogCornerRadius()));
        return background;
    }

    /**
     * Styles a screen's action bar: its colour, the back icon and the title.
     */
    public static void styleActionBar(Activity activity, AppConfig config, FontLoader fonts, boolean dark,
                                      IconicsImageView backIcon, TextView title, LinearLayout actionBar) {
        // The dark theme uses its own action-bar colour as it is, without themed; the light theme
        // uses the configured action-bar colour.
        actionBar.setBackgroundColor(parseColor(dark ? config.getDarkThemeMainActionbarBackgroundColor() : config.getActionBarColor()));
        // "1" marks a light bar with dark foreground, which the dark theme turns fully light at
        // level 5. Otherwise the icon and title are white.
        int foreground = "1".equals(config.getLightActionBar()) ? resolveColor(activity, "#202020", dark, 5) : Color.WHITE;
        backIcon.setIcon(getIcon(config.getBackArrowIconCode()));
        backIcon.setColorFilter(foreground, PorterDuff.Mode.SRC_IN);
        title.setTextColor(foreground);
        title.setTypeface(fonts.getTypeface(config.getFontOfAppEnvironment(), true));
    }

    public static void loadImage(Context context, String url, ImageView view, AppConfig config, boolean dark) {
        // The placeholder is the themed box background at level 3, shown until Glide delivers the
        // image.
        Glide.with(context)
                .load(url)
                .apply(getImageRequestOptions(context, config.getImageCaching()))
                .placeholder(new ColorDrawable(resolveBackgroundColor(config, context, dark, config.getAppEnvironmentBoxesBackgroundColor(), 3)))
                .into(view);
    }

    /**
     * Image loading options: cached on disk and in memory unless the config turns caching off
     * ("0").
     */
    public static RequestOptions getImageRequestOptions(Context context, String caching) {
        // Only exactly "0" turns caching off. Null or any other value keeps the disk cache, and
        // the memory cache stays on by default.
        if ("0".equals(caching)) {
            return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Slides the splash view out ("up", "down", "left" or "right") over the shown content.
     */
    public static void slideTransition(String direction, int duration, View splash, View content) {
        // The content is shown first, underneath, and then the splash moves one full width or
        // height in the chosen direction.
        content.setVisibility(View.VISIBLE);
        // The size is read when the method is called, so the splash must already be laid out. An
        // unknown direction gives no movement, and the splash just disappears when the animation
        // ends.
        float width = splash.getWidth();
        float height = splash.getHeight();
        splash.animate()
                .translationX(direction.equals("left") ? -width : direction.equals("right") ? width : 0)
                .translationY(direction.equals("up") ? -height : direction.equals("down") ? height : 0)
                .setDuration(duration)
                .setListener(hideWhenDone(splash));
    }

    public static void fadeTransition(View splash, View content, int duration) {
        content.setVisibility(View.VISIBLE);
        // hideWhenDone sets the splash to GONE at the end, so it stops taking space and touches
        // once it is transparent.
        splash.animate().alpha(0).setDuration(duration).setListener(hideWhenDone(splash));
    }

    /**
     * Fades the splash view out while it grows.
     */
    public static void fadeZoomTransition(View splash, View content, int duration) {
        content.setVisibility(View.VISIBLE);
        splash.animate().alpha(0).scaleX(1.5f).scaleY(1.5f).setDuration(duration).setListener(hideWhenDone(splash));
    }

    /**
     * Reveals the content in a growing circle from its centre, then hides the splash view.
     */
    public static void circleTransition(View splash, View content, int duration) {
        content.setVisibility(View.VISIBLE);
        int cx = content.getWidth() / 2;
        int cy = content.getHeight() / 2;
        // A radius of hypot(cx, cy) reaches the corners from the centre, so the circle covers all
        // of the content by the end. The content must be attached, or createCircularReveal throws.
        Animator reveal = ViewAnimationUtils.createCircularReveal(content, cx, cy, 0, (float) Math.hypot(cx, cy));
        reveal.setDuration(duration);
        reveal.addListener(hideWhenDone(splash));
        // Brought to the front so the reveal draws over the splash, which is hidden only when the
        // reveal ends.
        content.bringToFront();
        reveal.start();
    }

    private static AnimatorListenerAdapter hideWhenDone(View view) {
        // Set on a ViewPropertyAnimator, this listener stays attached for later animate() calls on
        // the same view.
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Styles the count bubble of an action-bar, bottom-bar or drawer item. No count source is
     * known for an intent type, so the bubble stays hidden.
     */
    public static void setupBubble(String intentType, RootConfig rootConfig, SessionManager session, TextView bubble,
                                   String color, String textColor, FontLoader fonts, String size) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(parseColor(color));
        bubble.setBackground(background);
        bubble.setTextColor(parseColor(textColor));
        bubble.setTypeface(fonts.getTypeface(rootConfig.getAppConfig().getFontOfAppEnvironment(), true));
        // The size is only a minimum, so a long count can stretch the oval wider than a circle.
        bubble.setMinWidth(parseDpToPx(size));
        bubble.setMinHeight(parseDpToPx(size));
        // Styled but left GONE; showing a count needs its text and visibility set afterwards.
        bubble.setVisibility(View.GONE);
    }

    /**
     * Fills a list row's price views: the price (or "free"), the old price struck through and
     * the discount badge when the post is discounted. textColor, when not empty, replaces the
     * configured price colour.
     */
    public static void bindPrices(Context context, Post post, FontLoader fonts, AppConfig config, AppText text,
                                  LinearLayout pricesRow, TextView price, TextView priceOld, TextView outOfStock,
                                  TextView discount, ImageView currencySymbol, boolean dark, String textColor) {
        // Each branch below sets every view's visibility, so each call leaves a complete state
        // whatever an earlier call showed.
        pricesRow.setVisibility(View.VISIBLE);
        outOfStock.setVisibility(View.GONE);
        // An empty textColor means the configured price colour; textColor must not be null.
        int priceColor = resolveColor(context, textColor.equals("") ? config.getPriceTextColor() : textColor, dark, 5);
        price.setTextColor(priceColor);
        price.setTypeface(fonts.getTypeface(config.getFontOfAppEnvironment(), true));
        priceOld.setTextColor(resolveColor(context, config.getPriceOldTextColor(), dark, 2));
        priceOld.setTypeface(fonts.getTypeface(config.getFontOfAppEnvironment(), false));
        // OR-ing keeps the view's existing paint flags while adding the strike-through.
        priceOld.setPaintFlags(priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        currencySymbol.setImageResource(getCurrencySymbolResource(config.getCurrencySymbol()));
        // The currency symbol takes the same themed colour as the price.
        currencySymbol.setColorFilter(priceColor, PorterDuff.Mode.SRC_IN);
        // A priceOff above 0 marks a discount. For example, 1200 with 900 off shows "900", a
        // struck-through "1,200" and a "25%" badge.
        if (post.getPriceOff() > 0) {
            price.setText(formatPrice(config, post.getPriceOff()));
            priceOld.setText(formatPrice(config, post.getPrice()));
            priceOld.setVisibility(View.VISIBLE);
            GradientDrawable badge = new GradientDrawable();
            badge.setCornerRadius(parseDpToPx(config.getAppEnvironmentCardRadius()));
            badge.setColor(parseColor(config.getDiscountPercentBgColor()));
            discount.setBackground(badge);
            discount.setTextColor(parseColor(config.getDiscountPercentTxtColor()));
            discount.setText(formatNumber(config, discountPercent(post.getPrice(), post.getPriceOff())) + "%");
            discount.setVisibility(View.VISIBLE);
            currencySymbol.setVisibility(View.VISIBLE);
        } else {
            priceOld.setVisibility(View.GONE);
            discount.setVisibility(View.GONE);
            // A price of 0 without a discount shows the free text and hides the currency symbol.
            if (post.getPrice() == 0) {
                price.setText(text.getFree());
                currencySymbol.setVisibility(View.GONE);
            } else {
                price.setText(formatPrice(config, post.getPrice()));
                currencySymbol.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens a post. jumpArrows 1 lets the post screen step through the posts of postsJson.
     */
    public static void openPost(Activity activity, RootConfig rootConfig, SessionManager session, View anchor,
                                Post post, int jumpArrows, String postsJson) {
        // Named rather than referenced, so that this helper doesn't depend on the post screen.
        Intent intent = new Intent().setClassName(activity, "ir.almelix.mpapp.activities.PostActivity");
        // A physical product (single_buy neither 0 nor 1, as the lists label it) has its own page.
        if (post.getSingleBuy() != 0 && post.getSingleBuy() != 1) {
            intent.setClassName(activity, "ir.almelix.mpapp.activities.PhysicalProductActivity");
        }
        // The id is sent as a string extra.
        intent.putExtra("post_id", String.valueOf(post.getId()));
        // Any jumpArrows other than 0, not only 1, sends the list, with "1" in from_list.
        if (jumpArrows != 0) {
            intent.putExtra("from_list", "1");
            intent.putExtra("list_array", postsJson);
        }
        // Started with startActivity, not for a result, so handleActivityResult never receives its
        // return.
        activity.startActivity(intent);
    }

    /**
     * After a login, payment or order screen returns with a change, the screen is rebuilt so it
     * shows the new session.
     */
    public static void handleActivityResult(int requestCode, int resultCode, PreferenceManager2 preferences, Activity activity) {
        if (requestCode == REQUEST_SESSION_CHANGE && resultCode == Activity.RESULT_OK) {
            // recreate rebuilds the activity through its lifecycle, so the rebuilt screen reads
            // the session again.
            activity.recreate();
        }
    }

    /**
     * True when the stored root config comes from a panel older than this app: it lacks the app
     * config or the texts that every screen reads.
     */
    public static boolean checkPanelDeprecated(SessionManager session) {
        RootConfig config = session.getRootConfig();
        // A missing root config also counts as deprecated.
        return config == null || config.getAppConfig() == null || config.getAppText() == null;
    }

    /**
     * Applies the text size the user picked ("user_selected_font_size", 12 to 18, 15 being the
     * normal size) to the screen before its layout is inflated.
     */
    public static void applyUserPreferences(PreferenceManager2 preferences, Activity activity) {
        String size = preferences.getString("user_selected_font_size");
        // An empty stored value leaves the system font scale as it is.
        if (size.equals("")) {
            return;
        }
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // The scale is relative to 15: 18 gives 1.2 and 12 gives 0.8. An unreadable value gives 0.
        configuration.fontScale = toInt(size) / 15f;
        // Changes the activity's resources in place, so only views inflated afterwards are
        // affected, which is why it must run before the layout is set.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
