/*
 * Maps three DiscoveryResolution constants to display labels and converts in both directions. The
 * static initializer builds the label strings once and fills a HashMap keyed by resolution. Both
 * lookup methods read only that map, so they work as soon as the class has loaded.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryResolutionLabels {

    /**
     * Filled only in the static block, with exactly three entries, one per resolution put there.
     */
    private static final Map<DiscoveryResolution, ResolutionEntry> resolutionEntries;
    // names are stored XOR-masked and unmasked once when the class loads
    private static final String[] resolutionNames;
    
    static {
        String[] masked = {"", "", ""};
        resolutionNames = new String[masked.length];
        for (int i = 0; i < masked.length; i++) {
            char[] chars = masked[i].toCharArray();
            // Each character is XORed with a key picked by its position modulo 5. For example,
            // positions 0 and 5 use 16 and position 4 uses 22, and XORing twice with the same key
            // restores the character.
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                    case 0:
                        mask = 16;
                        break;
                    case 1:
                        mask = 88;
                        break;
                    case 2:
                        mask = 76;
                        break;
                    case 3:
                        mask = 94;
                        break;
                    default:
                        mask = 22;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            resolutionNames[i] = new String(chars).intern();
        }

        resolutionEntries = new HashMap<DiscoveryResolution, ResolutionEntry>();
        
        // Array indexes run opposite to the put order: FIRST_ENTRY_POINT takes element 2 and
        // ALL_ENTRY_POINT_INVOCATIONS takes element 0.
        resolutionEntries.put(DiscoveryResolution.FIRST_ENTRY_POINT, new ResolutionEntry(resolutionNames[2]));
        resolutionEntries.put(DiscoveryResolution.FIRST_INVOCATION_OF_ENTRY_POINT_TYPE, new ResolutionEntry(resolutionNames[1])); 
        resolutionEntries.put(DiscoveryResolution.ALL_ENTRY_POINT_INVOCATIONS, new ResolutionEntry(resolutionNames[0]));
    
        }
    
    /**
     * Scans the map entries comparing labels with equals and returns the first key that matches;
     * HashMap iteration order is not fixed. A null or unknown label matches nothing and raises
     * IllegalArgumentException.
     */
    public static DiscoveryResolution fromLabel(String label) {
        
        for (DiscoveryResolution key : resolutionEntries.keySet()) {
            if (resolutionEntries.get(key).label.equals(label)) {
                return key;
            }
        }
        throw new IllegalArgumentException();
    }
    
    /**
     * A resolution that is absent from the map, or null, makes get return null, so reading label
     * throws NullPointerException.
     */
    public static String getLabel(DiscoveryResolution resolution) {
        return resolutionEntries.get(resolution).label;
    }
    
}
