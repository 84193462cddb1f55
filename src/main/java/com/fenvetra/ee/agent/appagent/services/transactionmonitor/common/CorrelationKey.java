package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import java.util.List;
import java.util.Set;

public interface CorrelationKey {
    String getCorrelationId();

    String getDescriptor();

    String getDisplayName();

    List<CallerChainEntry> getExitCalls();

    List getExitPoints();

    String getName();

    String getQualifier();

    long getSequenceNumber();

    AtomicCounter getThreadLocalInfo();

    String getTierName();

    boolean isActive();

    boolean isBackground();

    boolean isReported();

    boolean isSampled();

    boolean isTracked();

    void setActive(boolean active);

    void setAsyncConfigs(Set<AsyncTransactionConfig> frameworkTransactionConfigs);

    void setCorrelationId(String correlationId);

    void setExitCalls(List<CallerChainEntry> exitCalls);

    void setName(String name);

    void setReported(boolean reported);

    void setSampled(boolean sampled);

    void setSequenceNumber(long sequenceNumber);

    void setThreadLocalInfo(AtomicCounter collector);

    void setTierName(String tierName);

}
