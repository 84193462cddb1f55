/*
 * Keeps the agent's registry of monitored objects and collection records. New items are admitted
 * under capacity limits, indexed by key and by numeric id in several bounded caches, and later
 * evicted or cleared. Collection records pass through trackCollection and cacheCollection, which
 * use the seenObjectKeys and seenCollectionKeys sets, under their own monitors, to choose a key to
 * drop when full. Objects enter through trackObject or trackMemoryObject, both gated by
 * isAtCapacity, and then storeMemoryObject caps references per key. The constructor schedules two
 * periodic tasks that receive this instance, and the static accessors at the end hand its private
 * fields to other code in the package.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext5;
import com.fenvetra.ee.agent.appagent.kernel.AgentContext6;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciProbe;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectFilter;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorSpi;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionMemoryMonitor2;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.MemoryOperations;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InvocationDataGatherer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DiagnosticMetricsReporter;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.agent.util.ReferenceMap;
import com.fenvetra.ee.agent.util.ReferenceMapBuilder;
import com.fenvetra.ee.agent.util.SizedCache;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.memory.MemoryConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ObjectDataTransformer;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.SampleStats;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap;
import com.fenvetra.ee.util.collections.IdList;
import com.fenvetra.ee.util.collections.ReferenceSet;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.memory.AdvancedMemoryCalculator;
import com.fenvetra.ee.util.memory.MemoryAgent;
import com.fenvetra.ee.util.memory.MemoryCalculatorFactory;
import com.fenvetra.ee.util.memory.MemoryLogWriter;
import com.fenvetra.ee.util.memory.ObjectSizeProvider;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ClockSource;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Monitors objects in memory, tracking them across time and performing analysis such as
 * change in size growth.
 */
@Singleton
public class MemoryObjectMonitor implements ObjectMonitorSpi {
    /**
     * Starting value of maxTrackedObjects, the cap on trackedByName at which trackCollection tries
     * to evict one key before caching a new record.
     */
    public static final int DEFAULT_MAX_TRACKED_OBJECTS = 200;
    /**
     * Starting value of maxPerKey, the number of object references storeMemoryObject accepts for
     * one key or id before refusing more.
     */
    public static final int DEFAULT_MAX_ENTRIES_PER_KEY = 50;
    /**
     * Fixed cap shared by collectionsByName and seenCollectionKeys in cacheCollection; unlike the
     * other limits it has no setter.
     */
    public static final int MAX_CACHED_COLLECTIONS = 50;

