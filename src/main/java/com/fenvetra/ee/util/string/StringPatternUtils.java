/*
 * Public entry points for regex work that pass each call unchanged to StringHelper2.
 */
package com.fenvetra.ee.util.string;

import java.util.regex.Pattern;

public class StringPatternUtils {

    public static boolean containsMatch(Pattern pattern, String text) {
        return StringHelper2.containsMatch(pattern, text);
    }

    public static String[] splitWithLimit(String text, String regex, int limit) {
        return StringHelper2.splitWithLimit(text, regex, limit);
    }
}
