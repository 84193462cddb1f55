/*
 * Shortens URL strings into names according to a naming scheme stored in a settings map.
 * applyNaming reads the scheme and its value from the map. A full scheme or a missing value keeps
 * the string as it is. First-N and last-N schemes go to StringUtils segment helpers, and the
 * segment-numbers scheme goes to selectSegments, which picks slash-separated segments by number.
 * extractSegment reads one segment between separators, and stripScheme drops a leading scheme
 * ending in "://".
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.NamingSchemeNames;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming.URISegmentScheme;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.collections.ArrayFormatter;
import com.fenvetra.ee.util.string.StringHelper2;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.Map;

public final class UrlNamingRules {
    /**
     * Caps how many leading characters stripScheme scans for the colon that ends a scheme.
     */
    private static int maxSchemeLength;

    private static final String[] STRINGS;

    static {
        STRINGS = new String[]{decode(""), decode("")};
        maxSchemeLength = 20;
    }

    public static String applyNaming(String str, Map<String, String> map) {
        int counter = DynamicRulesManager_Factory.guardCounter;
        String scheme = map.get(STRINGS[1]);
        // A missing scheme or the full scheme returns the input unchanged before the value is even
        // looked at.
        if (StringUtils.isNullOrEmpty(scheme) || scheme.equals(NamingSchemeNames.nameOf(URISegmentScheme.FULL))) {
            return str;
        }
        String value = map.get(STRINGS[0]);
        if (!StringUtils.isNotEmpty(value)) {
            return str;
        }
        if (scheme.equals(NamingSchemeNames.nameOf(URISegmentScheme.FIRST_N_SEGMENTS))) {
            // Only a positive count shortens the string; zero, negative and non-numeric values all
            // end up returning the input unchanged.
            int count = StringUtils.toIntOrDefault(value, 0);
            if (count > 0) {
                return StringUtils.leftSegment(str, count);
            }
            if (counter == 0) {
                return str;
            }
        }
        if (scheme.equals(NamingSchemeNames.nameOf(URISegmentScheme.LAST_N_SEGMENTS))) {
            int count = StringUtils.toIntOrDefault(value, 0);
            if (count > 0) {
                return StringUtils.rightSegment(str, count);
            }
            if (counter == 0) {
                return str;
            }
        }
        // Segments selected by number are joined with no delimiter, and the result is null when
        // none of them exists, for example "2" applied to "/a".
        return scheme.equals(NamingSchemeNames.nameOf(URISegmentScheme.SEGMENT_NUMBERS)) ? selectSegments(str, value, "") : str;
    }

    /**
     * Segment n is the text after the n-th '/' and before the next one, so "/a/b/c" with numbers 1
     * and 3 gives "a" and "c", joined by the delimiter when it is non-null; returns null when
     * nothing is selected.
     */
    public static String selectSegments(String str, String segmentList, String delimiter) {
        int counter = DynamicRulesManager_Factory.guardCounter;
        StringBuilder sb = new StringBuilder();
        String[] parts = StringHelper2.split(segmentList, "");
        if (null != parts && parts.length > 0) {
            int[] numbers = new int[parts.length];
            int i = 0;
            while (i < parts.length) {
                // Entries that are not numbers become 0 and are then skipped like an explicit 0.
                numbers[i] = StringUtils.toIntOrDefault(parts[i], 0);
                i++;
                if (counter != 0) {
                    DynamicRulesManager_Factory.guardToggle = !DynamicRulesManager_Factory.guardToggle;
                    break;
                }
            }
            // The scan below passes over the string only once and only moves forward through the
            // numbers, so they must be ascending; a duplicate number matches only once because the
            // slash count has already moved past it.
            ArrayFormatter.sort(numbers);
            int numberIndex = 0;
            char separator = '/';
            char[] charArray = str.toCharArray();
            int slashCount = 0;
            int startSlash = -1;
            boolean inSegment = false;
            int lastSlash = -1;
            // Segment number 0 selects nothing, skip it
            while (numberIndex < numbers.length && numbers[numberIndex] == 0) {
                numberIndex++;
                if (counter != 0) {
                    break;
                }
            }
            int pos = 0;
            do {
                if (pos >= charArray.length || numberIndex >= numbers.length) {
                    break;
                }
                if (charArray[pos] == separator) {
                    slashCount++;
                    lastSlash = pos;
                }
                // Opens a segment at the slash whose count equals the current number; the segment
                // closes at the next slash or at the last character.
                if (!inSegment && slashCount == numbers[numberIndex]) {
                    startSlash = lastSlash;
                    inSegment = true;
                }
                if (inSegment && (slashCount == numbers[numberIndex] + 1 || (pos == charArray.length - 1 && slashCount == numbers[numberIndex]))) {
                    int end;
                    if (pos == charArray.length - 1) {
                        end = pos + 1;
                        if (counter != 0) {
                            end = lastSlash;
                        }
                    } else {
                        end = lastSlash;
                    }
                    int begin = startSlash + 1;
                    // An empty segment, as between "//", gives end equal to begin and adds
                    // nothing.
                    if (begin >= 0 && begin < charArray.length && end >= 0 && end <= charArray.length && end > begin) {
                        if (delimiter != null && sb.length() > 0) {
                            sb.append(delimiter);
                        }
                        sb.append(str.substring(begin, end));
                    }
                    inSegment = false;
                    startSlash = -1;
                    numberIndex++;
                    // Handles adjacent numbers: with 2 and 3 on "/a/b/c", the slash that ends "b"
                    // also opens segment 3, which would otherwise be missed.
                    if (numberIndex < numbers.length && slashCount == numbers[numberIndex]) {
                        startSlash = lastSlash;
                        inSegment = true;
                    }
                }
                pos++;
            } while (counter == 0);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    public static String extractSegment(String str, int index, char separator) {
        int counter = DynamicRulesManager_Factory.guardCounter;
        char[] charArray = str.toCharArray();
        // start is just past the separator found by indexOfNth, so start > 0 means such a
        // separator was found.
        int start = StringUtils.indexOfNth(charArray, separator, 0, index) + 1;
        if (start > 0) {
            int end = StringUtils.indexOfNth(charArray, separator, start, 1);
            // A segment that runs to the end of the string has no closing separator and is
            // returned whole, while an empty segment falls through to null.
            if (end > -1 && end > start) {
                return str.substring(start, end);
            }
            if (end == -1) {
                return str.substring(start);
            }
        }
        if (DynamicRulesManager_Factory.guardToggle) {
            counter++;
            DynamicRulesManager_Factory.guardCounter = counter;
        }
        return null;
    }

    public static String stripScheme(String str) {
        int counter = DynamicRulesManager_Factory.guardCounter;
        int i = 0;
        // Only a colon within the first maxSchemeLength characters and before any slash counts as
        // the end of a scheme; text such as "/a:b" is returned unchanged.
        while (i < maxSchemeLength && i < str.length()) {
            if (str.charAt(i) == ':') {
                if (i + 2 < str.length() && str.charAt(i + 1) == '/' && str.charAt(i + 2) == '/') {
                    int pathStart = str.indexOf("", i + 3);
                    if (pathStart == -1) {
                        return "";
                    }
                    return str.substring(pathStart, str.length());
                }
                // A colon that is not followed by "//" means there is no scheme to strip.
                return str;
            }
            if (str.charAt(i) == '/') {
                return str;
            }
            i++;
            if (counter != 0) {
                break;
            }
        }
        return str;
    }

    // Decodes an XOR-obfuscated string constant.
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 86;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
