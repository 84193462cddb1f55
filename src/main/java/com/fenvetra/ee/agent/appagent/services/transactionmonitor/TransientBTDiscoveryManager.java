/*
 * Runs one business-transaction discovery session for the agent, driven by operations that arrive
 * through handleOperation. onSessionStart stores a session id, and while it is non-null the
 * manager is active: it starts the rule manager and the data providers, and accepts discovery,
 * snapshot and URL configs. Reporters then feed it. onBTDiscovered counts hits per transaction in
 * a bounded summary cache, and addSnapshot and addUrlDataItem queue items in bounded buffers.
 * getEventsToSend drains all of this into outgoing events with clock-skew-adjusted timestamps, and
 * adds whatever the registered data providers return. onSessionStop with the matching id stops
 * transient discovery on every clock and resets all of this state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointConfigDebugger;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DiscoveryStrategyProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.NamingScheme;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.transactiondefinition.AgentMatchPointDiscoveryConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.agent.commonservices.SkewAdjustment;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.ClassBrowseOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.ClassMethodBrowserConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.MethodBrowseOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.StopTransientURLCaptureConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTInfo;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshot;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshotConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLDataItem;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.TimeUtil;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton, so one session, one summary cache and one pair of buffers exist per agent; every
 * session-scoped field is replaced or cleared rather than reallocated per session.
 */
@Singleton
public class TransientBTDiscoveryManager implements CommonService, DiscoveryState {
    private static final Logger logger;

    /**
     * A non-null value is the only activity flag: isActive, getSessionId and getActiveSessionId
     * all read this field, onSessionStart sets it and only a matching onSessionStop clears it.
     */
    private volatile String sessionId;
    /**
     * Read by createSummaryCache whenever a new summary cache is built, so a changed capacity
     * reaches every later cache; setCacheCapacity also pushes it into the live one.
     */
    private volatile int cacheCapacity;
    /**
     * Once requestCount goes above this, getSnapshotConfig and getUrlConfig return null, which
     * stops reporters from asking for more work; the constructor sets it to 1000.
     */
    private volatile int requestLimit;

    /**
     * One counter for snapshots and URL items together, so each kind uses up the other's
     * allowance; it returns to 0 when a new snapshot or URL config arrives, on either reset and on
     * session stop.
     */
    private AtomicInteger requestCount;

    /**
     * Kept in an AtomicReference so a reset swaps in a whole new cache; readers take the reference
     * once and keep working on that instance even if it is replaced meanwhile.
     */
    private final AtomicReference<BoundedCache<DiscoveryKey, TransientBusinessTransaction>> summaryCache;
    /**
     * Set by onBTDiscovered and cleared by createSummaryCache and buildDiscoverySummary; a summary
     * event is built only while it is set, so an unchanged cache is not resent.
     */
    private volatile boolean hasNewData;
    private final AtomicReference<TransientBTDiscoveryConfig> discoveryConfig;
    private final SkewHandler skewHandler;
    private final AtomicReference<TransientBTSnapshotConfig> snapshotConfig = new AtomicReference<TransientBTSnapshotConfig>();
    private final AtomicReference<TransientBTURLConfig> urlConfig = new AtomicReference<TransientBTURLConfig>();
    /**
     * Unmodifiable after construction and holding exactly two entries, the call graph discovery
     * and the rule manager's config; getEventsToSend, resetProviders and notifySessionStart all
     * walk every entry.
     */
    private final Map<Class<? extends TransientDataProvider>, TransientDataProvider> dataProviders;
    private final InterceptorRuleManager eventHandler;
    private final CallGraphDiscovery configProvider;
    /**
     * One listener shared by both buffers, including the buffers created on later resets.
     */
    private final EventSink snapshotListener;

    /**
     * Not final because resetSnapshots and onSessionStop replace it, which drops everything still
     * queued.
     */
    private BoundedBuffer<TransientBTSnapshot> snapshotBuffer;
    private BoundedBuffer<TransientBTURLDataItem> urlBuffer;
    /**
     * Created lazily by getBrowser and kept across sessions.
     */
    private ClassMethodBrowser browser;

