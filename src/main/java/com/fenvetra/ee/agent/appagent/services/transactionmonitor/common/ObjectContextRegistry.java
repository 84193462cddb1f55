package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SessionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpSessionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointLocationGroup;

public class ObjectContextRegistry {
    public ObjectContextRegistry() {
    }

    public ObjectContextRegistry(TransactionMonitor arg0) {
    }

    public SessionMonitor attachSession(Object arg0, SessionMonitor arg1) {
        return null;
    }

    public CallStackContext getCallStack(Object arg0) {
        return null;
    }

    public ExitPointLocationGroup getExitPointGroup(Object arg0, boolean arg1) {
        return null;
    }

    public HttpSessionContext getHttpSession(Object arg0) {
        return null;
    }

    public SessionMonitor getSession(Object arg0) {
        return null;
    }

    public void attachCallStack(Object arg0, CallStackContext arg1) {
    }

    public void attachExitPointGroup(Object arg0, ExitPointLocationGroup arg1) {
    }

    public void attachTransactionContext(Object arg0, Object arg1) {
    }

    public void clear(Object arg0) {
    }

    public Object getTransactionContext(Object arg0) {
        return null;
    }
}
