/*
 * Holds one BT record: name, type, load, btID and discoverTimestamp, all plain settable fields
 * with no checks. A static initializer builds five labels at class load, and toString interleaves
 * them with the field values in a fixed index order.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

public class TransientBTInfo implements ITransientOperationResult {
    private static final long serialVersionUID = 1L;
    private String name;
    private String type;
    /**
     * Unset long fields here and below stay 0, and toString prints them as 0.
     */
    private long load;
    private long btID;
    private long discoverTimestamp;
    /**
     * Five entries, which toString reads in the order 0, 3, 2, 4, 1, so each index is bound to one
     * specific field.
     */
    private static final String[] toStringLabels;

    // decodes the labels used by toString
    static {
        String[] allocated = new String[5];
        String[] labels = allocated;
        String encoded = "";
        byte initialState = -1;
        String[] obfuscatedStrings = labels;
        int index = 0;
        int state = initialState;

        // Five passes: the default branch (state -1) writes index 0, then states 0 through 3 write
        // indices 1 through 4, and state 3 publishes the array and ends the loop. The key for a
        // character depends on its position modulo 5. Positions 3 and 4 in each group of five
        // share a key, so position 8 (8 % 5 = 3) and position 9 (9 % 5 = 4) both use 81.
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
                        key = 9;
                        break;
                    case 1:
                        key = 110;
                        break;
                    case 2:
                        key = 80;
                        break;
                    case 3:
                        key = 81;
                        break;
                    default:
                        key = 81;
                }

                chars[i] = (char)(c ^ key);
            }

            encoded = (new String(chars)).intern();
            switch(state) {
                case 0:
                    obfuscatedStrings[index] = encoded;
                    obfuscatedStrings = labels;
                    index = 2;
                    encoded = "";
                    state = 1;
                    break;
                case 1:
                    obfuscatedStrings[index] = encoded;
                    obfuscatedStrings = labels;
                    index = 3;
                    encoded = "";
                    state = 2;
                    break;
                case 2:
                    obfuscatedStrings[index] = encoded;
                    obfuscatedStrings = labels;
                    index = 4;
                    encoded = "";
                    state = 3;
                    break;
                case 3:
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDiscoverTimestamp() {
        return this.discoverTimestamp;
    }

    public void setDiscoverTimestamp(long discoverTimestamp) {
        this.discoverTimestamp = discoverTimestamp;
    }

    public long getLoad() {
        return this.load;
    }

    public void setLoad(long load) {
        this.load = load;
    }

    public long getBtID() {
        return this.btID;
    }

    public void setBtID(long btID) {
        this.btID = btID;
    }

    @Override
    public String toString() {
        // Name and type are each followed by a quote, but the numeric fields are not. Long values
        // print in decimal, and a null name or type appears as the text null.
        return toStringLabels[0] + this.name + '\'' + toStringLabels[3] + this.type + '\'' + toStringLabels[2] + this.load + toStringLabels[4] + this.btID + toStringLabels[1] + this.discoverTimestamp + '}';
    }
}
