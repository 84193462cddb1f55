/*
 * Coordinates hotspot call-graph collection. It matches instrumented methods against a registry of
 * call sites, tracks which method ids have reported and which are excluded, and wraps collected
 * hotspot data in CallGraph objects. A periodic SnapshotSyncTask exists only while
 * SnapshotSettings2 reports hotspots enabled, and every observer update rechecks that setting.
 * startMonitoring schedules the CallGraphSnapshotTask and stopMonitoring cancels it, so initialize
 * must run first because it creates that task. SnapshotSyncTask shares the call registry, the call
 * budget counter and the dirty flag with this class; the dirty flag is guarded by this object's
 * monitor.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.HotspotInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IHotspotInterceptor;
import com.fenvetra.ee.agent.appagent.kernel.KernelContext;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.BoundedSnapshotQueue;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphSnapshotTask;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.appagent.services.snapshot.TransactionSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.HotspotCallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.EventContext;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.util.org.apache.log4j.Logger;

import dagger.Lazy;

import java.io.File;
import java.util.Observable;
import java.util.Observer;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Central controller for hotspot-based call graph collection.
 */
@Singleton
public class CallGraphBuilder implements HotspotListener, Observer {

    /**
     * Log texts, filled once by the static block and picked by index in the log calls below.
     */
    private static final String[] MESSAGES;

    private static final Logger LOG;

