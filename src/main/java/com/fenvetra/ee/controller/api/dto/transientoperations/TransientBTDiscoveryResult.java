/*
 * Holds the outcome of a transient BT discovery operation: an array of EntryPointTypeAndCount
 * entries and an array of TransientBTInfo records, each set and read as whole arrays. A class-load
 * initializer builds a two-entry label table, and toString places those labels before the summary
 * and the info array.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import java.util.Arrays;

public class TransientBTDiscoveryResult implements ITransientOperationResult {
    private static final long serialVersionUID = 1L;
    /**
     * Stored and returned as the same array reference, so a caller that changes the array after
     * setSummary also changes what this object reports.
     */
    private EntryPointTypeAndCount[] summary;
    private TransientBTInfo[] transientBTInfos;
    private static final String[] toStringLabels;


    // decodes the labels used by toString
    static {
        String[] allocated = new String[2];
        String[] labels = allocated;
        String encoded = "";
        byte initialState = -1;
        String[] obfuscatedStrings = labels;
        int index = 0;
        int state = initialState;

        // Two passes: the default branch (state -1) fills index 0 and moves to state 0, which
        // fills index 1 and publishes labels. Characters are XORed with a five-key table picked by
        // position modulo 5, so position 6 uses 6 % 5 = 1 and key 90.
        decode:
        while(true) {
            char[] source = encoded.toCharArray();
            int charCount = source.length;
            char[] chars = source;
            int i = 0;

            for(int len = charCount; len > i; ++i) {
                char c = chars[i];
                byte key;
                switch(i % 5) {
                    case 0:
                        key = 95;
                        break;
                    case 1:
                        key = 90;
                        break;
                    case 2:
                        key = 63;
                        break;
                    case 3:
                        key = 116;
                        break;
                    default:
                        key = 74;
                }

                chars[i] = (char)(c ^ key);
            }

            encoded = (new String(chars)).intern();
            switch(state) {
                case 0:
                    obfuscatedStrings[index] = encoded;
                    toStringLabels = labels;
                    break decode;
                default:
                    obfuscatedStrings[index] = encoded;
                    obfuscatedStrings = labels;
                    index = 1;
                    encoded = "";
                    state = 0;
            }
        }
    }

    public TransientBTDiscoveryResult() {
    }

    public TransientBTInfo[] getTransientBTInfos() {
        return this.transientBTInfos;
    }

    public void setTransientBTInfos(TransientBTInfo[] transientBTInfos) {
        this.transientBTInfos = transientBTInfos;
    }

    public EntryPointTypeAndCount[] getSummary() {
        return this.summary;
    }

    public void setSummary(EntryPointTypeAndCount[] summary) {
        this.summary = summary;
    }

    @Override
    public String toString() {
        // Label 1 leads the summary and label 0 leads the infos. Arrays.toString prints null for
        // an unset array rather than throwing.
        return toStringLabels[1] + Arrays.toString(this.summary) + toStringLabels[0] + Arrays.toString(this.transientBTInfos) + '}';
    }
}
