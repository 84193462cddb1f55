/*
 * Tells whether a key matches one of three reserved names. A static initializer fills those names
 * in at class load by running a small state machine that XORs character data, one string per
 * state.
 */
package com.fenvetra.ee.agent.util;

import java.util.Locale;

public class NameFilter {

    /**
     * Slot 2 is matched without regard to case by lowercasing with Locale.ROOT, so the result does
     * not change with the default locale; slots 1 and 0 must match exactly. A null key throws
     * NullPointerException.
     */
    public static boolean isExcludedName(String key) {
        return key.toLowerCase(Locale.ROOT).equals(reservedNames[2])
                || key.equals(reservedNames[1]) || key.equals(reservedNames[0]);
    }

    private static final String[] reservedNames;

    private static final String secondLabel;

    private static final String thirdLabel;
    private static final String firstLabel;

    // Decodes the string constants.
    static {
        String[] decoded = new String[3];
        String[] target = decoded;
        int index = 0;
        String temp = "";
        // Start state 2 fills the first label, then 3 the third and 4 the second; state -1,
        // handled by the default branch, writes slot 0, state 0 writes slot 1, and state 1 writes
        // slot 2 and leaves the loop, so each slot is written once.
        int state = 2;
        String firstLabelText = null;
        String thirdLabelText = null;
        String secondLabelText = null;
        decode:
        while (true) {
            int key = state;
            char[] data = temp.toCharArray();
            int len = data.length;
            char[] chars = data;
            for (int i=0; len>i; i++) {
                char[] chars2 = chars;
                int index2 = i;
                char c = chars2[index2];
                // The key for each character is picked by its position modulo 5, so the same five
                // keys repeat every five characters.
                int v=i%5;
                switch (v) {
                    case 0:
                        v = 113;
                        break;
                    case 1:
                        v = 38;
                        break;
                    case 2:
                        v = 48;
                        break;
                    case 3:
                        v = 22;
                        break;
                    default:
                        v = 89;
                        break;
                }
                chars2[index2] = (char) (c^v);
            }
            // Interning makes each decoded value the single shared instance of that text.
            temp = new String(chars).intern();
            switch (key) {
                case 0:
                    target[index] = temp;
                    target = decoded;
                    index = 2;
                    temp = "";
                    state = 1;
                    continue;
                case 1:
                    target[index] = temp;
                    break decode;
                case 2:
                    firstLabelText = temp;
                    temp = "";
                    state = 3;
                    continue;
                case 3:
                    thirdLabelText = temp;
                    temp = "";
                    state = 4;
                    continue;
                case 4:
                    secondLabelText = temp;
                    temp = "";
                    state = -1;
                    continue;
                default:
                    target[index] = temp;
                    target = decoded;
                    index = 1;
                    temp = "";
                    state = 0;
                    continue;

            }
        }
        reservedNames = decoded;
        firstLabel = firstLabelText;
        thirdLabel = thirdLabelText;
        secondLabel = secondLabelText;
    }
}
