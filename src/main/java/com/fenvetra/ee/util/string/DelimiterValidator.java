/*
 * Guards the string joins and KeyValueCodec.format by rejecting any value that holds the chosen
 * delimiter, so the joined output can be split back apart without ambiguity. The rejection is an
 * IllegalArgumentException whose message is built from MESSAGES, filled once when the class loads.
 */
package com.fenvetra.ee.util.string;

class DelimiterValidator {

    private static final String[] MESSAGES;

    private DelimiterValidator() {
    }

    public static void requireNoDelimiter(String input, char delimiter) {
        // A null input fails here with NullPointerException, before any message is built.
        if (input.indexOf(delimiter) != -1) {
            throw new IllegalArgumentException(MESSAGES[0] + input + MESSAGES[1] + delimiter + "");
        }
    }

    // Restores an obfuscated string literal by XOR-ing it with a repeating key.
    private static String decode(String encoded) {
        // Same scheme as in the other classes: each char is XORed with a key chosen by index
        // modulo 5, then interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        MESSAGES = new String[]{
                decode(""),
                decode("")
        };
    }
}
