package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.kernel.config.xml.AgentConfigurationManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.PerformanceCounterReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DiagnosticMetricsReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointMetricsReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsCollector2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorDetectionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMLifecycleListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.network.NetworkTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.EndpointCorrelator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricGenerationService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import java.util.List;
import java.util.Set;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.DefaultCacheMonitor;

public class AgentRuntime implements NonBootFactory {
    public Metric createMetric(String arg0, MetricAggregatorType arg1, MetricTimeRollupType arg2, MetricClusterRollupType arg3, MetricHoleHandlingType arg4) {
        return null;
    }

    public MetricGenerationService getAggregator() {
        return null;
    }

    public MetricRegistry getRegistry() {
        return null;
    }

    public void flush() {
    }

    public void recordAverage(String arg0, long arg1) {
    }

    public void recordObservation(String arg0, long arg1) {
    }

    public void recordStatistics(String arg0, long arg1, long arg2, long arg3, long arg4, MetricAggregatorType arg5, MetricTimeRollupType arg6, MetricClusterRollupType arg7) {
    }

    public void recordSum(String arg0, long arg1) {
    }

    public void recordValue(String arg0, long arg1, MetricAggregatorType arg2, MetricTimeRollupType arg3, MetricClusterRollupType arg4) {
    }

    public void reset() {
    }

    public TransactionContext2 getActiveContext() {
        return null;
    }

    public boolean getBciEngine() {
        return false;
    }

    public BusinessTransaction2 getBusinessTransaction(Long arg0) {
        return null;
    }

    public IConfigurationChannel getConfigChannel() {
        return null;
    }

    public ConfigSource getConfigSource() {
        return null;
    }

    public Set getConfigValue(String arg0) {
        return null;
    }

    public TransactionContext getCurrentContext() {
        return null;
    }

    public CallNode getCurrentExitCall() {
        return null;
    }

    public int getCurrentServiceEndPoints() {
        return 0;
    }

    public TransactionContext2 getCurrentTransaction() {
        return null;
    }

    public TransactionContext getCurrentTransactionContext() {
        return null;
    }

    public TransactionDefinitionStore getDefinitionStore() {
        return null;
    }

    public long getDeleteOrphanedCRCsAfter() {
        return 0;
    }

    public DiagnosticMetricsReporter getDiagnosticMetrics() {
        return null;
    }

    public EndpointCorrelator getEndpointCorrelator() {
        return null;
    }

    public int getErrorCount() {
        return 0;
    }

    public ErrorDetectionService getErrorDetectionService() {
        return null;
    }

    public Object getErrorRegistry() {
        return null;
    }

    public ExitPointMetricsReporter getExitPointMetrics() {
        return null;
    }

    public ConfigSource getFallbackHook() {
        return null;
    }

    public int getHttpBackendResolutionLastNSegments() {
        return 0;
    }

    public EUMLifecycleListener getLifecycleListener() {
        return null;
    }

    public int getMaxBackendCount() {
        return 0;
    }

    public int getMaxCorrelationHeaderSize() {
        return 0;
    }

    public int getMaxDataGatherer() {
        return 0;
    }

    public int getMaxDataLengthPerGatherer() {
        return 0;
    }

    public int getMaxDataPointsPerGatherer() {
        return 0;
    }

    public int getMaxDeferredExitCallCount() {
        return 0;
    }

    public int getMaxDiscoveredBackends() {
        return 0;
    }

    public int getMaxErrorCount() {
        return 0;
    }

    public int getMaxLogMessagesPerSnapshot() {
        return 0;
    }

    public int getMaxMetricNameLength() {
        return 0;
    }

    public int getMaxPreparedStatementGlobalCacheSize() {
        return 0;
    }

    public int getMaxTransactions() {
        return 0;
    }

    public MetricsCollector2 getMetricsCollector() {
        return null;
    }

    public int getMinARTToCaptureBTCPU() {
        return 0;
    }

    public int getMinLoadForDiagnosticSessionEvaluation() {
        return 0;
    }

    public int getMinSlowRequestCaptureTime() {
        return 0;
    }

    public NetworkTracker getNetworkTracker() {
        return null;
    }

    public PerformanceCounterReporter getPerformanceCounterReporter() {
        return null;
    }

    public String getProperty(String arg0) {
        return null;
    }

    public TransactionContext getTransactionContext() {
        return null;
    }

    /** The transaction context of the calling thread: {@link #getCurrentTransaction()}. */
    public TransactionContext2 getTransactionContext2() {
        return getCurrentTransaction();
    }

    public TransactionDefinitionStore getTransactionDefinitionStore() {
        return null;
    }

    public int getTransactionLimit() {
        return 0;
    }

    public IConfigurationChannel guidRegistry() {
        return null;
    }

