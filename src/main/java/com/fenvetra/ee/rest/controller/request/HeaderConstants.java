/*
 * Exposes two public string constants, each produced once during class initialization by passing a
 * literal through the private decode helper.
 */
package com.fenvetra.ee.rest.controller.request;

public class HeaderConstants extends ConstantsBase {
    public static final String headerKeyOne;
    public static final String headerKeyTwo;
    static {
        // The two assignments do not depend on each other, so their order has no effect. Class
        // initialization finishes them before outside code can read either constant.
        headerKeyTwo = decode("");
        headerKeyOne = decode("");
    }

    // Reverses the string obfuscation: XOR with a key that repeats every five characters.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