    // encoded message and cache name strings
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };

    /**
     * Public, mutable and static, but read only when an instance is built to seed
     * maxCachedObjects, so a later change affects only instances created afterwards.
     */
    public static int defaultLimit = 250;

    /**
     * Main logger for debug and info output of admission, eviction and growth decisions.
     */
    private static final Logger LOG = Logger.getLogger(decode(""));
    /**
     * Wrapped in a LoggerAdapter by the constructor and given to MemoryLogWriter and MemoryAgent.
     */
    private static final Logger FALLBACK_LOG = Logger.getLogger(decode(""));
    /**
     * Must stay below STRINGS because static fields initialize in textual order; declared above
     * it, STRINGS would still be null here.
     */
    private static final Logger2 loggerFactory = new LoggerAdapter(Logger.getLogger(STRINGS[69]));

    /**
     * Used both as the first delay and as the period of CollectorTask, in seconds.
     */
    private final int cleanupIntervalSeconds = 10;
    /**
     * Period of CacheSweepTask; its first run waits this plus 5 seconds, so it first runs at 65
     * seconds and then every 60.
     */
    private final int sweepPeriodSeconds = 60;
    /**
     * Volatile so a new cap set from another thread is seen by trackCollection without locking.
     */
    private volatile int maxTrackedObjects = DEFAULT_MAX_TRACKED_OBJECTS;
    private final int initialCapacity = 50;
    private final int initialCollectionCapacity = MAX_CACHED_COLLECTIONS;
    /**
     * Compared against reference-list counts in both branches of storeMemoryObject.
     */
    private int maxPerKey = DEFAULT_MAX_ENTRIES_PER_KEY;
    /**
     * Cap on the identity map objectKeys; isAtCapacity rejects new objects once it is reached, 250
     * unless defaultLimit was changed first.
     */
    private int maxCachedObjects = defaultLimit;

    /**
     * Set to the monitor level by applyConfiguration and handed out through getSink.
     */
    private final Counter counter = new AtomicCounter(0);

    /**
     * Reverse map from an object instance to its key, compared by identity so two equal but
     * distinct instances stay separate; removeObjectEntry drops entries for each instance listed
     * in objectRefs.
     */
    private final ReferenceMap<Object, String> objectKeys = new ReferenceMapBuilder()
            .withOptions(EnumSet.of(ConcurrentReferenceHashMap.Option.IDENTITY_COMPARISONS))
            .withName(STRINGS[20])
            .withDescription(STRINGS[19])
            .build();
    /**
     * Sample data for the size change of objects
     */
    private final BoundedCache<Long, SampleStats> sizeTrackers = new BoundedCache<Long, SampleStats>(500, STRINGS[3], STRINGS[21]);

    /**
     * Per-id lists of observed instances; storeMemoryObject appends MEMORY observations up to
     * maxPerKey, and hasPendingEntries checks whether a list is non-empty.
     */
    private final BoundedCache<Long, IdList<Object>> objectRefs = new BoundedCache<Long, IdList<Object>>(500, STRINGS[13], STRINGS[14]);

    /**
     * Maps an id to a second id returned by getIdForTracked; removeObjectEntry clears it only for
     * MEMORY entries.
     */
    private final BoundedCache<Long, NonNullLong> idsByObject = new BoundedCache<Long, NonNullLong>(500, STRINGS[2], STRINGS[9]);


    /**
     * Collection records by id; trackCollection removes the evicted id here and
     * clearCollectionCache empties it after reading names from it.
     */
    private final BoundedCache<Long, MemoryRecord> collectionsById = new BoundedCache<Long, MemoryRecord>(500, STRINGS[1], STRINGS[10]);

    /**
     * Object events by id; evictByType walks its keys, and updateMemorySizes looks up each tracked
     * id's event here.
     */
    private final BoundedCache<Long, DiagnosticDataEvent> memoryObjectsById = new BoundedCache<Long, DiagnosticDataEvent>(500, STRINGS[15], STRINGS[4]);

    /**
     * Key to id for objects; a key present here sends storeMemoryObject into its known-object
     * branch, and getObjectId reads the id from it.
     */
    private final BoundedCache<String, NonNullLong> objectsByName = new BoundedCache<String, NonNullLong>(500, STRINGS[17], STRINGS[11]);
    /**
     * Key to id for collections, checked by trackCollection and getIdByKey; its size is what
     * triggers eviction against maxTrackedObjects.
     */
    private final BoundedCache<String, NonNullLong> trackedByName = new BoundedCache<String, NonNullLong>(500, STRINGS[5], STRINGS[16]);

    /**
     * Key order for trackCollection eviction; every key maps to the lock placeholder, so only the
     * keys matter. Always accessed while holding this set's own monitor.
     */
    private final LruSet<String, Object> seenObjectKeys = new LruSet<String, Object>();
    /**
     * Counterpart of seenObjectKeys for cacheCollection, also accessed under its own monitor.
     */
    private final LruSet<String, Object> seenCollectionKeys = new LruSet<String, Object>();

    /**
     * Per-key reference lists for objects whose key has no id yet; once a list counts maxPerKey
     * entries, storeMemoryObject refuses further objects for that key.
     */
    private final BoundedCache<String, IdList<Object>> collectionSizes = new BoundedCache<String, IdList<Object>>(500, STRINGS[22], STRINGS[18]);

    /**
     * Holds the first event stored for each key, written with putIfAbsent so concurrent callers
     * keep one; isTracked reads it.
     */
    private final BoundedCache<String, DiagnosticDataEvent> memoryObjectsByName = new BoundedCache<String, DiagnosticDataEvent>(500, STRINGS[6], STRINGS[7]);
    /**
     * Written only by cacheCollection and emptied by clearCollectionCache and clearCaches.
     */
    private final BoundedCache<String, MemoryRecord> collectionsByName = new BoundedCache<String, MemoryRecord>(500, STRINGS[8], STRINGS[12]);


    /**
     * Id to a ClockSource whose getValue supplies the size that recordSize reports.
     */
    private final Map<Long, ClockSource> objectSizes = new SizedCache(500, STRINGS[0], STRINGS[23]);

    /**
     * Our current configuration channel.
     */
    private final IConfigurationChannel channel;

    /**
     * Diagnostic data filter whose blacklist clearCaches resets.
     */
    private final DiagnosticDataFilter aggregator;


    /**
     * Repository of interception rules
     */
    private final InterceptorRegistry ruleSetLookup;

    /**
     * Agent performing the memory size calculations
     */
    private final MemoryAgent memoryAgent;

    /**
     * Monitor level
     */
    private int monitorLevel = 1;

    /**
     * Scheduler for the periodic collection tasks
     */
    private final TaskScheduler scheduler;

    /**
     * Memory operations handler
     */
    private MemoryOperations operations;

    /**
     * Determines if collection is paused
     */
    private volatile boolean monitoringPaused = false;

    /**
     * Object size calculator
     */
    private final ObjectSizeProvider sizeProvider;

    /**
     * Filter deciding when growth changes are logged
     */
    private final ObjectFilter filter;

    /**
     * Placeholder value stored for every key in both key sets and exposed by getLock; the
     * synchronized blocks lock the sets themselves, not this object.
     */
    private final Object lock = new Object();

    /**
     * Count of rejections at capacity, logged every 100
     */
    private volatile int capacityRejections = 0;

    /**
     * Receives counts, sizes and growth rates, and removal requests for the metrics of evicted
     * collection ids.
     */
    private final DiagnosticMetricsReporter metrics;


    /**
     * Builds the size provider first because MemoryAgent takes it as an argument, then schedules
     * both periodic tasks with this instance as their target.
     */
    @Inject
    public MemoryObjectMonitor(IConfigurationChannel channel, AgentConfiguration2 configuration, BciEngine engine, AgentContext6 agentContext, AgentContext5 contextProvider,
                               Instrumentation instrumentation, MemoryFilter filterConfig, DiagnosticDataFilter dataFilter, DiagnosticMetricsReporter reporter){
        this.channel = channel;
        this.ruleSetLookup = engine.getInterceptorRegistry();
        sizeProvider = new ContentSummaryReporter(contextProvider.getContext());
        LoggerAdapter logger = new LoggerAdapter(FALLBACK_LOG);
        MemoryLogWriter logWriter = new MemoryLogWriter(logger, agentContext.getLogsDir());
        // The ADVANCED calculator type chosen here is what the casts in enableInstrumentation and
        // disableInstrumentation rely on.
        memoryAgent = new MemoryAgent(instrumentation, logger, MemoryCalculatorFactory.CalculatorType.ADVANCED, logWriter, sizeProvider);
        this.aggregator = dataFilter;
        this.scheduler = configuration.getScheduler();
        // Runs first after 10 seconds, then every 10 seconds.
        scheduler.scheduleAtFixedRate(new CollectorTask(this, this), cleanupIntervalSeconds, cleanupIntervalSeconds, AgentTimeUnit.SECONDS);
        // Runs first after 65 seconds, then every 60.
        scheduler.scheduleAtFixedRate(new CacheSweepTask(this, this), sweepPeriodSeconds + 5, sweepPeriodSeconds, AgentTimeUnit.SECONDS);
        filter = filterConfig;
        this.metrics = reporter;
    }

    /**
     * XORs each character with one of five fixed keys chosen by its index modulo 5, so the key
     * sequence repeats every five characters; interning makes equal results share one String
     * instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 78;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 47;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Pauses monitoring first, so isMonitoringPaused reports true while the maps are emptied, and
     * it stays true until resume is called. The seenObjectKeys and seenCollectionKeys sets are not
     * touched here.
     */
    public void clearCaches(){
        monitoringPaused = true;
        aggregator.resetBlacklist();
        memoryObjectsById.clear();
        objectRefs.clear();
        idsByObject.clear();
        objectSizes.clear();
        sizeTrackers.clear();
        objectKeys.clear();

        collectionsById.clear();
        memoryObjectsById.clear();

        trackedByName.clear();
        objectsByName.clear();
        collectionsByName.clear();
        collectionSizes.clear();
        memoryObjectsByName.clear();
    }

    /**
     * Forwarded to the calculator held by memoryAgent.
     */
    public void setSamplingRate(int rate) {
        memoryAgent.getCalculator().setSamplingRate(rate);
    }

    public void setAggregationDepth(int depth) {
        memoryAgent.getCalculator().setAggregationDepth(depth);
    }

    /**
     * The cast throws ClassCastException if the agent's calculator is not an
     * AdvancedMemoryCalculator.
     */
    public void enableInstrumentation(Set<String> packages) {
        ((AdvancedMemoryCalculator) memoryAgent.getCalculator()).enableInstrumentation(packages);
    }

    public void disableInstrumentation(Set<String> packages) {
        ((AdvancedMemoryCalculator) memoryAgent.getCalculator()).disableInstrumentation(packages);
    }

    /**
     * Clears the pause set by clearCaches.
     */
    public void resume() {
        monitoringPaused = false;
    }

    public void setOperations(MemoryOperations opStats) {
        this.operations = opStats;
    }

    /**
     * Resets monitorLevel to 1 and copies it into counter, so getMonitorLevel and the counter from
     * getSink agree afterwards.
     */
    public void applyConfiguration(MemoryConfiguration configuration){
        monitorLevel = 1;
        counter.set(monitorLevel);
    }

    /**
     * Lowering the cap evicts nothing at once; each later call to trackCollection with a new key
     * evicts at most one key.
     */
    public void setMaxTrackedObjects(int maxTracked){
        this.maxTrackedObjects = maxTracked;
    }

    public void setMaxPerKey(int perKey) {
        this.maxPerKey = perKey;
    }

    public void setMaxCachedObjects(int maxCached) {
        this.maxCachedObjects = maxCached;
    }

    /**
     * Admits a collection record by its key. For a key already in trackedByName, it refreshes the
     * key in seenObjectKeys and reports count and size under the stored id. For a new key, it may
     * first evict one key when trackedByName is at maxTrackedObjects, then calls cacheCollection.
     * Every path returns true.
     */
    @Override
    public boolean trackCollection(MemoryRecord memoryRecord){
        // check for repeats
        String key = memoryRecord.key;
        NonNullLong objectId = trackedByName.get(key);
        if(null == objectId){
            // new monitoring opportunity - check if we're at capacity
            if (trackedByName.size() >= maxTrackedObjects) {
                // we don't have remaining capacity so we need to find an object to evict
                if (LOG.isDebugEnabled()) {
                    LOG.debug(STRINGS[63]
                            + maxTrackedObjects + STRINGS[66]);
                }

                // Both stay null when no key is evicted, which skips the cleanup and the debug log
                // below.
                NonNullLong removalObjectId = null;
                String removalKey = null;

                // evict an entry, then add this as the most recent
                // do this under lock synchronization to prevent concurrent modification
                synchronized (seenObjectKeys) {
                    // The set's own size decides whether to evict. With maxTrackedObjects 200,
                    // trackedByName at 200 and seenObjectKeys at 150, nothing is evicted and the
                    // record is still cached.
                    if (seenObjectKeys.size() >= maxTrackedObjects) {
                        try {
                            // Eviction is enabled only around this single put, so the put pushes
                            // out one key and reports it through getEvictedKey; the finally block
                            // calls resetEviction even if either call throws.
                            seenObjectKeys.setEvictionEnabled(true);
                            seenObjectKeys.put(key, lock);
                            removalKey = seenObjectKeys.getEvictedKey();

                        } finally {
                            seenObjectKeys.resetEviction();
                        }

                        if (removalKey != null) {
                            // The evicted key's id is removed while the set's monitor is still
                            // held, so two threads in this block cannot remove the same key.
                            removalObjectId = trackedByName.remove(removalKey);
                        }

                    }
                }

                if (LOG.isDebugEnabled() && null != removalObjectId) {
                    LOG.debug(STRINGS[64]
                            + removalKey + STRINGS[67] + removalObjectId + STRINGS[68]);
                }

                // Drops the evicted id's record, its reference list, and both its tracked-object
                // metrics and aggregates.
                if (null != removalObjectId) {
                    collectionsById.remove(removalObjectId.getValue());

                    objectRefs.remove(removalObjectId.getValue());

                    // also drop the metrics of the evicted object
                    metrics.removeTrackedObject(ApplicationDiagnosticDataType.TRACKED_OBJECT, removalObjectId.getValue());
                    metrics.removeAggregates(ApplicationDiagnosticDataType.TRACKED_OBJECT, removalObjectId.getValue());
                }

                // The new record is cached whether or not an id was removed above.
                return cacheCollection(memoryRecord);

            } else {
                return cacheCollection(memoryRecord);

            }


        } else {
            // we already know about this object
            if(LOG.isDebugEnabled()){
                LOG.debug(STRINGS[65] + memoryRecord);

            }

            // Refreshed under the same monitor as the eviction code, so a refresh and an eviction
            // never interleave.
            synchronized (seenObjectKeys) {
                // move to top
                seenObjectKeys.put(key, lock);
            }
            // Reports go under the id already stored for the key, not under anything taken from
            // the record.
            metrics.reportCount(ApplicationDiagnosticDataType.TRACKED_OBJECT, objectId.getValue(), memoryRecord.count);
            metrics.reportObjectSize(ApplicationDiagnosticDataType.TRACKED_OBJECT, objectId.getValue(), memoryRecord.size);

            return true;
        }
    }

    /**
     * Stores a record in collectionsByName under its key and notes the key in seenCollectionKeys,
     * bounded by MAX_CACHED_COLLECTIONS. Overwriting a key that is already present never evicts.
     * Always returns true.
     */
    private boolean cacheCollection(MemoryRecord memoryRecord){
        // perform eviction if we have exceeded the size, then proceed to cache
        String removalKey = null;
        MemoryRecord removed = null;
        String mapKey = memoryRecord.key;

        // Eviction is considered only for a key not yet present and only once the map holds 50
        // entries; an existing key is replaced in the else branch without growing the map.
        if(!collectionsByName.containsKey(mapKey) && collectionsByName.size() >= MAX_CACHED_COLLECTIONS) {
            if(LOG.isDebugEnabled()) LOG.debug(STRINGS[60]);
            synchronized (seenCollectionKeys) {
                // As in trackCollection, the key set's size decides; below 50 the record is added
                // without eviction even though the map is full.
                if(seenCollectionKeys.size() >= MAX_CACHED_COLLECTIONS) {
                    try {
                        seenCollectionKeys.setEvictionEnabled(true);
                        seenCollectionKeys.put(mapKey, lock);
                        removalKey = seenCollectionKeys.getEvictedKey();

                    } finally {
                        seenCollectionKeys.resetEviction();
                    }
                    // Swaps the evicted key's record for the new one, so the map size stays at 50.
                    if (removalKey != null) {
                        removed = collectionsByName.remove(removalKey);
                        collectionsByName.put(mapKey, memoryRecord);
                    }
                } else {
                    collectionsByName.put(mapKey, memoryRecord);
                    seenCollectionKeys.put(mapKey, lock);
                }
            }

            if(LOG.isDebugEnabled() && null != removed){
                LOG.debug(STRINGS[62] + removalKey + STRINGS[58]);
            }
            LOG.info(STRINGS[59] + memoryRecord);

        } else {
            // Map and key set are updated together under one monitor, so another thread's eviction
            // sees both changes or neither.
            synchronized (seenCollectionKeys) {
                collectionsByName.put(mapKey, memoryRecord);
                seenCollectionKeys.put(mapKey, lock);
            }
            LOG.info(STRINGS[61] + memoryRecord);
        }

        return true;
    }

    /**
     * Returns false at capacity; an instance already in objectKeys returns true at once. Otherwise
     * the first rule whose probe is an InterceptionCallback turns the object into a key string,
     * and the object is wrapped as a MEMORY event for storeMemoryObject. Returns false when no
     * rule in the set has such a probe.
     */
    @Override
    public boolean trackObject(Object object, int ruleSetId, ApplicationDiagnosticDataType tlsSetting) {
        // check if we have capacity
        if(isAtCapacity()){
            return false;
        }

        // a known object is already tracked
        if(objectKeys.containsKey(object)){
            if(LOG.isTraceEnabled()){
                LOG.trace(STRINGS[33] + ReflectionUtils.getClassName(object.getClass()) + STRINGS[32]);
            }

            return true;
        }

        // The loop returns from inside, so only the first matching probe is used even when several
        // rules qualify.
        InterceptorRule[] rules = ruleSetLookup.getRuleSet(ruleSetId).getRules();
        for (InterceptorRule rule : rules) {
            BciProbe probe = rule.getProbe();

            // probe can only be one that supports object tracking API
            if (probe instanceof InterceptionCallback) {
                InterceptionCallback interceptionCallback = (InterceptionCallback) probe;

                ObjectDataTransformer rt = interceptionCallback.getTransformer();
                // now resolve the actual object data
                String objectMetadata = InvocationDataGatherer.transformToString(object, rt);
                // A null or empty result falls back to the class display name, so all such
                // instances of a class share one key and therefore one per-key cap.
                if (StringUtils.isNullOrEmpty(objectMetadata)) {
                    // log this
                    LOG.info(STRINGS[34] + object.getClass() +
                            STRINGS[30] +
                            rt.getTransformerType() + STRINGS[35]);
                    objectMetadata = ReflectionUtil.getDisplayName(object.getClass());
                }

                // store the metadata
                Map<String,String> displayMap = new HashMap<String,String>(2, 1.0f);
                displayMap.put(STRINGS[31], STRINGS[28]);
                // Stored as the decimal string of Clock.now() at the time of tracking.
                displayMap.put(STRINGS[29], Long.toString(Clock.now()));

                // set up a diagnostic data event to wrap the metadata
                DiagnosticDataEvent metadata = new DiagnosticDataEvent(object, objectMetadata, objectMetadata, interceptionCallback.getRuleName(), displayMap, interceptionCallback.getRuleId(), ApplicationDiagnosticDataType.MEMORY);
                return storeMemoryObject(metadata);
            }
        }

        return false;
    }

    /**
     * True once objectKeys holds maxCachedObjects entries or more. Each rejection increments
     * capacityRejections, and every 100th logs at info and resets it to 0. For example, with the
     * default 250, the hundredth rejected call logs once and counting restarts at 0.
     */
    public boolean isAtCapacity(){
        if(objectKeys.size() >= maxCachedObjects){
            if(LOG.isDebugEnabled()) LOG.debug(STRINGS[27] + objectKeys.size() + STRINGS[24]);

            capacityRejections++;
            // log this once every 100 rejections
            if (capacityRejections % 100 == 0) {
                LOG.info(STRINGS[26] + objectKeys.size() + STRINGS[25]);
                // reset the rejection count
                capacityRejections = 0;
            }

            // The flush runs on every rejected call, not just every 100th.
            CollectionMemoryMonitor2.getInstance().flush();


            return true;
        }
        return false;
    }

    /**
     * Same capacity gate as trackObject, but takes a ready event, so there is no rule lookup and
     * no objectKeys identity check.
     */
    @Override
    public boolean trackMemoryObject(DiagnosticDataEvent diagnosticDataEvent){

        if(isAtCapacity()){
            return false;
        }

        return storeMemoryObject(diagnosticDataEvent);
    }

    /**
     * Covers both a key held in memoryObjectsByName and a key already given an id in
     * objectsByName.
     */
    public boolean isTracked(String key){
        return memoryObjectsByName.get(key) != null || objectsByName.get(key) != null;
    }

    /**
     * Refuses events with no object. For a key without an id, it keeps the first event for the key
     * and appends the object to that key's list in collectionSizes. For a key with an id, MEMORY
     * events append to objectRefs under that id, and all other types are refused. Example with
     * maxPerKey 50: once a list counts 50, the next call for that key returns false.
     */
    private boolean storeMemoryObject(DiagnosticDataEvent memoryObj) {

        if (memoryObj.getObject() == null) {
            return false;
        }

        // check for repeats
        String key = memoryObj.getKey();
        NonNullLong objectId = objectsByName.get(key);
        if (null == objectId) {
            // new monitoring opportunity - check we're under our limit for capture
            IdList<Object> scrubbing = collectionSizes.get(key);
            if (null != scrubbing && scrubbing.count() >= maxPerKey) {
                LOG.info(STRINGS[43]
                        + scrubbing.count() + STRINGS[44] + key +
                        STRINGS[47] + memoryObj + STRINGS[50]);

                return false;
            }

            // store
            if (null == memoryObjectsByName.putIfAbsent(key, memoryObj)) {
                // we won the race
                LOG.info(STRINGS[40] + memoryObj + "");
            }

            // create the reference list for this key, unless a thread that stored the key first has
            collectionSizes.putIfAbsent(key, new ReferenceSet<Object>());

            // store the object reference in the list so we don't grab too many; a full cache keeps no list
            IdList<Object> refs = collectionSizes.get(key);
            if (null != refs) {
                refs.add(memoryObj.getObject());
            }

            return true;

        } else {
            // Only MEMORY observations are added for a key that already has an id.
            if (memoryObj.getType() == ApplicationDiagnosticDataType.MEMORY) {
                // we already know about this object, so we want to add more observations for the key size
                IdList<Object> scrubbing = objectRefs.get(objectId.getValue());

                // The same maxPerKey limit as the new-key path, but counted on the per-id list in
                // objectRefs.
                if (scrubbing.count() >= maxPerKey) {
                    LOG.info(STRINGS[41]
                            + scrubbing.count() + STRINGS[45] + key +
                            STRINGS[42] + memoryObj + STRINGS[48]);

                    return false;
                }

                scrubbing.add(memoryObj.getObject());

                return true;

            } else if (memoryObj.getType() == ApplicationDiagnosticDataType.COLLECTIONS) {
                // we already know about this object
                LOG.info(STRINGS[39] + objectId + STRINGS[46] + memoryObj + "");
                // A repeat collection for a known key is refused rather than added.
                return false;
            } else {
                // unknown type
                LOG.info(STRINGS[49] + memoryObj);
            }
        }

        // Reached only after the unknown-type log.
        return false;
    }

    /**
     * Two-step lookup: objectKeys gives the key by identity, then objectsByName gives the id.
     * Returns null when the instance is not in objectKeys.
     */
    @Override
    public Long getObjectId(Object object){
        String key = objectKeys.get(object);
        if(null != key){
            return objectsByName.get(key).getValue();
        } else{
            return null;
        }
    }

    public MemoryRecord getCollectionInfo(long id){
        return collectionsById.get(id);
    }

    /**
     * Same lookup as getObject.
     */
    public DiagnosticDataEvent getObjectInfo(long id){
        return memoryObjectsById.get(id);
    }

    /**
     * Goes through memoryObjectsById, so collectionsById is not touched; clearCollectionCache
     * empties that map.
     */
    public void evictCollections(){
        evictByType(ApplicationDiagnosticDataType.COLLECTIONS);
    }

    /**
     * Removes the names of the records in collectionsById from objectsByName before clearing
     * collectionsById, because those records are where the names come from; clearing first would
     * leave the names behind.
     */
    public void clearCollectionCache(){
        trackedByName.clear();
        collectionsByName.clear();
        // Keys are read before the clear so each record can still be fetched; an id whose record
        // is absent is skipped.
        Collection<Long> ids = collectionsById.getKeys();
        for(Long id : ids){
            MemoryRecord memoryRecord = collectionsById.get(id);
            if(null != memoryRecord){
                objectsByName.remove(memoryRecord.getName());
            }
        }
        collectionsById.clear();
    }

    public void evictMemoryObjects(){
        evictByType(ApplicationDiagnosticDataType.MEMORY);
    }

    /**
     * Visits every id in memoryObjectsById and leaves entries of other types in place, so the cost
     * grows with all tracked objects, not only those of the given type.
     */
    public void evictByType(ApplicationDiagnosticDataType type){
        Collection<Long> memoryObjects = memoryObjectsById.getKeys();

        for(Long id : memoryObjects){
            // remove object info
            removeObjectEntry(type, id);
        }

    }

    /**
     * For an id whose event matches the type, removes its name mapping, event, size source, size
     * tracker and reference list. It then drops each listed instance from objectKeys, so
     * getObjectId and trackObject no longer find it. Nothing is removed when the event is of
     * another type.
     */
    private void removeObjectEntry(ApplicationDiagnosticDataType type, Long id) {
        // remove the object tracking details
        DiagnosticDataEvent metadata = memoryObjectsById.get(id);
        if (metadata.getType() == type) {
            objectsByName.remove(metadata.getName());
            memoryObjectsById.remove(id);
            objectSizes.remove(id);

            // idsByObject entries are dropped only for MEMORY ids.
            if(type == ApplicationDiagnosticDataType.MEMORY){
                idsByObject.remove(id);
            }

            // remove size growth tracking (keyed by id)
            sizeTrackers.remove(id);
            IdList<Object> idList = objectRefs.remove(id);
            // clear the reverse map
            if (idList != null && idList.count() > 0) {
                for (Object ref : idList.getItems()) {
                    objectKeys.remove(ref);
                }
            }
        }
    }

    public void noteObject(Object object) {}

    @Override
    public DiagnosticDataEvent getObject(long id) {
        return memoryObjectsById.get(id);
    }

    /**
     * True only when a reference list exists for the id and holds at least one object.
     */
    @Override
    public boolean hasPendingEntries(long id) {

        return objectRefs.get(id) != null && objectRefs.get(id).count() > 0;

    }

    /**
     * Same lookup as getCollectionInfo.
     */
    @Override
    public MemoryRecord getCollection(long id){
        return (MemoryRecord)collectionsById.get(id);
    }

    /**
     * Reads trackedByName, the collection key map, not objectsByName.
     */
    @Override
    public Long getIdByKey(String key){
        NonNullLong objectId = trackedByName.get(key);
        if(objectId == null){
            return null;
        } else{
            return objectId.getValue();
        }
    }

    /**
     * Looks up the second id that idsByObject holds for an id, or null when there is none.
     */
    public Long getIdForTracked(Long id) {

        NonNullLong mapped = idsByObject.get(id);
        if (mapped == null) {
            return null;
        } else {
            return mapped.getValue();
        }
    }

    public int getMonitorLevel() {
        return monitorLevel;
    }

    /**
     * Does not update counter; only applyConfiguration copies the level into it.
     */
    public void setMonitorLevel(int monitorLevel) {
        this.monitorLevel = monitorLevel;
    }

    /**
     * Updates the growth tracking of all monitored memory objects from their aggregated sizes.
     */
    void updateMemorySizes(){

        // Walks ids that have a size tracker and keeps only MEMORY events, then feeds each one's
        // current aggregated size into updateObjectSize.
        Collection<Long> ids = sizeTrackers.getKeys();
        for (Long id : ids) {

            DiagnosticDataEvent memoryObject = memoryObjectsById.get(id);
            if(memoryObject.getType() == ApplicationDiagnosticDataType.MEMORY){

                MetricAggregator metricAggregator = metrics.getAggregator(ApplicationDiagnosticDataType.MEMORY, id);
                // A zero or negative current value is skipped, so it never enters the growth
                // samples.
                if(metricAggregator.getCurrentValue() > 0){
                    updateObjectSize(ApplicationDiagnosticDataType.MEMORY, id, metricAggregator.getCurrentValue());
                }
            }
        }
    }

    /**
     * Adds a sample stamped with Clock.now() to the id's SampleStats and reports its growth rate;
     * ids without a tracker are ignored. A positive rate logs only when filter.onGrowthDetected
     * returns true, and any other rate logs only when filter.onGrowthStopped returns true.
     */
    void updateObjectSize(ApplicationDiagnosticDataType type, long id, long size) {
        SampleStats growthTracker = sizeTrackers.get(id);

        // add an entry
        if (null != growthTracker) {
            // add the size calculated for the current time
            growthTracker.addSample(Clock.now(), size);

            // and compute growth rate for the detailed stats
            long growthRate = growthTracker.getGrowthRate();
            if (growthRate > 0) {
                if (filter.onGrowthDetected(id)) {
                    LOG.info(STRINGS[57]
                            + growthTracker.getName() + "" +
                            id + STRINGS[55]);
                }
            } else if (filter.onGrowthStopped(id)) {
                LOG.info(STRINGS[56]
                        + growthTracker.getName() + "" +
                        id + STRINGS[54]);
            }

            // Reported for every sample, including zero and negative rates.
            metrics.reportGrowthRate(type, id, growthRate);

            if(LOG.isDebugEnabled()){
                LOG.debug(STRINGS[53] + growthTracker.getName() + STRINGS[51] + id +
                        STRINGS[52] + growthRate + "");
            }

        }
    }

    /**
     * Reports a size change of a tracked object.
     *
     * @param idForTracked
     * @param size
     */
    void logSizeChange(ApplicationDiagnosticDataType type, long idForTracked, long size) {
        // The message is built only when debug is enabled, but the size below is reported on every
        // call.
        if (LOG.isDebugEnabled()) {
            String loggingStatement = STRINGS[36] + type + STRINGS[38] +
                    idForTracked + STRINGS[37] + StringUtils.formatWithCommas(size) + "";
            LOG.debug(loggingStatement);
        }

        metrics.reportSize(type, idForTracked, size);
    }

    /**
     * Reports the current value of the id's ClockSource; nothing is reported when objectSizes has
     * no entry for the id.
     */
    void recordSize(ApplicationDiagnosticDataType type, long id) {
        ClockSource sizeTracker = objectSizes.get(id);
        if (null != sizeTracker) {
            long size = sizeTracker.getValue();
            metrics.reportSize(type, id, size);
        }
    }

    /**
     * The static accessors below take the instance as an argument and return its fields directly,
     * some with raw types, so callers work on the live objects.
     */
    static Logger getLogger()
    {
        return LOG;
    }

    static IConfigurationChannel getChannel(MemoryObjectMonitor memoryObjectMonitor)
    {
        return memoryObjectMonitor.channel;
    }

    static boolean isMonitoringPaused(MemoryObjectMonitor memoryObjectMonitor)
    {
        return memoryObjectMonitor.monitoringPaused;
    }

    static Counter getSink(MemoryObjectMonitor memoryObjectMonitor)
    {
        return memoryObjectMonitor.counter;
    }

    static MemoryAgent getMemoryAgent(MemoryObjectMonitor memoryObjectMonitor)
    {
        return memoryObjectMonitor.memoryAgent;
    }

    static ReferenceMap getObjectKeys(MemoryObjectMonitor memoryObjectMonitor)
    {
        return memoryObjectMonitor.objectKeys;
    }

    static BoundedCache getObjectsByName(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.objectsByName;
    }

    static BoundedCache getMemoryObjects(MemoryObjectMonitor memoryObjectMonitor)
    {
        return memoryObjectMonitor.memoryObjectsById;
    }

    static MemoryOperations getOperations(MemoryObjectMonitor memoryObjectMonitor)
    {
        return memoryObjectMonitor.operations;
    }

    static DiagnosticMetricsReporter getMetrics(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.metrics;
    }

    static BoundedCache getIdsByObject(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.idsByObject;
    }

    /**
     * Performs the same type-checked removal as evictByType, but for one id.
     */
    static void evictEntry(MemoryObjectMonitor memoryObjectMonitor, ApplicationDiagnosticDataType type, Long objectId) {
        memoryObjectMonitor.removeObjectEntry(type, objectId);
    }

    static BoundedCache getMemoryObjectsByName(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.memoryObjectsByName;
    }

    static BoundedCache getCollectionsByName(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.collectionsByName;
    }

    static BoundedCache getCollectionSizes(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.collectionSizes;
    }

    static LruSet getSeenCollectionKeys(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.seenCollectionKeys;
    }

    static BoundedCache getTrackedByName(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.trackedByName;
    }

    static DiagnosticDataFilter getAggregator(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.aggregator;
    }

    static LruSet getSeenObjectKeys(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.seenObjectKeys;
    }

    /**
     * Returns the placeholder value stored in the key sets; locking on it does not exclude the
     * synchronized blocks in this class, which lock the sets.
     */
    static Object getLock(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.lock;
    }

    static BoundedCache getCollectionsById(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.collectionsById;
    }

    /**
     * Returns the adapter around the logger named by STRINGS[69], which is a different logger from
     * FALLBACK_LOG.
     */
    static Logger2 getFallbackLogger() {
        return loggerFactory;
    }

    static BoundedCache getSizeTrackers(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.sizeTrackers;
    }

    static Map getObjectSizes(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.objectSizes;
    }

    static ObjectSizeProvider getSizeCalculator(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.sizeProvider;
    }

    static BoundedCache getObjectRefs(MemoryObjectMonitor memoryObjectMonitor) {
        return memoryObjectMonitor.objectRefs;
    }
}