    public boolean isAnalyticsEnabled(TransactionContext2 arg0) {
        return false;
    }

    public boolean isAxis2TransportCorrelationEnabled() {
        return false;
    }

    public boolean isBTCPUMonitoringEnabled() {
        return false;
    }

    public boolean isBTLockdownInEffect() {
        return false;
    }

    public boolean isBackendResolutionEnabled() {
        return false;
    }

    public boolean isCaptureErrorURLs() {
        return false;
    }

    public boolean isCollectUserDataSync() {
        return false;
    }

    public boolean isCorrelationSplitDisabled() {
        return false;
    }

    public boolean isCpuMetricsEnabled() {
        return false;
    }

    public boolean isDevMode() {
        return false;
    }

    public boolean isDisabled() {
        return false;
    }

    public boolean isEnableCompletionListenerCorrelation() {
        return false;
    }

    public boolean isEnableDefaultHTTPErrorCode() {
        return false;
    }

    public boolean isEnableEueCorrelationForPartialSnapshot() {
        return false;
    }

    public boolean isEnableJsonIdentification() {
        return false;
    }

    public boolean isEnableOnReceiveCorrelation() {
        return false;
    }

    public boolean isEnableSoapHeaderCorrelation() {
        return false;
    }

    public boolean isEnableXmlIdentification() {
        return false;
    }

    public boolean isEnabled(String arg0) {
        return false;
    }

    public boolean isErrorReported() {
        return false;
    }

    public boolean isExcluded(String arg0, TransactionEntryPointType arg1) {
        return false;
    }

    public boolean isExcludedTransaction(String arg0, TransactionEntryPointType arg1) {
        return false;
    }

    public boolean isExitPointIgnored(List arg0, String arg1) {
        return false;
    }

    public boolean isFallBackToWebServiceUri() {
        return false;
    }

    public boolean isGroupUnmonitoredBackends() {
        return false;
    }

    public boolean isIgnoreExitCallOnReEntry() {
        return false;
    }

    public boolean isLiveModeActive() {
        return false;
    }

    public boolean isLocalOnlySQLCache() {
        return false;
    }

    public boolean isMethodSplitSnapshotEnabled() {
        return false;
    }

    public boolean isMetricLimitReached() {
        return false;
    }

    public boolean isNumMaxCorrelationHeaderSizeWarningsHit() {
        return false;
    }

    public boolean isPaused() {
        return false;
    }

    public boolean isPercentileEvaluationEnabled() {
        return false;
    }

    public boolean isPercentileMetricsEnabled() {
        return false;
    }

    public boolean isPoolableHashMapEnabled() {
        return false;
    }

    public boolean isPropertyMatchDeferred() {
        return false;
    }

    public boolean isRestricted() {
        return false;
    }

    public boolean isSaveAllExitCalls() {
        return false;
    }

    public boolean isSourceCheckEnabled() {
        return false;
    }

    public boolean isSpringIntegrationEntryPointDetectionEnabled() {
        return false;
    }

    public boolean isStale(long arg0) {
        return false;
    }

    public boolean isTrackable(TransactionContext2 arg0) {
        return false;
    }

    public boolean isTransactionActive() {
        return false;
    }

    public boolean isTransactionDisabled() {
        return false;
    }

    public boolean isTransactionLimitIgnored() {
        return false;
    }

    public boolean isUseOldServletSplitOnGetParameterRule() {
        return false;
    }

    public boolean isXmlSplitSnapshotEnabled() {
        return false;
    }

    public int sleepBeforeDisableSeconds() {
        return 0;
    }

    public TransactionContext2 startTransaction() {
        return null;
    }

    public void activate(TransactionContext2 arg0) {
    }

    public void addObserver(TransactionRegistry arg0) {
    }

    public void attachCallStack(TransactionContext2 arg0, CallStackOptions arg1) {
    }

    public void beginAsync(TransactionContext2 arg0) {
    }

    public void bind(TransactionContext2 arg0) {
    }

    public void clearCurrentTransaction() {
    }

    public void detach(TransactionContext2 arg0) {
    }

    public void endAsync(TransactionContext2 arg0) {
    }

    public void finishSnapshot(TransactionContext2 arg0) {
    }

    public void flushPendingData() {
    }

    public void flushState() {
    }

    public ActivityRecord getActivityRecord() {
        return null;
    }

    public Object getAgentConfig() {
        return null;
    }

    public Object getAgentIdentity() {
        return null;
    }

    public Object getAgentNode() {
        return null;
    }

    public Object getAsyncDemarcator() {
        return null;
    }

    public Object getAsyncHandler() {
        return null;
    }

    public Object getAsyncRegistry() {
        return null;
    }

