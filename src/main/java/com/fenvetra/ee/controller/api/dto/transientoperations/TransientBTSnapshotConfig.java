/*
 * Holds the parameters of a transient BT snapshot operation: the discovery session and operation
 * ids, the BT name, its entry point type as a string, and a limit held in maxCapturePerMin. The
 * full constructor assigns all five fields as given, and the no-argument one leaves them null and
 * 0 to be filled through setters. toString joins the values with labels that a static initializer
 * builds once at class load.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

public class TransientBTSnapshotConfig implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;
    private String discoverySessionID;
    private String discoveryOperationID;
    private String btName;
    /**
     * Kept as a plain string rather than a TransactionEntryPointType, so nothing in this class
     * ties it to a known entry point type.
     */
    private String entryPointType;
    /**
     * No range check anywhere in the class, so zero or negative values are stored as passed.
     */
    private int maxCapturePerMin;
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

        // Five passes: the default branch (state -1) writes slot 0, states 0 to 3 write slots 1 to
        // 4, and state 3 assigns toStringLabels and exits. Keys repeat every five characters by
        // position modulo 5. Positions 0 and 4 share key 122, so position 5 (5 % 5 = 0) gets the
        // same key as position 0.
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
                        key = 122;
                        break;
                    case 1:
                        key = 114;
                        break;
                    case 2:
                        key = 89;
                        break;
                    case 3:
                        key = 23;
                        break;
                    default:
                        key = 122;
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

    /**
     * Assigns each argument directly with no null or range checks. The session id and operation id
     * are adjacent Strings, so a call site that swaps them compiles and runs without complaint.
     */
    public TransientBTSnapshotConfig(String discoverySessionID, String discoveryOperationID, String btName, String entryPointType, int maxCapturePerMin) {
        this.discoverySessionID = discoverySessionID;
        this.discoveryOperationID = discoveryOperationID;
        this.btName = btName;
        this.entryPointType = entryPointType;
        this.maxCapturePerMin = maxCapturePerMin;
    }

    public TransientBTSnapshotConfig() {
    }

    public String getBtName() {
        return this.btName;
    }

    public void setBtName(String btName) {
        this.btName = btName;
    }

    public String getEntryPointType() {
        return this.entryPointType;
    }

    public void setEntryPointType(String entryPointType) {
        this.entryPointType = entryPointType;
    }

    public int getMaxCapturePerMin() {
        return this.maxCapturePerMin;
    }

    public void setMaxCapturePerMin(int maxCapturePerMin) {
        this.maxCapturePerMin = maxCapturePerMin;
    }

    public String getDiscoverySessionID() {
        return this.discoverySessionID;
    }

    public void setDiscoverySessionID(String discoverySessionID) {
        this.discoverySessionID = discoverySessionID;
    }

    public String getDiscoveryOperationID() {
        return this.discoveryOperationID;
    }

    public void setDiscoveryOperationID(String discoveryOperationID) {
        this.discoveryOperationID = discoveryOperationID;
    }

    @Override
    public String toString() {
        // Labels run 4, 0, 3, 1, 2 before the session id, operation id, BT name, entry point type
        // and capture limit. The four string fields are each followed by a quote, and the int is
        // not.
        return toStringLabels[4] + this.discoverySessionID + '\'' + toStringLabels[0] + this.discoveryOperationID + '\'' + toStringLabels[3] + this.btName + '\'' + toStringLabels[1] + this.entryPointType + '\'' + toStringLabels[2] + this.maxCapturePerMin + '}';
    }
}
