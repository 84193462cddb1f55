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

public class AgentRuntime extends TransactionMonitor implements NonBootFactory {
    public Metric createMetric(String arg0, MetricAggregatorType arg1, MetricTimeRollupType arg2, MetricClusterRollupType arg3, MetricHoleHandlingType arg4) {
        return null;
    }

    public MetricGenerationService getAggregator() {
        return null;
    }

    /** The registry of the agent's metric generation, where the metrics are created. */
    public MetricRegistry getRegistry() {
        com.fenvetra.ee.agent.appagent.kernel.AgentRuntime metricGeneration = getMetricGeneration();
        return metricGeneration == null ? null : metricGeneration.getRegistry();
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

    /** The transaction context of the calling thread: {@link #getCurrentTransaction()}. */
    public TransactionContext2 getActiveContext() {
        return getCurrentTransaction();
    }

    /** The bytecode engine the agent instruments with (null before the kernel built it). */
    public com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine getBciEngine() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance().getInstrumentation();
    }

    /** The business transaction registered under the id in the transaction registry. */
    public BusinessTransaction2 getBusinessTransaction(Long arg0) {
        TransactionRegistry registry = getTransactionRegistry();
        return registry == null ? null : registry.getTransactionById(arg0);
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

    /** The transaction context of the calling thread: {@link #getTransactionContext()}. */
    public TransactionContext getCurrentTransactionContext() {
        return getTransactionContext();
    }

    public TransactionDefinitionStore getDefinitionStore() {
        return null;
    }

    public long getDeleteOrphanedCRCsAfter() {
        return 0;
    }

    /** The kernel's diagnostic metrics reporter. */
    public DiagnosticMetricsReporter getDiagnosticMetrics() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance().getDiagnosticMetricsReporter();
    }

    public EndpointCorrelator getEndpointCorrelator() {
        return null;
    }

    public int getErrorCount() {
        return 0;
    }

    /** The kernel's error detection (error configuration and registry). */
    public ErrorDetectionService getErrorDetectionService() {
        com.fenvetra.ee.agent.appagent.kernel.JavaAgent agent = com.fenvetra.ee.agent.appagent.kernel.JavaAgent.getInstance();
        return agent == null || agent.getAgentKernel() == null ? null
                : ((com.fenvetra.ee.agent.appagent.kernel.AgentKernel) agent.getAgentKernel()).getErrorDetection();
    }

    /** Where the errors of the transactions are queued: the sink of the monitor's error processor. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorReporter getErrorRegistry() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorProcessor processor = getErrorHandler();
        return processor == null ? null : processor.getErrorContext();
    }

    private volatile ExitPointMetricsReporter exitPointMetrics;

    /** Reports the metrics of the transactions and of their exit points; made once metric generation is up. */
    public ExitPointMetricsReporter getExitPointMetrics() {
        if (exitPointMetrics == null) {
            com.fenvetra.ee.agent.appagent.kernel.AgentRuntime metricGeneration =
                    com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getMetricGeneration();
            if (metricGeneration == null) {
                return null;
            }
            synchronized (this) {
                if (exitPointMetrics == null) {
                    exitPointMetrics = new ExitPointMetricsReporter(metricGeneration,
                            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ComponentService(getConfigChannel()));
                }
            }
        }
        return exitPointMetrics;
    }

    public ConfigSource getFallbackHook() {
        return null;
    }

    public int getHttpBackendResolutionLastNSegments() {
        return 0;
    }

    public int getHttpBackendResolutionFirstNSegments() {
        return 0;
    }

    /** The EUM context of the calling thread's transaction context. */
    public EUMLifecycleListener getLifecycleListener() {
        TransactionContext context = getTransactionContext();
        return context == null ? null : context.getEumContext();
    }

    /** The most backends the exit call cache holds: the transaction monitor's limit. */
    public int getMaxBackendCount() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor == null ? 0 : monitor.getMaxBackends();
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

    /** The most business transactions the agent registers: the limit of the transaction monitor's registry. */
    public int getMaxTransactions() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor == null ? 0 : ((com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BusinessTransactionRegistry) monitor.getBusinessTransactionLookup()).getMaxTransactions();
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

