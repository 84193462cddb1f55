/*
 * Keeps a per-thread transaction context for the agent, turns entry-point events into request
 * contexts and process snapshots, ends and releases them, and holds the live settings that service
 * properties set. setDependencies must run before init, which reads the config manager field and
 * builds the collaborators that the getters hand out. updateProperties feeds each accepted
 * property to servicePropertyChanged, and changes reach observers through ConfigObservable
 * instances. startTransaction or resumeTransaction binds a request to the calling thread's
 * context, completeTransaction takes its snapshot, endTransaction records, commits and purges it,
 * and cleanupThread drops a thread's state. While monitoringDisabled is set, most entry methods
 * return early and clear thread state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.proto.RequestGuids;
import com.fenvetra.ee.agent.Agent;
import com.fenvetra.ee.agent.appagent.boot.transactionmonitor.IBootTransactionContext;
import com.fenvetra.ee.agent.appagent.boot.transactionmonitor.TransactionMonitorBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.AgentEventDispatcher;
import com.fenvetra.ee.agent.appagent.kernel.AgentHostImpl;
import com.fenvetra.ee.agent.appagent.kernel.KernelContext;
import com.fenvetra.ee.agent.appagent.kernel.SamplerFactory;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigProperty;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigurableService;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentHost;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigPropertyChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ServiceProperties;
import com.fenvetra.ee.agent.appagent.services.ExtensionServiceProvider;
import com.fenvetra.ee.agent.appagent.services.TransactionTracer;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;
import com.fenvetra.ee.agent.appagent.services.logmonitoring.guidmonitor.GuidMonitor;
import com.fenvetra.ee.agent.appagent.services.logmonitoring.guidmonitor.GuidMonitorInstaller;
import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotHandle;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotLimits;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.StackFramePool;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.AHotspotInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotData;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ActiveTransactionRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AsyncConfigHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaselineSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationLookupService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CurrentTransaction;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DefaultExtensionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DiagnosticsService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExtensionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.RequestSample;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SessionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TimeRecorder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorApi;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionSampler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionServices;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionStatistics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallIdentifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.AggregationMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.CountMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DefaultThresholdProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DurationMetricsHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorProcessor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpEndpointContainers;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.ExitSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpSessionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ConnectionUrlCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.SqlTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.network.NetworkMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BaselineConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransactionLookup;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitPointLocationGroup;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.NonBootTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ProcessSnapshot;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.SnapshotRenamer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.StackFrame;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThreadTransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThresholdProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionOntology;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.RequestState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi.RmiContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointContainers;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointService;
import com.fenvetra.ee.agent.commonservices.CommonServices;
import com.fenvetra.ee.agent.commonservices.IAgentRuntimeInfo;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.PercentileCalculator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles.PercentileMethod;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.configuration.EndpointConfiguration;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.agent.util.FeatureToggle;
import com.fenvetra.ee.agent.util.RequestGuid;
import com.fenvetra.ee.agent.util.StackDepthLimiter;
import com.fenvetra.ee.agent.util.ThreadIdMap;
import com.fenvetra.ee.agent.util.ThreadLocalCleanable;
import com.fenvetra.ee.agent.util.ThreadLocalCleaner;
import com.fenvetra.ee.agent.util.ThreadLocalFactory;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.agent.util.ThreadUtil;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.ILogAppenderConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.IMatchPointRule;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.rest.controller.request.AsyncTransactionConfigs;
import com.fenvetra.ee.rest.controller.request.ExcludedBT;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DateFormatter;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.AtomicIntSetting;
import com.fenvetra.ee.util.javaspecific.SynchronizedMap;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EventSink;
import com.fenvetra.ee.util.spi.IntSetting;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

/**
 * Exposed under a configurable-service name. The collaborators built in init (exit call cache,
 * registry, metrics, sampler, error processor, correlation and endpoint services) stay null until
 * init has run, and the plain getters return them as they are, so callers that may run before init
 * must expect null.
 */
