package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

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

public interface TransactionMonitorApi {
    boolean addServiceEndpoint(String arg0);

    boolean addStrutsParameters(Map arg0);

    boolean checkOldestGuid(List arg0, String arg1);

    RequestContext continueTransaction(List arg0, List arg1, List arg2, List arg3, List arg4, List arg5, BusinessTransactionType arg6, TransactionEntryPointType arg7, List arg8);

    AgentHost getAgentHost();

    AggregationMetrics getAggregationMetrics();

    AsyncRegistry getAsyncRegistry();

    int getAsyncThreshold();

    AsyncTransactionConfigs getAsyncTransactionConfigs();

    int getBackendLimit();

    BackendRegistry getBackendRegistry();

    BaselineConfig getBaselineConfig();

    boolean getBooleanProperty(String arg0);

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

    CurrentTransaction getCurrentTransaction();

    TransactionInfo getCurrentTransactionInfo();

    DurationMetricsHolder getDurationMetricsHolder();

    int getEndpointLimit();

    ErrorMonitor getErrorMonitor();

    ErrorProcessor getErrorProcessor();

    EumContext getEumContext();

    Set getExcludedBusinessTransactions();

    ExitCallHandler getExitCallHandler();

    ExitCallRegistry getExitCallRegistry();

    ExitCallRules getExitCallRules();

    ExitPointLocationGroup getExitPointGroup(Object arg0, boolean arg1);

    HealthCheckRegistry getHealthChecks();

    InstrumentationEngine getInstrumentationEngine();

    KernelContext getKernelContext();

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

    long getNodeId();

    PercentileMethod getPercentileMethod();

    String getProperty(String arg0);

    PropertyHandler getPropertyHandler();

    String[] getPropertyValues(String arg0);

    Set getPurgeFilterAttributes(String arg0, String arg1);

    int getSampleInterval();

    RequestSample getSampledRequest(RequestContext arg0);

    int getServiceEndpointCount();

    ServiceEndpointService getServiceEndpointService();

    int getSnapshotLimit();

    SnapshotService getSnapshotService();

    long getSqlPlaceholderDelayMillis();

    ThreadTransactionContext getThreadContext();

    ThresholdProvider getThresholdProvider();

    TimeRecorder getTimeRecorder();

    int getTransactionCount();

    TransactionOntology getTransactionDefinition(Long arg0);

    Collection getTransactionIds();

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

    boolean isExcluded(String arg0, TransactionEntryPointType arg1);

    boolean isExcludedTransaction(long arg0);

    boolean isExitCallDetectionEnabled();

    boolean isForeignGuid(long arg0);

    boolean isFullMetricsEnabled();

    boolean isGroupUnmonitoredBackends();

    boolean isGuidMonitored(RequestContext arg0);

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

    boolean isTraced(RequestContext arg0);

    boolean isTransactionWarningLimitReached();

    TransactionOntology resolveTransaction(long arg0, List arg1);

    RequestContext resumeTransaction(List arg0, List arg1, List arg2, List arg3, List arg4, List arg5, BusinessTransactionType arg6, TransactionEntryPointType arg7, List arg8);

    ProcessSnapshot startProcessSnapshot(Object arg0, Object arg1, TransactionEntryPointType arg2, BusinessTransactionType arg3);

    RequestContext startTransaction(TransactionOntology arg0);

    RequestContext startTransactionOnThread(TransactionOntology arg0, Thread arg1);

    boolean storeRequestGuid(List arg0);

    void addAsyncThresholdObserver(Observer arg0);

    void addBackendAssociationObserver(Observer arg0);

    void addMatchPointRule(TransactionEntryPointType arg0, BusinessTransactionType arg1, IMatchPointRule arg2, String arg3);

    void addPropertyChangeObserver(Observer arg0);

    void addSampleIntervalObserver(Observer arg0);

    void addServiceEndpointWithAffinity(String arg0, int arg1, AffinityChecker arg2);

    void addSnapshotProcessor(RequestContext arg0);

    void attachRequest(RequestContext arg0);

    void cleanupCurrentThread(Logger arg0, Level arg1);

    void clearCurrentProcessSnapshot();

    void clearPurgeFilterAttributes();

    void commitSnapshot(RequestContext arg0);

    void completeTransaction(RequestContext arg0, StackFramePool arg1);

    void completeTransactionWithSnapshot(RequestContext arg0, ProcessSnapshot arg1, StackFramePool arg2);

    void discoverServiceEndpoint(String arg0);

    void endTransaction(ThreadTransactionContext arg0, boolean arg1);

    void finishCurrentTransaction();

    void incrementTransactionWarningCount();

    void init(AgentHost arg0, KernelContext arg1, CommonServices arg2, IConfigManager arg3, InstrumentationEngine arg4, Scheduler arg5);

    void initialize();

    void markError(TransactionEntryPointType arg0, BusinessTransactionType arg1);

    void markThreadPending();

    void registerRequest(RequestContext arg0);

    void registerSnapshot(RequestContext arg0);

    void releaseProcessSnapshot(ProcessSnapshot arg0);

    void releaseRequest(RequestContext arg0);

    void reset();

    void sampleRequest(RequestContext arg0);

    void servicePropertyChanged(String arg0, String arg1, String arg2);

    void setAsyncTransactionConfigs(AsyncTransactionConfigs arg0);

    void setBackendAssociationEnabled(boolean arg0);

    void setExcludedBusinessTransactions(Set arg0);

    void setHaltAtTransactionEnd(boolean arg0);

    void setPurgeFilterAttributes(String arg0, String arg1, Set arg2);

    void setSlowThreshold(RequestContext arg0, long arg1);

    void touchThreadContext();

    void unregisterSnapshot(RequestContext arg0);

    void updateProperties(ServiceProperties arg0);

}