    private final PerformanceCounterReporter performanceCounterReporter = new PerformanceCounterReporter();

    /** Reports the custom metrics that exit points gather into their business transactions' metrics. */
    public PerformanceCounterReporter getPerformanceCounterReporter() {
        return performanceCounterReporter;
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

    /** The configuration channel (application and node ids): {@link #getConfigChannel()}. */
    public IConfigurationChannel guidRegistry() {
        return getConfigChannel();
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
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor != null && monitor.isDeveloperModeEnabled();
    }

    /** Whether the transaction monitor's monitoring is disabled. */
    public boolean isDisabled() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor != null && monitor.isMonitoringDisabled();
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

    /** Whether the boolean configuration flag is on: the flags the runtime tracks (see getConfigFlags). */
    public boolean isEnabled(String arg0) {
        return getConfigFlags().isEnabled(arg0);
    }

    public boolean isErrorReported() {
        return false;
    }

    public boolean isExcluded(String arg0, TransactionEntryPointType arg1) {
        return false;
    }

    /** Whether the business transaction of the name and entry point type is excluded: {@link #isExcluded}. */
    public boolean isExcludedTransaction(String arg0, TransactionEntryPointType arg1) {
        return isExcluded(arg0, arg1);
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

    /** The activity record of the calling thread's transaction context. */
    public ActivityRecord getActivityRecord() {
        TransactionContext context = getTransactionContext();
        return context == null ? null : context.getActivityRecord();
    }

    /** The running transaction monitor, through which the runtime's configuration (naming among it) is read. */
    public TransactionMonitorService getAgentConfig() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
    }

    /** Who this agent is (application, tier, node ids): what the controller told the node about itself. */
    public AgentConfigurationManager getAgentIdentity() {
        return getComponentInfo();
    }

    public Object getAgentNode() {
        return null;
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.AsyncTransactionDemarcator asyncDemarcator =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.AsyncTransactionDemarcator();

    /** Marks the ends of asynchronous transactions on their timers. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.AsyncTransactionDemarcator getAsyncDemarcator() {
        return asyncDemarcator;
    }

    public Object getAsyncHandler() {
        return null;
    }

    /** The registry of asynchronous activities: the transaction monitor's. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AsyncRegistry getAsyncRegistry() {
        return null;
    }

    public AgentConfigurationManager getComponentInfo() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance().getComponentInfo();
    }

    /** What the controller told this node about itself: its ids, its controller and its clock skew. */
    public AgentConfigurationManager getNodeProperties() {
        return getComponentInfo();
    }

    private volatile com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ConfigFlagTracker configFlags;

    /** The boolean configuration flags the runtime tracks (those not tracked read as off). */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ConfigFlagTracker getConfigFlags() {
        if (configFlags == null) {
            synchronized (this) {
                if (configFlags == null) {
                    configFlags = new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ConfigFlagTracker();
                }
            }
        }
        return configFlags;
    }

    /** The kernel's configuration manager: the transaction monitor hands its own. */
    public com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager getConfigManager() {
        return null;
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ActivityConfigRegistry configRegistry =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ActivityConfigRegistry();

    /** Where the custom activity configurations are found. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ActivityConfigRegistry getConfigRegistry() {
        return configRegistry;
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

    /** The caller chains of correlated transactions: the agent's one registry. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CorrelationRegistry getCorrelationRegistry() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CorrelationRegistry.getInstance();
    }

    /** The transaction monitor's correlation lookup service. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationLookupService getCorrelationService() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor == null ? null : monitor.getCorrelationLookupService();
    }

    public Object getCorrelationState() {
        return null;
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryPointTracker entryPointTracker =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryPointTracker();

    /** The entry points the node has discovered. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryPointTracker getEntryPointTracker() {
        return entryPointTracker;
    }

    /** The monitor's error processor (errors reported, stack traces registered). */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorProcessor getErrorHandler() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor =
                com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor == null ? null : monitor.getErrorProcessor();
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecorder errorRecorder =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecorder(this);

    /** Records the errors of transactions and counts the exit calls that threw. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecorder getErrorRecorder() {
        return errorRecorder;
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleSet getErrorRuleSet() {
        return null;
    }

    /** Where the errors of exit calls made outside a transaction are submitted. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorReporter getErrorTracker() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance().getErrorReporter();
    }

    /** The agent's event service, where events about exit calls and transactions are published. */
    public com.fenvetra.ee.agent.commonservices.AgentEventService getEventService() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance().getEventService();
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.PendingExitCalls getExitCallRecorder() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor == null ? null : monitor.getExitCallTracker();
    }

    public Object getExitCallStack() {
        return null;
    }

    private final ExitPointTracker exitPointTracker = new ExitPointTracker(this);

    /** Tells which custom exit points are in progress on the calling thread. */
    public ExitPointTracker getExitPointTracker() {
        return exitPointTracker;
    }

    /** The configuration channel the correlated activities' timers read: {@link #getConfigChannel()}. */
    public com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel getGuidRegistry() {
        return getConfigChannel();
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

    /** The agent's metric generation (the kernel's metric runtime). */
    public com.fenvetra.ee.agent.appagent.kernel.AgentRuntime getMetricGeneration() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getMetricGeneration();
    }

    /** The metrics of the exit calls and their business transactions: the transaction monitor's. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetricsManager getMetricsManager() {
        return null;
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.OverflowBackendCache overflowBackendCache =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.OverflowBackendCache();

    /** The backends that stand for the exit calls made over the backend limit. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.OverflowBackendCache getOverflowBackendCache() {
        return overflowBackendCache;
    }

    /** How percentiles are computed: the transaction monitor's percentile method. */
    public com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.PercentileMethod getPercentileSettings() {
        return null;
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RegistrationTracker registrationTracker =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RegistrationTracker(this);

    /** Follows the business transactions the detectors register and the endpoints skipped over the limit. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RegistrationTracker getRegistrationTracker() {
        return registrationTracker;
    }

    /** The factory of the request-scoped thread-locals (the monitor gives its own; see TransactionMonitor). */
    public com.fenvetra.ee.agent.util.ThreadLocalFactory getRequestStore() {
        return null;
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorServices services =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorServices();

    /** The services the transaction monitor's interceptors share (the analytics collector). */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorServices getServices() {
        return services;
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.SlowRequestPolicy slowRequestPolicy =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.SlowRequestPolicy();

    /** Decides when a request starts whether its business transaction runs slow. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.SlowRequestPolicy getSlowRequestPolicy() {
        return slowRequestPolicy;
    }

    /** The snapshot manager of the transaction monitor's snapshot service, or null while there is none. */
    public com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotManager getSnapshotManager() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor =
                com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService service =
                monitor == null ? null : monitor.getSnapshotService();
        return service == null ? null : service.getSnapshotManager();
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionSnapshotRegistry snapshotRegistry =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionSnapshotRegistry();

    /** The transactions that resumed on a thread while their snapshot was being captured. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionSnapshotRegistry getSnapshotRegistry() {
        return snapshotRegistry;
    }

    /** The current minute's thresholds by business transaction id: those of the monitor's threshold provider. */
    @SuppressWarnings("unchecked")
    public java.util.Map<Long, com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTCurrentMinuteThresholds> getThresholdContext() {
        ThresholdProvider provider = getThresholdSettings();
        return provider == null ? null : provider.getThresholdMap();
    }

    /** The monitor's threshold provider. */
    public ThresholdProvider getThresholdSettings() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor =
                com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor == null ? null : monitor.getThresholdProvider();
    }

    public Object getTransactionConfig() {
        return null;
    }

    /**
     * What makes the business transactions the definition store registers, and gives the aggregate transaction
     * of the entries that are not registered: the metrics manager of the business transactions.
     */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetricsManager getTransactionFactory() {
        return getMetricsManager();
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfoFactory transactionInfoFactory =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfoFactory();

    /** Makes the infos of transactions, named by the name registry. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfoFactory getTransactionInfoFactory() {
        return transactionInfoFactory;
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionNotifier transactionNotifier =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionNotifier();

    /** Told of the business transactions the registry registers. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionNotifier getTransactionNotifier() {
        return transactionNotifier;
    }

    /** The business transactions of the node: the transaction monitor's registry. */
    public TransactionRegistry getTransactionRegistry() {
        return null;
    }

    public void markIgnored() {
    }

    /** Records the exit calls the interceptors time themselves in the monitor's exit call metrics. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallMetricReporter metricsManager() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor =
                com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallMetricReporter(
                monitor == null ? null : monitor.getExitCallMetrics());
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

    public void setBusinessTransaction(BusinessTransaction2 arg0) {
    }

    public void startBusinessTransaction(BusinessTransaction2 arg0) {
    }

    public void startTiming(TransactionContext2 arg0) {
    }

    public void trackExitPoints(List arg0) {
    }
    /** The current call node of the calling thread's transaction. */
    public CallNode getCurrentCallNode() {
        TransactionContext2 transaction = getCurrentTransaction();
        return transaction == null ? null : transaction.getCurrentCallNode();
    }

    public boolean isCaptureActive() {
        return false;
    }

    public boolean isSnapshotActive() {
        return false;
    }

    public boolean isTracked(long arg0) {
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

    /** The most exit calls (in characters of their correlation list) a transaction correlates. */
    public int getExitCallLimit() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor.DEFAULT_EXIT_CALL_LIMIT;
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallStatistics getExitReporter() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor == null ? null : monitor.getExitCallStats();
    }

    /** The reporter of the transaction metrics: the transaction monitor's. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsReporter getMetricsReporter() {
        return null;
    }

    /** The names of the service properties set for the runtime (the monitor gives those of its service). */
    public java.util.Set<String> getProperties() {
        return java.util.Collections.emptySet();
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.SnapshotCollector snapshotCollector =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.SnapshotCollector();

    /** Where the exit calls of transaction snapshots are collected. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.SnapshotCollector getSnapshotCollector() {
        return snapshotCollector;
    }

    /** Where the transactions' statistics go: the transaction monitor's. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.StatsService getStatsService() {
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

    private final java.util.concurrent.ConcurrentHashMap<TransactionEntryPointType, java.util.concurrent.atomic.AtomicLong> skippedEntries =
            new java.util.concurrent.ConcurrentHashMap<TransactionEntryPointType, java.util.concurrent.atomic.AtomicLong>();

    private final java.util.concurrent.ConcurrentHashMap<TransactionEntryPointType, java.util.concurrent.atomic.AtomicLong> unmatchedEntries =
            new java.util.concurrent.ConcurrentHashMap<TransactionEntryPointType, java.util.concurrent.atomic.AtomicLong>();

    private static long increment(java.util.concurrent.ConcurrentHashMap<TransactionEntryPointType, java.util.concurrent.atomic.AtomicLong> counts,
            TransactionEntryPointType type) {
        if (type == null) {
            return 0L;
        }
        java.util.concurrent.atomic.AtomicLong count = counts.get(type);
        if (count == null) {
            java.util.concurrent.atomic.AtomicLong fresh = new java.util.concurrent.atomic.AtomicLong();
            count = counts.putIfAbsent(type, fresh);
            if (count == null) {
                count = fresh;
            }
        }
        return count.incrementAndGet();
    }

    /** An entry of the given type was not started as a transaction (its activity was discontinued): counted. */
    public void recordSkippedEntry(TransactionEntryPointType entryPointType,
            com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType transactionType) {
        increment(skippedEntries, entryPointType);
    }

    /** An incoming correlation header matched no transaction of this node for the entry point type: counted. */
    public void markEntryPointUnmatched(TransactionEntryPointType entryPointType,
            com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType transactionType) {
        increment(unmatchedEntries, entryPointType);
    }

    /** How many entries of the type were skipped so far. */
    public long getSkippedEntryCount(TransactionEntryPointType entryPointType) {
        java.util.concurrent.atomic.AtomicLong count = skippedEntries.get(entryPointType);
        return count == null ? 0L : count.get();
    }

    /** How many correlated entries of the type matched no transaction so far. */
    public long getUnmatchedEntryCount(TransactionEntryPointType entryPointType) {
        java.util.concurrent.atomic.AtomicLong count = unmatchedEntries.get(entryPointType);
        return count == null ? 0L : count.get();
    }

    /**
     * Continues on this thread the transaction the caller named (by names, entry point types, ids and naming
     * schemes, or by registered ids; see the transaction monitor's resumeTransaction) and gives the transaction
     * context of this thread, or null when none was started.
     */
    @SuppressWarnings("unchecked")
    public TransactionContext2 createTransactionContext(List<String> names, List<String> entryPointTypes,
            List<String> transactionIds, List<String> namingSchemes, List<String> namingSchemeTypes,
            List<String> registeredIds, com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType transactionType,
            TransactionEntryPointType entryPointType, List frames) {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor =
                com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        if (monitor == null || monitor.resumeTransaction(names, entryPointTypes, transactionIds, namingSchemes,
                namingSchemeTypes, registeredIds, transactionType, entryPointType, (List<StackFrame>) frames) == null) {
            return null;
        }
        return monitor.currentTransaction();
    }

    /** The transaction context of a correlated call continued on this thread: see createTransactionContext. */
    public TransactionContext2 createContext(List<String> names, List<String> entryPointTypes,
            List<String> transactionIds, List<String> namingSchemes, List<String> namingSchemeTypes,
            List<String> registeredIds, com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType transactionType,
            TransactionEntryPointType entryPointType, List frames) {
        return createTransactionContext(names, entryPointTypes, transactionIds, namingSchemes, namingSchemeTypes,
                registeredIds, transactionType, entryPointType, frames);
    }

    /** A new transaction context of the business transaction on this thread, its services this runtime's. */
    public TransactionContext2 createTransactionContext(BusinessTransaction2 businessTransaction) {
        if (businessTransaction == null) {
            return null;
        }
        return new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestTransaction(businessTransaction, this);
    }

    /**
     * How long (ms) a request context queued without a timeout of its own waits before it is purged: the
     * registry's idle interval.
     */
    public long getDefaultQueueTimeout() {
        return TransactionRegistry.DEFAULT_IDLE_INTERVAL_SECONDS * 1000L;
    }

    /** The store of the node's business transactions, whose thresholds are refreshed each minute. */
    public TransactionDefinitionStore getTransactionStore() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor monitor = com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getTransactionMonitor();
        return monitor == null ? null : monitor.getTransactionDefinitionStore();
    }

    /** Transactions whose response time stays below this many ms are not evaluated as slow. */
    public int getMinimumSlowThreshold() {
        return getMinSlowRequestCaptureTime();
    }

    /**
     * The transaction state of the calling thread: the transaction it runs in, or null when it runs outside one
     * (metrics recorded inside a transaction are buffered per thread, the others aggregate directly).
     */
    public TransactionContext2 getState() {
        return getCurrentTransaction();
    }

    /**
     * Hands the correlation a matched activity carried in to the calling thread's transaction context, from which
     * the transaction that starts next on the thread takes its correlation.
     */
    public void setIncomingCorrelation(String correlation) {
        TransactionContext context = getTransactionContext();
        if (context != null) {
            context.setCorrelationValue(correlation);
        }
    }

    /** Makes the given activity record the transaction information of the calling thread's transaction context. */
    public void setActivityRecord(ActivityRecord activityRecord) {
        TransactionContext context = getTransactionContext();
        if (context != null) {
            context.setTransactionInfo(activityRecord);
        }
    }

    /**
     * Reports the errors the transaction collected (its business transaction is btId) through the error recorder,
     * which hands them to the monitor's error processor.
     */
    public void reportErrors(TransactionContext2 transaction, long btId) {
        java.util.Collection<com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError> errors = transaction.getErrors();
        if (errors == null) {
            return;
        }
        for (com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError error : errors) {
            getErrorRecorder().record(error);
        }
    }
}
