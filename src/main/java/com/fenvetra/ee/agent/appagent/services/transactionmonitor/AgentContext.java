package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitorConfigListener;
import com.fenvetra.ee.agent.appagent.kernel.config.xml.AgentConfigurationManager;
import com.appdynamics.apm.appagent.api.ITransactionDemarcator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMonitorConfigLoader;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AllocationProfiler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.HeapTrackingService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.events.AgentEventData;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationService;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotDataImpl;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DiagnosticMetricsReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsCollector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ActivityRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionEntryPointConfig;
import com.fenvetra.ee.rest.controller.request.AsyncTransactionConfigs;
import com.fenvetra.ee.agent.appagent.kernel.ConfigSource;
import com.fenvetra.ee.agent.appagent.kernel.ErrorConfigHandler;
import com.fenvetra.ee.agent.appagent.kernel.RulesConfigWatcher;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ConnectionUrlCache;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import javax.inject.Inject;

public class AgentContext {
    /** The context in use: the kernel's once its component has built it, an empty one before. */
    private static volatile AgentContext INSTANCE = new AgentContext();

    /** The runtime view of the transaction monitor that the services share. */
    private static final AgentRuntime RUNTIME = new AgentRuntime();

    private final ErrorConfigHandler errorConfigHandler;
    private final BTDataLifecycleManager btDataLifecycleManager;
    private final RulesConfigWatcher rulesConfigWatcher;
    private final EumService eumService;
    private final SnapshotService2 snapshotService;
    private final BciEngineService bciEngineService;
    private final IConfigManager configManager;
    private final AgentConfiguration2 configuration;
    private final ConnectionUrlCache connectionUrlCache;
    private final ConfigSource serviceRegistry;
    private final DiagnosticMetricsReporter diagnosticMetricsReporter;
    private final TransactionMonitorConfigLoader configLoader;

