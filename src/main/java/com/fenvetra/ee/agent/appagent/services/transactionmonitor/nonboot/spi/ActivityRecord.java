package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.util.javaspecific.AtomicCounter;

import java.util.List;

/**
 * The record of a transaction that an activity (an async hand-off, a continued or correlated entry) carries
 * from where it was produced to where it is picked up. TransactionInfo is the record; the transaction
 * detectors read it to start the continuing transaction.
 */
public interface ActivityRecord {
    String getName();

    void setName(String name);

    String getDisplayName();

    String getCorrelationId();

    void setCorrelationId(String correlationId);

    String getTierName();

    void setTierName(String tierName);

    long getSequenceNumber();

    void setSequenceNumber(long sequenceNumber);

    List<CallerChainEntry> getExitCalls();

    void setExitCalls(List<CallerChainEntry> exitCalls);

    List<CallerChainEntry> getExitPoints();

    List<CallerChainEntry> getCallerChain();

    void setCallerChain(List<CallerChainEntry> callerChain);

    boolean isActive();

    void setActive(boolean active);

    boolean isSampled();

    void setSampled(boolean sampled);

    boolean isTracked();

    boolean isBackground();

    boolean isReported();

    void setReported(boolean reported);

    AtomicCounter getThreadLocalInfo();

    void setThreadLocalInfo(AtomicCounter collector);

    void setAsyncConfigs(java.util.Set<com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig> configs);

    // read by AbstractTransactionDetector.registerActivity when it starts the continuing transaction
    long getId();

    boolean isDiscontinued();

    boolean isForceDetection();

    boolean isAsync();

    boolean isRunawayDetection();

    String getRequestGuid();

    boolean isCrossAppInstrument();

    Object getActivityOrigin();
}
