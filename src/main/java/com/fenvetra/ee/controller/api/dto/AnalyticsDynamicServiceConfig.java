/*
 * Holds the analytics service's dynamic configuration, a timestamp and an enabled flag, in a
 * serializable object whose two fields carry ProtoField numbers 1 and 2. A static initializer
 * fills a two-entry string table once, when the class loads. toString joins those entries with the
 * field values.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * Dynamic configuration of the analytics service: a timestamp and an enabled flag.
 */
@com.appdynamics.DtoMarker(value = true)
@ProtoFile
public class AnalyticsDynamicServiceConfig implements SingularitySerializable {
    /**
     * Marked ProtoExclude so the Java serialization version number is kept out of the numbered
     * ProtoField fields.
     */
    @ProtoExclude
    private static final long serialVersionUID = 1L;

    @ProtoField(value = 1)
    private long analyticsDynamicServiceConfigTimestamp;

    @ProtoField(value = 2)
    private boolean enabled;

    private static final String[] decodedStrings;

    static {
        String[] strings = new String[2];
        String[] target = strings;
        int index = 0;
        String encoded = "";
        int state = -1;
        while (true) {
            int current = state;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            // Each character is XORed with one of five keys picked by pos % 5, so the keys repeat
            // every five characters; for example, pos 7 uses the pos % 5 == 2 key.
            for (int pos = 0; length > pos; pos++) {
                char c = chars[pos];
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 105;
                        break;
                    case 1:
                        key = 31;
                        break;
                    case 2:
                        key = 110;
                        break;
                    case 3:
                        key = 116;
                        break;
                    default:
                        key = 37;
                        break;
                }
                chars[pos] = (char) (c ^ key);
            }
            String decoded = new String(chars).intern();
            // The state starts at -1, so the first pass takes the default branch and fills slot 0,
            // then moves to slot 1 with state 0. The second pass fills slot 1 and breaks, giving
            // exactly two passes.
            switch (current) {
                case 0:
                    target[index] = decoded;
                    break;
                default:
                    target[index] = decoded;
                    target = strings;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
        decodedStrings = strings;
    }

    public long getAnalyticsDynamicServiceConfigTimestamp() {
        return analyticsDynamicServiceConfigTimestamp;
    }

    public void setAnalyticsDynamicServiceConfigTimestamp(long analyticsDynamicServiceConfigTimestamp) {
        this.analyticsDynamicServiceConfigTimestamp = analyticsDynamicServiceConfigTimestamp;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // Both table slots must already be filled here. The output order is slot 0, timestamp,
        // slot 1, enabled flag, then a closing brace.
        return decodedStrings[0] + analyticsDynamicServiceConfigTimestamp + decodedStrings[1] + enabled + '}';
    }
}
