/*
 * Transaction monitor that the exit-call interceptors and the agent API reach. Most of its methods
 * return a fixed default and have no effect. The methods at the end give the real behaviour. They
 * check whether the agent is disabled and forward the unique-identifier calls to the shared
 * transaction registry of AgentContext. Attaching and resolving go through tagObject and
 * getContext, so these work only as far as a subclass overrides those two methods.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigChangeEvent;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContextResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import java.util.Map;

public class BaseTransactionMonitor {
    /** True while the agent is disabled: the monitoring calls then do nothing. */
    protected boolean isDisabled() {
        // Read on every call rather than cached, so a change in the disabled flag takes effect on
        // the very next call.
        return BaseMethodInterceptorDelegatorBoot.isDisabled();
    }

    /**
     * From here through shutdown, each method returns null, false or 0 or has an empty body,
     * whatever its arguments.
     */
    public TransactionInfo addCurrentThreadToTransaction(TransactionInfo arg0) {
        return null;
    }

    public TransactionInfo adoptContext(Object arg0, TransactionInfo arg1) {
        return null;
    }

    public String beginContinuingTransactionAndAddCurrentThread(String arg0, String arg1) {
        return null;
    }

    public String beginExternalCall(String arg0, String arg1, boolean arg2) {
        return null;
    }

    public String beginOriginatingTransactionAndAddCurrentThread(String arg0, String arg1) {
        return null;
    }

    public TransactionInfo copyContextTo(Object arg0, TransactionInfo arg1) {
        return null;
    }

    public int countContinuingTransactions() {
        return 0;
    }

    public int countOriginatingTransactions() {
        return 0;
    }

    public TransactionInfo detachContext(Object arg0) {
        return null;
    }

    public boolean endContinuingTransactionAndRemoveCurrentThread() {
        return false;
    }

    public boolean endContinuingTransactionAndRemoveCurrentThread(Throwable arg0) {
        return false;
    }

    public boolean endOriginatingTransactionAndRemoveCurrentThread() {
        return false;
    }

    public CorrelationStore getContext() {
        return null;
    }

    public int getFinishedCount() {
        return 0;
    }

    public CorrelationStore getMonitorContext() {
        return null;
    }

    public TransactionInfo getObjectTransaction(Object arg0) {
        return null;
    }

    public int getStartedCount() {
        return 0;
    }

    public boolean hasTransactionTag(Object arg0) {
        return false;
    }

    public boolean isDetached(Object arg0) {
        return false;
    }

    public boolean joinTransaction(TransactionInfo arg0, String arg1, Map<String, String> arg2) {
        return false;
    }

    public boolean removeCurrentThreadFromTransaction(String arg0, Throwable arg1) {
        return false;
    }

    public boolean removeCurrentThreadFromTransaction(Throwable arg0) {
        return false;
    }

    public boolean resumeContext(TransactionInfo arg0, String arg1, Map<String, String> arg2) {
        return false;
    }

    public TransactionInfo suspendContext(TransactionInfo arg0) {
        return null;
    }

    public TransactionInfo tagObject(Object arg0, TransactionInfo arg1) {
        return null;
    }

    public TransactionInfo tagObjectIfAbsent(Object arg0, TransactionInfo arg1) {
        return null;
    }

    public void associateName(Object arg0, String arg1) {
    }

    public void clear() {
    }

    public void clearState() {
    }

    public void close() {
    }

    public void endExternalCall(boolean arg0, String arg1) {
    }

    public void finishTransaction(TransactionContext2 arg0) {
    }

    public void onBciEngineChanged(BciEngine arg0) {
    }

    public void onConfigChange(ConfigChangeEvent arg0) {
    }

    public void onConfigChanged(ConfigData arg0, IConfigManager arg1) {
    }

    public void onConfigLoad(ConfigData arg0, IConfigManager arg1) {
    }

    public void onDataChanged(ConfigChangeEvent arg0) {
    }

    public void onStart() {
    }

    public void recordContext(RequestContext arg0) {
    }

    public void recordProperty(String arg0, String arg1) {
    }

    public void reset() {
    }

    public void setBciEngine(BciEngine arg0) {
    }

    public void setObjectTag(Object arg0, String arg1) {
    }

    public void setTier(String arg0, String arg1) {
    }

    public void shutdown() {
    }

    // What the exit-call interceptors ask of the agent API's transaction monitor (see ExitCallInterceptor)

    /** The unique identifier the application gave the calling thread's transaction; null while disabled. */
    public String getUniqueIdentifier() {
        // The registry is consulted only while enabled, so a disabled agent returns null without
        // touching it.
        return isDisabled() ? null : AgentContext.getTransactionRegistry().getUniqueIdentifier();
    }

    public boolean setUniqueIdentifier(String uniqueIdentifier) {
        // The && short-circuits: while disabled the registry is never called and the result is
        // false, so a false return means either disabled or rejected by the registry.
        return !isDisabled() && AgentContext.getTransactionRegistry().setUniqueIdentifier(uniqueIdentifier);
    }

    /** Exit calls are not tracked while the agent is disabled. */
    public boolean isSuppressed(Object instrumentedObject) {
        // The instrumented object is not looked at; every exit call is suppressed exactly when the
        // agent is disabled.
        return isDisabled();
    }

    /** Tags the activity object with the transaction info it carries on. */
    public TransactionInfo attach(Object activity, TransactionInfo info) {
        // Goes through tagObject, which returns null in this class, so attach returns null unless
        // a subclass overrides tagObject.
        return tagObject(activity, info);
    }

    /** Finds the transaction of a carried info in the monitor's correlation store. */
    public TransactionContextResolver getContextResolver() {
        // The lambda calls getContext each time it resolves, not when the resolver is made, so a
        // store set later is still seen. Because this class's getContext returns null, the
        // resolver here gives null for every info.
        return info -> getContext() == null ? null : getContext().get(info);
    }
}
