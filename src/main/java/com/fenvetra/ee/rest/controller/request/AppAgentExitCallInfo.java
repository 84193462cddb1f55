/*
 * Carries the data of an exit-call backend resolution exchange as a serializable bean: a
 * configuration timestamp, several id arrays, a flag and a nested ExitCallInfo, each with a plain
 * getter and setter. Setters store the given reference and getters hand back that same reference,
 * with no validation. toString is the one method with logic. It joins the fields with labels that
 * the static initializer builds once through the private decode helper.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.CollectionUtil;

@ProtoFile
public class AppAgentExitCallInfo implements SingularitySerializable {
    @SerialVersionMarker
    private static final long serialVersionUID = 1L;
    /**
     * Public component-id sentinels: -1 for the non-existent case and 0 for the unresolved case.
     * Because the values differ, a component id can be compared against each case separately.
     */
    @SerialVersionMarker
    public static final long COMP_ID_FOR_NON_EXISTENT_BACKEND = -1;
    @SerialVersionMarker
    public static final long COMP_ID_FOR_UNRESOLVED_BACKEND = 0;

    /**
     * Field numbers run from 2 through 8, one per serialized field, with no gaps or repeats, so a
     * new field needs a number not used here.
     */
    @com.fenvetra.ee.controller.api.dto.FieldNumber(2)
    private long configurationTimestamp;
    @com.fenvetra.ee.controller.api.dto.FieldNumber(3)
    private long[] exitCallBackendIdsToResolveToComponent;
    @com.fenvetra.ee.controller.api.dto.FieldNumber(4)
    private boolean[] exitCallBackendIdsHistoricalState;
    @com.fenvetra.ee.controller.api.dto.FieldNumber(5)
    private boolean fullBackendResolutionMapResponse;
    @com.fenvetra.ee.controller.api.dto.FieldNumber(6)
    private long[] resolvedBackendComponentIds;
    @com.fenvetra.ee.controller.api.dto.FieldNumber(7)
    private long[] agentSelfResolutionBackendIds;
    /**
     * May be null; toString then prints labels[7] instead of calling toString on it.
     */
    @com.fenvetra.ee.controller.api.dto.FieldNumber(8)
    private ExitCallInfo exitCallInfo;
    public long getConfigurationTimestamp() {
        return configurationTimestamp;
    }

    public void setConfigurationTimestamp(long configurationTimestamp) {
        this.configurationTimestamp = configurationTimestamp;
    }

    public long[] getExitCallBackendIdsToResolveToComponent() {
        return exitCallBackendIdsToResolveToComponent;
    }

    public void setExitCallBackendIdsToResolveToComponent(long[] exitCallBackendIdsToResolveToComponent) {
        this.exitCallBackendIdsToResolveToComponent = exitCallBackendIdsToResolveToComponent;
    }

    public boolean[] getExitCallBackendIdsHistoricalState() {
        return exitCallBackendIdsHistoricalState;
    }

    public void setExitCallBackendIdsHistoricalState(boolean[] exitCallBackendIdsHistoricalState) {
        this.exitCallBackendIdsHistoricalState = exitCallBackendIdsHistoricalState;
    }

    public boolean isFullBackendResolutionMapResponse() {
        return fullBackendResolutionMapResponse;
    }

    public void setFullBackendResolutionMapResponse(boolean fullBackendResolutionMapResponse) {
        this.fullBackendResolutionMapResponse = fullBackendResolutionMapResponse;
    }

    public long[] getResolvedBackendComponentIds() {
        return resolvedBackendComponentIds;
    }

    public void setResolvedBackendComponentIds(long[] resolvedBackendComponentIds) {
        this.resolvedBackendComponentIds = resolvedBackendComponentIds;
    }

    public long[] getAgentSelfResolutionBackendIds() {
        return agentSelfResolutionBackendIds;
    }

    public void setAgentSelfResolutionBackendIds(long[] agentSelfResolutionBackendIds) {
        this.agentSelfResolutionBackendIds = agentSelfResolutionBackendIds;
    }

    public ExitCallInfo getExitCallInfo() {
        return exitCallInfo;
    }

    public void setExitCallInfo(ExitCallInfo exitCallInfo) {
        this.exitCallInfo = exitCallInfo;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, but the label indexes used are 2, 0, 3, 5, 6,
        // 1, 4 and 7. The label before each field therefore depends on its slot in labels, not on
        // its position here.
        return labels[2] + configurationTimestamp + labels[0] +
                CollectionUtil.arrayToString(exitCallBackendIdsToResolveToComponent) +
                labels[3] + CollectionUtil.arrayToString(exitCallBackendIdsHistoricalState) +
                labels[5] + fullBackendResolutionMapResponse +
                labels[6] + CollectionUtil.arrayToString(resolvedBackendComponentIds) +
                labels[1] + CollectionUtil.arrayToString(agentSelfResolutionBackendIds) +
                labels[4] + (exitCallInfo == null ? labels[7] : exitCallInfo.toString()) + "";
    }

    private static final String[] labels;
    static {
        String[] decoded = new String[8];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        decoded[4] = decode("");
        decoded[5] = decode("");
        decoded[6] = decode("");
        decoded[7] = decode("");
        labels = decoded;
    }

    // Reverses the string obfuscation: XOR with a key that repeats every five characters.
    private static String decode(String encoded) {
        // The input is copied into a fresh char array, so the literal passed in stays unchanged
        // while each char is rewritten in place.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key is picked by index % 5 and cycles through five values; for example, index 7
            // gives 7 % 5 = 2, the third key, and index 10 wraps back to the first.
            switch (index % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 7;
                    break;
            }
            // XOR with the same key undoes itself, so passing a result back through this method
            // restores its input.
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