    private static final int CACHE_CAPACITY_DEFAULT = 2000;
    /**
     * Used both as the capacity of each buffer and as the most items one build call puts into a
     * single event.
     */
    private static final int REQUEST_CAPACITY = 100;
    /**
     * Sampled from the logger at session start, so a level change takes effect only with the next
     * session.
     */
    private boolean debugEnabled;

    @Inject
    public TransientBTDiscoveryManager(IConfigurationChannel configChannel, InterceptorRuleManager ruleManager, CallGraphDiscovery callGraphProvider) {
        sessionId = null;
        // Must be assigned before createSummaryCache runs below, because that method reads the
        // capacity through getCacheCapacity.
        cacheCapacity = CACHE_CAPACITY_DEFAULT;
        requestLimit = 1000;
        requestCount = new AtomicInteger(0);
        summaryCache = new AtomicReference<BoundedCache<DiscoveryKey, TransientBusinessTransaction>>(createSummaryCache());
        hasNewData = false;
        discoveryConfig = new AtomicReference<TransientBTDiscoveryConfig>();
        // Created before the buffers because both buffers take it as their listener.
        snapshotListener = new BTDiscoveryListener(this);
        snapshotBuffer = new BoundedBuffer<TransientBTSnapshot>(REQUEST_CAPACITY, new LoggerAdapter(logger), snapshotListener);
        urlBuffer = new BoundedBuffer<TransientBTURLDataItem>(REQUEST_CAPACITY, new LoggerAdapter(logger), snapshotListener);

        skewHandler = configChannel.getSkewHandler();
        eventHandler = ruleManager;
        configProvider = callGraphProvider;

        Map<Class<? extends TransientDataProvider>, TransientDataProvider> providers = new HashMap<Class<? extends TransientDataProvider>, TransientDataProvider>();
        providers.put(CallGraphDiscovery.class, callGraphProvider);
        // The rule manager's config is registered under AgentInfoProvider, so it is collected,
        // reset and notified alongside the call graph provider.
        providers.put(AgentInfoProvider.class, ruleManager.getConfig());
        dataProviders = Collections.unmodifiableMap(providers);
    }

    @Override
    public TransientBTDiscoveryConfig getDiscoveryConfig() {
        return discoveryConfig.get();
    }

    @Override
    public void onBTDiscovered(String name, String nameCacheKey, long duration) {
        if (debugEnabled) {
            logger.debug(strings[0] + name + strings[2] + nameCacheKey + strings[1] + duration);
        }
        if (!isActive()) {
            return;
        }
        BoundedCache<DiscoveryKey, TransientBusinessTransaction> cache = summaryCache.get();
        DiscoveryKey key = new DiscoveryKey(name, nameCacheKey);
        TransientBusinessTransaction businessTransaction = cache.get(key);
        if (null == businessTransaction) {
            businessTransaction = new TransientBusinessTransaction(name, duration, 0, nameCacheKey, TimeUtil.now());
            TransientBusinessTransaction cached = cache.putIfAbsent(key, businessTransaction);
            if (null != cached) {
                businessTransaction = cached;
            }
        }
        businessTransaction.incrementLoad();
        hasNewData = true;
    }

    @Override
    public TransientBTDiscoveryConfig getDiscoveryData() {
        return isActive() ? discoveryConfig.get() : null;
    }

    /** A business transaction the reporter saw while discovery runs: its name, entry point type and id. */
    @Override
    public void recordBt(String btName, String entryPointType, long btId) {
        // Delegates to onBTDiscovered, so these entries are keyed by name plus entry point type.
        onBTDiscovered(btName, entryPointType, btId);
    }

    public void notifyDataProvider(Object callGraph, Class<?> forType) {
        // forType must be one of the two registered keys, CallGraphDiscovery.class or
        // AgentInfoProvider.class.
        TransientDataProvider callGraphListener = dataProviders.get(forType);
        callGraphListener.onData(callGraph);
    }

    @Override
    public TransientOperationConstants.SESSION_TYPE getSessionType() {
        return TransientOperationConstants.SESSION_TYPE.BT_DISCOVERY;
    }