@ConfigurableService(name = "TransactionMonitor")
public class TransactionMonitor
    extends com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime
    implements
    ConfigPropertyChangeListener,
    TransactionMonitorApi,
    NonBootTransactionMonitor
{
    /**
     * Named by an entry of the string table; static initialisation runs before any instance field
     * initialiser, so the table is already filled when this logger is created.
     */
    private final Logger logger = Logger.getLogger(TransactionMonitor.strings[100]);

    /**
     * Set by init or setKernelContext; the backend association task is created from it, so
     * enabling association before either call hands the task a null kernel context.
     */
    private KernelContext kernelContext;

    private CommonServices commonServices;

    /**
     * Taken from the config manager both in setDependencies and again in init; node, component,
     * test-mode and clock-skew lookups go through it, and the private identity checks treat a null
     * channel as no match.
     */
    private IConfigurationChannel configChannel;

    /**
     * Assigned only by setDependencies; init and applyProperties read this field rather than a
     * parameter, which is why setDependencies has to be called first.
     */
    private IConfigManager configManager;

    private InstrumentationEngine bciEngine;

    /**
     * Set by setDependencies or setTransactionRegistry; getBusinessTransaction checks it for null
     * while getExitCallReporter dereferences it directly.
     */
    private TransactionRegistry transactionRegistry;

    /**
     * Per-thread JDBC connection URL cache: endTransaction clears the calling thread's entry,
     * cleanupThread removes a given thread's data, and the SQL tracking property enables or
     * disables it on a change of state.
     */
    private ConnectionUrlCache connectionUrlCache;

    private AgentContext agentContext;

    /**
     * Built in init; disableMonitoring pauses it, enableMonitoring resumes it, and one service
     * property changes its maximum number of requests.
     */
    private CorrelationLookupService correlationLookupService;

    /**
     * Thread ids below this value keep their context in the id-indexed map and higher ids use the
     * thread-local holder; a system property read in the constructor can replace the value.
     */
    private static final int DEFAULT_THREAD_ID_THRESHOLD = 3000;

    private static final String SPARE_STRING;

    // Thread local transaction contexts, used for threads whose id is below the threshold
    private final ThreadIdMap<ThreadTransactionContext> threadLocalTransactionContexts;

    /**
     * The effective threshold fixed in the constructor; getThreadContext and cleanupThread both
     * compare thread ids against it, so a thread is created and cleaned in the same store.
     */
    private final int threadIdThreshold;

    // Holder used for threads whose id is at or above the threshold
    private final ThreadLocalHolder<ThreadTransactionContext> transactionContextHolder;

    /**
     * Lets getThreadContext log the switch to the fallback holder once instead of on every call
     * from a high-id thread.
     */
    private volatile boolean fallbackHolderLogged;

    /**
     * When its service property sets it, isActive reports false without consulting the thread
     * context.
     */
    private volatile boolean activeCheckDisabled = false;

    /**
     * Purge filter attributes keyed by endpoint class name directly followed by operation name;
     * reset empties it through clearPurgeFilterAttributes.
     */
    private final SynchronizedMap<String, Set<String>> purgeFilterAttributes = new SynchronizedMap<>();

    /**
     * The last set passed to setExcludedBusinessTransactions, kept as given and returned unchanged
     * by its getter.
     */
    private Set<ExcludedBT> excludedBusinessTransactions;

    // note: transactions are excluded if the entrypoint and transaction name are both contained in this map
    private Map<String, Set<TransactionEntryPointType>> excludedEntryPointTypes;

    /**
     * Ids of excluded transactions; setExcludedTransactionIds stores an empty or null input as
     * null, so a null check is the whole test for none.
     */
    private Set<Long> excludedTransactionIds;

    /**
     * Holds the traced ids, the GUID-monitored ids and the log appender configurations keyed by
     * framework name; empty id sets are stored there as null.
     */
    private TransactionProperties transactionProperties;

    /**
     * The service property map last applied; it is null until applyProperties runs. getProperty,
     * getBooleanProperty and getPropertyValues dereference it directly, while getProperties and
     * the operation checks tolerate null.
     */
    private Map<String, String> properties;

    /**
     * The business transaction registry built in init or set through setTransactionContextFactory;
     * lookups, creation, exclusion, auto-discovery, limits and percentile changes go through it.
     */
    private BusinessTransactionRegistry transactionContextFactory;

    /**
     * Created in init by the sampler factory with the sample limit current at that moment; several
     * methods test it for null because it is absent before init.
     */
    private TransactionSampler transactionSampler;

    /**
     * Built in init from the threshold limit setting and the stack depth limiter;
     * finalizeTransaction and the stall support compare durations against it.
     */
    private ThresholdProvider thresholdProvider;

    private ExtensionService extensionService;

    /**
     * Rebuilt on every applyProperties call from the new property map and the current renamers,
     * and registered as listener for its own three properties.
     */
    private ExitCallRules exitCallRules;

    private ErrorProcessor errorProcessor;

    private ExitCallCache exitCallCache;

    private ExitCallResolver exitCallResolver;

    // the namer of exit calls built at init, shared with the interceptor providers
    private ExitCallNamer exitCallNamer;

    /**
     * Set by setDependencies; taking, committing and registering snapshots, slow thresholds and
     * hotspot data all delegate to it.
     */
    private SnapshotService snapshotService;

    private MetricsProvider metricsProvider;

    private MetricsFactory metricsFactory;

    private TimeRecorder timeRecorder;

    /**
     * Shared by the time recorder and the transaction recorder with the metrics provider, which is
     * why init creates it before either recorder.
     */
    private DurationMetricsHolder durationMetricsHolder;

    private CountMetrics countMetrics;

    private ExitCallMetrics exitCallMetrics;

    private TransactionRecorder transactionRecorder;

    private AggregationMetrics aggregationMetrics;

    /**
     * Created once in the constructor and handed to the registry built in init, so re-running init
     * keeps the same listener.
     */
    private final TransactionListener transactionContextFactoryListener;

    /**
     * Built in init; startTransactionOnThread asks it whether to stamp requests with a
     * skew-adjusted time, and updateProperties passes it each property set after the monitor has
     * applied them.
     */
    private CorrelationTracker correlationTracker;

    /**
     * applyProperties registers two health checks here, each named by an entry of the string
     * table.
     */
    private final HealthCheckRegistry healthChecks = new HealthCheckRegistry();

    private PropertyHandler propertyHandler;

    /**
     * Set to 50 in the static block, which runs before any instance exists, so the sampleInterval
     * initialiser reads 50; servicePropertyChanged also passes it as the fallback interval.
     */
    private static int defaultSampleInterval;

    /**
     * Depth handed to the stack depth limiter, which init in turn gives to the threshold provider.
     */
    public static final int MAX_STACK_DEPTH = 35;

    /**
     * Default count interval of 10, also passed as the fallback registration limit in
     * servicePropertyChanged.
     */
    private static final int DEFAULT_COUNT_INTERVAL = 10;

    /**
     * Initial async threshold of 300; servicePropertyChanged also passes this value as the
     * fallback maximum number of transactions.
     */
    private static final int DEFAULT_ASYNC_THRESHOLD = 300;

    private static final int DEFAULT_FRAME_LIMIT = 100;

    /**
     * Fallback of 200 for the threshold limit property.
     */
    public static final int DEFAULT_ERROR_LIMIT = 200;

    public static final int DEFAULT_EXIT_CALL_LIMIT = 300;

    /**
     * Seconds disableMonitoring pauses with interceptors switched off: 5 means Thread.sleep(5000),
     * and 0 or less skips both the pause and the interceptor switch.
     */
    private static final int DEFAULT_DISABLE_SLEEP_SECONDS = 5;

    /**
     * Atomic setting read through getSampleInterval; each change servicePropertyChanged makes is
     * followed by a notification of the sample interval observers.
     */
    public IntSetting sampleInterval = new AtomicIntSetting(TransactionMonitor.defaultSampleInterval);

    private IntSetting countInterval = new AtomicIntSetting(DEFAULT_COUNT_INTERVAL);

    private volatile int asyncThreshold = DEFAULT_ASYNC_THRESHOLD;

    private volatile boolean groupUnmonitoredBackends = true;

    private boolean reservedFlag = true;

    /**
     * Subscribers added through addSampleIntervalObserver learn of interval changes here; the
     * async threshold, backend association, snapshot limit, property changes and memory pressure
     * each have their own observable.
     */
    private final ConfigObservable sampleIntervalObservable = new ConfigObservable();

    private final ConfigObservable asyncThresholdObservable;

    private final ConfigObservable backendAssociationObservable;

    /**
     * Notified at the end of every servicePropertyChanged call, by markConfigChanged, by a
     * non-empty set of changed config ids and by a changed thread count; getConfigChangeNotifier
     * hands it out.
     */
    private final ConfigObservable propertyChangeObservable;

    private volatile boolean threadCorrelationEnabled = false;

    private volatile boolean asyncCorrelationEnabled = false;

    private volatile boolean metricsEnabled = true;

    private volatile boolean rootExitCallsEnabled;

    private volatile boolean exitCallDetectionEnabled = true;

    private volatile boolean errorDetectionEnabled = true;

    private volatile boolean backendDiscoveryEnabled = true;

    private volatile boolean sqlTrackingEnabled = false;

    /**
     * Maximum number of backends, 200 to start; its property passes the current number as
     * fallback.
     */
    private volatile int maxBackends = 200;

    private volatile boolean asyncIssuedUponRootExitCall;

    /**
     * Set by disableMonitoring and cleared by enableMonitoring; volatile so that interceptor
     * threads see the switch without locking.
     */
    private volatile boolean monitoringDisabled;

    /**
     * Both correlation limits stay 0 until their properties set them, and those properties pass 0
     * as fallback.
     */
    private volatile int maxCorrelationLookupMillis = 0;

    private volatile int maxLateCorrelationGuids = 0;

    private volatile boolean captureStackTraces = false;

    private volatile boolean captureExitCallParams = true;

    private volatile int maxStackFrames = 50;

    private volatile boolean captureRawSql = false;

    private volatile boolean captureUrls = true;

    private volatile boolean developerModeEnabled = false;

    /**
     * Starts at ten times the base snapshot limit; each change through its property notifies the
     * snapshot limit observers.
     */
    private int snapshotLimit = SnapshotLimits.BASE_LIMIT * 10;

    private final ConfigObservable snapshotLimitObservable = new ConfigObservable();

    /**
     * Created in the constructor with this monitor before the constructor body has assigned all
     * final fields.
     */
    private final ExitCallHandler exitCallHandler;

    private int backendDiscoveryInterval = 10;

    private int backendLimit = 10;

    private volatile int sleepBeforeDisableSeconds = DEFAULT_DISABLE_SLEEP_SECONDS;

    private volatile boolean transactionSpecificSnapshots = false;

    /**
     * Starts at 300 and is given to the sampler in init; either of two sample limit properties
     * replaces it with 100 as fallback, and refreshSampling pushes the value to the sampler again.
     */
    private final IntSetting sampleLimit = new AtomicIntSetting(300);

    /**
     * Given to the threshold provider in init; its property passes the error limit default of 200
     * as fallback.
     */
    private final IntSetting thresholdLimit = new AtomicIntSetting(200);

    private MetricsReporter metricsReporter;

    private final BackendRegistry backendRegistry;

    private final ExitCallRegistry exitCallRegistry;

    /**
     * Built in the constructor with this monitor; sessions, exit point groups, call stacks,
     * transaction contexts, HTTP sessions, callbacks, request states and activities are associated
     * with objects through it.
     */
    private final ObjectContextRegistry objectContextRegistry;

    private final StackDepthLimiter stackDepthLimiter = new StackDepthLimiter(MAX_STACK_DEPTH);

    private volatile boolean interceptorsEnabled = false;

    private boolean snapshotCollectionEnabled = true;

    private volatile int maxSnapshotsPerMinute = 10;

    private int maxErrorFrames = DEFAULT_FRAME_LIMIT;

    private int maxExitFrames = DEFAULT_FRAME_LIMIT;

    private int maxSqlLength = 2000;

    /**
     * Used when applyProperties builds the exit call rules, so setRenamers has to run before
     * applyProperties for the renamers to take part.
     */
    private SnapshotRenamer[] renamers;

    private SynchronizedMap<String, SnapshotRenamer> renamerBeans;

    private boolean captureMethodArguments;

    private int maxPayloadSize = 0;

    /**
     * Delay of 5000 milliseconds to start; its property passes the current value as fallback.
     */
    private long sqlPlaceholderDelayMillis = 5000L;

    private volatile boolean reportingEnabled = true;

    private AgentHost agentHost;

    private volatile boolean endpointDetectionEnabled = true;

    private volatile int endpointLimit = 750;

    private ServiceEndpointContainers serviceEndpointContainers;

    private HttpEndpointContainers httpEndpointContainers;

    private ServiceEndpointManager serviceEndpointManager;

    private GuidMonitor guidMonitor;

    private GuidMonitorInstaller guidMonitorInstaller;

    /**
     * Changed only through the synchronized setBackendAssociationEnabled; while true,
     * isBackendDiscoveryEnabled reports true as well.
     */
    private volatile boolean backendAssociationEnabled;

    private final AsyncRegistry asyncRegistry;

    /**
     * Present while backend association is enabled; disabling cancels it and sets it back to null.
     */
    private BackendAssociationTask backendAssociationTask;

    /**
     * setErrorsOnly(true) clears it and setErrorsOnly(false) sets it again.
     */
    private volatile boolean fullMetricsEnabled = true;

    /**
     * Starts with the extended P-square method; setPercentileMethod switches it and tells the
     * registry.
     */
    private final PercentileCalculator percentileCalculator =
            new PercentileCalculator(PercentileMethod.METHOD_1_EXTENDED_PSQUARE_ALGORITHM);

    /**
     * isTransactionWarningLimitReached reports true once the counter reaches 50; reset sets the
     * counter back to 0.
     */
    private static final int TRANSACTION_WARNING_THRESHOLD = 50;

    private volatile int transactionWarningCount = 0;

    private volatile boolean haltAtTransactionEnd;

    private static final int DEFAULT_BUFFER_SIZE = 4096;

    private volatile int bufferSize = DEFAULT_BUFFER_SIZE;

    private static final int DEFAULT_MAX_PENDING = 200;

    private volatile int maxPending = DEFAULT_MAX_PENDING;

    private volatile boolean asyncMonitoringEnabled = true;

    /**
     * Fetched lazily through getTransactionStatistics; methods that increment counters call that
     * getter first and then test this field for null.
     */
    private volatile TransactionStatistics transactionStatistics;

    private volatile AsyncTransactionConfigs asyncTransactionConfigs;

    /**
     * Created in the constructor; transaction completion and end notify it only while it reports
     * itself enabled.
     */
    private final NetworkMonitor networkMonitor;

    public static final int DEFAULT_MAX_DB_CALLS = 50;

    /**
     * Upper bound for the per-transaction DB call limit: a property value of 500 is stored as 256.
     */
    public static final int MAX_DB_CALLS = 256;

    private int maxDbCallsPerTransaction = DEFAULT_MAX_DB_CALLS;

    /**
     * Each of the three baseline properties replaces the whole settings object, so readers never
     * see a mix of old and new fields.
     */
    private BaselineConfig baselineConfig = BaselineSettings.DEFAULT;

    /**
     * Table of 200 strings filled by the static block; log messages, property names, health check
     * names and markers are read from it by index.
     */
    private static final String[] strings;

    static
    {
        SPARE_STRING = decode("");

        // Each of the 200 slots is filled through decode before any instance exists.
        String[] table = new String[200];
        for (int index = 0; index < table.length; index++)
        {
            table[index] = decode("");
        }
        strings = table;

        // Assigned here because the instance initialiser of sampleInterval reads it, and the
        // static block completes before any instance is created.
        defaultSampleInterval = 50;
    }

    // Reverses the XOR scrambling applied to the string table
    private static String decode(String encoded)
    {
        // Each character is XORed with one of five keys picked by its position modulo 5, so
        // positions 0, 5 and 10 share a key; XOR is its own inverse, so one routine both scrambles
        // and unscrambles.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
            case 0:
                key = 126;
                break;
            case 1:
                key = 76;
                break;
            case 2:
                key = 116;
                break;
            case 3:
                key = 26;
                break;
            default:
                key = 77;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interned, so equal table entries share one String instance.
        return new String(chars).intern();
    }

    /**
     * The object registry and exit call handler receive this while construction is still in
     * progress; requestStore and transactionContextHolder come from one ThreadLocalFactory.
     */
    public TransactionMonitor()
    {
        objectContextRegistry = new ObjectContextRegistry(this);

        ThreadLocalFactory threadLocalFactory = new ThreadLocalFactory();
        this.requestStore = threadLocalFactory;

        this.transactionContextFactoryListener = new DefaultTransactionListener();

        this.backendRegistry = new BackendRegistry();

        this.exitCallRegistry = new ExitCallRegistry();

        asyncThresholdObservable = new ConfigObservable();

        exitCallHandler = new ExitCallHandler(this);

        transactionContextHolder = threadLocalFactory.create();

        networkMonitor = new NetworkMonitor();

        transactionProperties = new TransactionProperties();

        // default value
        int threshold = DEFAULT_THREAD_ID_THRESHOLD;

        // A system property named in the string table can override the threshold: 5000 sends
        // threads with ids up to 4999 to the id map, and the parser falls back to 3000.
        String configuredThreshold = SystemProperties.get(strings[101]);

        if (configuredThreshold != null)
        {
            threshold = StringUtil.parseInt(configuredThreshold, DEFAULT_THREAD_ID_THRESHOLD);
        }

        // Built with the threshold; getThreadContext only puts threads whose id is below it into
        // this map.
        threadLocalTransactionContexts = new ThreadIdMap(ThreadTransactionContext.class, threshold);

        this.threadIdThreshold = threshold;

        backendAssociationObservable = new ConfigObservable();

        propertyChangeObservable = new ConfigObservable();

        asyncRegistry = new AsyncRegistry();
    }

    /**
     * Registers with the monitor registry and with the boot-side monitor, so bootloaded
     * interceptors can reach this instance.
     */
    public void register()
    {
        MonitorRegistry.getInstance().register(this);

        // Provide access to ourselves from bootloaded classes:
        TransactionMonitorBoot.getInstance().setNonBootTransactionMonitor(this);
    }

    /**
     * A processor is added only when the request already has a snapshot and an ontology; otherwise
     * the call does nothing.
     */
    @Override
    public void addSnapshotProcessor(RequestContext inTransactionContext)
    {
        Snapshot synchronousSnapshot = inTransactionContext.getSnapshot();

        if (null != synchronousSnapshot)
        {
            TransactionOntology inTx = inTransactionContext.getOntology();

            if (inTx != null)
            {
                synchronousSnapshot.addProcessor(ProcessSnapshotProcessor.create(inTransactionContext, inTx));
            }
        }
    }

    /**
     * The request takes precedence over a process snapshot. While monitoring is disabled both
     * lookups clear the thread's state and return null, so the result is null.
     */
    @Override
    public TransactionInfo getCurrentTransactionInfo()
    {
        if (getCurrentRequest() != null)
        {
            return getCurrentRequest().getTransactionInfo();
        }
        if (getCurrentProcessSnapshot() != null)
        {
            return getCurrentProcessSnapshot().getTransactionInfo();
        }
        return null;
    }

    /**
     * Refreshes the rule manager of the engine set in init; before init the engine is null.
     */
    public void initializeInstrumentation()
    {
        getInstrumentationEngine().getRuleManager().refresh();
    }

    /**
     * Must precede init: init reads configManager from this field, not from its own parameter, for
     * the exit call configuration and the error processor.
     */
    public void setDependencies(IConfigManager inConfigManager,
            ConnectionUrlCache inConnectionUrlCache,
            SnapshotService inSnapshotService,
            TransactionRegistry inTransactionRegistry,
            AgentContext inAgentContext,
            MetricsFactory inMetricsFactory)
    {
        this.configManager = inConfigManager;
        this.configChannel = inConfigManager.getIConfigChannel();
        this.connectionUrlCache = inConnectionUrlCache;
        this.snapshotService = inSnapshotService;
        this.transactionRegistry = inTransactionRegistry;
        this.agentContext = inAgentContext;
        this.metricsFactory = inMetricsFactory;
    }

    /**
     * Builds the collaborators. The agent host must be an AgentHostImpl, because the error
     * processor takes its error sink and error configuration from that host's kernel.
     */
    @Override
    @Deprecated
    public void init(AgentHost inAgentHost,
            KernelContext inKernelContext, CommonServices inCommonServices,
            IConfigManager inConfigManager,
            InstrumentationEngine inInstrumentationEngine,
            Scheduler inScheduler)
    {
        this.kernelContext = inKernelContext;
        this.commonServices = inCommonServices;
        this.configChannel = configManager.getIConfigChannel();
        this.bciEngine = inInstrumentationEngine;
        this.agentHost = inAgentHost;

        // The exit call cache, identifier and namer are built first, because the business
        // transaction registry and the resolver are built on top of them and share them.
        ExitCallConfig exitCallConfig = ExitCallConfig.getInstance();
        exitCallConfig.init(configManager);
        this.exitCallCache = new ExitCallCache(this, exitCallConfig);
        ExitCallIdentifier exitCallIdentifier = new ExitCallIdentifier(exitCallCache);
        ExitCallNamer exitCallNamer = new ExitCallNamer(exitCallIdentifier, this.configChannel);
        this.exitCallNamer = exitCallNamer;
        transactionContextFactory = new BusinessTransactionRegistryImpl(this.configChannel,
                this.transactionContextFactoryListener, AgentConfiguration.getTimeSource(),
                exitCallCache, this, exitCallIdentifier, exitCallNamer);
        exitCallResolver = new ExitCallResolver(exitCallCache, exitCallConfig);
        // The metrics provider and duration holder come before the time and transaction recorders
        // that combine them.
        metricsProvider = new MetricsProvider(inKernelContext, this);
        durationMetricsHolder = new DurationMetricsHolder();
        timeRecorder = new TimeRecorder(metricsProvider, durationMetricsHolder);
        countMetrics = new CountMetrics(inKernelContext);
        exitCallMetrics = new ExitCallMetrics(inKernelContext.getRegistry(), this);
        transactionRecorder = new DefaultTransactionRecorder(metricsProvider, durationMetricsHolder);
        aggregationMetrics = new AggregationMetrics(inKernelContext, this);
        thresholdProvider = new DefaultThresholdProvider(thresholdLimit, stackDepthLimiter);
        // The sampler receives the sample limit's value at this moment, 300 unless a property has
        // already changed it.
        transactionSampler = SamplerFactory.getInstance()
                .createSampler(inScheduler,
                        sampleLimit.get(), thresholdProvider, inConfigManager, snapshotService,
                        inCommonServices);

        this.propertyHandler = new PropertyHandler(inConfigManager);

        // An extension service provider registered with the host supplies the extension service;
        // without one a default implementation is created, so extensionService is non-null after
        // init.
        ExtensionServiceProvider extensionServiceProvider =
                (ExtensionServiceProvider) inAgentHost.getService(ExtensionServiceProvider.class);

        if (null != extensionServiceProvider)
        {
            this.extensionService = extensionServiceProvider.createExtensionService(inCommonServices,
                    this.configChannel, inScheduler);
        }
        else
        {
            // make an empty one
            this.extensionService = new DefaultExtensionService(inCommonServices,
                    this.configChannel, inScheduler);
        }

        this.errorProcessor =
                new ErrorProcessor(inInstrumentationEngine, configManager, inCommonServices, this,
                        inScheduler,
                        ((AgentHostImpl) inAgentHost).getKernel()
                                .getErrorSink(),
                        ((AgentHostImpl) inAgentHost).getKernel()
                                .getErrorConfig());

        this.correlationTracker = new CorrelationTracker(inConfigManager, inInstrumentationEngine);
        this.correlationLookupService = new CorrelationLookupService(configManager, inScheduler,
                inCommonServices, configChannel);

        EventSink eventSink = AgentConfiguration.getEventSink();
        this.metricsReporter = new MetricsReporter(inKernelContext, inCommonServices, inConfigManager, this,
                eventSink);

        // Recomputes backendDiscoveryEnabled from the feature toggle and the current discovery
        // interval, replacing the field's initial true.
        this.updateBackendDiscovery();

        // Each endpoint container gets its own ChannelSettings wrapper over the same channel.
        this.serviceEndpointContainers = new ServiceEndpointContainers(
                new ChannelSettings(inConfigManager.getIConfigChannel()), inCommonServices);
        this.httpEndpointContainers = new HttpEndpointContainers(
                new ChannelSettings(inConfigManager.getIConfigChannel()), inCommonServices);
        EndpointConfiguration endpointConfiguration = new EndpointConfiguration();
        this.serviceEndpointManager = new ServiceEndpointManager(serviceEndpointContainers, this,
                endpointConfiguration);

        // The GUID monitor works under the agent's log path, and its installer adds its
        // instrumentation right away.
        guidMonitor = new GuidMonitor(Agent.getInstance().getLogPath());

        guidMonitorInstaller = new GuidMonitorInstaller(inInstrumentationEngine);
        guidMonitorInstaller.install();
    }

    public TransactionSampler getTransactionSampler()
    {
        return transactionSampler;
    }

    @Override
    public ThresholdProvider getThresholdProvider()
    {
        return thresholdProvider;
    }

    @Override
    public boolean isMonitoringDisabled()
    {
        return monitoringDisabled;
    }

    @Override
    public boolean isAsyncIssuedUponRootExitCall()
    {
        return asyncIssuedUponRootExitCall;
    }

    public void setAsyncIssuedUponRootExitCall(boolean newStateOfAsyncIssuedUponRootExitCall)
    {
        this.asyncIssuedUponRootExitCall = newStateOfAsyncIssuedUponRootExitCall;
    }

    /**
     * Sets the flag first, so entry methods start returning early, then pauses correlation lookups
     * before the pause and the clearing.
     */
    public void disableMonitoring()
    {
        monitoringDisabled = true;

        correlationLookupService.pause();

        boolean disabled = false;

        try
        {
            try
            {
                // With a positive pause the interceptor delegator is switched off, but only if it
                // was on; the local flag records that this call switched it, so only this call
                // switches it back.
                if (sleepBeforeDisableSeconds > 0)
                {
                    if (!BaseMethodInterceptorDelegatorBoot.isDisabled())
                    {
                        BaseMethodInterceptorDelegatorBoot.disable();
                        disabled = true;
                        if (logger.isDebugEnabled())
                        {
                            logger.debug(strings[106]);
                        }
                    }

                    try
                    {
                        // An interruption ends the pause early; it is logged and the flush and
                        // clearing still run.
                        Thread.sleep(sleepBeforeDisableSeconds * 1000);
                    }
                    catch (InterruptedException e)
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug(strings[111], e);
                        }
                    }
                }
                // Pending endpoint data is flushed, then both thread context stores are emptied,
                // which drops every thread's transaction context.
                this.serviceEndpointManager.flush();
                transactionContextHolder.clear();
                threadLocalTransactionContexts.clear();
            }
            catch (Exception e)
            {
                // On an ordinary exception the delegator is re-enabled if this call disabled it,
                // and the method returns with monitoring still flagged as disabled.
                logger.warn(strings[107], e);
                if (disabled)
                {
                    BaseMethodInterceptorDelegatorBoot.enable();
                    if (logger.isDebugEnabled())
                    {
                        logger.debug(strings[110]);
                    }
                }
                return;
            }
        }
        catch (Throwable t)
        {
            // Errors and other throwables also re-enable the delegator before they are rethrown.
            if (disabled)
            {
                BaseMethodInterceptorDelegatorBoot.enable();
                if (logger.isDebugEnabled())
                {
                    logger.debug(strings[108]);
                }
            }
            throw t;
        }

        // Normal path: the delegator this call switched off is switched back on.
        if (disabled)
        {
            BaseMethodInterceptorDelegatorBoot.enable();
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[109]);
            }
        }
    }

    /**
     * Clears the flag and resumes correlation lookups; the contexts dropped by disableMonitoring
     * are recreated on demand by getThreadContext.
     */
    public void enableMonitoring()
    {
        monitoringDisabled = false;
        correlationLookupService.resume();
    }

    /**
     * Collaborators built in init are null-checked, but the endpoint containers and the GUID
     * monitor are used directly, so reset requires init to have run.
     */
    @Override
    public void reset()
    {
        clearPurgeFilterAttributes();

        if (transactionContextFactory != null)
        {
            transactionContextFactory.reset();
        }

        if (metricsProvider != null)
        {
            metricsProvider.reset();
        }

        if (metricsFactory != null)
        {
            metricsFactory.reset();
        }

        if (countMetrics != null)
        {
            countMetrics.reset();
        }

        if (exitCallMetrics != null)
        {
            exitCallMetrics.reset();
        }

        if (transactionSampler != null)
        {
            transactionSampler.reset();
        }

        if (errorProcessor != null)
        {
            errorProcessor.reset();
        }

        DiagnosticsService.clear();
        serviceEndpointContainers.reset();
        httpEndpointContainers.reset();
        // Per-run values go back to their start: the root exit call async flag to false and the
        // warning count to 0.
        asyncIssuedUponRootExitCall = false;
        transactionWarningCount = 0;
        guidMonitor.reset();
    }

    /**
     * Like reset, it uses the endpoint containers directly, so it has to run after init.
     */
    @Override
    public void initialize()
    {
        if (metricsFactory != null)
        {
            metricsFactory.initialize();
        }

        DiagnosticsService.init();
        serviceEndpointContainers.initialize();
        httpEndpointContainers.initialize();
    }

    /**
     * Three cases: the snapshot service requires a snapshot and the ontology allows one, so it is
     * added under the request's lock; the service requires one but the ontology is missing or
     * disables snapshots, which only clears the pending flag; or none is required, where a pending
     * request may switch to hotspot capture.
     */
    public void takeSnapshot(RequestContext inRequestContext,
            ProcessSnapshot inProcessSnapshot,
            StackFramePool inStackFramePool)
    {
        if (snapshotService != null && snapshotService.isSnapshotRequired(inRequestContext))
        {
            TransactionOntology ontology = inRequestContext.getOntology();

            if (ontology != null && ontology.isSnapshotEnabled())
            {
                // Locks the request context, the same lock commitSnapshot takes, so adding and
                // committing a snapshot cannot interleave.
                synchronized (inRequestContext)
                {
                    // A snapshot already taken and no longer pending is not taken twice, and a
                    // completed request gets none.
                    if (!inRequestContext.isSnapshotPending() && inRequestContext.isSnapshotTaken())
                    {
                        return;
                    }

                    if (inRequestContext.isCompleted())
                    {
                        return;
                    }

                    // A process snapshot from an entry point is preferred; without one the call
                    // graph is captured.
                    if (inProcessSnapshot != null)
                    {
                        this.snapshotService.addProcessSnapshot(inRequestContext, inProcessSnapshot,
                                inStackFramePool);
                    }
                    else
                    {
                        this.snapshotService.addCallGraph(inRequestContext, inStackFramePool);
                    }
                }
            }
            else
            {
                inRequestContext.setSnapshotPending(false);
            }

            return;
        }

        // Example: no snapshot required, pending set and hotspots enabled gives pending false and
        // hotspot capture true; with hotspots disabled only the pending flag is cleared.
        if (inRequestContext.isSnapshotPending())
        {
            inRequestContext.setSnapshotPending(false);

            if (HotspotSettings.enabled)
            {
                inRequestContext.setHotspotCapture(true);

                if (logger.isDebugEnabled())
                {
                    logger.debug(strings[23]);
                }
            }
        }
    }

    @Override
    public void completeTransaction(RequestContext inRequestContext,
            StackFramePool inStackFramePool)
    {
        this.completeTransactionWithSnapshot(inRequestContext, null, inStackFramePool);
    }

    /**
     * The snapshot is taken before the call graph is finished; tracing, network monitoring and
     * GUID monitoring then react to the completion.
     */
    @Override
    public void completeTransactionWithSnapshot(RequestContext inRequestContext,
            ProcessSnapshot inProcessSnapshot,
            StackFramePool inStackFramePool)
    {
        this.takeSnapshot(inRequestContext, inProcessSnapshot, inStackFramePool);

        if (inRequestContext.getCallGraph() != null)
        {
            inRequestContext.getCallGraph().finish();
        }

        // Uses the calling thread's tracer; tracing starts only for a request whose ontology id is
        // in the traced set.
        TransactionTracer tracer = getThreadContext().getTracer();

        if (tracer.isEnabled() && this.isTraced(inRequestContext))
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[20] + inRequestContext.getOntology().getId());
            }

            tracer.traceStart(inRequestContext);
        }
        else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[18] + inRequestContext.getOntology().getId()
                        + strings[19] + tracer.isEnabled() + strings[21] + this.isTraced(inRequestContext));
            }
        }

        if (this.networkMonitor.isEnabled())
        {
            this.networkMonitor.transactionCompleted(inRequestContext);
        }

        // For a GUID-monitored transaction, the caller tracer's stack trace string goes to the
        // GUID monitor.
        if (isGuidMonitored(inRequestContext))
        {
            String stackFrameConcatenated = inRequestContext.getCallerTracer().getStackTraceString();
            this.guidMonitor.monitor(stackFrameConcatenated);
        }
    }

    public boolean isTransactionSpecificSnapshots()
    {
        return transactionSpecificSnapshots;
    }

    /**
     * Thresholds of 0 or less are ignored and leave the snapshot service's threshold as it was.
     */
    @Override
    public void setSlowThreshold(RequestContext requestContext, long inSlowThreshold)
    {
        if (inSlowThreshold > 0L)
        {
            this.snapshotService.setSlowThreshold(requestContext, inSlowThreshold);
        }
    }

    public SnapshotHandle getSnapshotHandle(RequestContext inRequestContext)
    {
        return snapshotService.getHandle(inRequestContext);
    }

    public void processSnapshotData(ProcessSnapshotData inProcessSnapshotResponse)
    {
        this.snapshotService.processSnapshotData(inProcessSnapshotResponse);
    }

    public void addHotspotData(RequestContext currentRequestContext, HotspotData inHotspotData)
    {
        this.snapshotService.addHotspotData(currentRequestContext, inHotspotData);
    }

    /**
     * Commits a snapshot once; a request still marked pending when committed is also recorded with
     * the sampler.
     */
    @Override
    public void commitSnapshot(RequestContext inRequestContext)
    {
        synchronized (inRequestContext)
        {
            if (inRequestContext.getSnapshot() != null
                && !inRequestContext.getSnapshot().isCommitted())
            {
                this.snapshotService.commitSnapshot(inRequestContext);

                if (inRequestContext.isSnapshotPending() && transactionSampler != null)
                {
                    transactionSampler.record(inRequestContext);
                }
            }
        }
    }

    @Override
    public SnapshotService getSnapshotService()
    {
        return snapshotService;
    }

    @Override
    public AsyncRegistry getAsyncRegistry()
    {
        return asyncRegistry;
    }

    @Override
    public ErrorProcessor getErrorProcessor()
    {
        return errorProcessor;
    }

    /**
     * The error processor also serves as the error monitor, so both getters return one object.
     */
    @Override
    public ErrorMonitor getErrorMonitor()
    {
        return errorProcessor;
    }

    @Override
    public TransactionListener getTransactionListener()
    {
        return transactionContextFactoryListener;
    }

    /**
     * Each excluded BT is first pushed to the registry, then a name-to-entry-point-types map is
     * built for isExcluded; the set must be non-null and an empty set clears the map. Example:
     * name N excluded for types A and B gives {N=[A, B]}, so isExcluded(N, A) is true and
     * isExcluded(N, C) false.
     */
    @Override
    public void setExcludedBusinessTransactions(Set<ExcludedBT> inExcludedBTs)
    {
        excludedBusinessTransactions = inExcludedBTs;

        for (ExcludedBT excludedBT : inExcludedBTs)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[103] + excludedBT.getName() + "");
            }

            transactionContextFactory.excludeTransaction(excludedBT.getName(), excludedBT.getEntryPointType());
        }

        if (inExcludedBTs.size() == 0)
        {
            excludedEntryPointTypes = null;
            logger.info(strings[104]);
            return;
        }

        // build map of BTs to excluded entrypoint types to simplify lookup:
        Map<String, Set<TransactionEntryPointType>> blockedEntryPointTypes =
                new HashMap<String, Set<TransactionEntryPointType>>();

        for (ExcludedBT excludedBT : inExcludedBTs)
        {
            // if the name exists already then there is more than one entrypoint type for this transaction
            Set<TransactionEntryPointType> entryPointTypes = blockedEntryPointTypes.get(excludedBT.getName());

            if (entryPointTypes == null)
            {
                entryPointTypes = new HashSet<TransactionEntryPointType>();
                blockedEntryPointTypes.put(excludedBT.getName(), entryPointTypes);
            }
            entryPointTypes.add(excludedBT.getEntryPointType());
        }
        logger.info(strings[102] + blockedEntryPointTypes);
        // The map is assigned only once complete, so isExcluded never sees a half-built map.
        excludedEntryPointTypes = blockedEntryPointTypes;
    }

    /**
     * Check if BT excluded
     * @param name BT name
     * @param entryPointType BT entry point type
     * @return true if BT should be excluded
     */
    @Override
    public boolean isExcluded(String name, TransactionEntryPointType entryPointType)
    {
        // No map, or no entry for the name, means the transaction is not excluded.
        if (excludedEntryPointTypes != null && excludedEntryPointTypes.containsKey(name))
        {
            Set<TransactionEntryPointType> ept = excludedEntryPointTypes.get(name);
            if (ept != null)
            {
                return ept.contains(entryPointType);
            }
        }
        return false;
    }

    /**
     * Stores the given set itself, not a copy, so later changes to it are seen by
     * isExcludedTransaction.
     */
    public void setExcludedTransactionIds(Set<Long> blockedIDs)
    {
        if (blockedIDs != null && blockedIDs.size() > 0)
        {
            excludedTransactionIds = blockedIDs;
        }
        else
        {
            excludedTransactionIds = null;
        }
    }

    @Override
    public boolean isExcludedTransaction(long inID)
    {
        // The field is read once, so a concurrent replacement with null between the check and
        // contains cannot break the test.
        Set<Long> ids = excludedTransactionIds;
        return ids != null && ids.contains(inID);
    }

    /**
     * As with the excluded ids, an empty set is stored as null, which isGuidMonitored treats as
     * none.
     */
    public void setGuidMonitoredTransactionIds(Set<Long> inTransactionIds)
    {
        if (inTransactionIds != null && inTransactionIds.size() > 0)
        {
            this.transactionProperties.setGuidMonitoredIds(inTransactionIds);
        }
        else
        {
            this.transactionProperties.setGuidMonitoredIds(null);
        }
    }

    public void setTracedTransactionIds(Set<Long> inTransactionIds)
    {
        if (inTransactionIds != null && inTransactionIds.size() > 0)
        {
            this.transactionProperties.setTracedIds(inTransactionIds);
        }
        else
        {
            this.transactionProperties.setTracedIds((Set) null);
        }
    }

    /**
     * False for a null request, a missing ontology or no traced ids; otherwise membership of the
     * ontology id decides.
     */
    @Override
    public boolean isTraced(RequestContext inRequestContext)
    {
        if (inRequestContext == null)
        {
            return false;
        }

        TransactionOntology txOntology = inRequestContext.getOntology();
        if (txOntology == null)
        {
            return false;
        }

        if (this.transactionProperties.getTracedIds() != null)
        {
            return this.transactionProperties.getTracedIds().contains(txOntology.getId());
        }
        return false;
    }

    @Override
    public boolean isGuidMonitored(RequestContext inRequestContext)
    {
        if (inRequestContext == null)
        {
            return false;
        }

        TransactionOntology txOntology = inRequestContext.getOntology();
        if (txOntology == null)
        {
            return false;
        }

        if (this.transactionProperties.getGuidMonitoredIds() != null)
        {
            return this.transactionProperties.getGuidMonitoredIds().contains(txOntology.getId());
        }
        return false;
    }

    @Override
    public ExitCallRules getExitCallRules()
    {
        return this.exitCallRules;
    }

    @Override
    public KernelContext getKernelContext()
    {
        return kernelContext;
    }

    @Override
    public MetricsProvider getMetricsProvider()
    {
        return this.metricsProvider;
    }

    @Override
    public TimeRecorder getTimeRecorder()
    {
        return timeRecorder;
    }

    @Override
    public DurationMetricsHolder getDurationMetricsHolder()
    {
        return this.durationMetricsHolder;
    }

    @Override
    public AggregationMetrics getAggregationMetrics()
    {
        return aggregationMetrics;
    }

    @Override
    public MetricsFactory getMetricsFactory()
    {
        return metricsFactory;
    }

    @Override
    public CountMetrics getCountMetrics()
    {
        return countMetrics;
    }

    public ExitCallMetrics getExitCallMetrics()
    {
        return exitCallMetrics;
    }

    @Override
    public TransactionRecorder getTransactionRecorder()
    {
        return transactionRecorder;
    }

    @Override
    public CorrelationLookupService getCorrelationLookupService()
    {
        return correlationLookupService;
    }

    /**
     * Returns the currently registered configuration channel.
     *
     * @return configuration channel.
     */
    @Override
    public IConfigurationChannel getConfigChannel()
    {
        return configChannel;
    }

    /**
     * Return the transaction registry.
     *
     * @return transaction registry.
     */
    @Override
    public TransactionRegistry getTransactionRegistry()
    {
        return this.transactionRegistry;
    }

    /**
     * Set the transaction registry.
     *
     * @param inRegistry registry
     */
    public void setTransactionRegistry(TransactionRegistry inRegistry)
    {
        this.transactionRegistry = inRegistry;
    }

    @Override
    public String getProperty(String propertyName)
    {
        return this.properties.get(propertyName);
    }

    /**
     * A missing property gives false; Boolean.parseBoolean accepts true in any letter case and
     * treats every other value as false.
     */
    @Override
    public boolean getBooleanProperty(String propertyName)
    {
        String value = this.properties.get(propertyName);
        return value != null && Boolean.parseBoolean(value);
    }

    /**
     * The monitor applies the properties before the correlation tracker is given them.
     */
    @Override
    public void updateProperties(ServiceProperties inProperties)
    {
        this.applyProperties(inProperties.getProperties());
        this.correlationTracker.update(inProperties);
    }

    /**
     * Replaces the property map, rebuilds the exit call rules, replays each accepted property
     * present in the map through servicePropertyChanged and registers for later changes under the
     * same names.
     */
    private void applyProperties(Map<String, String> inProperties)
    {
        this.properties = inProperties;

        // initialize the rules for allowed/blocked exits
        this.exitCallRules = new ExitCallRules(inProperties, this.renamers);

        // Names of the properties the monitor handles itself; map keys not listed here are not
        // replayed.
        String[] propertiesToLoad =
                new String[] {strings[46], strings[81], strings[42],
                        strings[82], strings[64], strings[88],
                        strings[94], strings[90], strings[48],
                        strings[52], strings[50], strings[67],
                        strings[70], strings[71], strings[75],
                        strings[91], strings[89], strings[92],
                        strings[51], strings[58], strings[65],
                        strings[37], strings[41], strings[96],
                        strings[95], strings[97], strings[69],
                        strings[86], strings[68], strings[98],
                        strings[43], strings[72],
                        strings[76], strings[74], strings[85],
                        strings[77], strings[53], strings[45],
                        strings[56], strings[79], strings[54],
                        strings[33], strings[49], strings[62],
                        strings[83], strings[36], strings[39],
                        strings[73], strings[60], strings[38],
                        strings[55], strings[47], strings[80],
                        strings[78], strings[59], strings[35],
                        strings[87], strings[57],
                        strings[84]};

        List accept = CollectionUtil.asList(propertiesToLoad);

        // Iterates the incoming map, so replay follows that map's key order, and listed properties
        // absent from the map keep their current values.
        for (String item : inProperties.keySet())
        {
            if (accept.contains(item))
            {
                String value = inProperties.get(item);
                servicePropertyChanged(strings[66], item, value);
            }
        }

        // Later changes to the listed names reach servicePropertyChanged through this
        // registration.
        this.configManager.registerConfigPropertyChangeListener(strings[44], propertiesToLoad, this);

        this.configManager.registerConfigPropertyChangeListener(this);

        healthChecks.register(strings[34]);

        healthChecks.register(strings[99]);

        // The rules instance built above is registered for its own three properties, so the new
        // rules receive the changes that follow.
        this.configManager.registerConfigPropertyChangeListener(
                strings[61],
                new String[] {strings[93], strings[40], strings[63]},
                this.exitCallRules);

        // The property handler gets the whole map last, after the monitor's own settings are in
        // place.
        this.propertyHandler.apply(inProperties);
    }

    @Override
    public PropertyHandler getPropertyHandler()
    {
        return propertyHandler;
    }

    /**
     * Splits the property's value; the property map must already be set.
     */
    @Override
    public String[] getPropertyValues(String propertyName)
    {
        return StringUtil.split(properties.get(propertyName));
    }

    @Override
    public boolean isTestMode()
    {
        return configChannel.isTestMode();
    }

    @Override
    public InstrumentationEngine getInstrumentationEngine()
    {
        return bciEngine;
    }

    @Override
    public void registerSnapshot(RequestContext inRequestContext)
    {
        snapshotService.registerSnapshot(inRequestContext);
    }

    @Override
    public void unregisterSnapshot(RequestContext inRequestContext)
    {
        snapshotService.unregisterSnapshot(inRequestContext);
    }

    @Override
    public RequestContext startTransaction(TransactionOntology inOntology)
    {
        return startTransactionOnThread(inOntology, Thread.currentThread());
    }

    /**
     * Returns null while monitoring is disabled, so callers must handle a null context.
     * registerRequest binds the new request to the calling thread's context, which need not be
     * inThread.
     */
    @Override
    public RequestContext startTransactionOnThread(TransactionOntology inOntology, Thread inThread)
    {
        if (monitoringDisabled)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[2] + inOntology + strings[1]);
            }
            return null;
        }

        RequestContext requestContext = new RequestContextImpl(inOntology, inThread, this, agentContext);
        registerRequest(requestContext);
        sampleRequest(requestContext);
        // Called for its side effect of fetching the statistics lazily before the null test.
        getTransactionStatistics();
        if (transactionStatistics != null)
        {
            transactionStatistics.incrementNumberOfStartedTransactions(1);
        }

        if (logger.isDebugEnabled() && correlationTracker != null)
        {
            logger.debug(strings[0] + correlationTracker.isEnabled() + strings[3]
                    + DateFormatter.format(configChannel.getSkewHandler().adjust(Clock.now())));
        }

        // With correlation enabled, the request is stamped with the skew-adjusted current time as
        // a decimal string.
        if (correlationTracker != null && correlationTracker.isEnabled())
        {
            requestContext.setRequestTimestamp(
                    String.valueOf(configChannel.getSkewHandler().adjust(Clock.now())));
        }
        return requestContext;
    }

    /**
     * Looks the id up with the caller frames first and registers it only when the lookup finds
     * nothing.
     */
    @Override
    public TransactionOntology resolveTransaction(long inTransactionId, List<StackFrame> inFrames)
    {
        TransactionOntology ontology = transactionContextFactory.findTransaction(inTransactionId, inFrames);
        if (ontology == null)
        {
            ontology = transactionContextFactory.registerTransaction(inTransactionId, inFrames);
        }
        return ontology;
    }

    /**
     * Same arguments and result as resumeTransaction.
     */
    @Override
    public RequestContext continueTransaction(List<String> names,
            List<String> entryPointTypes, List<String> transactionIds, List<String> namingSchemes,
            List<String> namingSchemeTypes, List<String> registeredIds,
            BusinessTransactionType inTransactionType, TransactionEntryPointType inEntryPointType,
            List<StackFrame> inFrames)
    {
        return resumeTransaction(names, entryPointTypes, transactionIds, namingSchemes, namingSchemeTypes,
                registeredIds, inTransactionType, inEntryPointType, inFrames);
    }

    /**
     * Two input modes: names with parallel entry point type, id and naming scheme lists, or
     * registered ids alone. The loops overwrite ontology on each entry, so the last entry decides;
     * with both lists filled or both empty, a warning is logged and the context is built with a
     * null ontology.
     */
    @Override
    public RequestContext resumeTransaction(List<String> names,
            List<String> entryPointTypes, List<String> transactionIds, List<String> namingSchemes,
            List<String> namingSchemeTypes, List<String> registeredIds,
            BusinessTransactionType inTransactionType, TransactionEntryPointType inEntryPointType,
            List<StackFrame> inFrames)
    {
        if (monitoringDisabled)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[17] + registeredIds + strings[13]);
            }
            return null;
        }

        TransactionOntology ontology = null;
        if (!names.isEmpty() && registeredIds.isEmpty())
        {
            // The parallel lists are indexed together, so each must be at least as long as names;
            // an id that is not a decimal long throws NumberFormatException.
            for (int index = 0; index < names.size(); index++)
            {
                String name = names.get(index);
                TransactionEntryPointType entryPointType = EnumUtil.valueOf(TransactionEntryPointType.class,
                        entryPointTypes.get(index));
                long transactionId = Long.parseLong(transactionIds.get(index));
                String namingScheme = namingSchemes.get(index);
                String namingSchemeType = "";
                // The naming scheme type is taken from the first element for every name.
                if (namingSchemeTypes.size() > 0)
                {
                    namingSchemeType = namingSchemeTypes.get(0);
                }

                DiscoveryNamingConfig config = null;
                // A naming scheme equal to a particular table entry creates a discovery naming
                // config, which routes creation to createNamedTransaction.
                if (namingScheme.equals(strings[15]))
                {
                    config = new DiscoveryNamingConfig();
                    config.setNamingSchemeType(namingSchemeType);
                }

                // An existing transaction with the name and entry point type is reused; otherwise
                // one is created with the given id and frames.
                TransactionOntology found = transactionContextFactory.lookupTransaction(name, entryPointType, null);
                if (found == null)
                {
                    if (config == null)
                    {
                        found = transactionContextFactory.createTransaction(name, entryPointType, transactionId,
                                inFrames);
                    }
                    else
                    {
                        found = transactionContextFactory.createNamedTransaction(name, config, entryPointType,
                                transactionId, inFrames);
                    }
                }
                ontology = found;
            }
        }
        else if (!registeredIds.isEmpty() && names.isEmpty())
        {
            // Example: registered ids ["42"] with no names finds transaction 42 or registers it
            // from the frames.
            Iterator iterator = registeredIds.iterator();
            while (iterator.hasNext())
            {
                long transactionId = Long.parseLong((String) iterator.next());
                TransactionOntology found = transactionContextFactory.findTransaction(transactionId, inFrames);
                if (found == null)
                {
                    found = transactionContextFactory.registerTransaction(transactionId, inFrames);
                }
                ontology = found;
            }
        }
        else
        {
            logger.warn(strings[16] + registeredIds.size() + strings[14] + names.size());
        }

        // Unlike startTransactionOnThread, the resumed context is marked continuing, carries the
        // caller frames, is not sampled and is registered even when its ontology is null.
        RequestContext requestContext = new RequestContextImpl(ontology);
        requestContext.setCallerFrames(inFrames);
        requestContext.setContinuing(true);
        registerRequest(requestContext);
        getTransactionStatistics();
        if (transactionStatistics != null)
        {
            transactionStatistics.incrementNumberOfContinuingTransactions(1);
        }
        return requestContext;
    }

    /**
     * Example with the default threshold of 3000: thread id 12 uses the id map and gets a fresh
     * context, logged at info, on its first call; thread id 3500 uses the thread-local holder.
     */
    @Override
    public ThreadTransactionContext getThreadContext()
    {
        long threadId = ThreadUtil.getThreadId(Thread.currentThread());
        ThreadTransactionContext context;
        if (threadId < threadIdThreshold)
        {
            context = (ThreadTransactionContext) threadLocalTransactionContexts.get(Thread.currentThread());
            if (context != null)
            {
                return context;
            }
            logger.info(String.format(strings[112], Long.valueOf(threadId)));
            context = ThreadTransactionContextFactory.create();
            threadLocalTransactionContexts.put(Thread.currentThread(), context);
            return context;
        }

        if (!fallbackHolderLogged)
        {
            logger.info(strings[113]);
            fallbackHolderLogged = true;
        }

        // Creation is double-checked under the holder's lock and happens only when the holder has
        // no value for the calling thread.
        context = (ThreadTransactionContext) transactionContextHolder.get();
        if (context == null)
        {
            synchronized (transactionContextHolder)
            {
                context = (ThreadTransactionContext) transactionContextHolder.get();
                if (context == null)
                {
                    context = ThreadTransactionContextFactory.create();
                    transactionContextHolder.set(context);
                }
            }
        }
        return context;
    }

    /**
     * Ignored while disabled. Otherwise a completion handler bound to the request is installed,
     * the request and its start time are put on the calling thread's context, and the context is
     * touched.
     */
    @Override
    public void registerRequest(RequestContext inRequestContext)
    {
        if (monitoringDisabled)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[32] + inRequestContext);
            }
            return;
        }

        inRequestContext.setCompletionHandler(new CompletionHandler(inRequestContext));
        getThreadContext().setCurrentRequest(inRequestContext);
        getThreadContext().setStartTime(inRequestContext.getStartTime());
        touchThreadContext();
    }

    /**
     * The activeCheckDisabled property forces false; otherwise the calling thread's context
     * decides.
     */
    @Override
    public boolean isActive()
    {
        if (activeCheckDisabled)
        {
            return false;
        }
        return getThreadContext().isActive();
    }

    @Override
    public MetricsReporter getMetricsReporter()
    {
        return metricsReporter;
    }

    @Override
    public ServiceEndpointService getServiceEndpointService()
    {
        return serviceEndpointManager;
    }

    @Override
    public void markThreadPending()
    {
        getThreadContext().markPending();
    }

    @Override
    public void touchThreadContext()
    {
        getThreadContext().touch();
    }

    /**
     * Attaches the request without a completion handler or start time, unlike registerRequest.
     */
    @Override
    public void attachRequest(RequestContext inRequestContext)
    {
        if (monitoringDisabled)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[199] + inRequestContext);
            }
            return;
        }

        getThreadContext().setCurrentRequest(inRequestContext);
    }

    private void attachProcessSnapshot(ProcessSnapshot inProcessSnapshot)
    {
        getThreadContext().setProcessSnapshot(inProcessSnapshot);
    }

    /**
     * Before init there is no registry, and an empty collection is returned.
     */
    @Override
    public Collection<Long> getTransactionIds()
    {
        if (transactionContextFactory != null)
        {
            return transactionContextFactory.getTransactionIds();
        }
        return CollectionUtils.emptyCollection();
    }

    /**
     * A null id throws NullPointerException when unboxed.
     */
    @Override
    public TransactionOntology getTransactionDefinition(Long inTransactionId)
    {
        return transactionContextFactory.getTransactionDefinition(Long.valueOf(inTransactionId.longValue()));
    }

    /**
     * While disabled, asking for the request also clears it from the thread's context, so state
     * from before the switch is dropped on first access.
     */
    @Override
    public RequestContext getCurrentRequest()
    {
        if (monitoringDisabled)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[12]);
            }

            getThreadContext().clearCurrentRequest();

            return null;
        }

        return getThreadContext().getCurrentRequest();
    }

    @Override
    public TransactionContext2 getCurrentTransaction()
    {
        return this.currentTransaction();
    }

    @Override
    public IBootTransactionContext getBootCurrentTransaction()
    {
        return this.getCurrentRequest();
    }

    /**
     * Creates a process snapshot for the given entry point and BT type when the thread has none,
     * adds the rule, and sets thread and timestamp only while no thread is set, so later rules
     * keep the first thread and time.
     */
    @Override
    public void addMatchPointRule(TransactionEntryPointType inEntryPointType,
            BusinessTransactionType inBusinessTransactionType,
            IMatchPointRule inMatchPointRule, String inMatchingText)
    {
        if (monitoringDisabled)
        {
            getThreadContext().clearProcessSnapshot();
            return;
        }

        ProcessSnapshot inProcessSnapshot = getThreadContext().getProcessSnapshot();

        if (inProcessSnapshot == null)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[115] + inEntryPointType + strings[114] + inMatchingText + "");
            }

            inProcessSnapshot = new ProcessSnapshotImpl(inEntryPointType, inBusinessTransactionType);

            this.attachProcessSnapshot(inProcessSnapshot);
        }

        if (logger.isDebugEnabled())
        {
            logger.debug(strings[116] + inMatchPointRule + "");
        }

        inProcessSnapshot.addMatchPointRule(inMatchPointRule, inMatchingText);

        if (inProcessSnapshot.getThread() == null)
        {
            inProcessSnapshot.setThread(Thread.currentThread());
            inProcessSnapshot.setTimestamp(ThreadUtil.captureTimestamp(inProcessSnapshot));
        }
    }

    @Override
    public void discoverServiceEndpoint(String inDiscoveredServiceEndPointName)
    {
        this.addServiceEndpoint(inDiscoveredServiceEndPointName);
    }

    @Override
    public boolean addServiceEndpoint(String inDiscoveredServiceEndPointName)
    {
        return this.addServiceEndpointInternal(inDiscoveredServiceEndPointName, 0, null);
    }

    @Override
    public void addServiceEndpointWithAffinity(String inDiscoveredServiceEndPointName, int inBTEntryPointType,
            AffinityChecker inAffinityChecker)
    {
        this.addServiceEndpointInternal(inDiscoveredServiceEndPointName, inBTEntryPointType, inAffinityChecker);
    }

    /**
     * Returns true only when this call created the thread's process snapshot. A snapshot failing
     * the affinity check for the entry type is purged and replaced; with no checker, as from
     * addServiceEndpoint with type 0, the check is skipped.
     */
    private boolean addServiceEndpointInternal(String inDiscoveredServiceEndPointName, int inBTEntryPointType,
            AffinityChecker inAffinityChecker)
    {
        ThreadTransactionContext context = this.getThreadContext();

        if (monitoringDisabled)
        {
            // Monitoring is disabled, so just return silently
            context.clearProcessSnapshot();
            return false;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug(strings[10] + inDiscoveredServiceEndPointName);
        }

        ProcessSnapshot processSnapshot = context.getProcessSnapshot();

        if (processSnapshot != null && inAffinityChecker != null
            && !inAffinityChecker.isValid(processSnapshot, inBTEntryPointType))
        {
            ((ProcessSnapshotImpl) processSnapshot).purge(CurrentRequestContext.PurgeReason.invalidAffinity);
            processSnapshot = null;
            context.clearProcessSnapshot();
        }

        boolean created = false;

        if (processSnapshot == null)
        {
            processSnapshot = new ProcessSnapshotImpl();

            this.attachProcessSnapshot(processSnapshot);

            if (logger.isTraceEnabled())
            {
                logger.trace(strings[9]);
            }

            created = true;
        }

        context.addServiceEndpoint(inDiscoveredServiceEndPointName);

        // Adding an endpoint clears the snapshot's error flag, so an error marked earlier through
        // markError is reset.
        processSnapshot.setErrorFlag(false);

        context.onServiceEndpointAdded();

        if (logger.isTraceEnabled())
        {
            logger.trace(strings[8] + inDiscoveredServiceEndPointName);
        }

        return created;
    }

    /**
     * Attaches an empty process snapshot when the thread has none, then records the group on the
     * thread context.
     */
    public void addExitPointGroup(ExitPointLocationGroup inExitPointLocationGroup)
    {
        ThreadTransactionContext context = this.getThreadContext();

        if (monitoringDisabled)
        {
            // Monitoring is disabled, so just return silently
            context.clearProcessSnapshot();
            return;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug(strings[117] + inExitPointLocationGroup);
        }

        if (context.getProcessSnapshot() == null)
        {
            this.attachProcessSnapshot(new ProcessSnapshotImpl());

            if (logger.isTraceEnabled())
            {
                logger.trace(strings[119]);
            }
        }

        context.addExitPointGroup(inExitPointLocationGroup);

        if (logger.isTraceEnabled())
        {
            logger.trace(strings[118] + inExitPointLocationGroup);
        }
    }

    /**
     * Returns true when the thread had no process snapshot, whether or not one was created, and
     * false when one existed. With no snapshot and monitoring on, a Struts action snapshot
     * carrying the parameters is created; with a snapshot and monitoring off, the snapshot is
     * cleared without storing them.
     */
    @Override
    public boolean addStrutsParameters(Map<String, String[]> parameters)
    {
        ProcessSnapshot processSnapshot = this.getThreadContext().getProcessSnapshot();

        if (processSnapshot == null)
        {
            if (!monitoringDisabled)
            {
                ProcessSnapshot created = new ProcessSnapshotImpl(TransactionEntryPointType.STRUTS_ACTION,
                        BusinessTransactionType.STRUTS_ACTION);

                this.attachProcessSnapshot(created);

                created.setParameters(parameters);
            }

            return true;
        }

        if (monitoringDisabled)
        {
            // Monitoring is disabled, so return without adding any values
            this.getThreadContext().clearProcessSnapshot();

            return false;
        }

        processSnapshot.setParameters(parameters);

        return false;
    }

    /**
     * An existing snapshot is reused, so the entry point and transaction types apply only to a new
     * one; target and arguments are overwritten either way. Returns null while disabled.
     */
    @Override
    public ProcessSnapshot startProcessSnapshot(Object inObject,
            Object inArguments,
            TransactionEntryPointType inEntryPointType,
            BusinessTransactionType inTransactionType)
    {
        if (monitoringDisabled)
        {
            // Monitoring is disabled, so just return silently
            this.getThreadContext().clearProcessSnapshot();

            return null;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug(strings[105] + inObject);
        }

        ProcessSnapshot processSnapshot = this.getThreadContext().getProcessSnapshot();

        if (processSnapshot == null)
        {
            processSnapshot = new ProcessSnapshotImpl(inEntryPointType, inTransactionType);

            this.attachProcessSnapshot(processSnapshot);
        }

        processSnapshot.setTarget(inObject);

        processSnapshot.setArguments(inArguments);

        return processSnapshot;
    }

    @Override
    public boolean hasEntryPoint()
    {
        ProcessSnapshot currentPSResponse = this.getThreadContext().getProcessSnapshot();

        return currentPSResponse != null && currentPSResponse.getEntryPoint() != null;
    }

    @Override
    public CommonServices getCommonServices()
    {
        return commonServices;
    }

    /**
     * Marks the snapshot as errored and the thread as pending; a later addServiceEndpoint resets
     * that error flag.
     */
    @Override
    public void markError(TransactionEntryPointType inEntryPointType,
            BusinessTransactionType inTransactionType)
    {
        if (monitoringDisabled)
        {
            // Monitoring is disabled, so just return silently
            this.getThreadContext().clearProcessSnapshot();

            return;
        }

        // Start a process snapshot if none has been started yet
        ProcessSnapshot processSnapshot = this.getThreadContext().getProcessSnapshot();

        if (processSnapshot == null)
        {
            processSnapshot = new ProcessSnapshotImpl(inEntryPointType, inTransactionType);
            this.attachProcessSnapshot(processSnapshot);
        }

        processSnapshot.setErrorFlag(true);

        this.markThreadPending();
    }

    /**
     * Like getCurrentRequest, a call while disabled clears the thread's snapshot before returning
     * null.
     */
    @Override
    public ProcessSnapshot getCurrentProcessSnapshot()
    {
        if (monitoringDisabled)
        {
            // Monitoring is disabled, so just return silently
            this.getThreadContext().clearProcessSnapshot();

            return null;
        }

        return this.getThreadContext().getProcessSnapshot();
    }

    @Override
    public void finishCurrentTransaction()
    {
        this.endCurrentTransaction(true);
    }

    public void endCurrentTransaction(boolean fireProbe)
    {
        this.endTransaction(getThreadContext(), fireProbe);
    }

    /**
     * The SQL tracker, connection URL cache and RMI context are cleared for the calling thread
     * even when no request is attached. With a request, tracing ends on the call graph's root
     * node, so a traced request needs a call graph; the request is marked ended before the sampler
     * records it and its snapshot is committed.
     */
    @Override
    public void endTransaction(ThreadTransactionContext inContext, boolean fireProbe)
    {
        SqlTracker.reset();
        connectionUrlCache.clearCurrentThread();
        RmiContext.getInstance().clear();

        RequestContext requestContext = inContext.getCurrentRequest();

        if (requestContext != null)
        {
            TransactionTracer tracer = inContext.getTracer();

            if (tracer.isEnabled() && this.isTraced(requestContext))
            {
                tracer.traceEnd(requestContext.getCallGraph().getRootNode(), requestContext.getElapsedTime(),
                        requestContext.getCpuTime());
            }

            if (this.networkMonitor.isEnabled())
            {
                this.networkMonitor.transactionEnded(requestContext);
            }

            if (this.isGuidMonitored(requestContext))
            {
                this.guidMonitor.endMonitoring();
            }

            requestContext.markEnded();

            if (this.transactionSampler != null)
            {
                this.transactionSampler.record(requestContext);
            }

            // The committed check here skips the lock when nothing is left to commit;
            // commitSnapshot repeats the check under the lock.
            if (requestContext.getSnapshot() != null && !requestContext.getSnapshot().isCommitted())
            {
                this.commitSnapshot(requestContext);
            }

            if (this.transactionStatistics != null && this.transactionStatistics.isDetailMode())
            {
                this.transactionStatistics.incrementTranCount(requestContext.getName());
            }
        }

        // The context is purged whether or not a request was attached.
        inContext.purge(fireProbe, false);
    }

    /**
     * Only an active request is released; a process snapshot is released through its owner thread,
     * and each release is logged at the given level.
     */
    @Override
    public void cleanupCurrentThread(Logger inLogger, Level level)
    {
        ThreadTransactionContext context = this.getThreadContext();
        if (context != null)
        {
            RequestContext requestContext = context.getCurrentRequest();
            if (requestContext != null && requestContext.isActive())
            {
                this.releaseRequest(requestContext);
                inLogger.log(level, strings[198]);
            }
            ProcessSnapshot processResponse = context.getProcessSnapshot();
            if (processResponse != null)
            {
                this.releaseProcessSnapshot(processResponse);
                inLogger.log(level, strings[197] + processResponse.toString() + strings[196]);
            }
        }
    }

    @Override
    public boolean isHaltAtTransactionEnd()
    {
        return haltAtTransactionEnd;
    }

    /**
     * Logs and assigns only when the value changes.
     */
    @Override
    public void setHaltAtTransactionEnd(boolean inHaltAtTransactionEnd)
    {
        if (this.haltAtTransactionEnd != inHaltAtTransactionEnd)
        {
            this.logger.info(strings[22] + inHaltAtTransactionEnd);

            this.haltAtTransactionEnd = inHaltAtTransactionEnd;
        }
    }

    /**
     * Releases on the thread recorded in the sample, which can differ from the request's own
     * thread.
     */
    public void releaseSampledRequest(RequestContext currentRequestContext, RequestSample selectedRequest)
    {
        this.releaseRequestOnThread(currentRequestContext, selectedRequest.getThread());
    }

    @Override
    public void releaseRequest(RequestContext currentRequestContext)
    {
        this.releaseRequestOnThread(currentRequestContext, currentRequestContext.getThread());
    }

    @Override
    public void releaseProcessSnapshot(ProcessSnapshot inProcessSnapshot)
    {
        this.cleanupThread(inProcessSnapshot.getOwnerThread());
    }

    /**
     * Thread state is cleaned before the request is unregistered; a null thread skips the cleaning
     * but not the unregistering.
     */
    public void releaseRequestOnThread(RequestContext inRequestContext, Thread inCurrentThread)
    {
        this.cleanupThread(inCurrentThread);

        this.unregisterRequest(inRequestContext);
    }

    /**
     * Asks ThreadLocalCleaner to clean the holder for the given thread; for a low-id thread its
     * map slot is set to null and the context the put returns is released, then the URL cache,
     * thread data registry and hotspot interceptor drop their data for that thread.
     */
    private void cleanupThread(Thread inCurrentThread)
    {
        if (inCurrentThread == null)
        {
            return;
        }

        ThreadLocalCleaner.cleanup(inCurrentThread, logger, new ThreadLocalCleanable[] {transactionContextHolder});

        long threadId = ThreadUtil.getThreadId(inCurrentThread);

        if (threadId < this.threadIdThreshold)
        {
            logger.info(strings[24] + threadId);

            ThreadTransactionContext context =
                    (ThreadTransactionContext) threadLocalTransactionContexts.put(inCurrentThread, null);

            if (context != null)
            {
                context.release();
            }
        }

        connectionUrlCache.removeThreadData(inCurrentThread);
        ThreadDataRegistry.removeThread(inCurrentThread);

        AHotspotInterceptor.removeThreadData(inCurrentThread);
    }

    /**
     * Releases the snapshot, stops monitoring the request while the agent context is enabled,
     * unregisters it from the active transaction registry and notifies completion listeners, in
     * that order; the registry from TransactionServices must be an ActiveTransactionRegistry.
     */
    private void unregisterRequest(RequestContext inRequestContext)
    {
        if (inRequestContext == null)
        {
            return;
        }

        Snapshot snapshot = inRequestContext.getSnapshot();
        if (snapshot != null)
        {
            snapshot.release();
        }

        ActiveTransactionRegistry txRegistry =
                (ActiveTransactionRegistry) TransactionServices.getTransactionRegistry();

        if (AgentContext.getInstance().isEnabled())
        {
            inRequestContext.stopMonitoring();
        }

        txRegistry.unregister(inRequestContext);

        TransactionServices.getCompletionListeners().notifyCompleted(inRequestContext);
    }

    /**
     * Touches the context after clearing, as the other thread-state updates do.
     */
    @Override
    public void clearCurrentProcessSnapshot()
    {
        getThreadContext().clearProcessSnapshot();

        touchThreadContext();
    }

    public void setTransactionContextFactory(BusinessTransactionRegistry registry)
    {
        this.transactionContextFactory = registry;
    }

    @Override
    public BusinessTransactionLookup getBusinessTransactionLookup()
    {
        return this.transactionContextFactory;
    }

    /**
     * The key is the class name directly followed by the operation name, e.g. class Svc and
     * operation get give Svcget; pairs that concatenate to the same text share one entry.
     */
    @Override
    public void setPurgeFilterAttributes(String serviceEndPointClassName, String operationName,
            Set<String> attributes)
    {
        this.purgeFilterAttributes.put(serviceEndPointClassName + operationName, attributes);
    }

    @Override
    public Set<String> getPurgeFilterAttributes(String serviceEndPointClassName, String operationName)
    {
        return this.purgeFilterAttributes.get(serviceEndPointClassName + operationName);
    }

    @Override
    public void clearPurgeFilterAttributes()
    {
        this.purgeFilterAttributes.clear();
    }

    @Override
    public boolean isThreadCorrelationEnabled()
    {
        return threadCorrelationEnabled;
    }

    @Override
    public boolean isAsyncCorrelationEnabled()
    {
        return asyncCorrelationEnabled;
    }

    @Override
    public boolean isMetricsEnabled()
    {
        return metricsEnabled;
    }

    /**
     * Only switching metrics off is logged.
     */
    private void setMetricsEnabled(boolean flag)
    {
        metricsEnabled = flag;

        if (!flag)
        {
            logger.info(strings[27]);
        }
    }

    @Override
    public boolean isRootExitCallsEnabled()
    {
        return rootExitCallsEnabled;
    }

    @Override
    public boolean isExitCallDetectionEnabled()
    {
        return exitCallDetectionEnabled;
    }

    @Override
    public boolean isErrorDetectionEnabled()
    {
        return errorDetectionEnabled;
    }

    public void setErrorDetectionEnabled(boolean flag)
    {
        this.errorDetectionEnabled = flag;
    }

    @Override
    public int getCountInterval()
    {
        return this.countInterval.get();
    }

    /**
     * Discovery counts as enabled when discovery itself or backend association is on.
     */
    @Override
    public boolean isBackendDiscoveryEnabled()
    {
        return backendDiscoveryEnabled || backendAssociationEnabled;
    }

    @Override
    public int getMaxBackends()
    {
        return maxBackends;
    }

    /**
     * The name is compared with table entries one by one, so at most one branch runs and an
     * unmatched name changes nothing. Where the current value is the parser's fallback, a value
     * that falls back leaves the setting as it was, while fixed fallbacks such as true, false, 0
     * or 100 reset it. Property change observers are notified in every case.
     */
    @Override
    public void servicePropertyChanged(String inServiceName, String inPropertyName, String newValue)
    {
        logger.info(strings[127] + inPropertyName + strings[166] + newValue + "");

        if (inPropertyName.equals(strings[128]))
        {
            this.setMetricsEnabled(StringUtil.parseBoolean(newValue, true));
        }
        else if (inPropertyName.equals(strings[145]))
        {
            this.transactionContextFactory.setAutoDiscoveryEnabled(StringUtil.parseBoolean(newValue, true));
        }
        else if (inPropertyName.equals(strings[195]))
        {
            threadCorrelationEnabled = StringUtil.parseBoolean(newValue, threadCorrelationEnabled);
        }
        else if (inPropertyName.equals(strings[151]))
        {
            asyncCorrelationEnabled = StringUtil.parseBoolean(newValue, asyncCorrelationEnabled);
        }
        else if (inPropertyName.equals(strings[156]))
        {
            // Example: "30" sets 30 and notifies observers; "0" or "-5" sets the default 50,
            // notifies, logs and reports an error through the error reporter.
            int newSampleIntervalSeconds = defaultSampleInterval;

            int newValueInt = StringUtil.parseInt(newValue, newSampleIntervalSeconds);

            if (newValueInt > 0)
            {
                sampleInterval.set(newValueInt);
                sampleIntervalObservable.notifyChange(this.sampleInterval);

                logger.info(strings[190] + sampleInterval.get() + strings[184]);
            }
            else
            {
                sampleInterval.set(newSampleIntervalSeconds);

                sampleIntervalObservable.notifyChange(this.sampleInterval);

                logger.info(strings[126] + newValueInt + strings[173] + newSampleIntervalSeconds + strings[176]);

                this.getCommonServices().getErrorReporter().reportError(strings[146] + newValueInt + "", null);
            }
        }
        else if (inPropertyName.equals(strings[187]))
        {
            rootExitCallsEnabled = StringUtil.parseBoolean(newValue, true);
        }
        else if (inPropertyName.equals(strings[161]))
        {
            exitCallDetectionEnabled = StringUtil.parseBoolean(newValue, true);
        }
        else if (inPropertyName.equals(strings[177]))
        {
            // A count interval of 0 or less becomes 10, and the fallback is 10 as well.
            int newValueInt = StringUtil.parseInt(newValue, DEFAULT_COUNT_INTERVAL);

            if (newValueInt > 0)
            {
                countInterval.set(newValueInt);
                logger.info(strings[142] + countInterval.get() + strings[124]);
            }
            else
            {
                countInterval.set(DEFAULT_COUNT_INTERVAL);
            }
        }
        else if (inPropertyName.equals(strings[152]))
        {
            backendDiscoveryEnabled = StringUtil.parseBoolean(newValue, true);
        }
        else if (inPropertyName.equals(strings[193]))
        {
            maxBackends = StringUtil.parseInt(newValue, maxBackends);
        }
        else if (inPropertyName.equals(strings[170]))
        {
            // Two property names both set the sample limit, with 100 as fallback, and forward it
            // to the sampler when one exists.
            sampleLimit.set(StringUtil.parseInt(newValue, 100));
            if (transactionSampler != null)
            {
                transactionSampler.setLimit(sampleLimit.get());
            }
        }
        else if (inPropertyName.equals(strings[191]))
        {
            sampleLimit.set(StringUtil.parseInt(newValue, 100));
            if (transactionSampler != null)
            {
                transactionSampler.setLimit(sampleLimit.get());
            }
        }
        else if (inPropertyName.equals(strings[153]))
        {
            thresholdLimit.set(StringUtil.parseInt(newValue, DEFAULT_ERROR_LIMIT));
        }
        else if (inPropertyName.equals(strings[164]))
        {
            // The registration limit's fallback is the count interval default of 10.
            this.transactionContextFactory.setRegistrationLimit(
                    StringUtil.parseInt(newValue, DEFAULT_COUNT_INTERVAL));
        }
        else if (inPropertyName.equals(strings[147]))
        {
            // The maximum number of transactions falls back to 300, the async threshold default.
            this.transactionContextFactory.setMaxTransactions(
                    StringUtil.parseInt(newValue, DEFAULT_ASYNC_THRESHOLD));
        }
        else if (inPropertyName.equals(strings[162]))
        {
            activeCheckDisabled = StringUtil.parseBoolean(newValue, false);
        }
        else if (inPropertyName.equals(strings[171]))
        {
            maxCorrelationLookupMillis = StringUtil.parseInt(newValue, 0);
        }
        else if (inPropertyName.equals(strings[174]))
        {
            maxLateCorrelationGuids = StringUtil.parseInt(newValue, 0);
        }
        else if (inPropertyName.equals(strings[135]))
        {
            // The JDBC depth falls back to 3.
            JdbcSettings.getInstance().setMaxDepth(StringUtil.parseInt(newValue, 3));
        }
        else if (inPropertyName.equals(strings[158]))
        {
            // The async threshold falls back to its current value, and its observers are told in
            // either case.
            asyncThreshold = StringUtil.parseInt(newValue, asyncThreshold);
            asyncThresholdObservable.notifyChange(this.asyncThreshold);
        }
        else if (inPropertyName.equals(strings[163]))
        {
            captureStackTraces = StringUtil.parseBoolean(newValue, false);
        }
        else if (inPropertyName.equals(strings[185]))
        {
            captureExitCallParams = StringUtil.parseBoolean(newValue, captureExitCallParams);
        }
        else if (inPropertyName.equals(strings[120]))
        {
            maxStackFrames = StringUtil.parseInt(newValue, maxStackFrames);
        }
        else if (inPropertyName.equals(strings[155]))
        {
            captureRawSql = StringUtil.parseBoolean(newValue, false);
        }
        else if (inPropertyName.equals(strings[182]))
        {
            captureUrls = StringUtil.parseBoolean(newValue, captureUrls);
        }
        else if (inPropertyName.equals(strings[129]))
        {
            developerModeEnabled = StringUtil.parseBoolean(newValue, developerModeEnabled);
        }
        else if (inPropertyName.equals(strings[183]))
        {
            // Writes a static flag of SqlTracker, so the setting applies class-wide rather than
            // per monitor.
            SqlTracker.enabled = StringUtil.parseBoolean(newValue, false);
        }
        else if (inPropertyName.equals(strings[167]))
        {
            extensionService.setMaxEntries(StringUtil.parseInt(newValue, 300));
        }
        else if (inPropertyName.equals(strings[189]))
        {
            // Changing the interval recomputes backendDiscoveryEnabled from the feature toggle,
            // replacing whatever the discovery property set before.
            backendDiscoveryInterval = StringUtil.parseInt(newValue, backendDiscoveryInterval);
            updateBackendDiscovery();
        }
        else if (inPropertyName.equals(strings[154]))
        {
            backendLimit = StringUtil.parseInt(newValue, backendLimit);
        }
        else if (inPropertyName.equals(strings[192]))
        {
            snapshotLimit = StringUtil.parseInt(newValue, snapshotLimit);
            snapshotLimitObservable.notifyChange(snapshotLimit);
        }
        else if (inPropertyName.equals(strings[144]))
        {
            snapshotCollectionEnabled = StringUtil.parseBoolean(newValue, snapshotCollectionEnabled);
        }
        else if (inPropertyName.equals(strings[140]))
        {
            // A value parsed as true starts the diagnostics service; anything else stops it.
            if (StringUtil.parseBoolean(newValue, false))
            {
                DiagnosticsService.start();
            }
            else
            {
                DiagnosticsService.stop();
            }
        }
        else if (inPropertyName.equals(strings[168]))
        {
            DiagnosticsService.maxSamples = StringUtil.parseInt(newValue, 50);
        }
        else if (inPropertyName.equals(strings[130]))
        {
            interceptorsEnabled = StringUtil.parseBoolean(newValue, true);
        }
        else if (inPropertyName.equals(strings[179]))
        {
            maxSnapshotsPerMinute = StringUtil.parseInt(newValue, maxSnapshotsPerMinute);
        }
        else if (inPropertyName.equals(strings[132]))
        {
            maxErrorFrames = StringUtil.parseInt(newValue, maxErrorFrames);
        }
        else if (inPropertyName.equals(strings[149]))
        {
            maxPayloadSize = StringUtil.parseInt(newValue, maxPayloadSize);
        }
        else if (inPropertyName.equals(strings[143]))
        {
            maxExitFrames = StringUtil.parseInt(newValue, maxExitFrames);
        }
        else if (inPropertyName.equals(strings[169]))
        {
            maxSqlLength = StringUtil.parseInt(newValue, maxSqlLength);
        }
        else if (inPropertyName.equals(strings[136]))
        {
            captureMethodArguments = StringUtil.parseBoolean(newValue, captureMethodArguments);
        }
        else if (inPropertyName.equals(strings[172]))
        {
            sleepBeforeDisableSeconds = StringUtil.parseInt(newValue, sleepBeforeDisableSeconds);
        }
        else if (inPropertyName.equals(strings[165]))
        {
            sqlPlaceholderDelayMillis = StringUtil.parseLong(newValue, sqlPlaceholderDelayMillis);
        }
        else if (inPropertyName.equals(strings[186]))
        {
            // The URL cache is enabled or disabled only when the state changes; repeating the same
            // value does nothing.
            boolean temp = StringUtil.parseBoolean(newValue, sqlTrackingEnabled);
            if (temp != sqlTrackingEnabled)
            {
                sqlTrackingEnabled = temp;
                if (sqlTrackingEnabled)
                {
                    connectionUrlCache.enable();
                }
                else
                {
                    connectionUrlCache.disable();
                }
            }
        }
        else if (inPropertyName.equals(strings[121]))
        {
            reportingEnabled = StringUtil.parseBoolean(newValue, true);
            logger.info(strings[133] + reportingEnabled);
        }
        else if (inPropertyName.equals(strings[137]))
        {
            // Goes through setEndpointLimit, which logs and assigns only a changed limit.
            setEndpointLimit(StringUtil.parseInt(newValue, endpointLimit));
        }
        else if (inPropertyName.equals(strings[141]))
        {
            endpointDetectionEnabled = StringUtil.parseBoolean(newValue, endpointDetectionEnabled);
            if (endpointDetectionEnabled)
            {
                logger.info(strings[178]);
            }
            else
            {
                logger.info(strings[123]);
            }
        }
        else if (inPropertyName.equals(strings[194]))
        {
            this.asyncIssuedUponRootExitCall = StringUtil.parseBoolean(newValue, this.asyncIssuedUponRootExitCall);
            logger.info(strings[125] + this.asyncIssuedUponRootExitCall);
        }
        else if (inPropertyName.equals(strings[188]))
        {
            this.bufferSize = StringUtil.parseInt(newValue, bufferSize);
            logger.info(strings[131] + this.bufferSize);
        }
        else if (inPropertyName.equals(strings[139]))
        {
            // Errors-only true turns full metrics off, false turns them on.
            this.setErrorsOnly(StringUtil.parseBoolean(newValue, false));
        }
        else if (inPropertyName.equals(strings[134]))
        {
            // Method number 2 selects the quantile digest; every other number, including the
            // fallback 1, selects the P-square method.
            this.setPercentileMethod(StringUtil.parseInt(newValue, 1));
        }
        else if (inPropertyName.equals(strings[150]))
        {
            asyncMonitoringEnabled = StringUtil.parseBoolean(newValue, asyncMonitoringEnabled);
            logger.info(strings[175] + asyncMonitoringEnabled);
        }
        else if (inPropertyName.equals(strings[180]))
        {
            int maxRequests = StringUtil.parseInt(newValue, correlationLookupService.getMaxRequests());
            correlationLookupService.setMaxRequests(maxRequests);
        }
        else if (inPropertyName.equals(strings[159]))
        {
            transactionSpecificSnapshots = StringUtil.parseBoolean(newValue, this.transactionSpecificSnapshots);
        }
        else if (inPropertyName.equals(strings[181]))
        {
            // Only the upper bound is enforced: 500 becomes 256 and 100 stays 100.
            int maxDbCalls = StringUtil.parseInt(newValue, maxDbCallsPerTransaction);
            // Check range
            maxDbCallsPerTransaction = maxDbCalls > MAX_DB_CALLS ? MAX_DB_CALLS : maxDbCalls;
        }
        else if (inPropertyName.equals(strings[148]))
        {
            // Each of the three baseline properties rebuilds the settings, copying the two fields
            // it does not change from the current object.
            baselineConfig = new BaselineSettings(newValue, baselineConfig.isEnabled(),
                    baselineConfig.getTrendMode());
        }
        else if (inPropertyName.equals(strings[160]))
        {
            baselineConfig = new BaselineSettings(baselineConfig.getTimeRange().getStringRepresentation(),
                    baselineConfig.isEnabled(), newValue);
        }
        else if (inPropertyName.equals(strings[157]))
        {
            boolean newEnabledStatus = StringUtil.parseBoolean(newValue, baselineConfig.isEnabled());
            baselineConfig = new BaselineSettings(baselineConfig.getTimeRange().getStringRepresentation(),
                    newEnabledStatus, baselineConfig.getTrendMode());
        }
        else if (inPropertyName.equals(strings[122]))
        {
            maxPending = StringUtil.parseInt(newValue, maxPending);
            logger.info(strings[138] + maxPending);
        }

        // Notify listeners in any case
        this.propertyChangeObservable.notifyChange(this);
    }

    /**
     * Indexes the configs by framework name; a later config with the same name replaces the
     * earlier one, and a null array throws.
     */
    private Map<String, ILogAppenderConfig> toAppenderMap(ILogAppenderConfig[] iLogAppenderConfigs)
    {
        Map<String, ILogAppenderConfig> map = new HashMap<String, ILogAppenderConfig>();

        for (ILogAppenderConfig config : iLogAppenderConfigs)
        {
            map.put(config.getFrameworkName(), config);
        }
        return map;
    }

    @Override
    public boolean isReportingEnabled()
    {
        return reportingEnabled;
    }

    @Override
    public boolean isDeveloperModeEnabled()
    {
        return developerModeEnabled;
    }

    @Override
    public int getMaxErrorFrames()
    {
        return maxErrorFrames;
    }

    @Override
    public int getMaxSqlLength()
    {
        return maxSqlLength;
    }

    @Override
    public int getMaxExitFrames()
    {
        return maxExitFrames;
    }

    /**
     * The feature toggle decides from the discovery interval whether discovery is on.
     */
    private void updateBackendDiscovery()
    {
        backendDiscoveryEnabled = FeatureToggle.getInstance().isEnabled(backendDiscoveryInterval);
    }

    @Override
    public int getSnapshotLimit()
    {
        return snapshotLimit;
    }

    @Override
    public int getBackendLimit()
    {
        return backendLimit;
    }

    /**
     * Used for correlation handling.
     *
     * @return Correlation tracker.
     */
    @Override
    public CorrelationTracker getCorrelationTracker()
    {
        return correlationTracker;
    }

    /**
     * Returns true if correlation monitoring is enabled.
     *
     * @return True if correlation.
     */
    public boolean isCorrelationEnabled()
    {
        // Needs the correlation tracker built in init.
        return this.getCorrelationTracker().isEnabled();
    }

    public int getMaxCorrelationLookupMillis()
    {
        return maxCorrelationLookupMillis;
    }

    @Override
    public int getMaxLateCorrelationGuids()
    {
        return maxLateCorrelationGuids;
    }

    /**
     * Registers a sample holding the calling thread, the current time and the thread's process
     * snapshot, only when monitoring is on, a sampler exists and the ontology is sampled; the
     * ontology must be non-null.
     */
    @Override
    public void sampleRequest(RequestContext inRequestContext)
    {
        TransactionOntology inTx = inRequestContext.getOntology();
        if (!monitoringDisabled && transactionSampler != null && inTx.isSampled())
        {
            this.transactionSampler.registerRequest(inRequestContext,
                    new RequestSample(Thread.currentThread(), Clock.now(), getThreadContext().getProcessSnapshot()));
        }
    }

    @Override
    public RequestSample getSampledRequest(RequestContext inRequestContext)
    {
        return this.transactionSampler == null ? null : this.transactionSampler.getRequest(inRequestContext);
    }

    @Override
    public boolean isAsyncMonitoringEnabled()
    {
        return this.asyncMonitoringEnabled;
    }

    @Override
    public IConfigManager getConfigManager()
    {
        return configManager;
    }

    @Override
    public HealthCheckRegistry getHealthChecks()
    {
        return healthChecks;
    }

    @Override
    public int getAsyncThreshold()
    {
        return asyncThreshold;
    }

    @Override
    public boolean isCaptureStackTraces()
    {
        return captureStackTraces;
    }

    @Override
    public int getMaxStackFrames()
    {
        return maxStackFrames;
    }

    @Override
    public boolean isCaptureRawSql()
    {
        return captureRawSql;
    }

    @Override
    public boolean isCaptureUrls()
    {
        return captureUrls;
    }

    @Override
    public boolean isCaptureExitCallParams()
    {
        return captureExitCallParams;
    }

    public SessionMonitor attachSession(Object application, SessionMonitor sessionMonitor)
    {
        return this.objectContextRegistry.attachSession(application, sessionMonitor);
    }

    public SessionMonitor getSession(Object application)
    {
        return this.objectContextRegistry.getSession(application);
    }

    public void attachExitPointGroup(Object httpSession, ExitPointLocationGroup group)
    {
        this.objectContextRegistry.attachExitPointGroup(httpSession, group);
    }

    @Override
    public ExitPointLocationGroup getExitPointGroup(Object httpSession, boolean remove)
    {
        return this.objectContextRegistry.getExitPointGroup(httpSession, remove);
    }

    public void attachCallStack(Object httpSession, CallStackContext callStack)
    {
        this.objectContextRegistry.attachCallStack(httpSession, callStack);
    }

    public CallStackContext getCallStack(Object httpSession)
    {
        return this.objectContextRegistry.getCallStack(httpSession);
    }

    public void attachTransactionContext(Object httpSession, Object transaction)
    {
        this.objectContextRegistry.attachTransactionContext(httpSession, transaction);
    }

    public Object getTransactionContext(Object httpSession)
    {
        return this.objectContextRegistry.getTransactionContext(httpSession);
    }

    public void attachHttpSession(Object httpSession, HttpSessionContext httpSessionContext)
    {
        this.objectContextRegistry.attachHttpSession(httpSession, httpSessionContext);
    }

    public HttpSessionContext getHttpSession(Object httpSession)
    {
        return this.objectContextRegistry.getHttpSession(httpSession);
    }

    /**
     * Removes the objects associated with the supplied object to avoid memory leaks
     */
    public void clearObjectContext(Object httpSession)
    {
        this.objectContextRegistry.clear(httpSession);
    }

    @Override
    public EumContext getEumContext()
    {
        return getThreadContext().getEumContext();
    }

    /**
     * Pushes the sample limit to the sampler when there is one, then refreshes the snapshot
     * service, which must be set.
     */
    public void refreshSampling()
    {
        if (transactionSampler != null)
        {
            transactionSampler.setLimit(sampleLimit.get());
        }
        snapshotService.refresh();
    }

    @Override
    public boolean isInterceptorsEnabled()
    {
        return this.interceptorsEnabled;
    }

    @Override
    public boolean isSnapshotCollectionEnabled()
    {
        return this.snapshotCollectionEnabled;
    }

    public void setKernelContext(KernelContext inKernelContext)
    {
        this.kernelContext = inKernelContext;
    }

    @Override
    public int getMaxSnapshotsPerMinute()
    {
        return this.maxSnapshotsPerMinute;
    }

    public void setRenamers(SnapshotRenamer[] inRenamers)
    {
        this.renamers = inRenamers;
    }

    public void setRenamerBeans(SynchronizedMap<String, SnapshotRenamer> inRenamerBeans)
    {
        this.renamerBeans = inRenamerBeans;
    }

    /**
     * Return true if snapshot method arguments should be captured.
     *
     * @return true if so.
     */
    @Override
    public boolean isCaptureMethodArguments()
    {
        return this.captureMethodArguments;
    }

    /**
     * Both instrumentation checks invert the engine's disabled flags, so they need the engine set
     * in init.
     */
    @Override
    public boolean isMethodInstrumentationEnabled()
    {
        return !bciEngine.isMethodInstrumentationDisabled();
    }

    @Override
    public boolean isClassInstrumentationEnabled()
    {
        return !bciEngine.isClassInstrumentationDisabled();
    }

    @Override
    public Set<ExcludedBT> getExcludedBusinessTransactions()
    {
        return this.excludedBusinessTransactions;
    }

    /**
     * @return Group all the unmonitored backends value.
     */
    @Override
    public boolean isGroupUnmonitoredBackends()
    {
        return groupUnmonitoredBackends;
    }

    /**
     * Group all the unmonitored backends value.
     */
    @ConfigProperty(name = "group-unmonitoried-backends", description = "Group all the unmonitored backends",
            defaultValue = "true")
    public void setGroupUnmonitoredBackends(boolean groupUnmonitoredBackends)
    {
        // Logs the new value on every call, changed or not, then assigns it.
        this.logger.info(strings[25] + groupUnmonitoredBackends);
        this.groupUnmonitoredBackends = groupUnmonitoredBackends;
    }

    public void setErrorsOnly(boolean enableErrorsOnly)
    {
        this.fullMetricsEnabled = !enableErrorsOnly;
    }

    /**
     * A change is logged, applied to the calculator and reported to the registry only when the
     * selected method differs from the current one.
     */
    private void setPercentileMethod(int methodNumber)
    {
        PercentileMethod newMethod;
        switch (methodNumber)
        {
        case 2:
            newMethod = PercentileMethod.METHOD_2_QUANTILE_DIGEST_ALGORITHM;
            break;

        default:
            newMethod = PercentileMethod.METHOD_1_EXTENDED_PSQUARE_ALGORITHM;
            break;
        }
        if (newMethod != this.percentileCalculator.getMethod())
        {
            logger.info(strings[26] + newMethod);
            this.percentileCalculator.setMethod(newMethod);

            this.transactionContextFactory.onPercentileMethodChanged();
        }
    }

    @Override
    public PercentileMethod getPercentileMethod()
    {
        return this.percentileCalculator.getMethod();
    }

    /**
     * Register observer for sample interval updates.
     *
     * @param inObserver Observer to register.
     */
    @Override
    public void addSampleIntervalObserver(Observer inObserver)
    {
        this.sampleIntervalObservable.addObserver(inObserver);
    }

    /**
     * Register observer for async threshold updates.
     *
     * @param inObserver Observer to register.
     */
    @Override
    public void addAsyncThresholdObserver(Observer inObserver)
    {
        this.asyncThresholdObservable.addObserver(inObserver);
    }

    public void addSnapshotLimitObserver(Observer inObserver)
    {
        this.snapshotLimitObservable.addObserver(inObserver);
    }

    @Override
    public long getSqlPlaceholderDelayMillis()
    {
        return sqlPlaceholderDelayMillis;
    }

    /**
     * Returns the agent host.
     *
     * @return Agent host.
     */
    @Override
    public AgentHost getAgentHost()
    {
        return this.agentHost;
    }

    /**
     * Returns the number of transactions in the main transaction registry.
     *
     * @return Number of transactions.
     */
    @Override
    public int getTransactionCount()
    {
        return TransactionServices.getTransactionCount();
    }

    @Override
    public boolean isSqlTrackingEnabled()
    {
        return this.sqlTrackingEnabled;
    }

    @Override
    public boolean isEndpointDetectionEnabled()
    {
        return endpointDetectionEnabled;
    }

    public ServiceEndpointContainers getServiceEndpointContainers()
    {
        return serviceEndpointContainers;
    }

    public HttpEndpointContainers getHttpEndpointContainers()
    {
        return httpEndpointContainers;
    }

    @Override
    public int getEndpointLimit()
    {
        return endpointLimit;
    }

    public ThreadLocalHolder<ThreadTransactionContext> getTransactionContextHolder()
    {
        return transactionContextHolder;
    }

    /**
     * Logs and assigns only a limit that differs from the current one.
     */
    public void setEndpointLimit(int limit)
    {
        if (endpointLimit != limit)
        {
            logger.info(strings[4] + limit);
            endpointLimit = limit;
        }
    }

    @Override
    public BackendRegistry getBackendRegistry()
    {
        return backendRegistry;
    }

    public ThreadIdMap<ThreadTransactionContext> getThreadLocalTransactionContexts()
    {
        return threadLocalTransactionContexts;
    }

    @Override
    public ExitCallRegistry getExitCallRegistry()
    {
        return exitCallRegistry;
    }

    @Override
    public ExitCallHandler getExitCallHandler()
    {
        return exitCallHandler;
    }

    /**
     * Looks at the last frame of the critical stack. True, after reporting a continuation from the
     * same component, only when the node is self-service with a generated component name, that
     * frame's component is this one, and the GUID is non-empty and differs from this node's id
     * string; an empty list gives false.
     */
    @Override
    public boolean checkOldestGuid(List<StackFrame> inCriticalStackFrames, String requestGuid)
    {
        boolean isOldestGuid = false;

        if (inCriticalStackFrames.size() > 0)
        {
            StackFrame highestStackFrame = inCriticalStackFrames.get(inCriticalStackFrames.size() - 1);
            if (this.isSelfService() && this.isComponentNameGenerated()
                && this.isSameComponent(highestStackFrame.getComponentId())
                && !StringUtil.isEmpty(requestGuid) && !this.isSameNode(requestGuid))
            {
                // The highest stack frame in the critical stack represents the oldest operation in the request.
                this.reportSameComponentContinuation(highestStackFrame.getComponentId());
                isOldestGuid = true;
            }
        }

        return isOldestGuid;
    }

    /**
     * Uses the last frame, so an empty list throws. When its URI contains a marker from the string
     * table, the extracted GUID is parsed as a long and stored in the exit call cache; a
     * non-numeric GUID throws NumberFormatException.
     */
    @Override
    public boolean storeRequestGuid(List<StackFrame> criticalStackFrames)
    {
        StackFrame currentFrame = criticalStackFrames.get(criticalStackFrames.size() - 1);
        if (currentFrame.getUri().contains(strings[11]))
        {
            // The request GUID is contained in the URI of the call
            String requestGuid = RequestGuids.extractGuid(currentFrame.getUri());
            this.getBusinessTransactionLookup().getExitCallCache().store(Long.valueOf(Long.parseLong(requestGuid)));
            return true;
        }

        return false;
    }

    /**
     * Non-positive GUIDs, unknown owners, owner "0" and GUIDs owned by this component are not
     * foreign; any other owner is. The first time a tracked GUID with a foreign owner is seen, a
     * warning is logged, a conflict marked and the entry removed, so later calls for that id do
     * not warn again.
     */
    @Override
    public boolean isForeignGuid(long requestGuid)
    {
        if (requestGuid <= 0L)
        {
            return false;
        }
        ExitCallCache cache = this.getBusinessTransactionLookup().getExitCallCache();
        RequestGuid id = new RequestGuid(requestGuid);
        String ownerId = cache.getOwner(id);

        if (ownerId != null && !ownerId.equals(Long.toString(0L)))
        {
            IConfigurationChannel confChan = this.getConfigChannel();
            if (confChan.getComponentIDString().equals(ownerId))
            {
                // The original owner re-issued a blocking call
                return false;
            }

            // The current component ID is different than the one in the cache.
            if (!cache.isConflictReported(id) && cache.isTracked(id))
            {
                logger.warn(strings[28] + id + strings[29] + ownerId + strings[31]
                        + confChan.getComponentID() + strings[30]);
                cache.markConflict(id.getValue());
                cache.remove(id);
            }

            return true;
        }

        return false;
    }

    /**
     * Register observer to listen for back-end call association changes.
     * @param inObserver Observer to register.
     */
    @Override
    public void addBackendAssociationObserver(Observer inObserver)
    {
        this.backendAssociationObservable.addObserver(inObserver);
    }

    /**
     * Returns the node ID.
     *
     * @return Node ID for the current node.
     */
    @Override
    public long getNodeId()
    {
        return this.getConfigChannel().getNodeID();
    }

    /**
     * Set whether back-end call association is enabled.
     * @param enabled True if enabled.
     */
    @Override
    public synchronized void setBackendAssociationEnabled(boolean enabled)
    {
        // Synchronized so the task's creation and cancellation stay paired with the flag; an
        // unchanged value does nothing, otherwise observers, the task and an agent event follow
        // the new state.
        if (enabled != this.backendAssociationEnabled)
        {
            this.backendAssociationEnabled = enabled;

            // notify listeners
            this.backendAssociationObservable.notifyChange(this.backendAssociationEnabled);

            if (enabled)
            {
                this.backendAssociationTask = new BackendAssociationTask(this.kernelContext);
            }
            else if (this.backendAssociationTask != null)
            {
                this.backendAssociationTask.cancel();
                this.backendAssociationTask = null;
            }
            this.sendBackendAssociationEvent();
        }
    }

    @Override
    public void incrementTransactionWarningCount()
    {
        this.transactionWarningCount++;
    }

    @Override
    public boolean isTransactionWarningLimitReached()
    {
        return this.transactionWarningCount >= TRANSACTION_WARNING_THRESHOLD;
    }

    @Override
    public int getBufferSize()
    {
        return bufferSize;
    }

    /**
     * Returns true if back-end call association is enabled.
     * @return True or false.
     */
    @Override
    public boolean isBackendAssociationEnabled()
    {
        return this.backendAssociationEnabled;
    }

    /**
     * The event text is formatted with one of two table entries, chosen by the current association
     * state.
     */
    private void sendBackendAssociationEvent()
    {
        AgentEventData data = new AgentEventData(Clock.now(), NotificationSeverity.INFO,
                EventType.AGENT_EVENT, null,
                String.format(strings[7], backendAssociationEnabled ? strings[5] : strings[6]));
        EventSink eventSink = AgentConfiguration.getEventSink();
        new AgentEventDispatcher(data, eventSink).send();
    }

    public ExitCallResolver getExitCallResolver()
    {
        return exitCallResolver;
    }

    @Override
    public int getServiceEndpointCount()
    {
        return serviceEndpointManager.getEndpointCount();
    }

    @Override
    public boolean isFullMetricsEnabled()
    {
        return fullMetricsEnabled;
    }

    /**
     * A null configuration channel makes this and the following identity checks return false.
     */
    private boolean isSelfService()
    {
        boolean selfService = false;
        if (configChannel != null)
        {
            selfService = configChannel.isSelfService();
        }
        return selfService;
    }

    private boolean isComponentNameGenerated()
    {
        boolean generated = false;
        if (configChannel != null)
        {
            generated = configChannel.isComponentNameGenerated();
        }
        return generated;
    }

    private boolean isSameComponent(String componentId)
    {
        boolean same = false;
        if (configChannel != null)
        {
            same = StringUtil.isEqual(componentId, configChannel.getComponentIDString());
        }
        return same;
    }

    /**
     * Compares this node's id string with the given value; checkOldestGuid passes the request GUID
     * here.
     */
    private boolean isSameNode(String nodeId)
    {
        boolean same = false;
        if (configChannel != null)
        {
            same = StringUtil.isEqual(configChannel.getNodeIDString(), nodeId);
        }
        return same;
    }

    private void reportSameComponentContinuation(String componentId)
    {
        configChannel.receivedContinuingTranFromSameComponent(componentId);
    }

    @Override
    public int getSampleInterval()
    {
        return sampleInterval.get();
    }

    /**
     * Fetched on demand; while TransactionServices has none, each call asks again.
     */
    @Override
    public TransactionStatistics getTransactionStatistics()
    {
        if (transactionStatistics == null)
        {
            transactionStatistics = TransactionServices.getStatistics();
        }
        return transactionStatistics;
    }

    /**
     * The configs are stored even when no async config handler exists to apply them.
     */
    @Override
    public void setAsyncTransactionConfigs(AsyncTransactionConfigs inConfigs)
    {
        asyncTransactionConfigs = inConfigs;
        AsyncConfigHandler handler = TransactionServices.getAsyncConfigHandler();
        if (handler != null)
        {
            handler.apply(inConfigs);
        }
    }

    @Override
    public AsyncTransactionConfigs getAsyncTransactionConfigs()
    {
        return asyncTransactionConfigs;
    }

    @Override
    public int getMaxPayloadSize()
    {
        return maxPayloadSize;
    }

    @Override
    public NetworkMonitor getNetworkMonitor()
    {
        return networkMonitor;
    }

    public int getMaxDbCallsPerTransaction()
    {
        return maxDbCallsPerTransaction;
    }

    public BusinessTransactionLookup getTransactionDefinitions()
    {
        return transactionContextFactory;
    }

    /**
     * Replaces the appender map with one built from the array, which must be non-null.
     */
    public void setLogAppenderConfigs(ILogAppenderConfig[] configs)
    {
        transactionProperties.setLogAppenderConfigs(toAppenderMap(configs));
    }

    public Map<String, ILogAppenderConfig> getLogAppenderConfigs()
    {
        return transactionProperties.getLogAppenderConfigs();
    }

    /**
     * Null when no appender configs have been set.
     */
    public ILogAppenderConfig getLogAppenderConfig(String frameworkName)
    {
        if (transactionProperties.getLogAppenderConfigs() != null)
        {
            return (ILogAppenderConfig) getLogAppenderConfigs().get(frameworkName);
        }
        return null;
    }

    @Override
    public BaselineConfig getBaselineConfig()
    {
        return baselineConfig;
    }

    @Override
    public void addPropertyChangeObserver(Observer inObserver)
    {
        propertyChangeObservable.addObserver(inObserver);
    }

    @Override
    public int getMaxPending()
    {
        return maxPending;
    }

    // The transaction this thread works for when an API caller set it (see setActiveTransaction).
    private final ThreadLocal<TransactionContext2> activeTransaction = new ThreadLocal<TransactionContext2>();

    public ExitCallCache getExitCallCache()
    {
        return exitCallCache;
    }

    /** The business transaction definitions of the node: the transaction recorder keeps them. */
    public TransactionDefinitionStore getTransactionDefinitionStore()
    {
        return transactionRecorder;
    }

    public TransactionDefinitionStore getDefinitionStore()
    {
        return getTransactionDefinitionStore();
    }

    /** The configuration source of the request in progress on this thread, if any. */
    public ConfigSource getConfigSource()
    {
        return getCurrentRequest();
    }

    public ConfigSource getActiveConfigSource()
    {
        return getConfigSource();
    }

    public void applyAsyncTransactionConfigs(AsyncTransactionConfigs inConfigs)
    {
        setAsyncTransactionConfigs(inConfigs);
    }

    public void applyLogAppenderConfigs(ILogAppenderConfig[] configs)
    {
        setLogAppenderConfigs(configs);
    }

    public void setExcludedBTs(Set<Long> excludedIds)
    {
        setExcludedTransactionIds(excludedIds);
    }

    public ExitCallReporter getExitCallReporter()
    {
        return transactionRegistry.getExitCallReporter();
    }

    public TimeRecorder timeRecorder()
    {
        return timeRecorder;
    }

    /** Exit calls made outside any business transaction are tracked when root exit calls are enabled. */
    public boolean isTrackingWithoutTransaction()
    {
        return rootExitCallsEnabled;
    }

    /** Monitoring is frozen while it is disabled. */
    public boolean isFrozen()
    {
        return monitoringDisabled;
    }

    /** Tells the property change observers that the configuration of the monitor changed. */
    public void markConfigChanged()
    {
        propertyChangeObservable.notifyChange(this);
    }

    /** The transaction of this thread: the one set active on it, else the one of its thread context. */
    public TransactionContext2 currentTransaction()
    {
        TransactionContext2 active = activeTransaction.get();
        if (active != null)
        {
            return active;
        }
        return getThreadContext().getTransactionContext();
    }

    public TransactionContext2 getActiveTransaction()
    {
        return currentTransaction();
    }

    /**
     * A null argument removes the thread-local entry instead of storing null.
     */
    public void setActiveTransaction(TransactionContext2 transaction)
    {
        if (transaction == null)
        {
            activeTransaction.remove();
        }
        else
        {
            activeTransaction.set(transaction);
        }
    }

    /** Stops this thread working for the transaction, if it does. */
    public void releaseTransaction(TransactionContext2 transaction)
    {
        // Compared by identity, so a different transaction active on this thread stays in place.
        if (transaction != null && activeTransaction.get() == transaction)
        {
            activeTransaction.remove();
        }
    }

    public void release(TransactionContext2 transaction)
    {
        releaseTransaction(transaction);
    }

    /** Whether the transaction is the one this thread works for. */
    public boolean isTracked(TransactionContext2 transaction)
    {
        return transaction != null && transaction == currentTransaction();
    }

    public void putCallbackContext(Object key, CallbackContext callbackContext)
    {
        objectContextRegistry.attachCallback(key, callbackContext);
    }

    public CallbackContext removeCallbackContext(Object key)
    {
        return objectContextRegistry.removeCallback(key);
    }

    public RequestState getRequestState(Object request)
    {
        return objectContextRegistry.getRequestState(request);
    }

    public void removeRequestState(Object request)
    {
        objectContextRegistry.removeRequestState(request);
    }

    public void registerActivity(Object key, ActivityHolder activity)
    {
        objectContextRegistry.attachActivity(key, activity);
    }

    public void registerActivity(Object key, TransactionInfo activity)
    {
        objectContextRegistry.attachActivity(key, activity);
    }

    /**
     * @return the activity registered for the object (a TransactionInfo or an ActivityHolder)
     */
    public Object getTrackedObject(Object key, boolean remove)
    {
        return objectContextRegistry.getActivity(key, remove);
    }

    public ConfigSource config()
    {
        return getConfigSource();
    }

    /** Who this node is (application, tier and node ids) and the controller's clock skew: the configuration channel. */
    public IConfigurationChannel getApplicationInfo()
    {
        return getConfigChannel();
    }

    /** Compares the response time of a business transaction with its thresholds. */
    public ThresholdProvider getThresholdEvaluator()
    {
        return getThresholdProvider();
    }

    /**
     * Discards the state of the current thread: the transaction set active on it, its request and its
     * process snapshot (as cleanupCurrentThread does, without logging).
     */
    public void resetSession()
    {
        // The active transaction is removed first, so currentTransaction falls back to the thread
        // context's transaction afterwards.
        activeTransaction.remove();
        ThreadTransactionContext context = this.getThreadContext();
        if (context != null)
        {
            RequestContext requestContext = context.getCurrentRequest();
            if (requestContext != null && requestContext.isActive())
            {
                this.releaseRequest(requestContext);
            }
            ProcessSnapshot processSnapshot = context.getProcessSnapshot();
            if (processSnapshot != null)
            {
                this.releaseProcessSnapshot(processSnapshot);
            }
        }
    }

    /** Tracking is suppressed while monitoring is frozen. */
    public boolean isTrackingSuppressed()
    {
        return isFrozen();
    }

    /** Drops the tracking state of the current thread. */
    public void resetTracking()
    {
        resetSession();
    }

    /**
     * The transaction context of the current thread (its thread context, which is one once
     * ThreadTransactionContext implements TransactionContext).
     */
    public TransactionContext getTransactionContext()
    {
        return getThreadContext();
    }

    public ServiceEndpointManager getServiceEndpointManager()
    {
        return serviceEndpointManager;
    }

    public void reportProcessSnapshot(ProcessSnapshotData inProcessSnapshotData)
    {
        processSnapshotData(inProcessSnapshotData);
    }

    /** What the agent runs as (application, tier, node and their ids): the configuration channel. */
    public IAgentRuntimeInfo getAgentRuntime()
    {
        return getConfigChannel();
    }

    /** The error processor, under the name the proxy calls it by. */
    public ErrorProcessor getErrorHandler()
    {
        return getErrorProcessor();
    }

    /** The exit call metrics, under the name the proxy calls them by. */
    public ExitCallMetrics getAgentExitCallMetrics()
    {
        return getExitCallMetrics();
    }

    /** The transaction context of the current thread, under the name the interceptors call it by. */
    public TransactionContext getCurrentContext()
    {
        return getTransactionContext();
    }
    /** The feature toggles of the agent. */
    public FeatureToggle getFeatureFlags()
    {
        return FeatureToggle.getInstance();
    }

    /** The caller ids known for outgoing HTTP calls, shared by the HTTP exit interceptors. */
    public ExitSettings getExitSettings()
    {
        return exitSettings;
    }

    /** Whether HTTP return codes in the default error range count as errors. */
    public boolean isDefaultHttpErrorRangeEnabled()
    {
        return defaultHttpErrorRangeEnabled;
    }

    private final ExitSettings exitSettings = new ExitSettings();

    private volatile boolean defaultHttpErrorRangeEnabled = true;

    /** The namer of exit calls the monitor built at init. */
    public ExitCallNamer getExitCallNamer()
    {
        return exitCallNamer;
    }

    /** Which exit calls the exit interceptors skip, from the current exit call rules. */
    public ExitPointFilter getExitCallFilter()
    {
        return new ExitPointFilter(getExitCallRules());
    }

    /**
     * Field initialisers run before the constructor body, so this object receives the monitor
     * before the constructor's final fields are assigned.
     */
    private final PendingExitCalls pendingExitCalls = new PendingExitCalls(this);

    /** The exit calls of business transactions that have begun and are not done. */
    public PendingExitCalls getExitCallTracker()
    {
        return pendingExitCalls;
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.network.NetworkCallTracker networkCallTracker =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.network.NetworkCallTracker();

    /** Counts the exit calls in progress for network measurement. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.network.NetworkCallTracker getNetworkCallTracker()
    {
        return networkCallTracker;
    }

    /** Where errors of exit calls are submitted. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorReporter getErrorReporter()
    {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance().getErrorReporter();
    }

    /** Exit calls are completed on their transaction while exit call detection is on. */
    public boolean shouldCompleteExitCalls()
    {
        return isExitCallDetectionEnabled();
    }

    /**
     * Three independent statistics objects, one per view: per called component and exit point, per
     * category, and per backend.
     */
    private final ExitCallStatistics exitCallStats = new ExitCallStatistics();

    /** Statistics of the exit calls per called component and exit point. */
    public ExitCallStatistics getExitCallStats()
    {
        return exitCallStats;
    }

    private final ExitCallStatistics categoryStats = new ExitCallStatistics();

    /** Statistics of the exit calls that have a category, per exit point. */
    public ExitCallStatistics getCategoryStats()
    {
        return categoryStats;
    }

    private final ExitCallStatistics backendStats = new ExitCallStatistics();

    /** Statistics of the finished exit calls per backend component. */
    public ExitCallStatistics getBackendStats()
    {
        return backendStats;
    }

    /** Whether analytics data is collected for the transaction. */
    public boolean isAnalyticsEnabled(TransactionContext2 transaction)
    {
        // False when the transaction monitor's agent context has no runtime.
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime runtime =
                com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getRuntime();
        return runtime != null && runtime.isAnalyticsEnabled(transaction);
    }

    /** Whether transactions are reported (the stall and slow checkers report HTTP transactions when it is on). */
    public boolean isHttpReportingEnabled()
    {
        return isReportingEnabled();
    }

    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.TimeReporter timeReporter =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.TimeReporter();

    /** Reports the boot time of finished transactions. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.TimeReporter getTimeReporter()
    {
        return timeReporter;
    }

    /** The reporter of the agent's diagnostic metrics (the one the transaction monitor's agent context holds). */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DiagnosticMetricsReporter getDiagnosticReporter()
    {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext context =
                com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance();
        // Null when no agent context exists.
        return context != null ? context.getDiagnosticMetricsReporter() : null;
    }

    /** Stops this thread working for the transaction set active on it (the proxy does so after each request). */
    public void clearCurrentContext()
    {
        setActiveTransaction(null);
    }

    // Whether the rules of the XML interceptor configuration were applied (see resetRules).
    private volatile boolean rulesLoaded;

    // Set when the controller allows no retries of diagnostic actions (see getMaxRetries).
    private volatile boolean noDiagnosticsRetries;

    /** Whether the interceptor rules of the XML configuration were loaded already: they are applied only once. */
    public boolean isRulesLoaded()
    {
        return rulesLoaded;
    }

    /** Called before the rules of the XML configuration are (re)applied: from now on they count as loaded. */
    public void resetRules()
    {
        // Sets the loaded flag; no other code in this class assigns it, so isRulesLoaded stays
        // true after the first call.
        rulesLoaded = true;
    }

    public void setNoDiagnosticsRetries(boolean noRetries)
    {
        this.noDiagnosticsRetries = noRetries;
    }

    /** A request's data store may retry a failed action once, unless the controller allows no retries. */
    @Override
    public int getMaxRetries()
    {
        // Example: with no retries allowed the result is 0, otherwise 1.
        return noDiagnosticsRetries ? 0 : 1;
    }

    /** Tells the observers of the monitor's configuration that it changed. */
    public ConfigObservable getConfigChangeNotifier()
    {
        return propertyChangeObservable;
    }

    /** Where the proxy records the exit calls its agents report: the exit point metrics. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointMetricsReporter getExitCallSink()
    {
        return getExitPointMetrics();
    }

    /** The business transaction registered for the request id and caller chain, if any. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2 getBusinessTransaction(long requestId,
            List<com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry> callerChain)
    {
        // Null when no transaction registry is set.
        return transactionRegistry == null ? null : transactionRegistry.getTransactionByRequest(requestId, callerChain);
    }

    /**
     * Starts the process snapshot of a transaction of the given entry point on this thread (as a match point rule
     * does, see addMatchPointRule); the rule, when there is one, is recorded with it.
     */
    public void startTransaction(TransactionEntryPointType inEntryPointType,
            BusinessTransactionType inBusinessTransactionType,
            IMatchPointRule inMatchPointRule, String inMatchingText)
    {
        // With a rule the call goes to addMatchPointRule; without one the same steps run, minus
        // recording a rule.
        if (inMatchPointRule != null)
        {
            addMatchPointRule(inEntryPointType, inBusinessTransactionType, inMatchPointRule, inMatchingText);
            return;
        }
        if (monitoringDisabled)
        {
            getThreadContext().clearProcessSnapshot();
            return;
        }
        ProcessSnapshot processSnapshot = getThreadContext().getProcessSnapshot();
        if (processSnapshot == null)
        {
            processSnapshot = new ProcessSnapshotImpl(inEntryPointType, inBusinessTransactionType);
            this.attachProcessSnapshot(processSnapshot);
        }
        if (processSnapshot.getThread() == null)
        {
            processSnapshot.setThread(Thread.currentThread());
            processSnapshot.setTimestamp(ThreadUtil.captureTimestamp(processSnapshot));
        }
    }

    /** How percentiles are computed: the percentile calculator's method. */
    @Override
    public PercentileMethod getPercentileSettings()
    {
        return getPercentileMethod();
    }

    /** Who this node is: its component (tier) id is what the exit call interceptors report. */
    public com.fenvetra.ee.agent.appagent.kernel.config.xml.AgentConfigurationManager getExitCallInterceptorSpi()
    {
        return getComponentInfo();
    }

    /** What the controller knows of this node, its application server's version included. */
    public com.fenvetra.ee.agent.appagent.kernel.config.xml.AgentConfigurationManager getServerInfo()
    {
        return getComponentInfo();
    }

    /** Reports the metrics of transactions and of their exit points. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointMetricsReporter getExitPointReporter()
    {
        return getExitPointMetrics();
    }

    /** The controller reported the application's configuration objects (their ids) changed: observers are told. */
    public void applyConfigChanges(Set<Long> configIds)
    {
        applyChangedConfigIds(configIds);
    }

    /** The controller reported the tier's configuration objects (their ids) changed: observers are told. */
    public void applyTierConfigChanges(Set<Long> configIds)
    {
        applyChangedConfigIds(configIds);
    }

    /** The controller reported the node's configuration objects (their ids) changed: observers are told. */
    public void applyNodeConfigChanges(Set<Long> configIds)
    {
        applyChangedConfigIds(configIds);
    }

    private void applyChangedConfigIds(Set<Long> configIds)
    {
        // A null or empty set notifies nobody.
        if (configIds != null && !configIds.isEmpty())
        {
            markConfigChanged();
        }
    }

    private volatile int threadCount;

    /** The thread count the controller set for this node (0: not set). */
    public void applyThreadCount(int inThreadCount)
    {
        // Observers hear of a thread count only when it differs from the stored one.
        if (inThreadCount != threadCount)
        {
            threadCount = inThreadCount;
            markConfigChanged();
        }
    }

    public int getThreadCount()
    {
        return threadCount;
    }

    /**
     * Completes the transaction on this thread, its call stack taken with the given options: it ends as its tracker
     * times it (from the tracker's start time), its snapshot is handed on, and the thread stops working for it.
     */
    public void completeTransaction(TransactionContext2 transaction,
            com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions options)
    {
        // The call stack request, the tracker's end, the snapshot submission and the release from
        // this thread run in that order; the transaction must be non-null because its tracker is
        // called directly.
        requestCallStack(transaction, null, options);
        transaction.getTransactionTracker().endTransaction(transaction, null);
        onTransactionComplete(transaction);
        releaseTransaction(transaction);
    }

    /** Asks for the call stack of the transaction to be taken with the given options. */
    public void requestCallStack(TransactionContext2 transaction, ConfigSource config,
            com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions options)
    {
        // No call stack is requested for a null transaction or while monitoring is disabled.
        if (transaction == null || monitoringDisabled)
        {
            return;
        }
        transaction.setCallStack(options);
    }

    /**
     * Makes the transaction discovered for the request the transaction of this thread (the request stays its
     * configuration source) and asks for its call stack, taken with the given options.
     */
    public void registerTransactionContext(TransactionContext2 transaction, ConfigSource request,
            com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions options)
    {
        // The context gets the transaction and configuration source even while monitoring is
        // disabled; only the call stack request is skipped then.
        TransactionContext context = getTransactionContext();
        context.setTransaction(transaction);
        context.setConfigSource(request);
        requestCallStack(transaction, request, options);
    }

    /** Asks for a snapshot of the transaction, its call stack taken with the given options. */
    public void requestSnapshot(TransactionContext2 transaction, ConfigSource config,
            com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions options)
    {
        // Also needs snapshot collection enabled; the snapshot flag is set before the call stack
        // is requested.
        if (transaction == null || monitoringDisabled || !snapshotCollectionEnabled)
        {
            return;
        }
        transaction.setSnapshotEnabled(true);
        requestCallStack(transaction, config, options);
    }

    /** The stall detector gave the transaction up (it ran past the abandon threshold): it is marked stalled. */
    public void recordAbandoned(TransactionContext2 transaction,
            com.fenvetra.ee.agent.appagent.services.transactionmonitor.PausableTimer timer)
    {
        if (transaction == null)
        {
            return;
        }
        // The transaction is released from this thread only if it is the one active here; a null
        // timer logs -1 as the elapsed time.
        transaction.setStalled(true);
        releaseTransaction(transaction);
        if (logger.isDebugEnabled())
        {
            logger.debug("abandoned transaction " + transaction + " after " + (timer == null ? -1L : timer.getElapsedTime()) + " ms");
        }
    }

    /** The transaction, still in flight when the in-flight watch is flushed, stops being watched. */
    public void endInflight(TransactionContext2 transaction,
            com.fenvetra.ee.agent.appagent.services.transactionmonitor.PausableTimer timer)
    {
        if (transaction == null)
        {
            return;
        }
        releaseTransaction(transaction);
        if (logger.isDebugEnabled())
        {
            logger.debug("in-flight transaction " + transaction + " unwatched after " + (timer == null ? -1L : timer.getElapsedTime()) + " ms");
        }
    }

    /** Joins the transaction of this thread to the caller's transaction named in the inbound correlation header. */
    public boolean associateInboundCorrelation(String inboundCorrelationHeader)
    {
        // Needs a non-empty header, correlation enabled and a current transaction; otherwise it
        // returns false and changes nothing.
        if (inboundCorrelationHeader == null || inboundCorrelationHeader.isEmpty() || !isCorrelationEnabled())
        {
            return false;
        }
        TransactionContext2 transaction = currentTransaction();
        if (transaction == null)
        {
            return false;
        }
        transaction.setCorrelationHeader(inboundCorrelationHeader);
        transaction.setHasCorrelation(true);
        return true;
    }

    /**
     * Starts the process snapshot of the request on this thread (see startProcessSnapshot) and gives the
     * request context of the thread's current request, if there is one.
     */
    public ConfigSource createConfigSource(Object inRequest, Object inResponse,
            TransactionEntryPointType inEntryPointType, BusinessTransactionType inTransactionType)
    {
        // Null while monitoring is disabled; otherwise the thread's current request, which may
        // itself be null.
        if (startProcessSnapshot(inRequest, inResponse, inEntryPointType, inTransactionType) == null)
        {
            return null;
        }
        return getConfigSource();
    }

    /** Decides which service endpoints are excluded, by the endpoint correlator's rules. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointFilter getServiceEndpointFilter()
    {
        return new com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointFilter(getEndpointCorrelator());
    }

    /**
     * The transaction ids the controller picked for tracing; while there are any, the requests the entry
     * interceptors handle are marked as sampled.
     */
    public Set<Long> getRequestRules()
    {
        // Null when no traced ids are set, since empty sets are stored as null.
        return transactionProperties.getTracedIds();
    }

    /** Flushes the exit-call metrics gathered on this thread once its transaction is no longer active. */
    public void flushMetrics(boolean transactionActive)
    {
        // Flushes only when the transaction is no longer active, metrics are enabled and init has
        // built the exit call metrics.
        if (transactionActive || !metricsEnabled || exitCallMetrics == null)
        {
            return;
        }
        exitCallMetrics.flushMetrics();
    }

    /**
     * Decides at the end of a transaction not yet capturing a snapshot whether its snapshot source is kept as
     * its snapshot: when a snapshot was requested for it, or its time since the start exceeds its thresholds.
     */
    public void finalizeTransaction(TransactionContext2 transaction, long startTime)
    {
        // Skipped for a null transaction, one already capturing a snapshot, or one with no
        // snapshot source.
        if (transaction == null || transaction.isSnapshotCapturing() || transaction.getSnapshotSource() == null)
        {
            return;
        }
        boolean keep = transaction.isSnapshotRequested();
        if (!keep && thresholdProvider != null && transaction.getBusinessTransaction() != null)
        {
            // The elapsed time is clamped into the int range: a start 1200 ms ago gives 1200, a
            // start in the future gives 0, and anything above Integer.MAX_VALUE gives that
            // maximum.
            long elapsed = System.currentTimeMillis() - startTime;
            RequestHandler compared = thresholdProvider.compare(transaction.getBusinessTransaction(),
                    (int) Math.min(Integer.MAX_VALUE, Math.max(0L, elapsed)));
            // A null comparison or result counts as not kept, so the source is kept only for a
            // requested snapshot or a result other than BELOW_THRESHOLD.
            keep = compared != null && compared.getResult() != null
                    && compared.getResult() != ThresholdCompareResult.Result.BELOW_THRESHOLD;
        }
        if (keep)
        {
            transaction.setSnapshot(transaction.getSnapshotSource());
        }
    }

    /** Hands the snapshot of the completed transaction to the snapshot service to be sent. */
    public void onTransactionComplete(TransactionContext2 transaction)
    {
        // Nothing is submitted without a snapshot service or a snapshot.
        if (transaction == null || snapshotService == null || transaction.getSnapshot() == null)
        {
            return;
        }
        snapshotService.submitTransaction(transaction.getSnapshot());
    }

    /** Where the timing interceptor records the long calls of transactions. */
    public com.fenvetra.ee.agent.appagent.services.snapshot.SlowCallSampler getSampler()
    {
        return com.fenvetra.ee.agent.appagent.services.snapshot.SlowCallSampler.getInstance();
    }

    /**
     * Drops what the exit calls to the backend were resolved to, so that the next calls to it are resolved
     * again (the proxy's agents ask this of a backend that resolved to their own node).
     */
    public void reResolveBackend(long backendId)
    {
        // Builds a resolution result whose only content is the invalidated backend id and applies
        // it to the exit call cache.
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ResolutionResult result =
                new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ResolutionResult();
        result.getInvalidatedBackendIds().add(backendId);
        getExitCallCache().applyMappings(result);
    }

    /**
     * The stall checks of business transactions, with this monitor's thresholds: whether a call of the given
     * duration stalled, and the stall threshold of a transaction's response times. It watches no transactions
     * of its own; the proxy asks it about the calls its agents report.
     */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.StallDetector getStallSupport()
    {
        // A new detector with an empty map is built on each call, so two callers never share its
        // state.
        return new com.fenvetra.ee.agent.appagent.services.transactionmonitor.StallDetector(
                new com.fenvetra.ee.util.javaspecific.JavaSpecificMap<TransactionContext2,
                        com.fenvetra.ee.agent.appagent.services.transactionmonitor.PausableTimer>(),
                getConfigChannel(), getThresholdProvider(),
                com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance().getSnapshotService());
    }

    /**
     * Whether the requests of new business transactions past the transaction limit are counted under the
     * overflow transaction: they are, unless the limit itself is ignored.
     */
    public com.fenvetra.ee.agent.util.MonitoringSettings getOverflowSettings()
    {
        // A new settings object on each call; the flag passed is the negation of
        // isTransactionLimitIgnored.
        return new com.fenvetra.ee.agent.util.MonitoringSettings(null, !isTransactionLimitIgnored());
    }

    // Makes the monitor's per-thread state (the thread's transaction context among it); see getRequestStore.
    private final ThreadLocalFactory requestStore;

    /** The factory of the monitor's thread-locals: clearing it lets go of the current thread's request state. */
    @Override
    public ThreadLocalFactory getRequestStore()
    {
        return requestStore;
    }

    /** Where the monitors register the classes that are calls of a type: the snapshot service's registry. */
    public com.fenvetra.ee.agent.appagent.services.snapshot.ExitCallTypeRegistry getCallRegistry()
    {
        SnapshotService service = getSnapshotService();
        return service == null ? null : service.getCallRegistry();
    }

    /** The names of the service properties last applied to the monitor. */
    @Override
    public Set<String> getProperties()
    {
        // The key set of the current map, a view backed by it; empty before any properties are
        // applied.
        Map<String, String> current = this.properties;
        return current == null ? java.util.Collections.<String>emptySet() : current.keySet();
    }

    /** Where the transactions in progress are tracked, deferred ones included: the registry of active transactions. */
    public ActiveTransactionRegistry getDeferredRegistry()
    {
        return ActiveTransactionRegistry.getInstance();
    }

    /** Which originating nodes run in development mode, by business transaction: refreshed with the BT configurations. */
    private final DevModeNodeRegistry btConfigurationHandler = new DevModeNodeRegistry();

    public DevModeNodeRegistry getBTConfigurationHandler()
    {
        return btConfigurationHandler;
    }

    /** The transactions in flight on this node: the registry of active transactions. */
    public ActiveTransactionRegistry getInflightTransactionTracker()
    {
        return ActiveTransactionRegistry.getInstance();
    }

    /**
     * Records the business transaction name a custom match rule resolved (for the given match point, by the given
     * interceptor) as the matched transaction name of the current thread's transaction context.
     */
    public void registerName(String transactionName, int matchPointId, Object interceptor)
    {
        TransactionContext context = getTransactionContext();
        // Nothing is recorded when there is no transaction context.
        if (context != null)
        {
            context.setMatchedTransactionName(transactionName);
        }
    }

    /** Tells its observers (the memory pressure monitor) the new memory pressure state, as a Boolean. */
    private final ConfigObservable memoryPressureObservable = new ConfigObservable();

    private volatile boolean memoryPressureActive;

    /** Registers an observer of the memory pressure state: it gets Boolean.TRUE or FALSE when the state changes. */
    public void registerObserver(Observer observer)
    {
        memoryPressureObservable.addObserver(observer);
    }

    /** Whether the agent is under memory pressure, so that its memory is watched even when the monitor is off. */
    public boolean isMemoryPressureActive()
    {
        return memoryPressureActive;
    }

    /** Enters or leaves the memory pressure state; the observers are told of a change. */
    public void setMemoryPressureActive(boolean active)
    {
        // Observers are told only on a change, with the new state boxed as a Boolean.
        if (memoryPressureActive == active)
        {
            return;
        }
        memoryPressureActive = active;
        memoryPressureObservable.notifyChange(active);
    }

    /** The configuration channel the asynchronous timers of correlated activities read their settings from. */
    public IConfigurationChannel getAsyncCorrelationConfig()
    {
        return getConfigChannel();
    }

    /** The most correlated activities a transaction tracks, as many as the exit calls it may track. */
    public int getMaxActivityCount()
    {
        // Tied to the exit call limit, so the two move together.
        return getExitCallLimit();
    }

    /** The node property listing (comma-separated) the web service operations whose entry points are named by URL. */
    private static final String URL_NAMED_OPERATIONS_PROPERTY = "webservice-operations-named-by-url";

    /** Whether the node lists web service operations to be named by URL, so that entry points check their operation. */
    public boolean isOperationCheckEnabled()
    {
        // A missing property, or a value that trims to nothing, means no operation check.
        Map<String, String> current = this.properties;
        String value = current == null ? null : current.get(URL_NAMED_OPERATIONS_PROPERTY);
        return value != null && value.trim().length() > 0;
    }

    /** Whether the operation is one the node lists to be named by URL. */
    public boolean matchesOperation(String operationName)
    {
        // The list is split on commas and each item trimmed before a case-sensitive comparison:
        // "a, b ,c" matches b, but not B or " b".
        Map<String, String> current = this.properties;
        String value = current == null ? null : current.get(URL_NAMED_OPERATIONS_PROPERTY);
        if (value == null || operationName == null)
        {
            return false;
        }
        for (String listed : value.split(","))
        {
            if (listed.trim().equals(operationName))
            {
                return true;
            }
        }
        return false;
    }
}
