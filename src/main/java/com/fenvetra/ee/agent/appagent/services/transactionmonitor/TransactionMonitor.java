package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMLifecycleListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;

public class TransactionMonitor {
    public static Object getInstance() {
        return null;
    }
    public ConfigSource getConfigSource() {
        return null;
    }

    public EUMLifecycleListener getEUMLifecycleListener() {
        return null;
    }

    public boolean isHttpReportingEnabled() {
        return false;
    }

    public Object getCallRegistry() {
        return null;
    }

    public Object getDeferredRegistry() {
        return null;
    }

    public Object getEntryPointRegistry() {
        return null;
    }

    public Object getExitCallInterceptorSpi() {
        return null;
    }

    public Object getRequestState(Object arg0) {
        return null;
    }

    public Object getThresholdEvaluator() {
        return null;
    }

    public void removeRequestState(Object arg0) {
    }

}
