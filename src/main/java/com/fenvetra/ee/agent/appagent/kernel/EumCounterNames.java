/*
 * Adds seven EUM counter types to the counter name map that kernels fill in, on top of the names
 * AgentKernel2 registers. The names come from a seven-entry string table built by the static
 * initializer before any instance exists. Subclasses that override populateCounterNames must call
 * super, or these entries are lost.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTPerformanceCounterType;

import java.util.Map;

public abstract class EumCounterNames extends AgentKernel2 {
    /**
     * Holds seven entries, indexes 0 to 6, and populateCounterNames uses each one exactly once.
     */
    private static final String[] STRINGS;

    @Override
    public void populateCounterNames(Map<BTPerformanceCounterType, String> map) {
        // The base names are added first. Because Map.put replaces the value for an existing key,
        // any EUM type the base also set ends up with the value from this class.
        super.populateCounterNames(map);
        map.put(BTPerformanceCounterType.EUM_EUART, STRINGS[4]);
        map.put(BTPerformanceCounterType.EUM_RENDERTIME, STRINGS[3]);
        map.put(BTPerformanceCounterType.EUM_SLOW, STRINGS[5]);
        map.put(BTPerformanceCounterType.EUM_NETWORK_ART, STRINGS[1]);
        map.put(BTPerformanceCounterType.EUM_DOWNLOAD_TIME, STRINGS[6]);
        map.put(BTPerformanceCounterType.EUM_DOWNLOAD_SIZE, STRINGS[2]);
        map.put(BTPerformanceCounterType.EUM_VSLOW, STRINGS[0]);
    }

    // decodes the masked string table
    static {
        // State -1 sends the first pass to the default branch, which stores entry 0. States 0 to 5
        // then store entries 1 to 6, and state 5 publishes the array to STRINGS and exits the
        // loop.
        String[] decoded = new String[7];
        int state = -1;
        String encoded = "";
        int index = 0;
        String[] target = decoded;
        while (true) {
            int currentState = state;
            String currentEncoded = encoded;
            int currentIndex = index;
            String[] currentTarget = target;
            char[] chars = currentEncoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            char[] buffer = chars;
            int limit = length;
            while (limit > pos) {
                char[] work = buffer;
                int at = pos;
                char ch = work[at];
                char key;
                // The key is chosen by position modulo 5; for example, position 9 gives 9 % 5 = 4
                // and falls to the default key 86.
                switch (pos % 5) {
                    case 0: {
                        key = 83;
                        break;
                    }
                    case 1: {
                        key = 11;
                        break;
                    }
                    case 2: {
                        key = 22;
                        break;
                    }
                    case 3: {
                        key = 84;
                        break;
                    }
                    default: {
                        key = 86;
                    }
                }
                work[at] = (char) (ch ^ key);
                int next = pos + 1;
                pos = next;
            }
            String value = new String(buffer).intern();
            switch (currentState) {
                case 0: {
                    currentTarget[currentIndex] = value;
                    target = decoded;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                }
                case 1: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 3;
                    encoded = "";
                    state = 2;
                    continue;
                }
                case 2: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 4;
                    encoded = "";
                    state = 3;
                    continue;
                }
                case 3: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 5;
                    encoded = "";
                    state = 4;
                    continue;
                }
                case 4: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 6;
                    encoded = "";
                    state = 5;
                    continue;
                }
                case 5: {
                    currentTarget[index] = value;
                    STRINGS = decoded;
                    break;
                }
                default: {
                    currentTarget[index] = value;
                    target = decoded;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
                }
            }
            break;
        }
    }
}