    public AgentConfigurationManager getComponentInfo() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance().getComponentInfo();
    }

    /** What the controller told this node about itself: its ids, its controller and its clock skew. */
    public AgentConfigurationManager getNodeProperties() {
        return getComponentInfo();
    }

    /** The kernel's configuration manager: the transaction monitor hands its own. */
    public com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager getConfigManager() {
        return null;
    }

    public Object getConfigRegistry() {
        return null;
    }

    /** The transaction context of the calling thread, from the transaction monitor. */
    public TransactionContext getContextConfig() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor =
                com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor == null ? null : monitor.getTransactionContext();
    }

    public Object getCorrelationLookup() {
        return null;
    }

    public Object getCorrelationRegistry() {
        return null;
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationLookupService getCorrelationService() {
        return null;
    }

    public Object getCorrelationState() {
        return null;
    }

    public Object getEntryPointTracker() {
        return null;
    }

    public Object getErrorHandler() {
        return null;
    }

    public Object getErrorRecorder() {
        return null;
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleSet getErrorRuleSet() {
        return null;
    }

    /** Where the errors of exit calls made outside a transaction are submitted. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorReporter getErrorTracker() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance().getErrorReporter();
    }

    public Object getEventService() {
        return null;
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.PendingExitCalls getExitCallRecorder() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor == null ? null : monitor.getExitCallTracker();
    }

    public Object getExitCallStack() {
        return null;
    }

    public Object getExitPointTracker() {
        return null;
    }

    public com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel getGuidRegistry() {
        return null;
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcSettings getJdbcSettings() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcSettings.getInstance();
    }

    public int getMaxDepth() {
        return 0;
    }

    /** How often a request's data store may retry a failed action; the transaction monitor says. */
    public int getMaxRetries() {
        return 0;
    }

    public com.fenvetra.ee.agent.appagent.kernel.AgentRuntime getMetricGeneration() {
        return null;
    }

    public Object getMetricsManager() {
        return null;
    }

    public Object getOverflowBackendCache() {
        return null;
    }

    public Object getPercentileSettings() {
        return null;
    }

    public Object getRegistrationTracker() {
        return null;
    }

    public Object getRequestStore() {
        return null;
    }

    public Object getServices() {
        return null;
    }

    public Object getSlowRequestPolicy() {
        return null;
    }

    public Object getSnapshotManager() {
        return null;
    }

    public Object getSnapshotRegistry() {
        return null;
    }

    public Object getThresholdContext() {
        return null;
    }

    public Object getThresholdSettings() {
        return null;
    }

    public Object getTransactionConfig() {
        return null;
    }

    public Object getTransactionFactory() {
        return null;
    }

    public Object getTransactionInfoFactory() {
        return null;
    }

    public Object getTransactionNotifier() {
        return null;
    }

    public Object getTransactionRegistry() {
        return null;
    }

    public void markIgnored() {
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallMetricReporter metricsManager() {
        return null;
    }

    public void noteExitCalls(List arg0) {
    }

    public void recordError() {
    }

    public void registerContext(TransactionContext2 arg0) {
    }

    public void resetState() {
    }

    public void restoreContext(TransactionContext arg0, boolean arg1) {
    }

    public void setBusinessTransaction(BusinessTransaction arg0) {
    }

    public void startBusinessTransaction(BusinessTransaction2 arg0) {
    }

    public void startTiming(TransactionContext2 arg0) {
    }

    public void trackExitPoints(List arg0) {
    }
    public CallNode getCurrentCallNode() {
        return null;
    }

    public boolean isCaptureActive() {
        return false;
    }

    public boolean isSnapshotActive() {
        return false;
    }

    public boolean isTracked(boolean arg0) {
        return false;
    }

    public final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionCountLimit transactionCountLimit =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionCountLimit(this);

    public void addListener(DefaultCacheMonitor arg0) {
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RuntimeCallFilter getCallFilter() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RuntimeCallFilter(monitor == null ? null : monitor.getExitCallFilter());
    }

    public Object getCurrentExitCallContext() {
        return null;
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallStatistics getDurationReporter() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor == null ? null : monitor.getBackendStats();
    }

    public Object getExitCallLimit() {
        return null;
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallStatistics getExitReporter() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor == null ? null : monitor.getExitCallStats();
    }

    public Object getMetricsReporter() {
        return null;
    }

    public Object getProperties() {
        return null;
    }

    public Object getSnapshotCollector() {
        return null;
    }

    public Object getStatsService() {
        return null;
    }

    public Object getTransactionSettings() {
        return null;
    }


    /** The transaction context of the calling thread, if any. */
    public TransactionContext2 currentContext() {
        return getCurrentTransaction();
    }

    /** The JDBC result-set settings (iteration thresholds and depth). */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcSettings resultSetConfig() {
        return getJdbcSettings();
    }

    /** Where errors of the running transaction are reported: the calling thread's transaction context. */
    public TransactionContext2 commonServices() {
        return currentContext();
    }
}
