package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.appdynamics.apm.appagent.api.ITransactionDemarcator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfigLoader;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AllocationProfiler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.HeapTrackingService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.events.AgentEventData;

public class AgentContext {
    public static boolean enabled;

    public static boolean legacyMode;

    public static boolean matchCriteriaEnabled;

    public static long currentTimeMillis() {
        return 0;
    }

    public static TransactionMonitor currentTransactionMonitor() {
        return null;
    }

    public static TransactionMonitor getAgentRuntime() {
        return null;
    }

    public static AsyncTransactionManager getAsyncTransactionManager() {
        return null;
    }

    public static Clock[] getClocks() {
        return null;
    }

    public static TransactionMonitorConfigLoader getConfigLoader() {
        return null;
    }

    public static long getCurrentNodeName() {
        return 0;
    }

    public static HeapTrackingService getHeapTrackingService() {
        return null;
    }

    public static boolean getInstance() {
        return false;
    }

    public static long getInstanceBeginTime() {
        return 0;
    }

    public TransactionMonitor getMonitor() {
        return null;
    }

    public static AllocationProfiler getProfiler() {
        return null;
    }

    public static AgentRuntime getRuntime() {
        return null;
    }

    public TransactionContext getTransactionContext() {
        return null;
    }

    public static ITransactionDemarcator getTransactionDemarcator() {
        return null;
    }

    public static TransactionMonitor getTransactionMonitor() {
        return null;
    }

    public static boolean isCrossAppCorrelationEnabled() {
        return false;
    }

    public static boolean isCustomExitEnabled() {
        return false;
    }

    public static boolean isEarlyExcludeEvaluation() {
        return false;
    }

    public static boolean isSocketTrackingEnabled() {
        return false;
    }

    public static TransactionMonitor transactionMonitor() {
        return null;
    }

    public static Object transactionRegistry() {
        return null;
    }

    public static Object agentFlagEnabled;

    public static Object asyncFlag;

    public static Object asyncMetricsEnabled;

    public static Object asyncTimerSource;

    public static Object defaultTimerConfig;

    public static Object infoRegistryEnabled;

    public static Object instrumentationEnabled;

    public static void addConfigObserver(TransactionMonitorService arg0) {
    }

    public static void cleanup() {
    }

    public static Object current() {
        return null;
    }

    public static Object currentBtId() {
        return null;
    }

    public static Object getAgent() {
        return null;
    }

    public static Object getAgentInfo() {
        return null;
    }

    public static Object getBackendDiscoveryConfig() {
        return null;
    }

    public static Object getBackendNamingConfig() {
        return null;
    }

    public Object getBciEngineService() {
        return null;
    }

    public static void getCacheExecutor() {
    }

    public static Object getCallStackFrame() {
        return null;
    }

    public static Object getComponentId() {
        return null;
    }

    public static Object getContext() {
        return null;
    }

    public static Object getContextPool() {
        return null;
    }

    public static Object getContextValue() {
        return null;
    }

    public static Object getCorrelationHelper() {
        return null;
    }

    public static Object getCreationOptions() {
        return null;
    }

    public static Object getCurrent() {
        return null;
    }

    public static Object getCurrentComponentId() {
        return null;
    }

    public static Object getDataProviderConfig() {
        return null;
    }

    public static Object getDataProviderOptions() {
        return null;
    }

    public static Object getDefaultTransactionMonitor() {
        return null;
    }

    public static Object getEntryPointHandlers() {
        return null;
    }

    public static void getEntrySource() {
    }

    public Object getEventManager() {
        return null;
    }

    public Object getInstrumentationConfig() {
        return null;
    }

    public static Object getLocalComponentId() {
        return null;
    }

    public static Object getMetricGeneration() {
        return null;
    }

    public static Object getMonitorContext() {
        return null;
    }

    public static Object getNameRegistry() {
        return null;
    }

    public static void getNodeId() {
    }

    public static void getSyncConfig() {
    }

    public static void getSyncTimerSource() {
    }

    public static Object getThreadState() {
        return null;
    }

    public static Object getTierTracker() {
        return null;
    }

    public static Object getTimerPeriodSeconds() {
        return null;
    }

    public static Object getTimerTimeoutSeconds() {
        return null;
    }

    public static Object getTimestamp() {
        return null;
    }

    public static Object getTransactionRegistry() {
        return null;
    }

    public void publishEvent(AgentEventData arg0) {
    }

    public static void register(TransactionMonitorDelegate arg0) {
    }
}
