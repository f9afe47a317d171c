package com.jalmelio.gelivable.base.util;

import android.text.TextUtils;

/**
 * Null-safe string helpers. "Empty" means null or zero length, "blank" means null or only
 * whitespace.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the text holds at least one non-whitespace character.
     */
    public static boolean hasText(CharSequence s) {
        return !isBlank(s);
    }

    /**
     * True when any of the values is blank.
     */
    public static boolean isAnyBlank(CharSequence... values) {
        if (values == null) {
            return true;
        }
        for (CharSequence v : values) {
            if (isBlank(v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any of the values is empty.
     */
    public static boolean isAnyEmpty(CharSequence... values) {
        if (values == null) {
            return true;
        }
        for (CharSequence v : values) {
            if (isEmpty(v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when both values are blank.
     */
    public static boolean isBothBlank(CharSequence a, CharSequence b) {
        return isBlank(a) && isBlank(b);
    }

    /**
     * Equal content, where two nulls are equal and null never equals a non-null value.
     */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEqualIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * True when the value equals one of the candidates.
     */
    public static boolean isOneOf(CharSequence value, CharSequence... candidates) {
        if (candidates == null) {
            return false;
        }
        for (CharSequence c : candidates) {
            if (isEqual(value, c)) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }

    public static boolean startsWith(String s, String prefix) {
        return s != null && prefix != null && s.startsWith(prefix);
    }

    public static boolean endsWith(String s, String suffix) {
        return s != null && suffix != null && s.endsWith(suffix);
    }

    /**
     * Joins the items with the separator; a null item is written as an empty string and a null
     * list gives "".
     */
    public static String join(Iterable<?> items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            if (item != null) {
                sb.append(item);
            }
        }
        return sb.toString();
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Parses the trimmed text as an int; null or non-numeric text gives 0.
     */
    public static int toInt(String s) {
        if (isBlank(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Parses the trimmed text as a long; null or non-numeric text gives 0.
     */
    public static long toLong(String s) {
        if (isBlank(s)) {
            return 0L;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Parses the trimmed text as a double; null or non-numeric text gives 0.
     */
    public static double toDouble(String s) {
        if (isBlank(s)) {
            return 0D;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0D;
        }
    }
}
