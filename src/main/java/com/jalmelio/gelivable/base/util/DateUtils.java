package com.jalmelio.gelivable.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. The server sends and expects "yyyy-MM-dd HH:mm:ss" strings; a null or unreadable
 * input gives "" (or null for the parse methods).
 */
public final class DateUtils {

    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_TIME = "HH:mm:ss";

    // Accepted input forms, tried in this order.
    private static final String[] INPUT_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss",
            "yyyy-MM-dd", "yyyy/MM/dd"
    };

    private DateUtils() {
    }

    /**
     * Current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowTime() {
        return format(new Date());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    public static String format(Date date) {
        return format(date, PATTERN_DATE_TIME);
    }

    public static String format(long millis) {
        return format(new Date(millis));
    }

    /**
     * Reads a date string in any accepted form and writes it as "yyyy-MM-dd HH:mm:ss".
     */
    public static String format(String value) {
        return format(value, PATTERN_DATE_TIME);
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    /**
     * Reads a date string in any accepted form and writes it with the pattern. Text that cannot
     * be read is returned unchanged.
     */
    public static String format(String value, String pattern) {
        if (StringUtils.isBlank(value)) {
            return "";
        }
        Date date = parse(value);
        return date == null ? value : format(date, pattern);
    }

    /**
     * "yyyy-MM-dd"
     */
    public static String formatDate(Date date) {
        return format(date, PATTERN_DATE);
    }

    public static String formatDate(String value) {
        return format(value, PATTERN_DATE);
    }

    /**
     * Time of day only, "HH:mm:ss".
     */
    public static String formatTime(Date date) {
        return format(date, PATTERN_TIME);
    }

    public static String formatTime(String value) {
        return format(value, PATTERN_TIME);
    }

    /**
     * Parses a date string in any accepted form, or epoch milliseconds given as digits. Returns
     * null when nothing matches.
     */
    public static Date parse(String value) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        String text = value.trim();
        if (isDigits(text)) {
            try {
                return new Date(Long.parseLong(text));
            } catch (NumberFormatException ignore) {
                return null;
            }
        }
        for (String pattern : INPUT_PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            sdf.setLenient(false);
            try {
                return sdf.parse(text);
            } catch (ParseException ignore) {
                // try the next form
            }
        }
        return null;
    }

    /**
     * Epoch milliseconds of a date string, or null when it cannot be read.
     */
    public static Long parseTime(String value) {
        Date date = parse(value);
        return date == null ? null : date.getTime();
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return !s.isEmpty();
    }
}
