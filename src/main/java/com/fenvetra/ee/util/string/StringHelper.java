/*
 * Package-level static helpers that return a fallback instead of throwing on bad input. They cover
 * null-aware comparison, lenient number and boolean parsing, URL decoding, name checks and
 * in-place StringBuilder edits.
 */
package com.fenvetra.ee.util.string;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** The string and builder helpers behind {@link StringUtils}. */
class StringHelper {

    /**
     * Two nulls are equal; null never equals a non-null string.
     */
    static boolean isSame(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    static StringBuilder reverse(StringBuilder sb) {
        return sb.reverse();
    }

    /**
     * Null or blank text gives the default; otherwise only "true", in any case and with
     * surrounding space ignored, gives true.
     */
    static boolean toBoolean(String value, boolean defaultValue) {
        return hasContent(value) ? Boolean.parseBoolean(value.trim()) : defaultValue;
    }

    /**
     * Catching RuntimeException covers both a null value, whose trim throws NullPointerException,
     * and text that is not a number. Example: " 42 " gives 42, and "4.2" gives the default.
     */
    static int toIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    static long toLongOrDefault(String value, long defaultValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /**
     * A null on either side gives -1, the same result as not found.
     */
    static int indexOfText(String str, String substr) {
        return str == null || substr == null ? -1 : str.indexOf(substr);
    }

    /** Cuts the builder to maxLength and gives its text. */
    static String truncateBuilder(StringBuilder buffer, int maxLength) {
        if (buffer.length() > maxLength) {
            buffer.setLength(maxLength);
        }
        return buffer.toString();
    }

    static int builderLength(StringBuilder buffer) {
        return buffer.length();
    }

    static int indexOfBuilder(StringBuilder buffer, String str) {
        return buffer.indexOf(str);
    }

    static void setBuilderLength(StringBuilder buffer, int length) {
        buffer.setLength(length);
    }

    /** Drops trailing white space. */
    static void trimBuilder(StringBuilder buffer) {
        int n = buffer.length();
        while (n > 0 && Character.isWhitespace(buffer.charAt(n - 1))) {
            n--;
        }
        buffer.setLength(n);
    }

    /**
     * Shrinks only the builder's capacity to its length; the text is unchanged.
     */
    static void trimBuilderToLength(StringBuilder buffer) {
        buffer.trimToSize();
    }

    /**
     * Concatenates with no separator; a null element appears as "null".
     */
    static String joinArray(String[] array) {
        StringBuilder sb = new StringBuilder();
        for (String s : array) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Rejects null, blank text and any name containing a control character such as a tab or
     * newline.
     */
    static boolean isValidName(String name) {
        if (!hasContent(name)) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            if (Character.isISOControl(name.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the Java identifier rules: the first character must be a valid start and the rest
     * valid parts; null or empty is false.
     */
    static boolean isValidIdentifier(String id) {
        if (id == null || id.length() == 0 || !Character.isJavaIdentifierStart(id.charAt(0))) {
            return false;
        }
        for (int i = 1; i < id.length(); i++) {
            if (!Character.isJavaIdentifierPart(id.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Decodes %-escapes and '+' as UTF-8; gives the text unchanged if it does not decode. */
    static String decodeText(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * String.valueOf gives "null" for null. If the object's toString throws, its class name is
     * returned instead.
     */
    static String toStringSafe(Object o) {
        try {
            return String.valueOf(o);
        } catch (RuntimeException e) {
            return o.getClass().getName();
        }
    }

    static boolean hasContent(String s) {
        return s != null && s.trim().length() > 0;
    }
}
