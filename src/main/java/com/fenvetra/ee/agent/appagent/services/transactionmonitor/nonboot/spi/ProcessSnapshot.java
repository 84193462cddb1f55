package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;

import java.util.Map;

/**
 * What a thread gathers before its request is known: the match points it went through, the service
 * endpoints and exit groups it reached, the invoked object and its arguments. The transaction monitor keeps
 * one per thread (ThreadTransactionContext); ProcessSnapshotImpl is a RequestContext that does this.
 */
public interface ProcessSnapshot {
    /** The entry point type the snapshot was started for; null when it was started by an endpoint alone. */
    TransactionEntryPointType getEntryPoint();

    TransactionInfo getTransactionInfo();

    void addMatchPointRule(IMatchPointRule matchPointRule, String matchingText);

    Thread getThread();

    void setThread(Thread thread);

    /** The thread whose state is cleaned up when the snapshot is released. */
    Thread getOwnerThread();

    void setTimestamp(long timestamp);

    void setErrorFlag(boolean errorFlag);

    void setParameters(Map<String, String[]> parameters);

    void setTarget(Object target);

    void setArguments(Object arguments);
}
