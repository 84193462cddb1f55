/*
 * Provides one process-wide instance, created when the class initialises. Its accessors return
 * null or false, and its two void methods have empty bodies.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMLifecycleListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.RequestState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import java.util.Map;

public class TransactionMonitor {
    /**
     * Created during class initialisation, so getInstance always returns this same object.
     */
    private static final TransactionMonitor INSTANCE = new TransactionMonitor();

    public static TransactionMonitor getInstance() {
        return INSTANCE;
    }
    public AgentContext getAgentContext() {
        return null;
    }

    /**
     * Returns null, so callers must check for null before reading the map;
     * getOtherTierBusinessTransactions behaves the same way.
     */
    public Map getBackendBusinessTransactions() {
        return null;
    }

    public ConfigSource getConfigSource() {
        return null;
    }

    public EUMLifecycleListener getEUMLifecycleListener() {
        return null;
    }

    public ExitCallCache getExitCallCache() {
        return null;
    }

    public Map getOtherTierBusinessTransactions() {
        return null;
    }

    /**
     * Returns null for every key, and removeRequestState has an empty body, so no request state is
     * kept or removed.
     */
    public RequestState getRequestState(Object arg0) {
        return null;
    }

    /**
     * Returns false, so anything gated on this flag stays off.
     */
    public boolean isHttpReportingEnabled() {
        return false;
    }

    /**
     * The registry and evaluator accessors are typed as Object and all return null.
     */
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

    public Object getThresholdEvaluator() {
        return null;
    }

    public void removeRequestState(Object arg0) {
    }

    /**
     * Ignores the context, the call stack options and the extra argument.
     */
    public void requestSnapshot(TransactionContext2 arg0, Object arg1, CallStackOptions arg2) {
    }

}