    @Override
    public Set<TransientEventData> collectEvents(Set<TransientOperationData> allData) {
        return null;
    }

    /**
     * Dispatches on the operation name and returns an event only for the class and method browse
     * operations; every other branch updates state and returns null.
     */
    @Override
    public TransientEventData handleOperation(TransientOperationData operationData) {
        // While no session is active, every operation is ignored, including the browse and reset
        // operations.
        if (!isActive()) {
            return null;
        }
        // Marker-prefixed operations go to the rule manager first and then still pass through the
        // name checks below.
        if (eventHandler.hasMarkerPrefix(operationData.getOperation())) {
            eventHandler.handleEvent(operationData);
        }
        // Starting discovery first empties the snapshot and URL buffers and their configs, even
        // when no parameters are given.
        if (strings[8].equals(operationData.getOperation())) {
            resetBuffers();
            ITransientOperationParameters[] parameters = operationData.getNvpList();
            if (null != parameters && parameters.length > 0) {
                Clock[] allClocks = AgentContext.getClocks();
                TransientBTDiscoveryConfig config = (TransientBTDiscoveryConfig) parameters[0];
                // The config map is built and the operation id stamped before the config reaches
                // the clocks and is published, so readers of discoveryConfig never see a
                // half-prepared config.
                config.initializeConfigMap();
                config.setTransientBTSessionOpId(operationData.getOpId());
                applyConfigurations(config);
                applyMatchPointDiscovery(allClocks, config);
                discoveryConfig.set(config);
                if (debugEnabled) {
                    logger.debug(strings[9] + config.toString());
                }
                // A fresh cache keeps counts gathered under an earlier config out of this
                // discovery.
                summaryCache.set(createSummaryCache());
            }
            return null;
        }

        if (strings[12].equals(operationData.getOperation())) {
            ITransientOperationParameters[] parames = operationData.getNvpList();
            if (null != parames && parames.length > 0) {
                TransientBTSnapshotConfig snapshotTaskConfig = (TransientBTSnapshotConfig) parames[0];
                // Replaces any earlier snapshot config; the shared counter is reset so the new
                // request gets the full allowance.
                snapshotConfig.set(snapshotTaskConfig);
                requestCount.set(0);
                if (debugEnabled) {
                    logger.debug(snapshotTaskConfig);
                }
            }
            return null;
        }
        if (TransientOperationConstants.OPERATIONS.OPERATION_GET_URLS.name().equals(operationData.getOperation())) {
            ITransientOperationParameters[] parames = operationData.getNvpList();
            if (null != parames && parames.length > 0) {
                TransientBTURLConfig snapshotTaskConfig = (TransientBTURLConfig) parames[0];
                urlConfig.set(snapshotTaskConfig);
                requestCount.set(0);
            }
            return null;
        }
        if (TransientOperationConstants.OPERATIONS.OPERATION_STOP_URLS_CAPTURE.name().equals(operationData.getOperation())) {
            ITransientOperationParameters[] parames = operationData.getNvpList();
            if (null != parames && parames.length > 0) {
                StopTransientURLCaptureConfig taskConfig = (StopTransientURLCaptureConfig) parames[0];
                // The id is checked against the URL config first and then against the snapshot
                // config, so at most one capture is reset; an id that matches neither changes
                // nothing.
                if (urlConfig.get() != null && taskConfig.getTransientSessionOpId() != null && taskConfig.getTransientSessionOpId().equals(urlConfig.get().getTransientSessionOpId())) {
                    resetUrls();
                } else if (snapshotConfig.get() != null && taskConfig.getTransientSessionOpId() != null &&
                        taskConfig.getTransientSessionOpId().equals(snapshotConfig.get().getDiscoveryOperationID())) {
                    resetSnapshots();
                }
            }
            return null;
        }
        if (TransientOperationConstants.OPERATIONS.OPERATION_GET_CLASS_INFO.name().equals(operationData.getOperation())) {
            ITransientOperationParameters[] parameters = operationData.getNvpList();
            if (null != parameters && parameters.length > 0) {
                ClassMethodBrowserConfig browserConfig = (ClassMethodBrowserConfig) parameters[0];
                // The browser is created on first use from the agent's instrumentation.
                ClassBrowseOperationResult result = getBrowser().browseClasses(browserConfig);
                if (debugEnabled) {
                    StringBuilder buffer = new StringBuilder();
                    buffer.append(strings[5] + operationData.getOperation() + strings[7] + browserConfig + strings[6] + result + "");
                    logger.debug(buffer.toString());
                }
                TransientEventData event = new TransientEventData();
                event.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_GET_CLASS_INFO.name());
                event.setSessionType(TransientOperationConstants.SESSION_TYPE.BT_DISCOVERY.name());
                // The reply carries the session and operation ids from the browser request, not
                // those of the discovery config.
                event.setOpId(browserConfig.getTransientSessionOpId());
                event.setSessionId(sessionId);
                event.setNodeId(AgentContext.getNodeId());
                event.setData(new ITransientOperationResult[]{result});
                event.setTransientBTSessionId(browserConfig.getTransientSessionId());
                event.setTransientBTSessionOperationId(browserConfig.getTransientSessionOpId());
                return event;
            }
            return null;
        }
        if (TransientOperationConstants.OPERATIONS.OPERATION_GET_METHODS_INFO.name().equals(operationData.getOperation())) {
            ITransientOperationParameters[] parameters = operationData.getNvpList();
            if (null != parameters && parameters.length > 0) {
                ClassMethodBrowserConfig browserConfig = (ClassMethodBrowserConfig) parameters[0];
                // Only the target class name from the request is passed on to the method browse.
                MethodBrowseOperationResult result = getBrowser().browseMethods(browserConfig.getTargetClassName());
                if (debugEnabled) {
                    StringBuilder buffer = new StringBuilder();
                    buffer.append(strings[11] + operationData.getOperation() + strings[13] + browserConfig + strings[10] + result + "");
                    logger.debug(buffer.toString());
                }
                TransientEventData event = new TransientEventData();
                event.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_GET_METHODS_INFO.name());
                event.setSessionType(TransientOperationConstants.SESSION_TYPE.BT_DISCOVERY.name());
                event.setOpId(browserConfig.getTransientSessionOpId());
                event.setSessionId(sessionId);
                event.setNodeId(AgentContext.getNodeId());
                event.setData(new ITransientOperationResult[]{result});
                event.setTransientBTSessionId(browserConfig.getTransientSessionId());
                event.setTransientBTSessionOperationId(browserConfig.getTransientSessionOpId());
                return event;
            }
            return null;
        }
        // Replacing the cache also clears hasNewData, so no summary is sent until new hits arrive.
        if (TransientOperationConstants.OPERATIONS.OPERATION_RESET_TRANSIENT_BT_SUMMARY.name().equals(operationData.getOperation())) {
            summaryCache.set(createSummaryCache());
        }
        return null;
    }

    /**
     * Only logs the match point configs, and only when transient debug listeners exist; it changes
     * no state.
     */
    private void applyConfigurations(TransientBTDiscoveryConfig config) {
        if (AgentDebugEventSender.hasTransientChannelListeners) {
            MatchPointConfigDebugger.logMatchPointConfigs(Arrays.asList(config.getConfigurations()));
        }
    }

    @Override
    public TransientBTSnapshotConfig getSnapshotConfig() {
        // The comparison is strict: with a limit of 1000 the config is still returned at a count
        // of 1000 and null from 1001.
        if (requestCount.get() > requestLimit)
            return null;
        return snapshotConfig.get();
    }

    @Override
    public void addSnapshot(TransientBTSnapshot snapshot) {
        // The counter is incremented before the offer, so items the buffer does not keep still
        // count towards the limit.
        requestCount.incrementAndGet();
        snapshotBuffer.offer(snapshot);
    }

    @Override
    public TransientBTURLConfig getUrlConfig() {
        if (requestCount.get() > requestLimit)
            return null;
        return urlConfig.get();
    }

    @Override
    public void addUrlDataItem(TransientBTURLDataItem t) {
        // Shares the counter with addSnapshot.
        requestCount.incrementAndGet();
        urlBuffer.offer(t);
    }

    public int getCacheCapacity() {
        return cacheCapacity;
    }

    public void setCacheCapacity(int cacheCapacity) {
        // Also changes the limit of the current cache, not only of caches created later.
        this.cacheCapacity = cacheCapacity;
        BoundedCache<DiscoveryKey, TransientBusinessTransaction> cache = summaryCache.get();
        if (null != cache) {
            cache.getBounds().setLimit(cacheCapacity);
        }
    }

    public int getRequestLimit() {
        return requestLimit;
    }

    public void setRequestLimit(int requestLimit) {
        this.requestLimit = requestLimit;
    }

    /**
     * For each match point config, picks the clock at the index of its entry point type's ordinal,
     * so allClocks must be at least as long as the largest ordinal used. It builds an agent-side
     * discovery config whose naming scheme is resolved by that clock's strategy provider and
     * copies over resolution, naming config and properties. That config replaces the one in the
     * DTO in place, and the result is then applied to the clock.
     */
    private void applyMatchPointDiscovery(Clock[] allClocks, TransientBTDiscoveryConfig transientBTDiscoveryConfig) {
        TransactionMatchPointConfig[] configs = transientBTDiscoveryConfig.getConfigurations();
        for (TransactionMatchPointConfig config : configs) {
            Clock configClock = allClocks[config.getEntryPointType().ordinal()];
            // A config whose clock slot is null is skipped and keeps its original discovery
            // config.
            if (configClock != null) {
                DiscoveryStrategyProvider discoveryProvider = configClock.getDiscoveryStrategyProvider();
                MatchPointDiscoveryConfig discoveryConfig = config.getDiscoveryConfig();
                NamingScheme namingScheme = discoveryProvider.getNamingScheme(discoveryConfig.getNamingConfig().getNamingSchemeType());
                AgentMatchPointDiscoveryConfig agentDiscoveryConfig = new AgentMatchPointDiscoveryConfig(discoveryConfig.isEnabled(), namingScheme, discoveryConfig.getExcludes(), logger);
                agentDiscoveryConfig.setDiscoveryResolution(discoveryConfig.getDiscoveryResolution());
                agentDiscoveryConfig.setNamingConfig(discoveryConfig.getNamingConfig());
                agentDiscoveryConfig.setNamingSchemeProperties(discoveryConfig.getNamingSchemeProperties());
                config.setDiscoveryConfig(agentDiscoveryConfig);
                configClock.applyTransientConfig(config);
            }
        }
    }

    @Override
    public void onEvents(Set<TransientOperationData> events, OperationListener callback) {
    }

    @Override
    public void onEvent(TransientOperationData event, OperationListener callback) {
    }

    @Override
    public void onSessionStart(String sessionId) {
        this.sessionId = sessionId;
        discoveryConfig.set(null);
        summaryCache.set(createSummaryCache());
        debugEnabled = logger.isDebugEnabled();
        eventHandler.start(sessionId, AgentContext.getContext().getInstrumentation());
        notifySessionStart(sessionId);
    }

    @Override
    public void onSessionStop(String sessionId) {
        // A stop for any other session id is ignored, so an old stop cannot end a newer session.
        if (!sessionId.equals(this.sessionId)) {
            return;
        }
        // Clocks stop transient discovery before the rule manager stops and before the state is
        // cleared.
        stopDiscovery();
        eventHandler.stop();
        this.sessionId = null;
        discoveryConfig.set(null);
        summaryCache.set(createSummaryCache());
        snapshotConfig.set(null);
        urlConfig.set(null);
        requestCount.set(0);
        // New buffers drop any snapshots and URL items not yet sent.
        snapshotBuffer = new BoundedBuffer<TransientBTSnapshot>(REQUEST_CAPACITY, new LoggerAdapter(logger), snapshotListener);
        urlBuffer = new BoundedBuffer<TransientBTURLDataItem>(REQUEST_CAPACITY, new LoggerAdapter(logger), snapshotListener);
        resetProviders();
    }

    private void stopDiscovery() {
        Clock[] allClocks = AgentContext.getClocks();
        // Every non-null clock is stopped, whether or not it received a transient config.
        for (Clock clock : allClocks) {
            if (null != clock) {
                clock.stopTransientDiscovery();
            }
        }
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public boolean isActive() {
        return sessionId != null;
    }

    @Override
    public String getActiveSessionId() {
        return sessionId;
    }

    @Override
    public List<TransientEventData> getEventsToSend() {
        if (!isActive()) {
            return Collections.emptyList();
        }
        List<TransientEventData> forSending = new ArrayList<TransientEventData>();
        TransientEventData discoveredBTSummary = buildDiscoverySummary();
        if (null != discoveredBTSummary) {
            forSending.add(discoveredBTSummary);
        }
        TransientEventData snapshotData = buildSnapshotData();
        if (null != snapshotData) {
            forSending.add(snapshotData);
        }
        TransientEventData urlData = buildUrlData();
        if (null != urlData) {
            forSending.add(urlData);
        }
        //callgraph
        TransientBTDiscoveryConfig currentConfig = discoveryConfig.get();
        for (Map.Entry<Class<? extends TransientDataProvider>, TransientDataProvider> listener : dataProviders.entrySet()) {
            TransientDataProvider provider = listener.getValue();
            // Providers are asked even when no discovery config is set, with that null config
            // passed in.
            TransientEventData data = provider.collectEvent(currentConfig);
            if (provider instanceof CallGraphCollector) {
                CallGraphCollector collector = (CallGraphCollector) provider;
                // Call graph collectors are cleared right after collecting, so each send carries
                // only data gathered since the previous call.
                collector.clear();
            }
            if (data != null) {
                forSending.add(data);
            }
        }
        if (debugEnabled && forSending.size() > 0) {
            logger.debug(strings[3] + StringUtils.describeArguments(forSending.toArray()) + strings[4]);
        }
        return forSending;
    }

    private BoundedCache<DiscoveryKey, TransientBusinessTransaction> createSummaryCache() {
        // Clears the pending flag as a side effect, so any place that swaps in a new cache also
        // drops the pending flag.
        hasNewData = false;
        return new BoundedCache<DiscoveryKey, TransientBusinessTransaction>(getCacheCapacity(),
                BoundsPolicy.SILENT_FAIL_BOUND_EXCEEDED,
                strings[16],
                strings[15]);
    }

    private TransientEventData buildDiscoverySummary() {
        // Returns null without a discovery config. The event holds every entry in the cache, not
        // only entries changed since the last send, because entries are never removed here.
        if (!isActive()) {
            return null;
        }
        TransientBTDiscoveryConfig currentConfig = discoveryConfig.get();
        if (null == currentConfig) {
            return null;
        }
        TransientEventData resultEvent = null;
        BoundedCache<DiscoveryKey, TransientBusinessTransaction> cache = summaryCache.get();
        if (hasNewData && null != cache && cache.getCount() > 0) {
            hasNewData = false;
            TransientBTDiscoveryResult result = new TransientBTDiscoveryResult();
            TransientBTInfo[] transientBTInfos = new TransientBTInfo[cache.size()];
            int pos = 0;
            for (TransientBusinessTransaction next : cache.values()) {
                TransientBTInfo info = next.toTransientBTInfo();
                // The skew is read again for each entry. Example: a timestamp of 1000 with an
                // offset of 50 becomes 1050 when the skew is positive and 950 when it is negative;
                // without skew it stays 1000.
                SkewAdjustment adjustment = skewHandler.getSkewAdjustment();
                long skewedDiscoveryDate = info.getDiscoverTimestamp();
                if (adjustment.hasSkew) {
                    if (adjustment.positive) {
                        skewedDiscoveryDate += adjustment.offset;
                    } else {
                        skewedDiscoveryDate -= adjustment.offset;
                    }
                }
                info.setDiscoverTimestamp(skewedDiscoveryDate);
                transientBTInfos[pos++] = info;
            }
            result.setTransientBTInfos(transientBTInfos);
            resultEvent = new TransientEventData();
            resultEvent.setData(new ITransientOperationResult[]{result});
            resultEvent.setSessionId(sessionId);
            resultEvent.setSessionType(TransientOperationConstants.SESSION_TYPE.BT_DISCOVERY.name());
            resultEvent.setOperation(strings[14]);
            // Tagged with the ids from the current discovery config so the reply matches that
            // operation.
            resultEvent.setOpId(currentConfig.getTransientBTSessionOpId());
            resultEvent.setTransientBTSessionId(currentConfig.getTransientBTSessionId());
        }
        return resultEvent;
    }

    private TransientEventData buildSnapshotData() {
        // Polls the buffer until it is empty or 100 matching snapshots are taken. Snapshots for
        // another operation id are polled and dropped, so they never come back. Example: three
        // stale snapshots and two current ones yield five polls and an event with two entries. The
        // skew adjustment is written into each snapshot object itself.
        if (!isActive()) {
            return null;
        }
        TransientBTSnapshotConfig currentConfig = snapshotConfig.get();
        if (null == currentConfig) {
            return null;
        }
        TransientEventData resultEvent = null;
        List<TransientBTSnapshot> snapshots = new ArrayList<TransientBTSnapshot>();
        int transmissionLimit = REQUEST_CAPACITY;
        int pos = 0;
        TransientBTSnapshot next;
        // Only snapshots of the current operation count towards the limit; others are drained.
        while (pos < transmissionLimit && (next = snapshotBuffer.poll()) != null) {
            if (!currentConfig.getDiscoveryOperationID().equals(next.getOpID())) {
                continue;
            }
            SkewAdjustment adjustment = skewHandler.getSkewAdjustment();
            long skewedDiscoveryDate = next.getTimestamp();
            if (adjustment.hasSkew) {
                if (adjustment.positive) {
                    skewedDiscoveryDate += adjustment.offset;
                } else {
                    skewedDiscoveryDate -= adjustment.offset;
                }
            }
            next.setTimestamp(skewedDiscoveryDate);
            snapshots.add(next);
            pos++;
        }
        if (!snapshots.isEmpty()) {
            resultEvent = new TransientEventData();
            resultEvent.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_GET_TRANSACTION_SNAPSHOT_DATA.name());
            resultEvent.setSessionType(TransientOperationConstants.SESSION_TYPE.BT_DISCOVERY.name());
            // The snapshot config's discovery operation and session ids are used, not those of the
            // discovery config.
            resultEvent.setOpId(currentConfig.getDiscoveryOperationID());
            resultEvent.setSessionId(sessionId);
            resultEvent.setNodeId(AgentContext.getNodeId());
            resultEvent.setData(snapshots.toArray(new ITransientOperationResult[snapshots.size()]));
            resultEvent.setTransientBTSessionId(currentConfig.getDiscoverySessionID());
            resultEvent.setTransientBTSessionOperationId(currentConfig.getDiscoveryOperationID());
        }
        return resultEvent;
    }

    private TransientEventData buildUrlData() {
        // Works like buildSnapshotData, matching items on the URL config's transient session
        // operation id and taking at most 100 per call.
        if (!isActive()) {
            return null;
        }
        TransientBTURLConfig currentConfig = urlConfig.get();
        if (null == currentConfig) {
            return null;
        }
        TransientEventData resultEvent = null;
        List<TransientBTURLDataItem> urls = new ArrayList<TransientBTURLDataItem>();
        int transmissionLimit = REQUEST_CAPACITY;
        int pos = 0;
        TransientBTURLDataItem next;
        // Only items of the current operation count towards the limit; others are drained.
        while (pos < transmissionLimit && (next = urlBuffer.poll()) != null) {
            if (!currentConfig.getTransientSessionOpId().equals(next.getTransientSessionOpId())) {
                continue;
            }
            SkewAdjustment adjustment = skewHandler.getSkewAdjustment();
            long skewedDiscoveryDate = next.getTimestamp();
            if (adjustment.hasSkew) {
                if (adjustment.positive) {
                    skewedDiscoveryDate += adjustment.offset;
                } else {
                    skewedDiscoveryDate -= adjustment.offset;
                }
            }
            next.setTimestamp(skewedDiscoveryDate);
            urls.add(next);
            pos++;
        }
        if (!urls.isEmpty()) {
            resultEvent = new TransientEventData();
            resultEvent.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_GET_URLS.name());
            resultEvent.setSessionType(TransientOperationConstants.SESSION_TYPE.BT_DISCOVERY.name());
            resultEvent.setOpId(currentConfig.getTransientSessionOpId());
            resultEvent.setSessionId(sessionId);
            resultEvent.setNodeId(AgentContext.getNodeId());
            resultEvent.setData(urls.toArray(new ITransientOperationResult[urls.size()]));
            resultEvent.setTransientBTSessionId(currentConfig.getTransientSessionId());
            resultEvent.setTransientBTSessionOperationId(currentConfig.getTransientSessionOpId());
        }
        return resultEvent;
    }

    private void resetSnapshots() {
        // Because the counter is shared, this reset also gives URL capture a fresh allowance.
        snapshotConfig.set(null);
        snapshotBuffer = new BoundedBuffer<TransientBTSnapshot>(REQUEST_CAPACITY, new LoggerAdapter(logger), snapshotListener);
        requestCount.set(0);
    }

    private void resetUrls() {
        // Because the counter is shared, this reset also gives snapshot capture a fresh allowance.
        urlConfig.set(null);
        urlBuffer = new BoundedBuffer<TransientBTURLDataItem>(REQUEST_CAPACITY, new LoggerAdapter(logger), snapshotListener);
        requestCount.set(0);
    }

    private void resetProviders() {
        // Called only from onSessionStop.
        for (Map.Entry<Class<? extends TransientDataProvider>, TransientDataProvider> listener : dataProviders.entrySet()) {
            TransientDataProvider dataProvider = listener.getValue();
            dataProvider.reset();
        }
    }

    private void resetBuffers() {
        // Clears both captures and their buffers; used when a new discovery starts.
        resetUrls();
        resetSnapshots();
    }

    private void notifySessionStart(String id) {
        // Each provider learns the new session id after the rule manager has started.
        for (Map.Entry<Class<? extends TransientDataProvider>, TransientDataProvider> listener : dataProviders.entrySet()) {
            TransientDataProvider dataProvider = listener.getValue();
            dataProvider.onSessionStart(id);
        }
    }

    private ClassMethodBrowser getBrowser() {
        // Created on first use and never replaced, so later sessions reuse the same browser.
        if (null == browser) {
            browser = new ClassMethodBrowser(AgentContext.getContext().getInstrumentation());
        }
        return browser;
    }

    public InterceptorRuleManager getEventHandler() {
        return eventHandler;
    }

    public boolean isConfigEnabled() {
        // Answered by the call graph provider passed to the constructor.
        return configProvider.isEnabled();
    }

    // Restores a string constant from its encoded form.
    private static String decode(String encoded) {
        // Each character is XORed with one of five fixed keys chosen by its position modulo 5, so
        // running the same transform again restores the input. The result is interned, so equal
        // constants share one instance.
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 21;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Filled once in the static initializer below; instance code reads these entries by index for
     * operation names, log text and cache settings.
     */
    private static final String[] strings;
    static {
        // Seventeen slots, indexes 0 through 16, all of which are used in this class.
        String[] strs = new String[17];
        strs[0] = decode("");
        strs[1] = decode("");
        strs[2] = decode("");
        strs[3] = decode("");
        strs[4] = decode("");
        strs[5] = decode("");
        strs[6] = decode("");
        strs[7] = decode("");
        strs[8] = decode("");
        strs[9] = decode("");
        strs[10] = decode("");
        strs[11] = decode("");
        strs[12] = decode("");
        strs[13] = decode("");
        strs[14] = decode("");
        strs[15] = decode("");
        strs[16] = decode("");
        strings = strs;
        // The logger is created in the same static block as the strings, so both are ready before
        // any instance exists.
        logger = Logger.getLogger(decode(""));
    }
}
