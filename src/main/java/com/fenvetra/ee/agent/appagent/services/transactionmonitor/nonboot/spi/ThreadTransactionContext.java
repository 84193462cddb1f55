package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.TransactionTracer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumContext;

public class ThreadTransactionContext {
    public RequestContext getCurrentRequest() {
        return null;
    }

    public EumContext getEumContext() {
        return null;
    }

    public ProcessSnapshot getProcessSnapshot() {
        return null;
    }

    public TransactionTracer getTracer() {
        return null;
    }

    public TransactionContext2 getTransactionContext() {
        return null;
    }

    public boolean isActive() {
        return false;
    }

    public void addExitPointGroup(ExitPointLocationGroup arg0) {
    }

    public void addServiceEndpoint(String arg0) {
    }

    public void clearCurrentRequest() {
    }

    public void clearProcessSnapshot() {
    }

    public void markPending() {
    }

    public void onServiceEndpointAdded() {
    }

    public void purge(boolean arg0, boolean arg1) {
    }

    public void release() {
    }

    public void setCurrentRequest(RequestContext arg0) {
    }

    public void setProcessSnapshot(ProcessSnapshot arg0) {
    }

    public void touch() {
    }
}
