/*
 * Writes a string map as key=value pairs separated by '|', and parses that form back into a
 * HashMap. format rejects null keys or values, and any key or value that holds either separator,
 * through DelimiterValidator. parse deals with null and blank input itself and checks for at least
 * one '='; parseEntries then splits the pairs and rejects malformed or repeated keys. Error texts
 * and the pair separator passed to StringSplitter come from MESSAGES, which the static initializer
 * fills once.
 */
package com.fenvetra.ee.util.string;

import com.fenvetra.ee.util.collections.CollectionUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class KeyValueCodec {

    public static final char PAIR_SEPARATOR = '|';
    public static final char KEY_VALUE_SEPARATOR = '=';
    private static final String[] MESSAGES;
    private static final String DECODED_TEXT;

    private KeyValueCodec() {
    }

    /**
     * Pairs come out in the map's own iteration order; for a map holding a=1 then b=2 the result
     * is "a=1|b=2". An empty map gives "" and a null map gives null.
     */
    public static String format(Map<String, String> keyValues) {
        if (keyValues == null) return null;
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String key : keyValues.keySet()) {
            if (key == null) {
                throw new IllegalArgumentException(MESSAGES[4]);
            }
            String value = keyValues.get(key);
            if (value == null) {
                throw new IllegalArgumentException(MESSAGES[3]);
            }
            // Both separators are checked in keys and values, because either one would change how
            // parse splits the text.
            DelimiterValidator.requireNoDelimiter(key, PAIR_SEPARATOR);
            DelimiterValidator.requireNoDelimiter(value, PAIR_SEPARATOR);
            DelimiterValidator.requireNoDelimiter(key, KEY_VALUE_SEPARATOR);
            DelimiterValidator.requireNoDelimiter(value, KEY_VALUE_SEPARATOR);
            // generate entry string
            if (!first) {
                builder.append(PAIR_SEPARATOR);
            } else {
                first = false;
            }
            builder.append(key).append(KEY_VALUE_SEPARATOR).append(value);
        }
        return builder.toString();
    }

    public static Map<String, String> parse(String input) {
        if (input == null) return null;
        input = input.trim();
        // A blank input gives the map that CollectionUtils.newMap returns, rather than a HashMap
        // built by parseEntries.
        if (input.length() == 0) return CollectionUtils.newMap();
        if (input.indexOf(KEY_VALUE_SEPARATOR) == -1) {
            throw new IllegalArgumentException(MESSAGES[5] + input + "");
        }
        return parseEntries(input);
    }

    /**
     * Input is neither trimmed nor checked for null here, unlike parse. The result is a HashMap,
     * so a later format call may write pairs in another order.
     */
    public static Map<String, String> parseEntries(String input) {
        Map<String, String> entriesMap = new HashMap<String, String>();
        String[] entries = StringSplitter.split(input, MESSAGES[0]);
        // Pattern.split drops trailing empty strings, so "a=" gives one part and is rejected, "=1"
        // gives an empty key, and "a=b=c" gives three parts and is rejected.
        Pattern pattern = Pattern.compile(KEY_VALUE_SEPARATOR + "");
        for (String entry : entries) {
            String[] keyAndValue = pattern.split(entry);
            if (keyAndValue.length != 2) {
                throw new IllegalArgumentException(MESSAGES[2] + input + "");
            }
            // put returns the previous value for a repeated key, which is never null here, so a
            // key that appears twice is rejected.
            if (entriesMap.put(keyAndValue[0], keyAndValue[1]) != null) {
                throw new IllegalArgumentException(MESSAGES[1] + input + "");
            }
        }
        return entriesMap;
    }

    // Restores an obfuscated string literal by XOR-ing it with a repeating key.
    private static String decode(String encoded) {
        // Each char is XORed with a key chosen by index modulo 5, then interned, as in the other
        // classes.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 65;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        DECODED_TEXT = decode("");
        MESSAGES = new String[]{
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode("")
        };
    }
}
