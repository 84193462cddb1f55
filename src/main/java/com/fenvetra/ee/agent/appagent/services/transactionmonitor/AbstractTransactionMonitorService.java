package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.boot.heapcount.AHeapCounter.Mode;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AllocationTracer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.HeapCountSettings;
import com.fenvetra.util.org.apache.log4j.Logger;

public class AbstractTransactionMonitorService {
    public AbstractTransactionMonitorService() {
    }

    public InterceptorRule createRule() {
        return null;
    }

    public String[] getInterceptorNames() {
        return null;
    }

    public Logger getLogger() {
        return null;
    }

    public Mode getMode() {
        return null;
    }

    public AllocationTracer getTracer() {
        return null;
    }

    public boolean isActive() {
        return false;
    }

    public boolean isCountingInInterceptors() {
        return false;
    }

    public void attach(BciEngine arg0) {
    }

    public void registerTracer(AllocationTracer arg0) {
    }

    public void setSettings(HeapCountSettings arg0) {
    }

    public void startMonitoring() {
    }

    public void unregisterTracer(AllocationTracer arg0) {
    }

    public AbstractTransactionMonitorService(AgentRuntime arg0) {
    }
}
