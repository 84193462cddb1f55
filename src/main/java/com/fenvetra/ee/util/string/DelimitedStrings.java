/*
 * Joins int arrays and string and long collections into one string with a single-character
 * separator, and splits such strings back into arrays. String joins pass each element through
 * DelimiterValidator first, so no element can carry the separator into the result. Splitting trims
 * the input, maps null to null and a blank input to a shared empty array, and hands the rest to
 * StringSplitter. The error texts and split separators come from MESSAGES, which the static
 * initializer fills once. Wrappers ending in OrEmpty turn a null result into "" or an empty array.
 */
package com.fenvetra.ee.util.string;

import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.Collection;
import java.util.List;

public class DelimitedStrings {

    /**
     * Default separator for the string and int joins, and the separator KeyValueCodec also uses
     * between pairs.
     */
    public static final char SEPARATOR = '|';
    /**
     * Shared zero-length results, returned for blank input so callers get no null and no new
     * allocation; being empty, they hold nothing a caller could change.
     */
    private static final int[] EMPTY_INTS;
    private static final String[] EMPTY_STRINGS;
    private static final String[] MESSAGES;
    public static final String DECODED_TEXT;

    private DelimitedStrings() {
    }

    /**
     * Values are written in decimal with no check, since an int's text never holds the separator;
     * for example {1, -2, 3} gives "1|-2|3". An empty array gives "".
     */
    public static String join(int[] nums) {
        if (nums == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < nums.length; i++) {
            if (i > 0) {
                builder.append(SEPARATOR);
            }
            builder.append(nums[i]);
        }
        return builder.toString();
    }

    public static int[] parseInts(String input) {
        if (input == null) return null;
        input = input.trim();
        if (input.length() == 0) return EMPTY_INTS;
        // The input was trimmed above, but each piece is trimmed again below, so " 1 | 2 " still
        // parses to {1, 2}.
        String[] numStrings = StringSplitter.split(input, MESSAGES[6]);
        int[] nums = new int[numStrings.length];
        for (int i = 0; i < numStrings.length; i++) {
            try {
                nums[i] = Integer.parseInt(numStrings[i].trim());
            } catch (NumberFormatException e) {
                // The new exception names both the whole input and the bad piece, but does not
                // attach the original exception as its cause.
                throw new NumberFormatException(MESSAGES[5] + input + MESSAGES[7] + numStrings[i] + "");
            }
        }
        return nums;
    }

    /**
     * Returns null for a null array, like joinArrayWith.
     */
    @Deprecated
    public static String joinStrings(String... strings) {
        return joinArrayWith(strings, SEPARATOR);
    }

    @Deprecated
    public static String joinStringsOrEmpty(String... strings) {
        String joined = joinArrayWith(strings, SEPARATOR);
        return (joined == null) ? "" : joined;
    }

    /**
     * Never returns null.
     */
    public static String joinCollectionOrEmpty(Collection<String> stringsList) {
        // Uses the default separator and maps a null collection to "".
        String joined = joinCollection(stringsList, SEPARATOR);
        return (joined == null) ? "" : joined;
    }

    /**
     * Unlike joinCollection, a null collection gives "" here rather than null.
     */
    public static String joinCollectionWith(Collection<String> stringsList, char separator) {
        String joined = joinCollection(stringsList, separator);
        return (joined == null) ? "" : joined;
    }

    /**
     * @return null if {@code strings} is null
     */
    public static String joinArrayWith(String[] strings, char separator) {
        if (strings == null) {
            return null;
        }
        // The array is turned into a collection so that validation and joining share one code path
        // in joinCollection.
        return joinCollection(CollectionUtils.asCollection(strings), separator);
    }

    /**
     * @return null if {@code stringsList} is null
     */
    public static String joinCollection(Collection<String> stringsList, char separator) {
        if (stringsList == null) {
            return null;
        }
        // The first flag puts a separator only between elements, so one element gives just that
        // element and an empty collection gives "".
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String string : stringsList) {
            // A null element makes requireNoDelimiter call indexOf on null and throw
            // NullPointerException.
            DelimiterValidator.requireNoDelimiter(string, separator);
            if (!first) {
                builder.append(separator);
            } else {
                first = false;
            }
            builder.append(string);
        }
        return builder.toString();
    }

    /**
     * Both bounds are inclusive; for ["a", "b", "c"] with start 1, end 2 and '|' the result is
     * "b|c". A negative start is not checked here and fails in List.get.
     */
    public static String joinRange(List<String> strings, int start, int end, char separator) {
        if (strings == null) {
            return null;
        }
        if (start > end)
        {
            throw new IllegalArgumentException(MESSAGES[3] + start + MESSAGES[1] + end + "");
        }
        if (end >= strings.size())
        {
            throw new IllegalArgumentException(MESSAGES[0] + end + MESSAGES[2] + strings.size() + "");
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (int i = start; i <= end; i++) {
            String string = strings.get(i);
            DelimiterValidator.requireNoDelimiter(string, separator);
            if (!first) {
                builder.append(separator);
            } else {
                first = false;
            }
            builder.append(string);
        }
        return builder.toString();
    }

    public static String[] splitDefault(String input) {
        // Uses the separator in MESSAGES[4]; splitOrDefault uses the one in MESSAGES[8].
        return splitString(input, MESSAGES[4]);
    }

    public static String[] splitOrDefault(String input, String[] defaultStrings) {
        // Only a null input makes splitString return null, so the defaults replace only a null
        // input; a blank input still gives the empty array.
        String[] strings = splitString(input, MESSAGES[8]);
        if (strings == null) {
            return defaultStrings;
        }
        return strings;
    }

    public static String[] splitString(String input, String separator) {
        if (input == null) return null;
        input = input.trim();
        // Blank or whitespace-only input never reaches StringSplitter.
        if (input.length() == 0) return EMPTY_STRINGS;
        return StringSplitter.split(input, separator);
    }

    /**
     * Never returns null.
     */
    public static String[] splitOrEmpty(String input) {
        String[] s = splitDefault(input);
        return (s == null) ? EMPTY_STRINGS : s;
    }

    /**
     * Never returns null.
     */
    public static String[] splitByChar(String input, char separator) {
        // The char is turned into a one-character string for StringSplitter.
        String[] s = splitString(input, separator + "");
        return (s == null) ? EMPTY_STRINGS : s;
    }


    /**
     * @return null if {@code longs} is null
     */
    public static String joinLongs(Collection<Long> longs, char separator) {
        // A null element fails on longValue with NullPointerException; for example [3, 40] with
        // ',' gives "3,40".
        if (longs == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Long lng : longs) {
            if (!first) {
                builder.append(separator);
            } else {
                first = false;
            }
            builder.append(lng.longValue());
        }
        return builder.toString();
    }

    public static void main(String[] args) {
        // Joining two empty strings gives "|", which is then split with the default separator so
        // that the length of the result can be printed.
        String s = joinStrings(new String[]{"", ""});
        System.out.println(s);
        System.out.println(splitDefault(s).length);
    }

    // Restores an obfuscated string literal by XOR-ing it with a repeating key.
    private static String decode(String encoded) {
        // Each char is XORed with a key picked by its index modulo 5, and the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 6;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // MESSAGES must be filled before any method indexes it, and the static initializer does
        // this when the class loads.
        DECODED_TEXT = decode("");
        MESSAGES = new String[]{
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode("")
        };
        EMPTY_INTS = new int[0];
        EMPTY_STRINGS = new String[0];
    }
}
