/*
 * Pairs a timestamp with a map from Long ids to BTConfiguration values. The only constructor takes
 * both, so no instance exists without them. The map is stored by reference. The setter that
 * replaces it is setBtIdVsSLA, while the getter that returns it is getConfigurations.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

import java.util.Map;

@ProtoFile
public class BTConfigurations implements SingularitySerializable {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    @FieldNumber(2)
    private long timestamp;
    /**
     * Null is accepted here, and toString then prints null in the map's place.
     */
    @FieldNumber(3)
    private Map<Long, BTConfiguration> configs;

    public BTConfigurations(long timestamp,
            Map<Long, BTConfiguration> btIdVsSLA) {
        super();
        this.timestamp = timestamp;
        this.configs = btIdVsSLA;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<Long, BTConfiguration> getConfigurations() {
        return configs;
    }

    public void setBtIdVsSLA(Map<Long, BTConfiguration> btIdVsSLA) {
        this.configs = btIdVsSLA;
    }

    @Override
    public String toString() {
        // Output is labels[1], the timestamp, labels[0], the map's own toString, a newline and a
        // closing bracket. The map's text format depends on whichever Map implementation was
        // passed in.
        return new StringBuilder().append(labels[1]).append(timestamp).append(labels[0]).append(configs)
                .append('\n').append(']').toString();
    }
    private static final String[] labels;
    static {
        String[] decoded = new String[2];
        decoded[0] = decode("");
        decoded[1] = decode("");
        labels = decoded;
    }

    // Reverses the string obfuscation: XOR with a key that repeats every five characters.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key is chosen by index % 5: index 4 uses the fifth value, and index 5 wraps back
            // to the first.
            switch (index % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 24;
                    break;
                default:
                    key = 15;
                    break;
            }
            // Each char is replaced in place by its XOR with the key chosen above.
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
