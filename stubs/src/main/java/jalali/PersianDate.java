package jalali;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Stand-in for the Jalali (Persian solar) date library that the ticket replies use (no Maven
 * artifact has it): a date in the Jalali calendar, set from a Gregorian one, with the Persian
 * month name. Only the members the app calls.
 */
public class PersianDate {

    private static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    public int year;
    /** 1 to 12. */
    public int month;
    public int day;

    /** The date of the given time in milliseconds. */
    public PersianDate(long timeInMillis) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(timeInMillis);
        fromGregorian(calendar);
    }

    /** Sets this date to the day of the given Gregorian calendar. */
    public void fromGregorian(GregorianCalendar calendar) {
        int gy = calendar.get(Calendar.YEAR);
        int gm = calendar.get(Calendar.MONTH) + 1;
        int gd = calendar.get(Calendar.DAY_OF_MONTH);
        // Days since the Jalali epoch, then whole 33-year, 4-year and 1-year cycles.
        int[] monthStarts = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + monthStarts[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        year = (int) jy;
        month = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        day = days < 186 ? 1 + (int) (days % 31) : 1 + (int) ((days - 186) % 30);
    }

    public String getMonthName() {
        return MONTH_NAMES[month - 1];
    }
}
