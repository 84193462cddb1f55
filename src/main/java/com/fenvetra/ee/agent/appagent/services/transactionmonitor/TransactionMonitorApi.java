/*
 * Declares the full service contract of the transaction monitor on top of
 * TransactionMonitorService. It groups lifecycle calls, starting, continuing, resuming and ending
 * transactions, and request and snapshot registration. It also covers configuration and limit
 * reads, feature flags, and observers for configuration changes. Most calls pass a RequestContext
 * or a TransactionOntology, and several getter and setter pairs share the same value types.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.StackFrame;
import com.fenvetra.ee.rest.controller.request.ExcludedBT;
import com.fenvetra.ee.agent.appagent.boot.transactionmonitor.IBootTransactionContext;
import com.fenvetra.ee.agent.appagent.kernel.KernelContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceProperties;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.StackFramePool;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AffinityChecker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AsyncRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BackendRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.HealthCheckRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.PropertyHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionRecorder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.AggregationMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.CountMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DurationMetricsHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorProcessor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.network.NetworkMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BaselineConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransactionLookup;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointLocationGroup;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ProcessSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThreadTransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThresholdProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionOntology;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointService;
import com.fenvetra.ee.agent.commonservices.CommonServices;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.PercentileMethod;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.rest.controller.request.AsyncTransactionConfigs;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

public interface TransactionMonitorApi extends com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionMonitorService {
    /**
     * Returns a boolean, unlike discoverServiceEndpoint and addServiceEndpointWithAffinity, which
     * return nothing; the affinity variant also takes an int entry point type and an
     * AffinityChecker.
     */
    boolean addServiceEndpoint(String inDiscoveredServiceEndPointName);

    /**
     * Takes each parameter name mapped to an array of values, so a repeated name keeps all of its
     * values.
     */
    boolean addStrutsParameters(Map<String, String[]> parameters);

    /**
     * Takes the GUID as a String, while isForeignGuid takes a long.
     */
    boolean checkOldestGuid(List<StackFrame> inCriticalStackFrames, String requestGuid);

    /**
     * Has exactly the same parameter list and RequestContext result as resumeTransaction: six
     * string lists, then the business transaction type, the entry point type and the stack frames.
     */
    RequestContext continueTransaction(List<String> names, List<String> entryPointTypes, List<String> transactionIds, List<String> namingSchemes, List<String> namingSchemeTypes, List<String> registeredIds, BusinessTransactionType inTransactionType, TransactionEntryPointType inEntryPointType, List<StackFrame> inFrames);

    AgentHost getAgentHost();

    AggregationMetrics getAggregationMetrics();

    AsyncRegistry getAsyncRegistry();

    int getAsyncThreshold();

    AsyncTransactionConfigs getAsyncTransactionConfigs();

    int getBackendLimit();

    BackendRegistry getBackendRegistry();

    BaselineConfig getBaselineConfig();

    /**
     * Property reads come in three shapes for the same name argument: boolean here, a single
     * String from getProperty, and a String array from getPropertyValues.
     */
    boolean getBooleanProperty(String propertyName);

    IBootTransactionContext getBootCurrentTransaction();

    int getBufferSize();

    BusinessTransactionLookup getBusinessTransactionLookup();

    CommonServices getCommonServices();

    IConfigurationChannel getConfigChannel();

    IConfigManager getConfigManager();

    CorrelationLookupService getCorrelationLookupService();

    CorrelationTracker getCorrelationTracker();

    int getCountInterval();

    CountMetrics getCountMetrics();

    ProcessSnapshot getCurrentProcessSnapshot();

    RequestContext getCurrentRequest();

    /**
     * Returns the nonboot TransactionContext2, while getCurrentTransactionInfo returns the common
     * TransactionInfo record.
     */
    com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2 getCurrentTransaction();

    TransactionInfo getCurrentTransactionInfo();

    DurationMetricsHolder getDurationMetricsHolder();

    int getEndpointLimit();

    ErrorMonitor getErrorMonitor();

    ErrorProcessor getErrorProcessor();

    EumContext getEumContext();

    Set<ExcludedBT> getExcludedBusinessTransactions();

    ExitCallHandler getExitCallHandler();

    ExitCallRegistry getExitCallRegistry();

    ExitCallRules getExitCallRules();

    /**
     * Takes the session as a plain Object together with a remove flag.
     */
    ExitPointLocationGroup getExitPointGroup(Object httpSession, boolean remove);

    HealthCheckRegistry getHealthChecks();

    InstrumentationEngine getInstrumentationEngine();

    KernelContext getKernelContext();

    /**
     * Each maximum and limit in this interface is an int; getSqlPlaceholderDelayMillis is a long
     * and is in milliseconds.
     */
    int getMaxBackends();

    int getMaxErrorFrames();

    int getMaxExitFrames();

    int getMaxLateCorrelationGuids();

    int getMaxPayloadSize();

    int getMaxPending();

    int getMaxSnapshotsPerMinute();

    int getMaxSqlLength();

    int getMaxStackFrames();

    MetricsFactory getMetricsFactory();

    MetricsProvider getMetricsProvider();

    MetricsReporter getMetricsReporter();

    NetworkMonitor getNetworkMonitor();

    /**
     * A long, as in TransactionMonitor3.getNodeId.
     */
    long getNodeId();

    PercentileMethod getPercentileMethod();

    String getProperty(String propertyName);

    PropertyHandler getPropertyHandler();

    String[] getPropertyValues(String propertyName);

    /**
     * Looks up by the pair of service endpoint class name and operation name;
     * setPurgeFilterAttributes takes the same pair plus a set, and clearPurgeFilterAttributes
     * takes no key.
     */
    Set<String> getPurgeFilterAttributes(String serviceEndPointClassName, String operationName);

    int getSampleInterval();

    RequestSample getSampledRequest(RequestContext inRequestContext);

    int getServiceEndpointCount();

    ServiceEndpointService getServiceEndpointService();

    int getSnapshotLimit();

    SnapshotService getSnapshotService();

    long getSqlPlaceholderDelayMillis();

    ThreadTransactionContext getThreadContext();

    ThresholdProvider getThresholdProvider();

    TimeRecorder getTimeRecorder();

    int getTransactionCount();

    /**
     * Takes a boxed Long, while resolveTransaction and isExcludedTransaction take a primitive
     * long.
     */
    TransactionOntology getTransactionDefinition(Long inTransactionId);

    Collection<Long> getTransactionIds();

    TransactionListener getTransactionListener();

    TransactionRecorder getTransactionRecorder();

    TransactionRegistry getTransactionRegistry();

    TransactionStatistics getTransactionStatistics();

    boolean hasEntryPoint();

    boolean isActive();

    boolean isAsyncCorrelationEnabled();

    boolean isAsyncIssuedUponRootExitCall();

    boolean isAsyncMonitoringEnabled();

    boolean isBackendAssociationEnabled();

    boolean isBackendDiscoveryEnabled();

    boolean isCaptureExitCallParams();

    boolean isCaptureMethodArguments();

    boolean isCaptureRawSql();

    boolean isCaptureStackTraces();

    boolean isCaptureUrls();

    boolean isClassInstrumentationEnabled();

    boolean isDeveloperModeEnabled();

    boolean isEndpointDetectionEnabled();

    boolean isErrorDetectionEnabled();

    /**
     * Checks by name and entry point type, while isExcludedTransaction checks by numeric id.
     */
    boolean isExcluded(String name, TransactionEntryPointType entryPointType);

    boolean isExcludedTransaction(long inID);

    boolean isExitCallDetectionEnabled();

    boolean isForeignGuid(long requestGuid);

    boolean isFullMetricsEnabled();

    boolean isGroupUnmonitoredBackends();

    boolean isGuidMonitored(RequestContext inRequestContext);

    boolean isHaltAtTransactionEnd();

    boolean isInterceptorsEnabled();

    boolean isMethodInstrumentationEnabled();

    boolean isMetricsEnabled();

    boolean isMonitoringDisabled();

    boolean isReportingEnabled();

    boolean isRootExitCallsEnabled();

    boolean isSnapshotCollectionEnabled();

    boolean isSqlTrackingEnabled();

    boolean isTestMode();

    boolean isThreadCorrelationEnabled();

    boolean isTraced(RequestContext inRequestContext);

    boolean isTransactionWarningLimitReached();

    /**
     * Resolves by id together with the current stack frames, unlike getTransactionDefinition,
     * which takes only the id.
     */
    TransactionOntology resolveTransaction(long inTransactionId, List<StackFrame> inFrames);

    RequestContext resumeTransaction(List<String> names, List<String> entryPointTypes, List<String> transactionIds, List<String> namingSchemes, List<String> namingSchemeTypes, List<String> registeredIds, BusinessTransactionType inTransactionType, TransactionEntryPointType inEntryPointType, List<StackFrame> inFrames);

    /**
     * Both the object and its arguments are untyped; the returned ProcessSnapshot is the type that
     * completeTransactionWithSnapshot and releaseProcessSnapshot accept.
     */
    ProcessSnapshot startProcessSnapshot(Object inObject, Object inArguments, TransactionEntryPointType inEntryPointType, BusinessTransactionType inTransactionType);

    RequestContext startTransaction(TransactionOntology inOntology);

    /**
     * Same as startTransaction, with an added Thread argument.
     */
    RequestContext startTransactionOnThread(TransactionOntology inOntology, Thread inThread);

    boolean storeRequestGuid(List<StackFrame> criticalStackFrames);

    /**
     * Four observer adders, for async threshold, backend association, property change and sample
     * interval, all take a java.util.Observer; this interface declares no matching removers.
     */
    void addAsyncThresholdObserver(Observer inObserver);

    void addBackendAssociationObserver(Observer inObserver);

    /**
     * Takes the entry point type, the business transaction type, the rule and the text it is
     * matched against.
     */
    void addMatchPointRule(TransactionEntryPointType inEntryPointType, BusinessTransactionType inBusinessTransactionType, IMatchPointRule inMatchPointRule, String inMatchingText);

    void addPropertyChangeObserver(Observer inObserver);

    void addSampleIntervalObserver(Observer inObserver);

    void addServiceEndpointWithAffinity(String inDiscoveredServiceEndPointName, int inBTEntryPointType, AffinityChecker inAffinityChecker);

    void addSnapshotProcessor(RequestContext inTransactionContext);

    void attachRequest(RequestContext inRequestContext);

    /**
     * Takes the Logger and Level classes imported from the agent's log4j-style util package, so
     * the caller picks the logger and level.
     */
    void cleanupCurrentThread(Logger inLogger, Level level);

    void clearCurrentProcessSnapshot();

    void clearPurgeFilterAttributes();

    void commitSnapshot(RequestContext inRequestContext);

    /**
     * Both completion calls take a StackFramePool; the variant below also takes a ProcessSnapshot.
     */
    void completeTransaction(RequestContext inRequestContext, StackFramePool inStackFramePool);

    void completeTransactionWithSnapshot(RequestContext inRequestContext, ProcessSnapshot inProcessSnapshot, StackFramePool inStackFramePool);

    void discoverServiceEndpoint(String inDiscoveredServiceEndPointName);

    /**
     * Ends the given thread context, with a flag for firing the probe; finishCurrentTransaction
     * takes no arguments.
     */
    void endTransaction(ThreadTransactionContext inContext, boolean fireProbe);

    void finishCurrentTransaction();

    void incrementTransactionWarningCount();

    /**
     * Receives the agent host, the kernel context, the common services, the config manager, the
     * instrumentation engine and the scheduler; initialize below takes no arguments.
     */
    void init(AgentHost inAgentHost, KernelContext inKernelContext, CommonServices inCommonServices, IConfigManager inConfigManager, InstrumentationEngine inInstrumentationEngine, Scheduler inScheduler);

    void initialize();

    void markError(TransactionEntryPointType inEntryPointType, BusinessTransactionType inTransactionType);

    void markThreadPending();

    /**
     * Requests are registered and released with RequestContext values; snapshots have their own
     * register, unregister and commit calls on the same type.
     */
    void registerRequest(RequestContext inRequestContext);

    void registerSnapshot(RequestContext inRequestContext);

    void releaseProcessSnapshot(ProcessSnapshot inProcessSnapshot);

    void releaseRequest(RequestContext currentRequestContext);

    void reset();

    void sampleRequest(RequestContext inRequestContext);

    /**
     * Reports one change as three strings (service name, property name and new value);
     * updateProperties takes a whole ServiceProperties at once.
     */
    void servicePropertyChanged(String inServiceName, String inPropertyName, String newValue);

    void setAsyncTransactionConfigs(AsyncTransactionConfigs inConfigs);

    /**
     * Setter paired with isBackendAssociationEnabled, as setHaltAtTransactionEnd pairs with
     * isHaltAtTransactionEnd.
     */
    void setBackendAssociationEnabled(boolean enabled);

    /**
     * Takes the same Set of ExcludedBT that getExcludedBusinessTransactions returns.
     */
    void setExcludedBusinessTransactions(Set<ExcludedBT> inExcludedBTs);

    void setHaltAtTransactionEnd(boolean inHaltAtTransactionEnd);

    void setPurgeFilterAttributes(String serviceEndPointClassName, String operationName, Set<String> attributes);

    /**
     * Sets the threshold for a single request, as a long.
     */
    void setSlowThreshold(RequestContext requestContext, long inSlowThreshold);

    void touchThreadContext();

    void unregisterSnapshot(RequestContext inRequestContext);

    void updateProperties(ServiceProperties inProperties);

}