    private AgentContext() {
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /** Builds the kernel's context from its services and makes it the one {@link #getInstance()} returns. */
    @Inject
    public AgentContext(ErrorConfigHandler errorConfigHandler, BTDataLifecycleManager btDataLifecycleManager,
            RulesConfigWatcher rulesConfigWatcher, EumService eumService, SnapshotService2 snapshotService,
            BciEngineService bciEngineService, IConfigManager configManager, AgentConfiguration2 configuration,
            ConnectionUrlCache connectionUrlCache, ConfigSource serviceRegistry,
            DiagnosticMetricsReporter diagnosticMetricsReporter, TransactionMonitorConfigLoader configLoader) {
        this.errorConfigHandler = errorConfigHandler;
        this.btDataLifecycleManager = btDataLifecycleManager;
        this.rulesConfigWatcher = rulesConfigWatcher;
        this.eumService = eumService;
        this.snapshotService = snapshotService;
        this.bciEngineService = bciEngineService;
        this.configManager = configManager;
        this.configuration = configuration;
        this.connectionUrlCache = connectionUrlCache;
        this.serviceRegistry = serviceRegistry;
        this.diagnosticMetricsReporter = diagnosticMetricsReporter;
        this.configLoader = configLoader;
        if (configLoader != null) {
            INSTANCE = this;
        }
    }

    public static boolean enabled;

    public static boolean legacyMode;

    public static boolean matchCriteriaEnabled;

    /** The agent's clock: the current time in milliseconds. */
    public static long currentTimeMillis() {
        return com.fenvetra.ee.util.Clock.now();
    }

    public static TransactionMonitor currentTransactionMonitor() {
        return MonitorRegistry.getInstance().getMonitor();
    }

    public static TransactionMonitor getAgentRuntime() {
        return MonitorRegistry.getInstance().getMonitor();
    }

    public static AsyncTransactionManager getAsyncTransactionManager() {
        return null;
    }

    /** The entry point (clock) of each entry point type, by the type's ordinal; filled when the transaction configuration loads. */
    private static final Clock[] CLOCKS = new Clock[TransactionEntryPointType.values().length];

    public static Clock getClock(TransactionEntryPointType type) {
        return type == null ? null : CLOCKS[type.ordinal()];
    }

    public static Clock[] getClocks() {
        return CLOCKS;
    }

    public static TransactionMonitorConfigLoader getConfigLoader() {
        return getInstance().configLoader;
    }

    /** The name of this node, as the node's configuration channel holds it; null before the agent started. */
    public static String getCurrentNodeName() {
        AgentConfigurationManager info = getInstance().getComponentInfo();
        return info == null ? null : info.getComponentNodeName();
    }

    public static Clock getEntryPointHandler(TransactionEntryPointType type) {
        return getClock(type);
    }

    public static HeapTrackingService getHeapTrackingService() {
        return null;
    }

    public static AgentContext getInstance() {
        return INSTANCE;
    }

    public static long getInstanceBeginTime() {
        return 0;
    }

    public TransactionMonitor getMonitor() {
        return MonitorRegistry.getInstance().getMonitor();
    }

    public static AllocationProfiler getProfiler() {
        return null;
    }

    /** The transaction monitor once it registered itself (it is the agent's runtime), the bare runtime before. */
    public static AgentRuntime getRuntime() {
        TransactionMonitor monitor = MonitorRegistry.getInstance().getMonitor();
        return monitor != null ? monitor : RUNTIME;
    }

    /** The time metrics are stamped with: the agent's clock. */
    public static long getTimestamp() {
        return currentTimeMillis();
    }

    /** The current thread's transaction state, the same as {@link #getThreadState()}. */
    public static TransactionContext getTransactionContext() {
        return getThreadState();
    }

    public static ITransactionDemarcator getTransactionDemarcator() {
        return null;
    }

    public static TransactionMonitor getTransactionMonitor() {
        return MonitorRegistry.getInstance().getMonitor();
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
        return MonitorRegistry.getInstance().getMonitor();
    }

    public static AgentRuntime transactionRegistry() {
        return getRuntime();
    }

    public static boolean usesAlternateClock(String arg0) {
        return false;
    }

    public static boolean agentFlagEnabled;

    public static boolean asyncFlag;

    public static boolean asyncMetricsEnabled;

    /** Whether an activity's asynchronous timer is made when the transaction has none yet (as for an entry point). */
    public static boolean asyncTimerSource;

    public static boolean defaultTimerConfig;

    public static boolean infoRegistryEnabled;

    public static boolean instrumentationEnabled;

    public static void addConfigObserver(TransactionMonitorService arg0) {
    }

    public static void cleanup() {
    }

    /** The runtime of the running agent: the same as {@link #getRuntime()}. */
    public static AgentRuntime current() {
        return getRuntime();
    }

    public static long currentBtId() {
        TransactionContext2 current = getInstance().getCurrentTransactionContext();
        BusinessTransaction2 bt = current == null ? null : current.getBusinessTransaction();
        return bt == null ? 0L : bt.getId();
    }

    /** The entry point of the type: its match point configuration manager (see getEntryPoint). */
    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointConfigManager forEntryPoint(TransactionEntryPointType type) {
        return getMatchPointConfigManager(type);
    }

    /** The context of the running agent, the same as {@link #getInstance()}. */
    public static AgentContext getAgent() {
        return getInstance();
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

    public com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine getBciEngineService() {
        return getInstrumentation();
    }

    /** The scheduler the agent's caches run their upkeep on: the agent's task scheduler. */
    public static com.fenvetra.ee.util.spi.EventContext getCacheExecutor() {
        return com.fenvetra.ee.agent.configuration.AgentConfiguration.getScheduler();
    }

    /** The name this node enters in a caller chain: its component id. */
    public static String getCallStackFrame() {
        return getCurrentComponentId();
    }

    public static String getComponentId() {
        AgentConfigurationManager info = getInstance().getComponentInfo();
        return info == null ? null : info.getComponentIDString();
    }

    /** The node's component id as a number (0 before the controller gave it). */
    public static long getComponentID() {
        AgentConfigurationManager info = getInstance().getComponentInfo();
        return info == null ? 0L : info.getComponentID();
    }

    public static AgentContext getContext() {
        return INSTANCE;
    }

    public static TransactionMonitor getContextPool() {
        return getTransactionMonitor();
    }

    public static String getContextValue() {
        return getCurrentNodeName();
    }

    /** The name this node enters in a caller chain: its component id. */
    public static String getCorrelationHelper() {
        return getCurrentComponentId();
    }

    public static Object getCreationOptions() {
        return null;
    }

    /** The current thread's context in the transaction monitor: its request and the errors met in it; null before the monitor registered. */
    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThreadTransactionContext getCurrent() {
        TransactionMonitor monitor = getTransactionMonitor();
        return monitor == null ? null : monitor.getThreadContext();
    }

    public static String getCurrentComponentId() {
        return getComponentId();
    }

    public static Object getDataProviderConfig() {
        return null;
    }

    public static Object getDataProviderOptions() {
        return null;
    }

    public static TransactionMonitor getDefaultTransactionMonitor() {
        return getTransactionMonitor();
    }

    /** The entry point of the type: its match point configuration manager. */
    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointConfigManager getEntryPoint(TransactionEntryPointType type) {
        return getMatchPointConfigManager(type);
    }

    public static Clock[] getEntryPointHandlers() {
        return getClocks();
    }

    public static void getEntrySource() {
    }

    public Object getEventManager() {
        return null;
    }

    public String getInstrumentationConfig() {
        return null;
    }

    /** The name this node enters in a caller chain: its component id. */
    public static String getLocalComponentId() {
        return getCurrentComponentId();
    }

    /** The match point configuration managers by entry point type ordinal. */
    private static final com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointConfigManager[] MATCH_POINT_MANAGERS =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointConfigManager[TransactionEntryPointType.values().length];

    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.MatchPointConfigManager getMatchPointConfigManager(TransactionEntryPointType type) {
        return type == null ? null : MATCH_POINT_MANAGERS[type.ordinal()];
    }

    /** The agent's metric pipeline: the one the kernel built at start, none before the agent started. */
    public static com.fenvetra.ee.agent.appagent.kernel.AgentRuntime getMetricGeneration() {
        com.fenvetra.ee.agent.appagent.kernel.JavaAgent agent = com.fenvetra.ee.agent.appagent.kernel.JavaAgent.getInstance();
        return agent == null ? null : agent.getAgentRuntime();
    }

    public static AgentRuntime getMonitorContext() {
        return getRuntime();
    }

    private static final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.NameRegistry nameRegistry =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.NameRegistry();

    /** The display names of the running transactions. */
    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.NameRegistry getNameRegistry() {
        return nameRegistry;
    }

    public static long getNodeId() {
        AgentConfigurationManager info = getInstance().getComponentInfo();
        return info == null ? 0L : info.getNodeID();
    }

    public static AsyncTransactionManager getSyncConfig() {
        return getAsyncTransactionManager();
    }

    /** Where the synchronous timers of exit calls come from: the asynchronous transaction manager. */
    public static AsyncTransactionManager getSyncTimerSource() {
        return getSyncConfig();
    }

    /** The current thread's transaction state, from the runtime. */
    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext getThreadState() {
        return getRuntime().getTransactionContext();
    }

    private static final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TierTracker tierTracker =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TierTracker();

    /** Counts the transactions that arrived correlated from each calling tier. */
    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TierTracker getTierTracker() {
        return tierTracker;
    }

    public static int getTimerPeriodSeconds() {
        return 0;
    }

    public static int getTimerTimeoutSeconds() {
        return 0;
    }

    /** The registry of the transactions in progress. */
    public static ActiveTransactionRegistry getTransactionRegistry() {
        return ActiveTransactionRegistry.getInstance();
    }

    public void publishEvent(AgentEventData arg0) {
    }

    public static void register(TransactionMonitorDelegate arg0) {
    }
    public ActivityRecord getActivityRecord(Object arg0, boolean arg1) {
        return null;
    }

    /** The bytecode engine of the running agent: what instruments and holds the rules behind each interceptor id. */
    public com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine getAppAgentRuntime() {
        return getInstrumentation();
    }

    /** The asynchronous transaction configuration the transaction monitor was last given. */
    public AsyncTransactionConfigs getAsyncTransactionConfigs() {
        TransactionMonitor monitor = getTransactionMonitor();
        return monitor == null ? null : monitor.getAsyncTransactionConfigs();
    }

    /** The store of the business transactions: the runtime's definition store. */
    public TransactionDefinitionStore getBusinessTransactionRegistry() {
        return getRuntime().getDefinitionStore();
    }

    /** The exit call pending in the current thread's transaction, null outside one. */
    public CallNode getCallNode() {
        TransactionContext2 context = getCurrentContext();
        return context == null ? null : context.getCallNode();
    }

    public IConfigurationChannel getConfigurationChannel() {
        return configManager == null ? null : configManager.getIConfigChannel();
    }

    public TransactionContext2 getCurrentTransactionContext() {
        return getCurrentContext();
    }

    public DiagnosticMetricsReporter getDiagnosticMetricsReporter() {
        return diagnosticMetricsReporter;
    }

    private static final ThreadLocal<TransactionEntryPointConfig> ENTRY_POINT = new ThreadLocal<TransactionEntryPointConfig>();

    private static final ThreadLocal<Boolean> TRANSACTION_ENDED = new ThreadLocal<Boolean>();

    /** The entry point the current thread's transaction runs under, null if none was set. */
    public TransactionEntryPointConfig getEntryPointConfig() {
        return ENTRY_POINT.get();
    }

    /** Sets the current thread's entry point back to the given one. */
    public void restoreEntryPoint(TransactionEntryPointType entryPointType, String entryPointName) {
        ENTRY_POINT.set(new TransactionEntryPointConfig(entryPointType, entryPointName));
    }

    public boolean isTransactionEnded() {
        return Boolean.TRUE.equals(TRANSACTION_ENDED.get());
    }

    /** The bytecode engine, whose interceptor registry holds the rules behind each interceptor id. */
    public com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine getInstrumentationRegistry() {
        return bciEngineService;
    }

    /** The instrumentation view of the bytecode engine; it reaches the engine through this context. */
    private final InstrumentationService instrumentationService = new InstrumentationService();

    public InstrumentationService getInstrumentationService() {
        return instrumentationService;
    }

    public MetricsCollector getMetricsCollector() {
        return null;
    }

    public boolean isPojoDetectionEnabled() {
        return false;
    }

    public void attachHotspotData(TransactionContext2 arg0, HotspotDataImpl arg1) {
    }

    public void beginUpdate(TransactionContext2 arg0) {
    }

    public void clearTransactionEnded() {
        TRANSACTION_ENDED.remove();
    }

    public void endUpdate(TransactionContext2 arg0) {
    }

    /** The exit call active in the current thread's transaction (see {@link #getCallNode()}), null if none. */
    public Object getActiveExitCall() {
        return getCallNode();
    }

    public Object getAgentServices() {
        return null;
    }

    public AgentConfigurationManager getAgentState() {
        return getComponentInfo();
    }

    public AgentConfigurationManager getAgentStatus() {
        return getComponentInfo();
    }

    public AgentConfigurationManager getApplicationComponent() {
        return getComponentInfo();
    }

    public Object getBackendService() {
        return null;
    }

    /** The bytecode engine's rule registry, which holds the rules behind each interceptor id. */
    public com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine getBciEngine() {
        return bciEngineService == null ? null : bciEngineService.getRuleRegistry();
    }

    /** Where the classes that are calls of a type (servlets, beans, EJBs) are registered: the monitor's registry. */
    public com.fenvetra.ee.agent.appagent.services.snapshot.ExitCallTypeRegistry getCallRegistry() {
        TransactionMonitor monitor = getTransactionMonitor();
        return monitor == null ? null : monitor.getCallRegistry();
    }

    /** The node's configuration channel, which also holds what the controller told the node about itself. */
    public AgentConfigurationManager getComponentInfo() {
        IConfigurationChannel channel = getConfigurationChannel();
        return channel instanceof AgentConfigurationManager ? (AgentConfigurationManager) channel : null;
    }

    public com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager getConfigChannelService() {
        return configManager;
    }

    public TransactionMonitorConfigListener getConfigListener() {
        return null;
    }

    public com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager getConfigService() {
        return getConfigChannelService();
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationLookupService getCorrelationLookupService() {
        com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime runtime = getRuntime();
        return runtime == null ? null : runtime.getCorrelationService();
    }

    /** The transaction context of the current thread, from the runtime. */
    public TransactionContext2 getCurrentContext() {
        return getRuntime().getCurrentTransaction();
    }

    public com.fenvetra.ee.agent.appagent.kernel.ServiceRegistry getEnvironment() {
        return getInstrumentationManager();
    }

    /** The kernel's error sink, where detected errors are queued; none before the agent started. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorReporter getErrorReporter() {
        com.fenvetra.ee.agent.appagent.kernel.JavaAgent agent = com.fenvetra.ee.agent.appagent.kernel.JavaAgent.getInstance();
        return agent == null || agent.getAgentKernel() == null ? null
                : ((com.fenvetra.ee.agent.appagent.kernel.AgentKernel) agent.getAgentKernel()).getErrorSink();
    }

    public com.fenvetra.ee.agent.commonservices.AgentEventService getEventService() {
        return null;
    }

    /** The exit calls' manager of the running transaction monitor. */
    public ExitCallManager getExitCallManager() {
        return new ExitCallManager(getTransactionMonitor());
    }

    /** Which exit calls the exit interceptors skip: the monitor's filter of its current exit call rules. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitPointFilter getExitPointFilter() {
        TransactionMonitor monitor = getTransactionMonitor();
        return monitor == null ? null : monitor.getExitCallFilter();
    }

    /** The caller ids known for outgoing HTTP calls: the transaction monitor's. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.ExitSettings getExitSettings() {
        TransactionMonitor monitor = getTransactionMonitor();
        return monitor == null ? null : monitor.getExitSettings();
    }

    public com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine getInstrumentation() {
        return bciEngineService;
    }

    /** The registry the kernel hands each service (it holds the JVM's instrumentation); none before the agent started. */
    public com.fenvetra.ee.agent.appagent.kernel.ServiceRegistry getInstrumentationManager() {
        com.fenvetra.ee.agent.appagent.kernel.JavaAgent agent = com.fenvetra.ee.agent.appagent.kernel.JavaAgent.getInstance();
        return agent == null || agent.getAgentKernel() == null ? null
                : ((com.fenvetra.ee.agent.appagent.kernel.AgentKernel) agent.getAgentKernel()).getServiceRegistry();
    }

    public Object getServices() {
        return null;
    }

    private final ShutdownState shutdownState = new ShutdownState();

    public ShutdownState getShutdownState() {
        return shutdownState;
    }

    private final com.fenvetra.ee.agent.appagent.services.snapshot.SlowCallConfig slowCallConfig =
            new com.fenvetra.ee.agent.appagent.services.snapshot.SlowCallConfig();

    public com.fenvetra.ee.agent.appagent.services.snapshot.SlowCallConfig getSlowCallConfig() {
        return slowCallConfig;
    }

    /** Records the exit calls that go into the transactions' snapshots: the runtime's snapshot collector. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.SnapshotCollector getSnapshotRecorder() {
        return getRuntime().getSnapshotCollector();
    }

    public com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2 getSnapshotService() {
        return snapshotService;
    }

    /** A node property holding a comma-separated list; empty when the node does not set it. */
    public String[] getStringArrayProperty(String name) {
        String value = configManager == null ? null : configManager.getNodeProperty(name);
        if (value == null || value.trim().length() == 0) {
            return new String[0];
        }
        String[] items = value.split(",");
        for (int i = 0; i < items.length; i++) {
            items[i] = items[i].trim();
        }
        return items;
    }

    /** Compares a transaction's response time with its thresholds: the monitor's threshold provider. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThresholdProvider getThresholdComparator() {
        TransactionMonitor monitor = getTransactionMonitor();
        return monitor == null ? null : monitor.getThresholdProvider();
    }

    /** The context itself hands the current transaction context ({@link #getCurrentContext()}). */
    public AgentContext getTransactionContextManager() {
        return this;
    }

    public TransactionDefinitionStore getTransactionDefinitionStore() {
        return getRuntime().getDefinitionStore();
    }

    public void markTransactionEnded() {
        TRANSACTION_ENDED.set(Boolean.TRUE);
    }

    /** The name registered for this context (see {@link #registerName(String)}), null until one is. */
    private volatile String configuredName;

    /** Records the name as this context's configured name unless one is set already; true when it was recorded. */
    public synchronized boolean registerName(String arg0) {
        if (arg0 == null || configuredName != null) {
            return false;
        }
        configuredName = arg0;
        return true;
    }

    public void setActivityRecord(ActivityRecord arg0) {
    }

    public void setCorrelationId(String arg0) {
    }

    /** The name registered for this context, null until one is. */
    public String getConfiguredName() {
        return configuredName;
    }

    /** The current thread's request-scoped helper of the given type, from its transaction context; null outside one. */
    public Object getService(Class<?> type) {
        TransactionContext context = getThreadState();
        return context == null ? null : context.getService(type);
    }
}
