/*
 * Static string helpers: null-tolerant tests and comparisons, tokenizing and joining of strings
 * and numbers, finding the nth occurrence of a character and cutting delimited paths into leading
 * or trailing segments, ${name} property expansion, and formatting of numbers, ordinals and
 * reflective argument lists. Much of the simple work is handed to StringHelper, and the split
 * methods read tokens through StringTokenIterator and trim each one. Much of the fixed text, such
 * as separators, suffixes and defaults, comes from LOOKUP_STRINGS, which the static initializer
 * fills once when the class loads, so every method reads the same shared array. The methods at the
 * end add alias names and small delimiter, flag and name-normalizing helpers.
 */
package com.fenvetra.ee.util.string;

import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.spi.TokenIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class StringUtils {
    /**
     * Matches the -1 that indexOfDelimiter returns when nothing is found; indexOfNth and
     * lastIndexOfNth return a literal -1 with the same meaning.
     */
    public static final int NOT_FOUND = -1;
    public static final String EMPTY = "";
    public static final String EMPTY_TEXT = "";
    public static final String EMPTY_VALUE = "";
    public static final String TAB = "\t";
    /**
     * One shared zero-length array; having no elements, it cannot be changed by whoever receives
     * it.
     */
    public static final String[] EMPTY_ARRAY = new String[0];
    static final String DECODED_LITERAL = "";

    /**
     * Set exactly once, in the static initializer near the end of the class, and read by position:
     * each index from 0 to 18 is used by some method, so reordering the entries changes their
     * output.
     */
    private static final String[] LOOKUP_STRINGS;



    public static boolean isSame(String first, String second) {
        return StringHelper.isSame(first, second);
    }

    public static boolean isEqual(String first, String second) {
        // Null-safe: two nulls are equal, a null and a non-null never are, and otherwise
        // String.equals decides.
        return first == null ? second == null : first.equals(second);
    }

    public static boolean startsWith(String value, String prefix) {
        // A null value never starts with anything; a null prefix still reaches String.startsWith,
        // which throws NullPointerException.
        if (value == null) {
            return false;
        }
        return value.startsWith(prefix);
    }

    public static TokenIterator tokenize(String source, String delimiters) {
        // Each call builds a fresh iterator over the source.
        return new StringTokenIterator(source, delimiters);
    }

    // Returns the value of a "guid=" entry in a '*'-separated string, or null if absent or empty.
    public static String extractGuidValue(String annotationValue) {
        // A null value throws NullPointerException here.
        char[] chars = annotationValue.toCharArray();
        int start = -1;
        int end = -1;

        int i = 0;
        while (i < chars.length - 6) {
            // A match counts only at the start of the string or right after a '*', so text such as
            // xguid= inside another entry is not taken; start then points just past the '='.
            if (chars[i] == 'g' && chars[i + 1] == 'u' && chars[i + 2] == 'i' && chars[i + 3] == 'd' && chars[i + 4] == '=' && (i == 0 || chars[i - 1] == '*')) {
                start = i + 5;
            }
            // After a match, the next '*' reached by the loop closes the value.
            if (start >= 0 && chars[i] == '*') {
                end = i;
                break;
            }

            ++i;
        }
        // A match with no closing '*' found keeps everything up to the end of the string.
        if (start >= 0 && end < 0) {
            end = chars.length;
        }
        if (start < 0) {
            return null;
        }
        String result = annotationValue.substring(start, end);
        if (result.length() == 0) {
            return null;
        }
        return result;
    }

    public static String removeLastSegment(String replaceTagValue) {
        // 46 is '.', so the text from the last dot on is dropped: a.b.c gives a.b, and a string
        // with no dot comes back unchanged.
        int i = replaceTagValue.lastIndexOf(46);
        String result;
        if (i != -1) {
            result = replaceTagValue.substring(0, i);
        } else {
            result = replaceTagValue;
        }
        return result;
    }

    public static int indexOfNth(String str, char ch, int start, int ordinality) {
        return StringUtils.indexOfNth(str.toCharArray(), ch, start, ordinality);
    }

    /**
     * Counts occurrences of ch from index start onward and returns the index of the one numbered
     * ordinality, counting from 1: for a/b/c with '/', start 0 and ordinality 2 it returns 3. An
     * ordinality of 0 or less never matches, and fewer occurrences than asked give -1.
     */
    public static int indexOfNth(char[] chars, char ch, int start, int ordinality) {
        int count = 0;
        int i = start;
        while (i < chars.length) {
            if (chars[i] == ch) {
                ++count;
                if (count == ordinality) {
                    return i;
                }
            }

            ++i;
        }
        return -1;
    }

    public static int lastIndexOfNth(String str, char ch, int start, int ordinality) {
        return lastIndexOfNth(str.toCharArray(), ch, start, ordinality);
    }

    /**
     * Mirror of indexOfNth that scans backwards from start, inclusive, down to 0; start must be
     * below the array length or the first read throws ArrayIndexOutOfBoundsException. For a/b/c
     * with '/', start 4 and ordinality 2 it returns 1.
     */
    public static int lastIndexOfNth(char[] chars, char ch, int start, int ordinality) {
        int count = 0;
        int i = start;
        while (i >= 0) {
            if (chars[i] == ch) {
                ++count;
                if (count == ordinality) {
                    return i;
                }
            }

            --i;
        }
        return -1;
    }

    // Groups digits in threes by reversing the number, inserting commas and reversing back.
    public static String formatWithCommas(long n) {
        // Any value below 1000, negatives included, needs no grouping and is returned as plain
        // digits.
        if (n < 0x3E8L) {
            return Long.toString(n);
        }
        StringBuilder formatted = StringHelper.reverse(new StringBuilder(Long.toString(n)));
        // The capacity is only a starting size; numbers with more than three commas make the
        // builder grow.
        StringBuilder result = new StringBuilder(formatted.length() + 3);
        char[] chars = formatted.toString().toCharArray();
        int i = 0;
        while (i < chars.length) {
            char ch = chars[i];
            // A comma goes before every third character of the reversed digits but never before
            // the first: 1234567 reverses to 7654321, gains commas at positions 3 and 6 as
            // 765,432,1 and reverses back to 1,234,567.
            boolean insertComma = i != 0;
            insertComma = insertComma && i % 3 == 0;
            if (insertComma) {
                result.append(',');
            }
            result.append(ch);
            ++i;
        }
        return StringHelper.reverse(result).toString();
    }

    public static String repeat(int count) {
        StringBuilder result = new StringBuilder();
        int i = 0;
        // A count of zero or less gives an empty string.
        while (i < count) {
            result.append(LOOKUP_STRINGS[0]);
            ++i;
        }
        return result.toString();
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    public static boolean isBlank(String value) {
        // trim strips characters up to and including the space, so text made only of spaces, tabs
        // or line breaks counts as blank.
        return value == null || value.length() == 0 || value.trim().length() == 0;
    }

    public static String defaultIfEmpty(String str, String defauil) {
        // An empty string is replaced as well as null; a string of only spaces is kept.
        return StringUtils.isNullOrEmpty(str) ? defauil : str;
    }

    public static boolean toBoolean(String value, boolean defaultValue) {
        return StringHelper.toBoolean(value, defaultValue);
    }

    public static int toInt(String value) {
        // The default passed on is -1, which is also a value a string can hold.
        return StringUtils.toIntOrDefault(value, -1);
    }

    public static int toIntOrDefault(String value, int defaultValue) {
        return StringHelper.toIntOrDefault(value, defaultValue);
    }

    public static long toLong(String value) {
        // Passes the same -1 default as toInt, as a long.
        return StringUtils.toLongOrDefault(value, -1L);
    }

    public static long toLongOrDefault(String value, long defaultValue) {
        return StringHelper.toLongOrDefault(value, defaultValue);
    }

    public static boolean containsText(String str, CharSequence search) {
        // Null or empty text contains nothing; a null search value with non-empty text throws
        // NullPointerException from String.contains.
        return !StringUtils.isNullOrEmpty(str) && str.contains(search);
    }

    public static String ordinalSuffix(int n) {
        // Numbers whose last two digits are 11, 12 or 13 take the suffix at index 12 before the
        // last-digit rule is tried, since they also end in 1, 2 or 3: 112 gives 112 followed by
        // entry 12, while 21 ends in 1 and takes entry 13.
        int[] specialNumbers = new int[]{11, 12, 13};
        for (int specialNumber : specialNumbers) {
            if (Integer.toString(n % 100).endsWith(Integer.toString(specialNumber))) {
                return n + LOOKUP_STRINGS[12];
            }
        }
        // A last digit of 1, 2 or 3 picks entries 13, 10 and 9; every other digit falls through to
        // entry 11.
        switch (n % 10) {
            case 1: {
                return n + LOOKUP_STRINGS[13];
            }
            case 2: {
                return n + LOOKUP_STRINGS[10];
            }
            case 3: {
                return n + LOOKUP_STRINGS[9];
            }
        }
        return n + LOOKUP_STRINGS[11];
    }

    public static String[] splitToArray(String value) {
        // Uses EMPTY_TEXT as the delimiter set, the same default that splitToList,
        // splitToIntArray, splitToSetWithCase and trimTokens use.
        return StringUtils.splitToArray(value, EMPTY_TEXT);
    }

    public static List<String> splitToList(String value) {
        return StringUtils.splitToList(value, EMPTY_TEXT);
    }

    public static String[] splitToArray(String value, String delimiters) {
        List<String> resultList = StringUtils.splitToList(value, delimiters);
        // The array handed to CollectionUtils.toArray already has the list's size.
        String[] resultArray = (String[]) CollectionUtils.toArray(resultList, new String[resultList.size()]);
        return resultArray;
    }

    public static List<String> splitToList(String value, String delimiters) {
        // Null or empty input returns before any iterator is built.
        if (StringUtils.isNullOrEmpty(value)) {
            return CollectionUtils.emptyList();
        }
        ArrayList<String> resultList = new ArrayList<String>();
        TokenIterator itr = new StringTokenIterator(value, delimiters);
        while (itr.hasMoreTokens()) {
            // Each token is trimmed, so spaces around delimiters do not reach the caller.
            resultList.add(itr.nextToken().trim());
        }
        return resultList;
    }

    public static Set<String> splitToSet(String value) {
        // No case change is applied; duplicate tokens collapse into one set entry and token order
        // is not kept.
        return StringUtils.splitToSetWithCase(value, StringOperations.CaseConvert.none);
    }

    public static int indexOfText(String str, String substr) {
        return StringHelper.indexOfText(str, substr);
    }

    private static Set<String> splitToSetWithCase(String value, StringOperations.CaseConvert caseConvert) {
        if (StringUtils.isNullOrEmpty(value)) {
            return CollectionUtils.emptySet();
        }

        HashSet<String> resultSet = new HashSet<String>();
        TokenIterator itr = new StringTokenIterator(value, EMPTY_TEXT);
        while (itr.hasMoreTokens()) {
            String text = itr.nextToken().trim();
            // toSmart upper-cases and toLower lower-cases, both in the default locale; any other
            // value keeps the token as written.
            switch (caseConvert) {
                case toSmart: {
                    text = text.toUpperCase();
                    break;
                }
                case toLower: {
                    text = text.toLowerCase();
                    break;
                }
                default:
                    break;
            }

            // Trimming and case change happen before adding, so under either conversion " a" and
            // "A " end up as one entry.
            resultSet.add(text);
        }
        return resultSet;
    }

    public static int[] splitToIntArray(String value) {
        return StringUtils.splitToIntArray(value, EMPTY_TEXT);
    }

    public static int[] splitToIntArray(String value, String delimiters) {
        if (StringUtils.isNullOrEmpty(value)) {
            return new int[0];
        }

        TokenIterator itr = new StringTokenIterator(value, delimiters);
        // The array is sized from countTokens before reading, so the loop relies on the iterator
        // yielding exactly that many tokens.
        int[] resultSet = new int[itr.countTokens()];
        int i = 0;
        while (itr.hasMoreTokens()) {
            String text = itr.nextToken().trim();
            // Tokens are trimmed before Integer.parseInt, so " 7" parses; a non-numeric token
            // throws NumberFormatException and no partial array is returned.
            resultSet[i++] = Integer.parseInt(text);
        }
        return resultSet;
    }

    public static List<Integer> splitToIntList(String value, String delimiters) {
        if (StringUtils.isNullOrEmpty(value)) {
            return new ArrayList<Integer>(0);
        }

        TokenIterator itr = new StringTokenIterator(value, delimiters);
        // Presized from countTokens; as in splitToIntArray, a non-numeric token throws
        // NumberFormatException.
        ArrayList<Integer> resultList = new ArrayList<Integer>(itr.countTokens());
        int i = 0;
        while (itr.hasMoreTokens()) {
            String text = itr.nextToken().trim();
            resultList.add(Integer.parseInt(text));
        }
        return resultList;
    }

    public static String join(long[] numArray) {
        // A null array gives null and an empty one an empty string; EMPTY_TEXT goes only between
        // numbers, never after the last.
        if (numArray == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < numArray.length) {
            sb.append(numArray[i]);
            if (i != numArray.length - 1) {
                sb.append(EMPTY_TEXT);
            }

            ++i;
        }
        return sb.toString();
    }

    public static String join(int[] numArray) {
        if (numArray == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < numArray.length) {
            sb.append(numArray[i]);
            if (i != numArray.length - 1) {
                sb.append(EMPTY_TEXT);
            }

            ++i;
        }
        return sb.toString();
    }

    public static String join(String[] array) {
        return StringUtils.join(array, EMPTY_TEXT);
    }

    public static String join(String[] array, String separator) {
        // A null array gives null; elements are appended as they are, with no trimming, and a null
        // element appears as the text null.
        if (array == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < array.length) {
            sb.append(array[i]);
            if (i != array.length - 1) {
                sb.append(separator);
            }

            ++i;
        }
        return sb.toString();
    }

    public static String join(Collection<String> collection) {
        return StringUtils.join(collection, EMPTY_TEXT);
    }

    public static String join(Collection<String> collection, String separator) {
        if (collection == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        boolean firstEntry = true;
        for (String entry : collection) {
            if (!firstEntry) {
                sb.append(separator);
            }

            // Unlike the array version, each entry is trimmed, and a null entry throws
            // NullPointerException.
            sb.append(entry.trim());
            firstEntry = false;
        }
        return sb.toString();
    }

    public static String join(Enumeration<String> e) {
        if (e == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        while (e.hasMoreElements()) {
            sb.append(e.nextElement());
            // EMPTY_TEXT follows every element, the last one included, unlike the array and
            // collection joins.
            sb.append(EMPTY_TEXT);
        }
        return sb.toString();
    }

    public static ArrayList<String> splitToArrayList(String value, String delimiters) {
        // Unlike splitToList, there is no null or empty check before the iterator is built; the
        // list is presized from countTokens.
        TokenIterator itr = new StringTokenIterator(value, delimiters);
        ArrayList<String> resultSet = new ArrayList<String>(itr.countTokens());
        while (itr.hasMoreTokens()) {
            resultSet.add(itr.nextToken().trim());
        }
        return resultSet;
    }

    public static String removeTrailingSeparator(String str) {
        if (str.endsWith(EMPTY_TEXT)) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    public static String trimTokens(String str) {
        StringBuilder builder = new StringBuilder();
        TokenIterator itr = new StringTokenIterator(str, EMPTY_TEXT);
        // A single token returns the string unchanged; otherwise the result is rebuilt from
        // leading tokens, left untrimmed: with two tokens only the first is kept, with three the
        // first two, and with four or more the first three, each followed by EMPTY_TEXT, with one
        // more EMPTY_TEXT at the end.
        int numTokens = itr.countTokens();
        if (numTokens == 1) {
            return str;
        }

        if (numTokens == 2) {
            builder.append(itr.nextToken()).append(EMPTY_TEXT).append(EMPTY_TEXT);
            return builder.toString();
        }

        if (numTokens == 3) {
            builder.append(itr.nextToken()).append(EMPTY_TEXT).append(itr.nextToken()).append(EMPTY_TEXT).append(EMPTY_TEXT);
            return builder.toString();
        }

        builder.append(itr.nextToken()).append(EMPTY_TEXT).append(itr.nextToken()).append(EMPTY_TEXT).append(itr.nextToken()).append(EMPTY_TEXT).append(EMPTY_TEXT);
        return builder.toString();
    }

    public static String truncateBuilder(StringBuilder buffer, int maxLength) {
        return StringHelper.truncateBuilder(buffer, maxLength);
    }

    public static int builderLength(StringBuilder buffer) {
        return StringHelper.builderLength(buffer);
    }

    public static int indexOfBuilder(StringBuilder buffer, String str) {
        return StringHelper.indexOfBuilder(buffer, str);
    }

    public static void setBuilderLength(StringBuilder buffer, int value) {
        StringHelper.setBuilderLength(buffer, value);
    }

    public static void trimBuilder(StringBuilder buffer) {
        StringHelper.trimBuilder(buffer);
    }

    public static String truncateToString(StringBuilder buffer, int maxLength) {
        // Only a buffer longer than maxLength goes to StringHelper.truncateBuilder; a shorter or
        // equal one is copied whole into a string.
        if (buffer.length() > maxLength) {
            String truncated = StringHelper.truncateBuilder(buffer, maxLength);
            return truncated;
        }
        String text = buffer.toString();
        return text;
    }

    public static String joinArray(String[] array) {
        if (array == null) {
            return null;
        }
        // Zero and one element are answered here, a single element being returned as it is, even
        // when null; only longer arrays reach StringHelper.joinArray.
        if (array.length == 0) {
            return EMPTY_TEXT;
        }
        if (array.length == 1) {
            return array[0];
        }
        return StringHelper.joinArray(array);
    }

    public static String joinList(List<String> list) {
        // A null list throws NullPointerException at size(); the copy then follows joinArray's
        // rules.
        String[] strArray = (String[]) CollectionUtils.toArray(list, new String[list.size()]);
        return StringUtils.joinArray(strArray);
    }

    public static String joinCollection(Collection<String> collection) {
        String[] strArray = (String[]) CollectionUtils.toArray(collection, new String[collection.size()]);
        return StringUtils.joinArray(strArray);
    }

    public static String expandSystemProperties(String str) {
        // Reads the property set through SystemHelper and expands placeholders against it.
        Properties systemProperies = SystemHelper.getProperties();
        return StringUtils.expandProperties(str, systemProperies);
    }

    // Replaces each ${name} with the named property; text inside an unclosed ${ is dropped.
    public static String expandProperties(String str, Properties knownProperties) {
        if (StringUtils.isNullOrEmpty(str)) {
            return str;
        }

        StringBuilder results = new StringBuilder();
        char[] strChars = str.toCharArray();
        // start and end hold positions inside the current ${...}; 0 in both means no placeholder
        // is open, which works because a name can never start at index 0.
        int start = 0;
        int end = 0;
        int i = 0;
        while (i < strChars.length) {
            // Seeing ${ moves start past the brace; a second ${ before a } restarts the name
            // there.
            if (strChars[i] == '$' && i + 1 < strChars.length && strChars[i + 1] == '{') {
                start = i + 2;
            } else if (start > 0 && strChars[i] == '}') {
                end = i;
            }
            if (start > 0 && end > 0) {
                String name = str.substring(start, end);
                if (!StringUtils.isNullOrEmpty(name)) {
                    // A name missing from the properties is replaced by the default at
                    // LOOKUP_STRINGS index 7; an empty name, as in ${}, adds nothing.
                    results.append(knownProperties.getProperty(name, LOOKUP_STRINGS[7]));
                }
                start = 0;
                end = 0;
            } else if (start == 0 && end == 0) {
                results.append(strChars[i]);
            }

            ++i;
        }
        return results.toString();
    }

    public static void trimBuilderToLength(StringBuilder buffer) {
        StringHelper.trimBuilderToLength(buffer);
    }

    public static String leftSegment(String str, int segments) {
        // Uses '/' as the delimiter.
        return StringUtils.leftSegmentBy(str, segments, '/');
    }

    public static String leftSegmentBy(String str, int segments, char delimiter) {
        // Needs a non-empty string, because chars[0] is read without a length check.
        char[] chars = str.toCharArray();
        int start = 0;
        int end = chars.length;
        // A leading delimiter is skipped when counting but kept in the result, since the substring
        // still starts at 0: for /a/b/c with 2 segments, the second '/' from index 1 is at 4,
        // giving /a/b; with fewer delimiters the whole string is returned.
        if (chars[0] == delimiter) {
            ++start;
        }
        int idx = StringUtils.indexOfNth(chars, delimiter, start, segments);
        if (idx != -1) {
            end = idx;
        }
        return str.substring(0, end);
    }

    public static String rightSegment(String str, int segments) {
        return StringUtils.rightSegmentBy(str, segments, '/');
    }

    public static String rightSegmentBy(String str, int segments, char delimiter) {
        int start;
        char[] chars = str.toCharArray();
        // end is the last index kept; a trailing delimiter is left out of both the search and the
        // result.
        int end = chars.length - 1;
        start = 0;
        // An empty string throws ArrayIndexOutOfBoundsException here.
        if (chars[chars.length - 1] == delimiter) {
            --end;
        }
        // The match becomes the start, so the result begins with that delimiter: /a/b/c with 2
        // segments scans back from 5, meets '/' at 4 and then 2, and returns /b/c; with too few
        // delimiters the result starts at index 0.
        int idx = StringUtils.lastIndexOfNth(chars, delimiter, end, segments);
        if (idx != -1) {
            start = idx;
        }
        return str.substring(start, end + 1);
    }

    public static String parseServiceName(String serviceObjectName, Logger2 logger) {
        // Names without the prefix at LOOKUP_STRINGS index 14 are rejected with null before any
        // parsing.
        if (!serviceObjectName.startsWith(LOOKUP_STRINGS[14])) {
            return null;
        }

        try {
            String[] segments = StringHelper2.splitByPattern(serviceObjectName);
            // Only a split into exactly two segments is accepted.
            if (segments.length != 2) {
                return null;
            }
            // 95 is '_', so the second segment is cut at its last underscore; a segment without
            // one makes substring throw, which the catch below turns into a warning and null.
            return segments[1].substring(0, segments[1].lastIndexOf(95));
        }
        catch (Exception ex) {
            // Any exception is logged with the input name and answered with null instead of
            // propagating.
            logger.warn(LOOKUP_STRINGS[15] + serviceObjectName + LOOKUP_STRINGS[16] + ex);
            return null;
        }
    }

    public static boolean isValidName(String name) {
        return StringHelper.isValidName(name);
    }

    public static boolean isValidIdentifier(String id) {
        return StringHelper.isValidIdentifier(id);
    }

    public static String describeParameterTypes(Class[] param) {
        StringBuilder sb = new StringBuilder();
        // The type names sit between two EMPTY_TEXT appends and are separated by LOOKUP_STRINGS
        // index 8; a null array yields just the two wrappers.
        sb.append(EMPTY_TEXT);
        int i = 0;
        while (param != null && i < param.length) {
            sb.append(ReflectionUtil.getDisplayName(param[i]));
            if (i != param.length - 1) {
                sb.append(LOOKUP_STRINGS[8]);
            }
            ++i;
        }
        sb.append(EMPTY_TEXT);
        return sb.toString();
    }

    public static String describeArguments(Object[] param) {
        StringBuilder sb = new StringBuilder();
        sb.append(EMPTY_TEXT);
        int i = 0;
        // The array itself must not be null, since its length is read unchecked; each argument
        // becomes entries 2 and 3, its runtime type name or entry 5 for null, entry 6, its
        // String.valueOf text and entry 1, with entry 4 between arguments.
        while (i < param.length) {
            sb.append(LOOKUP_STRINGS[2]);
            sb.append(LOOKUP_STRINGS[3]);
            sb.append(param[i] != null ? ReflectionUtil.getDisplayName(param[i].getClass()) : LOOKUP_STRINGS[5]);
            sb.append(LOOKUP_STRINGS[6]);
            sb.append(String.valueOf(param[i]));
            sb.append(LOOKUP_STRINGS[1]);
            if (i != param.length - 1) {
                sb.append(LOOKUP_STRINGS[4]);
            }

            ++i;
        }
        sb.append(EMPTY_TEXT);
        return sb.toString();
    }

    public static String normalizeSeparators(String str, char delimiter) {
        if (StringUtils.isNullOrEmpty(str)) {
            return str;
        }
        // Both ':' and '|' become the delimiter: a:b|c with '/' gives a/b/c.
        return str.replace(':', delimiter).replace('|', delimiter);
    }

    public static String truncate(String str, int length) {
        // Keeps the first length characters; length must not be negative, since a negative value
        // passes the comparison and substring then throws.
        if (str.length() > length) {
            return str.substring(0, length);
        }
        return str;
    }

    public static String concatObjects(Object[] objects) {
        StringBuilder builder = new StringBuilder();
        // Each value is wrapped in EMPTY_TEXT and LOOKUP_STRINGS index 17; a null array gives
        // entry 18 alone and an empty array an empty string.
        if (objects != null) {
            for (Object value : objects) {
                builder.append(EMPTY_TEXT);
                builder.append(String.valueOf(value));
                builder.append(LOOKUP_STRINGS[17]);
            }
            return builder.toString();
        }
        builder.append(LOOKUP_STRINGS[18]);
        return builder.toString();
    }

    public static String decodeText(String text) {
        return StringHelper.decodeText(text);
    }

    public static String joinListWith(List list, String separator) {
        StringBuffer buffer = new StringBuffer();
        int i = 0;
        while (i < list.size()) {
            // Elements become text through toString, so a null element throws
            // NullPointerException; the separator goes only between elements.
            buffer.append(list.get(i).toString());
            if (i < list.size() - 1) {
                buffer.append(separator);
            }
            ++i;
        }
        return buffer.toString();
    }

    public static double[] toDoubleArray(float[] floats) {
        double[] doubles = new double[floats.length];
        int i = 0;
        while (i < doubles.length) {
            // Widening each float to double keeps its value exactly.
            doubles[i] = floats[i];
            i++;
        }
        return doubles;
    }

    public static String toStringSafe(Object o) {
        return StringHelper.toStringSafe(o);
    }

    public static boolean hasContent(String s) {
        return StringHelper.hasContent(s);
    }

    // Literals are stored XOR-masked and unmasked when the class is loaded.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        // Each character is combined with one of five keys chosen by its index mod 5, so the sixth
        // character reuses the first key; the result is interned so that equal texts share one
        // instance.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // Runs once when the class is initialized, before any method here can read LOOKUP_STRINGS;
        // all 19 slots are filled before the array is assigned to the final field.
        String[] literals = new String[19];
        literals[0] = decode("");
        literals[1] = decode("");
        literals[2] = decode("");
        literals[3] = decode("");
        literals[4] = decode("");
        literals[5] = decode("");
        literals[6] = decode("");
        literals[7] = decode("");
        literals[8] = decode("");
        literals[9] = decode("");
        literals[10] = decode("");
        literals[11] = decode("");
        literals[12] = decode("");
        literals[13] = decode("");
        literals[14] = decode("");
        literals[15] = decode("");
        literals[16] = decode("");
        literals[17] = decode("");
        literals[18] = decode("");
        LOOKUP_STRINGS = literals;
    }

    // Names under which other parts of the agent call the methods above.

    public static boolean isEmpty(String str) {
        return isNullOrEmpty(str);
    }

    public static boolean parseBoolean(String value, boolean defaultValue) {
        return toBoolean(value, defaultValue);
    }

    public static int parseInt(String value, int defaultValue) {
        return toIntOrDefault(value, defaultValue);
    }

    public static long parseLong(String value) {
        // Falls back to -1, as toLong does.
        return toLong(value);
    }

    public static boolean safeEquals(String first, String second) {
        // Goes through isSame, not isEqual or areEqual.
        return isSame(first, second);
    }

    public static String[] split(String value) {
        return splitToArray(value);
    }

    public static String[] split(String value, String delimiters) {
        return splitToArray(value, delimiters);
    }

    public static String arrayToString(String[] array) {
        // Arrays.toString gives the bracketed, comma-separated form, or the text null for a null
        // array.
        return Arrays.toString(array);
    }

    public static String toDisplayString(List<?> list) {
        // String.valueOf gives the list's own toString, or the text null for a null list.
        return String.valueOf(list);
    }

    /** The characters that separate values in a list: comma, semicolon, pipe. */
    public static final String LIST_DELIMITERS = ",;|";

    /** Whether both are null or both are equal strings. */
    public static boolean areEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Empties the builder and frees its spare room, for reuse. */
    public static void compactBuilder(StringBuilder builder) {
        // A null builder is ignored.
        if (builder != null) {
            builder.setLength(0);
            builder.trimToSize();
        }
    }

    /**
     * The activity name that a header value carries: the value trimmed, up to its first list delimiter
     * ({@link #LIST_DELIMITERS}) or '*'; null if that is empty or the value is null.
     */
    public static String extractActivityName(String headerValue) {
        if (headerValue == null) {
            return null;
        }
        String v = headerValue.trim();
        int end = v.length();
        // Example: " deploy;x " trims to deploy;x, stops at the ';' at index 6 and returns deploy;
        // a value starting with '*' leaves an empty name and returns null.
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (c == '*' || LIST_DELIMITERS.indexOf(c) >= 0) {
                end = i;
                break;
            }
        }
        String name = v.substring(0, end).trim();
        return name.length() == 0 ? null : name;
    }

    /** The index of the first list delimiter ({@link #LIST_DELIMITERS}) in the string; -1 if none or null. */
    public static int indexOfDelimiter(String str) {
        if (str == null) {
            return NOT_FOUND;
        }
        for (int i = 0; i < str.length(); i++) {
            // For x;y,z the ';' at index 1 is returned, not the later ','.
            if (LIST_DELIMITERS.indexOf(str.charAt(i)) >= 0) {
                return i;
            }
        }
        return NOT_FOUND;
    }

    /**
     * Whether the system property of the name is set to true (ignoring case). A null or empty name, or a
     * property that cannot be read, is not set.
     */
    public static boolean isFlagSet(String propertyName) {
        if (propertyName == null || propertyName.length() == 0) {
            return false;
        }
        try {
            // An unset property reaches Boolean.parseBoolean as null and reads as false; only the
            // text true, in any case, gives true.
            return Boolean.parseBoolean(System.getProperty(propertyName));
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * The token as a constant name: trimmed, upper case, with '-', '.' and blanks turned into '_'; null
     * for null.
     */
    public static String normalize(String token) {
        if (token == null) {
            return null;
        }
        // Locale.ROOT keeps the upper-casing the same whatever the default locale is.
        String t = token.trim().toUpperCase(java.util.Locale.ROOT);
        StringBuilder sb = new StringBuilder(t.length());
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            // Blanks inside the trimmed token become '_' one for one: " my-app.name " gives
            // MY_APP_NAME, and two spaces in a row give two underscores.
            sb.append(c == '-' || c == '.' || Character.isWhitespace(c) ? '_' : c);
        }
        return sb.toString();
    }
}
