/*
 * Turns configuration strings into a set, a boolean or an int, handing the last two to
 * StringChecks and StringUtil.
 */
package com.fenvetra.ee.util.string;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

public class StringConversions {

    /**
     * Splits at commas, trims each item and drops duplicates; null gives an empty set. Example:
     * "a, b,a" gives {"a", "b"}.
     */
    public static Set<String> toSet(String value) {
        Set<String> out = new HashSet<String>();
        if (value != null) {
            StringTokenizer st = new StringTokenizer(value, ",");
            while (st.hasMoreTokens()) {
                out.add(st.nextToken().trim());
            }
        }
        return out;
    }

    /**
     * A blank value gives the default.
     */
    public static boolean toBoolean(String value, boolean defaultValue) {
        return StringChecks.parseBoolean(value, defaultValue);
    }

    public static int toInt(String value, int defaultValue) {
        return StringUtil.parseInt(value, defaultValue);
    }
}
