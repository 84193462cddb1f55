/*
 * Holds a URL together with node, BT and rule ids, a timestamp, and the session and operation ids.
 * The transient modifier keeps the two session ids out of default Java serialization, while the
 * other five fields take part. A static initializer builds six labels at class load, and toString
 * lays them between the field values.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

public class TransientBTURLDataItem implements ITransientOperationResult {
    private static final long serialVersionUID = 1L;
    private String url;
    private long nodeId;
    private long btId;
    private long ruleId;
    private long timestamp;
    /**
     * Marked transient, so after default Java deserialization this field and transientSessionId
     * come back null and must be set again if they are needed.
     */
    private transient String transientSessionOpId;
    private transient String transientSessionId;
    private static final String[] toStringLabels;

    // decodes the labels used by toString
    static {
        String[] allocated = new String[6];
        String[] labels = allocated;
        String encoded = "";
        byte initialState = -1;
        String[] obfuscatedStrings = labels;
        int index = 0;
        int state = initialState;

        // Six passes: the default branch (state -1) writes slot 0, states 0 to 4 write slots 1 to
        // 5, and state 4 assigns toStringLabels and leaves the loop, so each added slot needs one
        // more state. Each character is XORed with a key chosen by position modulo 5; for example,
        // position 12 uses 12 % 5 = 2 and key 96.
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
                        key = 63;
                        break;
                    case 1:
                        key = 40;
                        break;
                    case 2:
                        key = 96;
                        break;
                    case 3:
                        key = 73;
                        break;
                    default:
                        key = 26;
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
                    obfuscatedStrings = labels;
                    index = 5;
                    encoded = "";
                    state = 4;
                    break;
                case 4:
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

    public String getTransientSessionOpId() {
        return this.transientSessionOpId;
    }

    public void setTransientSessionOpId(String transientSessionOpId) {
        this.transientSessionOpId = transientSessionOpId;
    }

    public String getTransientSessionId() {
        return this.transientSessionId;
    }

    public void setTransientSessionId(String transientSessionId) {
        this.transientSessionId = transientSessionId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getNodeId() {
        return this.nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public long getBtId() {
        return this.btId;
    }

    public void setBtId(long btId) {
        this.btId = btId;
    }

    public long getRuleId() {
        return this.ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Labels run 4, 3, 0, 5, 2, 1 before url, nodeId, btId, timestamp, the session op id and
        // the session id. ruleId is not printed, and each string field is followed by a quote.
        return toStringLabels[4] + this.url + '\'' + toStringLabels[3] + this.nodeId + toStringLabels[0] + this.btId + toStringLabels[5] + this.timestamp + toStringLabels[2] + this.transientSessionOpId + '\'' + toStringLabels[1] + this.transientSessionId + '\'' + '}';
    }
}
