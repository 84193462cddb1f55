/*
 * String tests that accept null and treat text of only white space as empty.
 */
package com.fenvetra.ee.util.string;

public class StringChecks {

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }

    /**
     * Blank text gives the default; other text is true only for "true" in any case.
     */
    public static boolean parseBoolean(String value, boolean defaultValue) {
        return isEmpty(value) ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
