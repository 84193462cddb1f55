package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import java.util.List;
import java.util.Set;

public interface CorrelationKey {
    String getCorrelationId();

    String getDescriptor();

    String getDisplayName();

    List getExitCalls();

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

    void setActive(boolean arg0);

    void setAsyncConfigs(Set arg0);

    void setCorrelationId(String arg0);

    void setExitCalls(List arg0);

    void setName(String arg0);

    void setReported(boolean arg0);

    void setSampled(boolean arg0);

    void setSequenceNumber(long arg0);

    void setThreadLocalInfo(AtomicCounter arg0);

    void setTierName(String arg0);

}
