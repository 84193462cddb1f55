/*
 * Exposes nine public string constants, each filled once during class initialization by running a
 * literal through the private decode helper. That helper XORs every char with a key that cycles
 * over five values.
 */
package com.fenvetra.ee.rest.controller.request;

public class RequestConstants extends ConstantsBase {

    public static final String requestKeyOne;
    public static final String requestKeyTwo;
    public static final String requestKeyThree;
    public static final String requestKeyFour;
    public static final String requestKeyFive;
    public static final String requestKeySix;
    public static final String requestKeySeven;
    public static final String requestKeyEight;
    public static final String requestKeyNine;
    static {
        // The assignments run out of name order, but each decode call is independent, so
        // reordering them changes nothing. Java requires each final field here to be assigned
        // exactly once in this block.
        requestKeyEight = decode("");
        requestKeyOne = decode("");
        requestKeyFour = decode("");
        requestKeyTwo = decode("");
        requestKeyFive = decode("");
        requestKeyNine = decode("");
        requestKeySeven = decode("");
        requestKeyThree = decode("");
        requestKeySix = decode("");
    }

    // Reverses the string obfuscation: XOR with a key that repeats every five characters.
    private static String decode(String encoded) {
        // The char array is a copy, so the literal passed in is never changed.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key is chosen by index % 5; for example, index 12 gives 12 % 5 = 2, the third
            // value.
            switch (index % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
