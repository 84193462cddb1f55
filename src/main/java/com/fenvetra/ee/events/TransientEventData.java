/*
 * Holds the state of one transient operation carried as an agent event: session identifiers,
 * operation name, parameter and result arrays, error details, node id and operation id. Callers
 * fill it through setters, and `hasErrorOccurred` derives failure from the two error fields.
 * `toString` renders every field followed by the parent's text and, when
 * `DynamicRulesManager_Factory.countingEnabled` is set, adds one to that class's static counter on
 * each call. `toShortString` gives a compact form with only the operation, session, operation id
 * and parameters.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.util.collections.CollectionUtils;

/**
 * Fulfils `TransientOperationData` with fixed answers for execution mode and status, so only the
 * fields below vary between instances.
 */
public class TransientEventData extends AgentEventData implements TransientOperationData, SingularitySerializable {
    /**
	 * The serial version id for this serializable class, used in deserialization to ensure serialization compatibility. 
	 */
    private static final long serialVersionUID = 1L;

    private String sessionId;
    private String sessionType;
    private String exceptionMessage;
    /**
     * Setters store arrays by reference, so later changes to the caller's array show through
     * `getData` and `getNvpList`.
     */
    private ITransientOperationResult[] data;
    private ITransientOperationResult errorDetails;
    private String operation;
    private ITransientOperationParameters[] nvp;
    /**
     * Primitive field, so an instance whose node id was never set reports 0.
     */
    private long nodeId;
    private String opId;
    private String transientBTSessionId;
    private String transientBTSessionOperationId;

    /**
     * Labels placed before each field by `toString` and `toShortString`, looked up by fixed index
     * into the 16 entries.
     */
    private static final String[] STRINGS;

    // The string table is stored XOR-masked and decoded when the class is loaded.
    static {
        String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        int[] mask = { 123, 19, 37, 5, 25 };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                // The mask repeats every five characters, so position 7 is XORed with mask[7 % 5]
                // = mask[2] = 37.
                chars[pos] = (char) (chars[pos] ^ mask[pos % 5]);
            }
            // Interning makes each entry share one instance with any equal interned string.
            decoded[index] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    @Override
    public String getOpId() {
        return opId;
    }

    @Override
    public void setOpId(String opId) {
        this.opId = opId;
    }

    @Override
    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public String getSessionType() {
        return sessionType;
    }

    @Override
    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean hasErrorOccurred() {
        // Either field marks a failure, so a message with null `errorDetails` still returns true;
        // only both null means success.
        return this.exceptionMessage != null || this.errorDetails != null;
    }

    @Override
    public String getExceptionMessage() {
        return this.exceptionMessage;
    }

    @Override
    public ITransientOperationResult[] getData() {
        return this.data;
    }

    @Override
    public boolean shouldExecuteAsynchronously() {
        // Always false, so this operation is never run asynchronously.
        return false;
    }

    @Override
    public String getStatus() {
        // No status is kept, so callers always get null.
        return null;
    }

    @Override
    public String getOperation() {
        return operation;
    }

    @Override
    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public ITransientOperationParameters[] getNvpList() {
        return nvp;
    }

    @Override
    public void setNvpList(ITransientOperationParameters[] nvp) {
        this.nvp = nvp;
    }

    @Override
    public void setData(ITransientOperationResult[] data) {
        this.data = data;
    }

    public ITransientOperationResult getErrorDetails() {
        return errorDetails;
    }

    public void setErrorDetails(ITransientOperationResult errorDetails) {
        this.errorDetails = errorDetails;
    }

    public String getTransientBTSessionId() {
        return transientBTSessionId;
    }

    public void setTransientBTSessionId(String transientBTSessionId) {
        this.transientBTSessionId = transientBTSessionId;
    }

    public String getTransientBTSessionOperationId() {
        return transientBTSessionOperationId;
    }

    public void setTransientBTSessionOperationId(String transientBTSessionOperationId) {
        this.transientBTSessionOperationId = transientBTSessionOperationId;
    }

    @Override
    public String toString() {
        // Takes a local copy of the shared counter; the incremented value is written back only
        // when counting is enabled, e.g. 4 becomes 5.
        int counter = DynamicRulesManager_Factory.counter;
        // A closing quote follows each string field but not the arrays or `nodeId`; null fields
        // print as "null".
        String strToReturn = STRINGS[10] + sessionId + '\'' +
                STRINGS[13] + sessionType + '\'' +
                STRINGS[9] + exceptionMessage + '\'' +
                STRINGS[5] + CollectionUtils.arrayToString(data) +
                STRINGS[11] + operation + '\'' +
                STRINGS[14] + CollectionUtils.arrayToString(nvp) +
                STRINGS[6] + nodeId +
                STRINGS[7] + opId + '\'' +
                STRINGS[12] + transientBTSessionId + '\'' +
                STRINGS[15] + transientBTSessionOperationId + '\'' +
                STRINGS[8] + super.toString();
        if (DynamicRulesManager_Factory.countingEnabled){
            ++counter;
            DynamicRulesManager_Factory.counter = counter;
        }

        return strToReturn;
    }

    public String toShortString() {
        final StringBuilder sb = new StringBuilder();
        // `StringBuilder.append` writes "null" for unset fields rather than failing.
        sb.append(STRINGS[4]).append(operation);
        sb.append(STRINGS[0]).append(sessionId);
        sb.append(STRINGS[1]).append(opId);
        sb.append(STRINGS[2]).append(CollectionUtils.arrayToString(nvp));
        sb.append(STRINGS[3]);
        return sb.toString();
    }
}
