/*
 * Holds the eight values of one incoming cross-application call exactly as they were passed to the
 * constructor. Every field is final and none has a getter, so the values leave the object only
 * through toString. toString prints them in a fixed bracketed form.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * The call from another application that started the current transaction, as its correlation header
 * describes it: the calling application, its business transaction and exit point, and how it called.
 */
public class CrossAppCallRecord {
    private final String applicationGuid;
    private final String businessTransactionName;
    private final TransactionExitPointType exitPointType;
    private final String exitPointName;
    private final String entityType;
    private final String entryPointType;
    private final String componentId;
    private final CrossAppBreadCrumb.CallType callType;

    /**
     * Stores each argument as given, with no null or blank checks. Five of the eight parameters
     * are Strings, so swapping two of them still compiles; only the argument order tells them
     * apart.
     */
    public CrossAppCallRecord(String applicationGuid, String businessTransactionName, TransactionExitPointType exitPointType,
                              String exitPointName, String entityType, String entryPointType, String componentId,
                              CrossAppBreadCrumb.CallType callType) {
        this.applicationGuid = applicationGuid;
        this.businessTransactionName = businessTransactionName;
        this.exitPointType = exitPointType;
        this.exitPointName = exitPointName;
        this.entityType = entityType;
        this.entryPointType = entryPointType;
        this.componentId = componentId;
        this.callType = callType;
    }

    @Override
    public String toString() {
        // A null field prints as the text null. The labels are shorter than the field names (app
        // for applicationGuid, bt for businessTransactionName, exitPoint for exitPointName,
        // component for componentId), so anyone reading the output must map them back.
        return "CrossAppCallRecord[app=" + applicationGuid + ", bt=" + businessTransactionName + ", exitPointType="
                + exitPointType + ", exitPoint=" + exitPointName + ", entityType=" + entityType + ", entryPointType="
                + entryPointType + ", component=" + componentId + ", callType=" + callType + "]";
    }
}
