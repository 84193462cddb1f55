package com.fenvetra.ee.agent.debug.events;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;

/**
 * Tells the debugger about a snapshot: one taken (with the request segment or the call stack as payload),
 * or a snapshot session of a business transaction started or ended.
 */
public class AgentDebugSnapshotEvent extends AgentDebugEventBase {
    private static final long serialVersionUID = 1L;

    private String snapshotType;
    private String requestGuid;
    private String diagSessionGuid;
    private String businessTransaction;
    private BusinessTransaction businessTransactionData;
    private Object policyNames;
    private Object snapshotInfo;
    private String deepDivePolicy;

    /** A snapshot session event; the business transaction and session are set afterwards. */
    public AgentDebugSnapshotEvent(String debugEventType) {
        super(debugEventType, null);
    }

    /** A snapshot sent to the controller, with its request segment as payload. */
    public AgentDebugSnapshotEvent(String debugEventType, Object payload, String snapshotType, String requestGuid,
                                   String diagSessionGuid, BusinessTransaction businessTransaction, String deepDivePolicy) {
        super(debugEventType, payload);
        this.snapshotType = snapshotType;
        this.requestGuid = requestGuid;
        this.diagSessionGuid = diagSessionGuid;
        this.businessTransactionData = businessTransaction;
        this.businessTransaction = businessTransaction != null ? businessTransaction.getName() : null;
        this.deepDivePolicy = deepDivePolicy;
    }

    /** A snapshot picked for a running transaction, with its call stack state as payload. */
    public AgentDebugSnapshotEvent(String debugEventType, Object payload, String snapshotType, String requestGuid,
                                   Object policyNames, String businessTransaction, Object snapshotInfo) {
        super(debugEventType, payload);
        this.snapshotType = snapshotType;
        this.requestGuid = requestGuid;
        this.policyNames = policyNames;
        this.businessTransaction = businessTransaction;
        this.snapshotInfo = snapshotInfo;
    }

    public void setDiagSessionGuid(String diagSessionGuid) {
        this.diagSessionGuid = diagSessionGuid;
    }

    public void setBusinessTransaction(String businessTransaction) {
        this.businessTransaction = businessTransaction;
    }
}
