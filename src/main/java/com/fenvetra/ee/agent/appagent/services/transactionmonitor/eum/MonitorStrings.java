/*
 * Provides eighteen public string constants, each assigned once in the static initializer. A loop
 * decodes one string per pass and writes it into an array slot. The slot order is fixed by the
 * step switch and does not follow name order. Only after the loop has filled all eighteen slots
 * are the constants copied out, from slot 0 to slot 17 in name order.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

public class MonitorStrings
{
    public static final String ALPHA;
    public static final String BRAVO;
    public static final String CHARLIE;
    public static final String DELTA;
    public static final String ECHO;
    public static final String FOXTROT;
    public static final String GOLF;
    public static final String HOTEL;
    public static final String INDIA;
    public static final String JULIETT;
    public static final String KILO;
    public static final String LIMA;
    public static final String MIKE;
    public static final String NOVEMBER;
    public static final String OSCAR;
    public static final String PAPA;
    public static final String QUEBEC;
    public static final String ROMEO;
    
    static {
        // Pass order of slots: 11 first, then 12, 6, 8, 4, 2, 15, 5, 0, 1, 14, 10, 3, 16, 9, 13,
        // 17 and finally 7. Each index from 0 to 17 is written exactly once.
        final String[] values = new String[18];
        String encoded = "";
        int step = -1;
    decode:
        while (true) {
            final int current = step;
            final char[] charArray = encoded.toCharArray();
            // Strings are stored XOR-encoded with a repeating five-value key
            for (int i = 0; i < charArray.length; i++) {
                final int key;
                switch (i % 5) {
                    case 0:
                        key = 88;
                        break;
                    case 1:
                        key = 89;
                        break;
                    case 2:
                        key = 25;
                        break;
                    case 3:
                        key = 101;
                        break;
                    default:
                        key = 94;
                        break;
                }
                charArray[i] ^= (char) key;
            }
            final String decoded = new String(charArray).intern();
            // Each case stores the string just decoded for the previous step and moves to the next
            // step.
            switch (current) {
                case 0: {
                    values[12] = decoded;
                    encoded = "";
                    step = 1;
                    continue;
                }
                case 1: {
                    values[6] = decoded;
                    encoded = "";
                    step = 2;
                    continue;
                }
                case 2: {
                    values[8] = decoded;
                    encoded = "";
                    step = 3;
                    continue;
                }
                case 3: {
                    values[4] = decoded;
                    encoded = "";
                    step = 4;
                    continue;
                }
                case 4: {
                    values[2] = decoded;
                    encoded = "";
                    step = 5;
                    continue;
                }
                case 5: {
                    values[15] = decoded;
                    encoded = "";
                    step = 6;
                    continue;
                }
                case 6: {
                    values[5] = decoded;
                    encoded = "";
                    step = 7;
                    continue;
                }
                case 7: {
                    values[0] = decoded;
                    encoded = "";
                    step = 8;
                    continue;
                }
                case 8: {
                    values[1] = decoded;
                    encoded = "";
                    step = 9;
                    continue;
                }
                case 9: {
                    values[14] = decoded;
                    encoded = "";
                    step = 10;
                    continue;
                }
                case 10: {
                    values[10] = decoded;
                    encoded = "";
                    step = 11;
                    continue;
                }
                case 11: {
                    values[3] = decoded;
                    encoded = "";
                    step = 12;
                    continue;
                }
                case 12: {
                    values[16] = decoded;
                    encoded = "";
                    step = 13;
                    continue;
                }
                case 13: {
                    values[9] = decoded;
                    encoded = "";
                    step = 14;
                    continue;
                }
                case 14: {
                    values[13] = decoded;
                    encoded = "";
                    step = 15;
                    continue;
                }
                case 15: {
                    values[17] = decoded;
                    encoded = "";
                    step = 16;
                    continue;
                }
                case 16: {
                    values[7] = decoded;
                    // The last pass leaves the loop without preparing another string.
                    break decode;
                }
            }
            // Reached only on the first pass, because no case handles step -1.
            values[11] = decoded;
            encoded = "";
            step = 0;
        }
        // Runs after the loop, so every slot has been written before any constant is assigned.
        ALPHA = values[0];
        BRAVO = values[1];
        CHARLIE = values[2];
        DELTA = values[3];
        ECHO = values[4];
        FOXTROT = values[5];
        GOLF = values[6];
        HOTEL = values[7];
        INDIA = values[8];
        JULIETT = values[9];
        KILO = values[10];
        LIMA = values[11];
        MIKE = values[12];
        NOVEMBER = values[13];
        OSCAR = values[14];
        PAPA = values[15];
        QUEBEC = values[16];
        ROMEO = values[17];
    }
}
