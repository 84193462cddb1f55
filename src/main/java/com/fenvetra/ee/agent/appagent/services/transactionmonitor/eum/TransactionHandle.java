package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

/**
 * The business transaction of a request, as end-user monitoring sees it.
 */
public interface TransactionHandle {

    long getBtId();

    long getDuration();

    Long getEstimatedResponseTime();

    boolean isExcluded();

    void setListener(EUMLifecycleListener listener);
}
