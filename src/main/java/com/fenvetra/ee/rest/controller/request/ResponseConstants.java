/*
 * Exposes five public string constants, each computed once during class initialization by the
 * private decode helper.
 */
package com.fenvetra.ee.rest.controller.request;

public class ResponseConstants extends ConstantsBase {

    public static final String responseKeyOne;
    public static final String responseKeyTwo;
    public static final String responseKeyThree;
    public static final String responseKeyFour;
    public static final String responseKeyFive;
    static {
        // responseKeyFour is assigned before responseKeyThree, but the calls do not depend on each
        // other, so the order has no effect.
        responseKeyOne = decode("");
        responseKeyTwo = decode("");
        responseKeyFour = decode("");
        responseKeyThree = decode("");
        responseKeyFive = decode("");
    }

    // Reverses the string obfuscation: XOR with a key that repeats every five characters.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // index % 5 selects the key: index 3 uses the fourth value, and so does index 8, since
            // 8 % 5 = 3.
            switch (index % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 127;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
