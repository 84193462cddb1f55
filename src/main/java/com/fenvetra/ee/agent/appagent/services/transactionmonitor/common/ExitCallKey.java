/*
 * Holds a lookup key for an exit call, identified in one of four ways: by application and tier, by
 * exit name, by exit id, or by an ExitCallInfo object. toString, hashCode and equals each check
 * which fields are set to choose the identity they use. toString takes its text pieces from a
 * table that the static initializer fills, and class initialization completes that before any
 * method runs.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ExitCallKey {
    private String appName;
    private String tierName;
    private String exitName;
    private String exitId;
    private ExitCallInfo exitCallInfo;
    private boolean flagged;
    /**
     * Text pieces read by toString: index 0 goes before an exit name, 2 before an exit id, 1
     * before the app name and 3 between app and tier.
     */
    private static final String[] lookupStrings;

    public ExitCallKey() {
    }

    public ExitCallKey(String appName, String tierName) {
        // Lower-casing here and in setAppName means every stored app name is lowercase, so equals
        // matches app names regardless of their original case; a null argument throws
        // NullPointerException.
        this.appName = appName.toLowerCase();
        this.tierName = tierName;
    }

    public ExitCallKey(String exitCallName) {
        this.exitName = exitCallName;
    }

    public ExitCallKey(ExitCallInfo exitCallInfo) {
        this.exitCallInfo = exitCallInfo;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(String appName) {
        this.appName = appName.toLowerCase();
    }

    public String getTierName() {
        return this.tierName;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public String getExitName() {
        return this.exitName;
    }

    public void setExitName(String exitName) {
        this.exitName = exitName;
    }

    public ExitCallInfo getExitCallInfo() {
        return this.exitCallInfo;
    }

    public String getExitId() {
        return this.exitId;
    }

    public void setExitId(String exitId) {
        this.exitId = exitId;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public String toString() {
        // Picks the label by precedence: exit name first, then exit id, and only when both are
        // null the app and tier pair, even if those are null as well.
        if (this.exitName == null) {
            if (this.exitId == null) {
                return lookupStrings[1] + this.appName + lookupStrings[3] + this.tierName + "";
            }
            return lookupStrings[2] + this.exitId + "";
        }
        return lookupStrings[0] + this.exitName + "";
    }

    @Override
    public int hashCode() {
        // Mixes in each non-null field, with seed 17 and multiplier 37; for a key holding only
        // exit name "x" the result is 37 * 17 + 120 = 749.
        int result = 17;
        if (this.appName != null) {
            result = 37 * result + this.appName.hashCode();
        }
        if (this.tierName != null) {
            result = 37 * result + this.tierName.hashCode();
        }
        if (this.exitName != null) {
            result = 37 * result + this.exitName.hashCode();
        }
        if (this.exitId != null) {
            result = 37 * result + this.exitId.hashCode();
        }
        if (this.exitCallInfo != null) {
            result = 37 * result + this.exitCallInfo.hashCode();
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ExitCallKey) {
            ExitCallKey callKey = (ExitCallKey)o;
            // With no app name, the key matches on the first of exit name, exit id or exit call
            // info that is set, and the other key's remaining fields are not compared.
            if (this.appName == null) {
                if (this.exitName != null) {
                    return this.getExitName().equals(callKey.getExitName());
                }
                if (this.exitId != null) {
                    return this.getExitId().equals(callKey.getExitId());
                }
                if (this.exitCallInfo != null) {
                    // Exit call infos match by reference, not through their own equals.
                    return this.exitCallInfo == callKey.getExitCallInfo();
                }
            }
            // Reached when the app name is set or no other identity is set; a null app or tier
            // name matches any value, so a key with every field null equals every ExitCallKey.
            if (this.getAppName() == null || this.getAppName().equals(callKey.getAppName())) {
                if (this.getTierName() == null || this.getTierName().equals(callKey.getTierName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setExitCallInfo(ExitCallInfo exitCallInfo) {
        this.exitCallInfo = exitCallInfo;
    }

    // Decodes the string table.
    static {
        // One slot per table entry; each pass of the loop below fills the slot at n, then sets n2
        // to choose the case for the next pass.
        String[] stringBuffer = new String[4];
        String[] stringArray = stringBuffer;
        String string = "";
        int n = 0;
        // -1 selects the default case on the first pass, which fills slot 0; cases 0, 1 and 2 then
        // fill slots 1 to 3.
        int n2 = -1;
        block10: while (true) {
            int n3 = n2;
            char[] cArray = string.toCharArray();
            int n4 = cArray.length;
            char[] cArray2 = cArray;
            for (int i = 0; n4 > i; ++i) {
                char[] cArray3 = cArray2;
                int n5 = i;
                int key;
                // The key cycles through five values by character position, so character 5 uses
                // the same key as character 0.
                switch (i % 5) {
                    case 0:
                        key = 6;
                        break;
                    case 1:
                        key = 77;
                        break;
                    case 2:
                        key = 87;
                        break;
                    case 3:
                        key = 79;
                        break;
                    default:
                        key = 118;
                        break;
                }
                cArray3[n5] = (char)(cArray3[n5] ^ key);
            }
            String string2 = new String(cArray2).intern();
            switch (n3) {
                default: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 1;
                    string = "";
                    n2 = 0;
                    break;
                }
                case 0: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 2;
                    string = "";
                    n2 = 1;
                    break;
                }
                case 1: {
                    stringArray[n] = string2;
                    stringArray = stringBuffer;
                    n = 3;
                    string = "";
                    n2 = 2;
                    break;
                }
                case 2: {
                    stringArray[n] = string2;
                    // Only this last case assigns the field and leaves the loop, so the table is
                    // published once, after all four slots are set.
                    lookupStrings = stringBuffer;
                    break block10;
                }
            }
        }
    }
}
