/*
 * Lenient parsing, joining and splitting of strings. The parse methods trim and fall back to a
 * default instead of throwing.
 */
package com.fenvetra.ee.util.string;

import java.util.Collection;

public class StringUtil {

    /**
     * Null or unparsable text gives the default. Example: " 7 " gives 7, and "7x" gives the
     * default.
     */
    public static int parseInt(String value, int defaultValue) {
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        try {
            return value == null ? defaultValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value) {
        return parseLong(value, 0L);
    }

    /**
     * isEmpty here does not trim, so a blank "  " reaches Boolean.parseBoolean as "" and gives
     * false, not the default.
     */
    public static boolean parseBoolean(String value, boolean defaultValue) {
        return isEmpty(value) ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    /**
     * Joins with commas and does not escape a comma inside a value; an empty collection gives "".
     */
    public static String join(Collection<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String s : values) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Only null and "" count as empty; unlike StringChecks.isEmpty, white space counts as content.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    public static String[] split(String value, String delimiters) {
        return StringSplitter.split(value, delimiters);
    }

    /**
     * Trimming first avoids a leading empty element; text of only white space still gives one
     * empty string.
     */
    public static String[] split(String value) {
        return value.trim().split("\\s+");
    }

    /**
     * Splits at the first delimiter only: "a=b=c" with '=' gives ["a", "b=c"], and text without
     * the delimiter comes back whole as the only element.
     */
    public static String[] splitOnce(String value, char delimiter) {
        int i = value.indexOf(delimiter);
        if (i < 0) {
            return new String[] { value };
        }
        return new String[] { value.substring(0, i), value.substring(i + 1) };
    }
}