    static {
        // Each entry goes through decode, so MESSAGES holds the same number of strings as this
        // array, in the same order.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        MESSAGES = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            MESSAGES[index] = decode(encoded[index]);
        }
        LOG = Logger.getLogger(decode(""));
    }

    /**
     * Shared depth constant for hotspot tracking within the package.
     */
    static final int MAX_HOTSPOT_DEPTH = 80;

    /**
     * Start value passed with the 10000 ms value when startMonitoring schedules snapshotJob.
     */
    static final int SNAPSHOT_PERIOD_MS = 20000;

    private final BciEngine instrumentationContext;

    private static final IHotspotInterceptor INTERCEPTOR;

    /**
     * Method ids that have reported a hotspot event; processMethodIds excludes pending ids that
     * are missing from here.
     */
    private final Set<Long> reportedIds = CollectionUtils.newSet(new Long[0]);

    /**
     * Value of DiagSessions.active saved by suspend and written back by resume.
     */
    private boolean savedEnabled = false;

    /**
     * Ids excluded from hotspot tracking; entries are only ever added, never removed.
     */
    private final LockedLongSet ignoredIds = new LockedLongSet();

    private final CallSiteRegistry callRegistry = new CallSiteRegistry(this);

    private final TransactionSource snapshotStore;

    /**
     * Set by markDirty and read-and-cleared by SnapshotSyncTask, both under this object's monitor;
     * while set, the next sync pass commits the rule-set delta.
     */
    boolean dirty;
    EventContext scheduler;
    SnapshotSyncTask snapshotTask;

    /**
     * Budget of hotspot calls: checkLimit adds to it and SnapshotSyncTask takes one back for each
     * site that is over its limit.
     */
    private final Counter timeSource = new AtomicCounter(0);

    ScheduledTask snapshotTaskHandle;

    private final String nodeName;

    /**
     * Guards runSnapshotTaskOnce so its sync pass runs only until one run has completed.
     */
    private volatile boolean started;

    private final Lazy<HotspotSnapshotManager> lazyRuleSet;

    /**
     * Created in initialize; null until then.
     */
    private CallGraphSnapshotTask snapshotJob;

    /**
     * Non-null exactly while monitoring is scheduled; getActiveSession uses it to decide whether a
     * session is running.
     */
    private volatile ScheduledTask scheduledFuture;

    @Inject
    public CallGraphBuilder(BciEngine instrumentationContext, KernelContext kernelContext, AgentConfiguration2 configuration,
                            Lazy<HotspotSnapshotManager> ruleSet) {
        this.instrumentationContext = instrumentationContext;
        this.nodeName = kernelContext.getNodeName();
        this.scheduler = configuration.getScheduler();
        this.lazyRuleSet = ruleSet;
        this.snapshotStore = new BoundedSnapshotQueue();
        // Starts the 120-second sync task right away if hotspots are already enabled; later
        // changes arrive through update after the register call.
        refreshScheduling();
        SnapshotSettings2.register(this);
    }

    // Decodes an XOR-obfuscated string literal.
    private static String decode(String encoded) {
        // XORs each character with one of five keys picked by its index modulo five, then interns
        // the result.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 121;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public String getStoragePath() {
        IConfigurationChannel configManager = AgentContext.getInstance().getConfigurationChannel();
        // Returns null unless the configuration channel exists and reports itself initialized with
        // the agent enabled.
        if (configManager == null || !configManager.isInitializedAndAgentEnabled()) {
            return null;
        }
        return this.nodeName + File.separator + MESSAGES[2];
    }

    public String getFullNodePath() {
        String componentPath = getComponentPath();

        IConfigurationChannel mbeanConfigurationManager = AgentContext.getInstance()
                .getConfigurationChannel();
        // Null whenever getComponentPath found no usable configuration channel; otherwise the
        // component node name is inserted between the two parts.
        String fullNodePath = componentPath == null ? null : (componentPath
                + mbeanConfigurationManager.getComponentNodeName() + MESSAGES[11]);
        return fullNodePath;
    }

    public String getComponentPath() {
        IConfigurationChannel mbeanConfigurationManager = AgentContext.getInstance()
                .getConfigurationChannel();
        String componentPath = null;
        if (mbeanConfigurationManager != null && mbeanConfigurationManager.isInitializedAndAgentEnabled()) {
            componentPath = MESSAGES[10]
                    + mbeanConfigurationManager.getComponentName() + "";
        }
        return componentPath;
    }

    static {
        INTERCEPTOR = new BoundHotspotInterceptor();
    }

    public void triggerIfReady() {
        // Runs the one-time sync when diagnostic sessions are active or the instrumentation engine
        // is inactive.
        if (DiagSessions.active || !instrumentationContext.isActive()) {
            runSnapshotTaskOnce();
        }
    }

    public void initialize(SnapshotManager snapshotManager) {
        this.snapshotJob = new CallGraphSnapshotTask(snapshotManager, this, snapshotStore);
        // Binds the shared static interceptor, then calls get so the lazy rule set is built now
        // rather than on first use.
        registerInterceptor();
        this.lazyRuleSet.get();
    }


    public void startMonitoring() {
        HotspotStartup.ensureStarted();
        this.lazyRuleSet.get().scheduleFlush();
        // A null future keeps repeated starts from scheduling the job twice; nothing is scheduled
        // while the agent is disabled.
        if (this.scheduledFuture == null && !AgentContext2.getInstance().isDisabled()) {
            this.scheduledFuture = this.scheduler.scheduleTask(snapshotJob, SNAPSHOT_PERIOD_MS, 10000L, AgentTimeUnit.MILLISECONDS);
        }
        // Runs a sync pass right away on the first start instead of waiting for the periodic task.
        runSnapshotTaskOnce();
        LOG.info(MESSAGES[17]);
    }

    private void runSnapshotTaskOnce() {
        if (!started) {
            new SnapshotSyncTask(this).run();
            // Set only after run returns, so if run throws, the next call tries the pass again.
            started = true;
        }
    }

    public void stopMonitoring() {
        // Commits the pending delta before the flush is cancelled.
        this.lazyRuleSet.get().commitDelta(true);
        this.lazyRuleSet.get().cancelFlush();
        // Scheduling is torn down only if a future exists and the agent is not disabled; otherwise
        // the future and the queued snapshots stay as they are.
        if (this.scheduledFuture != null && !AgentContext2.getInstance().isDisabled()) {
            this.scheduledFuture.cancel(false);
            this.scheduledFuture = null;
            this.scheduler.removeTask(snapshotJob);
            snapshotStore.clear();
        }
        LOG.info(MESSAGES[1]);
    }

    public boolean isEnabled() {
        return DiagSessions.active;
    }

    /** The snapshot task of the running monitoring session, or null when monitoring is not running. */
    public CallGraphSnapshotTask getActiveSession() {
        return this.scheduledFuture != null ? this.snapshotJob : null;
    }

    public Set<Long> getExcludedIds() {
        return ignoredIds.snapshotIds();
    }

    public void setExcludedIds(Set<Long> ids) {
        ignoredIds.addIds(ids);
    }

    /**
     * Exclusions apply only while diagnostic sessions are active; otherwise every id is treated as
     * included.
     */
    public boolean isExcluded(long id) {
        return isEnabled() && ignoredIds.containsId(id);
    }

    @Override
    public void onMethodInstrumented(String className, String methodName, int methodId) {
        // Ids of zero or less are logged and never matched against the registry.
        if (methodId <= 0) {
            LOG.warn(MESSAGES[7] + className + "" + methodName +
                    MESSAGES[4] + methodId);
            return;
        }

        // Converts internal names such as a/b/C to the dotted form a.b.C before matching.
        String normalizedClass = className.replace('/', '.');

        boolean hotspotSite = callRegistry
                .matchesSite(methodId, normalizedClass, methodName);

        if (LOG.isDebugEnabled()) {
            if (hotspotSite) {
                LOG.debug(MESSAGES[9]
                        + normalizedClass + "" + methodName + MESSAGES[6] + methodId + MESSAGES[8]);
            } else {
                LOG.debug(MESSAGES[3] + normalizedClass + "" + methodName + MESSAGES[5]);
            }
        }
    }

    @Override
    public void onMethodSkipped(String className, String methodName, int reason) {
    }

    public CallGraph buildCallGraph(HotspotDataImpl hotspotData, SnapshotExitCall[] exitCalls) {
        HotspotCallGraph hotspotGraph = hotspotData.buildCallGraph(callRegistry, exitCalls);
        // Returns null when the hotspot data yields no graph, rather than an empty CallGraph.
        if (hotspotGraph == null) {
            return null;
        }
        CallGraph graph = new CallGraph();
        graph.setHotspotCallGraph(hotspotGraph);
        return graph;
    }

    public HotspotSnapshotManager getRuleSet() {
        return lazyRuleSet.get();
    }

    /** The hotspot snapshot manager (the rule set) the builder registers methods with. */
    public HotspotSnapshotManager getSnapshotManager() {
        return getRuleSet();
    }

    public int getRegisteredCount() {
        return callRegistry.size();
    }

    public void reportHotspotEntry(int methodId) {
        // Known ids queue their class and method on the rule set; unknown ids only produce a
        // warning.
        RuleStats signature = callRegistry.findSiteById(methodId);
        if (signature != null) {
            lazyRuleSet.get().addPendingMethod(signature.className, signature.methodName);
        } else {
            LOG.warn(MESSAGES[0] + methodId);
        }
    }

    public void reportHotspotError(int methodId, short errorCode) {
        RuleStats signature = callRegistry.findSiteById(methodId);
        if (signature != null) {
            LOG.warn(MESSAGES[15] + signature.className + ""
                    + signature.methodName + MESSAGES[16] + errorCode);
        } else {
            LOG.error(MESSAGES[14] + methodId);
        }
    }

    public boolean isTracked(long id) {
        if (!isEnabled()) {
            // With diagnostic sessions off, every id counts as tracked.
            return true;
        }
        return reportedIds.contains(id);
    }

    public void trackId(long id, String source) {
        // The warning is logged only when the id is new to the set, so duplicates stay quiet.
        if (reportedIds.add(id)) {
            LOG.warn(MESSAGES[12] + id + MESSAGES[13] + source + "");
        }
    }

    public void suspend() {
        // Calls must pair with resume: a second suspend would save false and resume would then
        // restore false.
        savedEnabled = DiagSessions.active;
        DiagSessions.active = false;
        reportedIds.clear();
        lazyRuleSet.get().clearSignatures();
    }

    public void resume() {
        DiagSessions.active = savedEnabled;
    }

    public RuleStats lookupSite(String className, String methodName) {
        return callRegistry.findSite(className, methodName);
    }

    public RuleStats lookupSiteById(int methodId) {
        return callRegistry.findSiteById(methodId);
    }

    public boolean isHotspot(int methodId, String className, String methodName) {
        return callRegistry.matchesSite(methodId, className, methodName);
    }

    boolean checkLimit() {
        int maxLimit = SnapshotSettings2.getMaxCallCount();
        int current = timeSource.increment();
        // A limit of zero or less means no limit, but the counter still grows. With a limit of 3,
        // a returned count of 4 is over it, so the increment is undone and false is returned.
        if (maxLimit > 0) {
            if (current <= maxLimit) {
                return true;
            }
            timeSource.decrement();
            return false;
        }
        return true;
    }

    public synchronized void markDirty() {
        this.dirty = true;
    }

    private void refreshScheduling() {
        boolean hotspotsEnabledNow = SnapshotSettings2.isEnabled();
        synchronized (this) {
            // A task is created only if none exists, so repeated enabled notifications do not
            // schedule duplicates.
            if (hotspotsEnabledNow && this.snapshotTask == null) {
                this.snapshotTask = new SnapshotSyncTask(this);
                this.snapshotTaskHandle = this.scheduler.schedulePeriodic(snapshotTask, 120L, 120L, AgentTimeUnit.SECONDS);
            } else {
                // Disabling cancels the periodic run without interrupting a pass that is already
                // running.
                if (!hotspotsEnabledNow && this.snapshotTask != null) {
                    if (this.snapshotTaskHandle != null) {
                        this.snapshotTaskHandle.cancel(false);
                        this.snapshotTaskHandle = null;
                        this.snapshotTask = null;
                    }
                }
            }
        }
    }

    boolean isHotspotEnabled() {
        return SnapshotSettings2.isEnabled();
    }

    @Override
    public void update(Observable o, Object arg) {
        refreshScheduling();
    }

    public static void registerInterceptor() {
        // The same instance serves both interceptor bindings, so it must also be an
        // AFastMethodInterceptor.
        HotspotInterceptorDelegatorBoot.bindInterceptor(INTERCEPTOR);
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance((AFastMethodInterceptor)INTERCEPTOR);
    }

    /** A timed method reported an event: it counts as reported, so it is not excluded later. */
    public void recordMethod(String methodName, Object source, int methodId) {
        if (methodId > 0) {
            reportedIds.add((long) methodId);
        }
    }

    /** Settings the process-snapshot sender reads. */
    public SnapshotSettings2 getSnapshotSettings() {
        return SnapshotSettings2.get();
    }

    /**
     * Called a while after method ids became pending: those that never reported a hotspot
     * entry in the meantime are excluded from further hotspot tracking.
     */
    public void processMethodIds(Set ids) {
        // Skips anything that is not a Long, so other id types in the raw set are never excluded.
        Set<Long> cold = new HashSet<Long>();
        for (Object id : ids) {
            if (id instanceof Long && !reportedIds.contains(id)) {
                cold.add((Long) id);
            }
        }
        ignoredIds.addIds(cold);
    }

    public TransactionSource getSnapshotStore() {
        return snapshotStore;
    }

    /**
     * Package-level accessors that let SnapshotSyncTask reach this builder's private state.
     */
    static Lazy<HotspotSnapshotManager> getLazyRuleSet(CallGraphBuilder builder) {
        return builder.lazyRuleSet;
    }

    static CallSiteRegistry getCallRegistry(CallGraphBuilder builder) {
        return builder.callRegistry;
    }

    static Counter getTimeSource(CallGraphBuilder builder) {
        return builder.timeSource;
    }

    static Logger getLogger() {
        return LOG;
    }

    /** Whether the business transaction is excluded from hotspot data. */
    public boolean isDisabledFor(long btId) {
        return isExcluded(btId);
    }

    /** Whether hotspot data is gathered for the transactions of the business transaction. */
    public boolean isEnabledFor(long btId) {
        // btId is not consulted; the answer is the global hotspot setting.
        return isHotspotEnabled();
    }
}
