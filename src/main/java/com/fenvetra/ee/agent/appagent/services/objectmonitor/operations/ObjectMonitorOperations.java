/*
 * Turns operation requests from a controller into object-monitoring work and gathers their
 * outcomes. processOperations sends each operation by name to a handler: deep-size requests are
 * batched for the operation tracker, content summary and dump requests go on the operation queue,
 * property requests start collection sampling, and accessor requests collect activity-trace
 * targets that are started in one batch. The request methods record FAILED outcomes in a shared
 * status map, and getOperationStatuses merges that map with the statuses drained from the
 * collector, queue, tracker and sampler. enable and disable start or stop all of these parts
 * together, and a disabled instance ignores callbacks and reports no statuses.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorSpi;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ConfigurationInfo;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ConfigurationStore;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ObjectTrackingSettings;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.DiagnosticDataEvent;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryCacheMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryRecord;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionMemoryMonitor2;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount.InstanceCounter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ActivityTraceManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.controller.api.dto.ActivityTraceTarget;
import com.fenvetra.ee.controller.api.dto.ActivityTraceTargetType;
import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ObjectMonitorOperations implements OperationHandler {
    private final Logger logger;
    /**
     * Starts activity traces for accessor targets and attaches trace data when objects are
     * allocated or registered.
     */
    private ActivityTraceManager collector;
    /**
     * Holds the MemoryObjectMonitor given to the constructor, so the casts back to that type in
     * the accessor methods succeed.
     */
    private ObjectMonitorSpi objectMonitor;
    private OperationTracker objectTracker;
    private OperationQueue operationTracker;
    private CollectionMemoryMonitor2 collectionStats;
    private static final int DEFAULT_DURATION_MINUTES = 10;
    /**
     * FAILED outcomes recorded by the request methods, keyed by operation id; this map is cleared
     * on disable and after each getOperationStatuses call.
     */
    private Map<Long, AppAgentOperationStatus> statuses = new ConcurrentHashMap<>();
    private MemoryCacheMonitor memoryInfo;
    /**
     * Volatile because the object callbacks and status reads may run on threads other than the one
     * calling enable or disable.
     */
    private volatile boolean disabled = false;
    private static final String[] strings;

    static {
        // message texts are stored XOR-encoded and decoded once at class load
        String[] encoded = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        // Each string is decoded character by character with a key that repeats every five
        // positions, and the result is interned.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int position = 0; position < chars.length; position++) {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 17;
                        break;
                    case 1:
                        key = 103;
                        break;
                    case 2:
                        key = 26;
                        break;
                    case 3:
                        key = 8;
                        break;
                    default:
                        key = 38;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
            }
            decoded[index] = new String(chars).intern();
        }
        strings = decoded;
    }

    public ObjectMonitorOperations(MemoryObjectMonitor objectMonitor, TaskScheduler scheduler, AgentContext agentContext, BciEngine engine) {
        int counter = DynamicRulesManager_Factory.counter;
        this.logger = Logger.getLogger(strings[2]);
        this.objectMonitor = objectMonitor;
        // One MemoryCacheMonitor instance is shared by the collector and getMemoryInfo.
        this.memoryInfo = new MemoryCacheMonitor(engine);
        this.collector = new ActivityTraceManager(scheduler, agentContext, new InstanceCounter(engine), objectMonitor, this.memoryInfo, engine);
        this.objectTracker = new OperationTracker(objectMonitor, engine, scheduler);
        this.operationTracker = new OperationQueue(objectMonitor, scheduler, agentContext);
        this.collectionStats = CollectionMemoryMonitor2.getInstance();
        // Gives the monitor this instance's operation queue, so monitor and handler work on the
        // same queue.
        objectMonitor.setOperations(this.operationTracker);
        if(DynamicRulesManager_Factory.countingEnabled) {
            counter++;
            DynamicRulesManager_Factory.counter = counter;
        }
    }

    @Override
    public MemoryCacheMonitor getMemoryInfo() {
        return this.memoryInfo;
    }

    @Override
    public Collection<AppAgentOperation> filterOperations(Collection<AppAgentOperation> operations) {
        // Passes every operation through unchanged; selection happens later in processOperations.
        return operations;
    }

    @Override
    public void enable() {
        this.disabled = false;
        // Resumes the collector first, then starts the tracker and the queue; disable stops them
        // in the same order.
        this.collector.resume();
        this.objectTracker.start();
        this.operationTracker.start();
    }

    @Override
    public void disable() {
        this.disabled = true;
        // Outcomes still pending are dropped, because a disabled handler reports none.
        this.statuses.clear();
        this.collector.pauseAndClear();
        this.objectTracker.stop();
        this.operationTracker.stop();
    }

    @Override
    public Collection<AppAgentOperation> processOperations(Collection<AppAgentOperation> operations) {
        int counter = DynamicRulesManager_Factory.counter;
        Collection<AppAgentOperation> validOps = new ArrayList<>();
        // When disabled, every operation comes back unprocessed in a new list.
        if(this.disabled) {
            validOps.addAll(operations);
            return validOps;
        }
        // Accessor targets from all operations in this call are gathered here and started with one
        // startActivityTraces call after the loop.
        Map<ActivityTraceTarget, Integer> targets = new HashMap<>();
        // Deep-size entries are batched here and handed to the tracker in one track call.
        Collection<OperationEntry> objects = new ArrayList<>();

        for (AppAgentOperation single : operations) {
            // Every handler returns true, so an operation is returned only if its name matched one
            // of the handled kinds; an unknown name leaves it out.
            boolean valid = false;
            long objectId = single.getAffectedEntity().getEntityId();
            long duration = this.getOperationDuration(single);
            dispatch: {
                if(strings[8].equals(single.getOperationName())) {
                    valid = this.queueDeepSizeOperation(objectId, objects, duration, single.getId());
                    if(counter == 0) {
                        break dispatch;
                    }
                }

                if(strings[7].equals(single.getOperationName())) {
                    valid = this.requestContentSummary(objectId, single.getOperationName(), duration, single.getId());
                    if(counter == 0) {
                        break dispatch;
                    }
                }

                if(strings[5].equals(single.getOperationName())) {
                    valid = this.requestContentDump(objectId, single.getOperationName(), duration, single.getId());
                    if(counter == 0) {
                        break dispatch;
                    }
                }

                if(strings[4].equals(single.getOperationName())) {
                    valid = this.applyPropertiesOperation(single);
                    if(counter == 0) {
                        break dispatch;
                    }
                }

                if(strings[6].equals(single.getOperationName())) {
                    try {
                        valid = this.collectAccessorsInto(objectId, single.getOperationName(), targets, duration, single.getId());
                    } catch (Exception e) {
                        this.logger.warn(strings[9], e);
                        valid = true;
                    }
                }
            }

            if(valid) {
                validOps.add(single);
            }

            if(counter != 0) {
                break;
            }
        }

        if(!targets.isEmpty()) {
            this.collector.startActivityTraces(targets);
        }

        if(!objects.isEmpty()) {
            this.objectTracker.track(objects);
        }

        return validOps;
    }

    @Override
    public boolean onSampleSet(int samples, int interval) {
        // A null operation id starts sampling that is tied to no operation.
        this.collectionStats.start((Long)null, Integer.valueOf(samples), Integer.valueOf(interval), true);
        return true;
    }

    private boolean applyPropertiesOperation(AppAgentOperation operation) {
        NameValuePair[] props = operation.getProperties();
        // Sampling starts only when the operation carries properties; with none, the operation is
        // still accepted but does nothing.
        if(null != props && props.length > 0) {
            Map<String, String> map = NameValuePair.convertNameValuePairsToMap(props);
            // A missing or unparsable sample size or interval falls back to the
            // CollectionMemoryMonitor2 defaults.
            Integer sampleSize = StringUtils.toIntOrDefault((String)map.get(strings[11]), CollectionMemoryMonitor2.maxSamples);
            Integer interval = StringUtils.toIntOrDefault((String)map.get(strings[10]), CollectionMemoryMonitor2.interval);
            this.collectionStats.start(Long.valueOf(operation.getId()), sampleSize, interval, true);
        }

        return true;
    }

    private boolean queueDeepSizeOperation(long objectId, Collection<OperationEntry> objects, long operationDuration, long operationId) {
        // Only objects that have a collection record are queued; other ids are accepted with no
        // work.
        if(null != this.objectMonitor.getCollection(objectId)) {
            // The entry is stamped with the current time and carries the requested duration in
            // milliseconds.
            objects.add(new OperationEntry(objectId, System.currentTimeMillis(), operationDuration, OperationInfo.OperationType.DEEP_SIZE, operationId));
        }

        return true;
    }

    @Override
    public boolean requestContentSummary(long objectId, String operationName, long operationDuration, long operationId) {
        try {
            return this.summarizeContent(objectId, operationName, operationDuration, operationId);
        } catch (Throwable e) {
            this.logger.error(strings[1], e);
            return true;
        }
    }

    private boolean summarizeContent(long objectId, String operationName, long operationDuration, long operationId) {
        // An id with no pending entries is logged and recorded as FAILED under the operation id;
        // with the counter at zero, nothing is queued.
        if(!this.objectMonitor.hasPendingEntries(objectId)) {
            this.logger.info(operationName + strings[14] + objectId + "");
            this.statuses.put(Long.valueOf(operationId), AppAgentOperationStatus.FAILED);
            if(DynamicRulesManager_Factory.counter == 0) {
                return true;
            }
        }

        this.operationTracker.enqueue(new OperationEntry(objectId, System.currentTimeMillis(), operationDuration, OperationInfo.OperationType.OBJECT_CONTENT_SUMMARY, operationId));
        return true;
    }

    @Override
    public boolean requestContentDump(long objectId, String operationName, long operationDuration, long operationId) {
        // Works like summarizeContent but queues a content-dump entry, and it has no catch of its
        // own.
        if(!this.objectMonitor.hasPendingEntries(objectId)) {
            this.logger.info(operationName + strings[13] + objectId + "");
            this.statuses.put(Long.valueOf(operationId), AppAgentOperationStatus.FAILED);
            if(DynamicRulesManager_Factory.counter == 0) {
                return true;
            }
        }

        this.operationTracker.enqueue(new OperationEntry(objectId, System.currentTimeMillis(), operationDuration, OperationInfo.OperationType.OBJECT_CONTENT_DUMP, operationId));
        return true;
    }

    @Override
    public boolean requestAccessors(long classId, String operationName, long duration, long operationId) {
        try {
            // Unlike collectAccessorsInto, the helper starts its own traces instead of adding to a
            // shared map.
            return this.collectAccessors(classId, operationName, duration, operationId);
        } catch (Throwable e) {
            this.logger.warn(strings[12], e);
            return true;
        }
    }

    /**
     * Chooses trace targets for one id: a constructor accessor when a collection record exists;
     * otherwise, if entries are pending, a map-put or collection-add accessor by the event's kind,
     * or a cache accessor when the tracked id's configuration has type MEMORY_STRUCTURE.
     */
    private boolean collectAccessors(long classId, String operationName, long duration, long operationId) throws ClassNotFoundException {
        int counter = DynamicRulesManager_Factory.counter;
        Map<ActivityTraceTarget, Integer> activities = new HashMap<>();
        MemoryRecord classRecord = this.objectMonitor.getCollection(classId);
        collect: {
            if(null != classRecord) {
                // The duration in milliseconds is cast to int; the default ten minutes gives
                // 600000.
                activities.put(new ActivityTraceTarget(ActivityTraceTargetType.CONSTRUCTOR_ACCESSOR, classId, classRecord.getClassName(), operationId), (int)duration);
                if(counter == 0) {
                    break collect;
                }
            }

            // No pending entries means no event to inspect, so the outcome is recorded as FAILED.
            if(!this.objectMonitor.hasPendingEntries(classId)) {
                this.logger.info(operationName + strings[3] + classId + "");
                this.statuses.put(Long.valueOf(operationId), AppAgentOperationStatus.FAILED);
                if(counter == 0) {
                    break collect;
                }
            }

            DiagnosticDataEvent dEvent = this.objectMonitor.getObject(classId);
            String className = dEvent.getClassName();
            if(dEvent.isMap()) {
                activities.put(new ActivityTraceTarget(ActivityTraceTargetType.MAP_PUT_ACCESSOR, classId, className, operationId), (int)duration);
                if(counter == 0) {
                    break collect;
                }
            }

            if(dEvent.isCollection()) {
                activities.put(new ActivityTraceTarget(ActivityTraceTargetType.COLLECTION_ADD_ACCESSOR, classId, className, operationId), (int)duration);
                if(counter == 0) {
                    break collect;
                }
            }

            // Looks up the configuration id tied to this tracked id; a null result means no cache
            // target.
            Long cacheId = ((MemoryObjectMonitor)this.objectMonitor).getIdForTracked(Long.valueOf(classId));
            if(null != cacheId && ConfigurationStore.get(cacheId.longValue()).getType() == ConfigurationInfo.Type.MEMORY_STRUCTURE) {
                activities.put(new ActivityTraceTarget(ActivityTraceTargetType.CACHE_ACCESSOR, classId, className, operationId), (int)duration);
            }
        }

        // An empty map skips the collector call, so an id that matched no target starts nothing.
        if(!activities.isEmpty()) {
            this.collector.startActivityTraces(activities);
        }

        return true;
    }

    @Override
    public void setAccessorTimeout(String className, String method, int minutes) {
        Map<ActivityTraceTarget, Integer> map = new HashMap<>(1);
        // Minutes become milliseconds: 3 minutes gives 3 * 60 * 1000 = 180000.
        map.put(new ActivityTraceTarget(className, method), minutes * 60 * 1000);
        this.collector.startActivityTraces(map);
    }

    @Override
    public void resetTracking() {
        // Cancels only cache traces; stopTracking and pauseTracking cancel constructor and
        // collection traces.
        this.collector.cancelCacheTraces();
    }

    @Override
    public void stopTracking() {
        this.collector.cancelConstructorTraces();
    }

    @Override
    public void pauseTracking() {
        this.collector.cancelCollectionTraces();
    }

    /**
     * Same target selection as collectAccessors, but targets go into the caller's map so
     * processOperations can start every operation's traces together.
     */
    public boolean collectAccessorsInto(long classId, String operationName, Map<ActivityTraceTarget, Integer> map, long duration, long operationId) throws ClassNotFoundException {
        int counter = DynamicRulesManager_Factory.counter;
        MemoryRecord classRecord = this.objectMonitor.getCollection(classId);
        if(null != classRecord) {
            map.put(new ActivityTraceTarget(ActivityTraceTargetType.CONSTRUCTOR_ACCESSOR, classId, classRecord.getClassName(), operationId), (int)duration);
            if(counter == 0) {
                return true;
            }
        }

        if(!this.objectMonitor.hasPendingEntries(classId)) {
            // A missing id is logged with the operation name and recorded as FAILED.
            this.logger.info(operationName + strings[0] + classId + "");
            this.statuses.put(Long.valueOf(operationId), AppAgentOperationStatus.FAILED);
            if(counter == 0) {
                return true;
            }
        }

        DiagnosticDataEvent dEvent = this.objectMonitor.getObject(classId);
        String className = dEvent.getClassName();
        if(dEvent.isMap()) {
            map.put(new ActivityTraceTarget(ActivityTraceTargetType.MAP_PUT_ACCESSOR, classId, className, operationId), (int)duration);
            if(counter == 0) {
                return true;
            }
        }

        if(dEvent.isCollection()) {
            map.put(new ActivityTraceTarget(ActivityTraceTargetType.COLLECTION_ADD_ACCESSOR, classId, className, operationId), (int)duration);
            if(counter == 0) {
                return true;
            }
        }

        // The cast relies on the monitor passed to the constructor being a MemoryObjectMonitor.
        Long cacheId = ((MemoryObjectMonitor)this.objectMonitor).getIdForTracked(Long.valueOf(classId));
        if(null != cacheId && ConfigurationStore.get(cacheId.longValue()).getType() == ConfigurationInfo.Type.MEMORY_STRUCTURE) {
            map.put(new ActivityTraceTarget(ActivityTraceTargetType.CACHE_ACCESSOR, classId, className, operationId), (int)duration);
        }

        return true;
    }

    @Override
    public void onObjectAllocated(Object object) {
        if(!this.disabled) {
            // Passes -1L in place of a class id, since no id is resolved for an allocation.
            this.collector.attachTraceData(-1L);
        }

    }

    private long getOperationDuration(AppAgentOperation operation) {
        // Duration is given in minutes and defaults to 10 when there are no properties or the
        // value is missing or unparsable.
        int duration = 10;
        NameValuePair[] props = operation.getProperties();
        if(null != props && props.length > 0) {
            Map<String, String> map = NameValuePair.convertNameValuePairsToMap(props);
            duration = StringUtils.toIntOrDefault((String)map.get(strings[15]), 10);
        }

        // Converts minutes to milliseconds: a value of 5 gives 300000, the default gives 600000.
        return (long)(duration * 60 * 1000);
    }

    @Override
    public void onObjectRegistered(Object object, int maxDepth) {
        if(!this.disabled) {
            // Looks up the id by the object itself first, then by its class name; with neither
            // found, no trace data is attached.
            Long classId = this.objectMonitor.getObjectId(object);
            if(null == classId) {
                classId = this.objectMonitor.getIdByKey(object.getClass().getName());
                if(null == classId) {
                    return;
                }
            }

            this.collector.attachTraceData(classId.longValue());
        }
    }

    @Override
    public void reportTrackedObject(Object obj, int maxDepth) {
        // Needs both an enabled handler and object tracking switched on in the global settings.
        if(!this.disabled && ObjectTrackingSettings.isEnabled()) {
            Long id = this.objectMonitor.getIdByKey(obj.getClass().getName());
            // Only objects whose class id the tracker is watching are handed to the monitor as
            // tracked objects.
            if(null != id && this.objectTracker.isTracked(id)) {
                this.objectMonitor.trackObject(obj, maxDepth, ApplicationDiagnosticDataType.TRACKED_OBJECT);
            }

        }
    }

    @Override
    public void releaseObjects(Collection<Long> objects) {
        if(!this.disabled) {
            // Released ids leave the queue and are marked completed in the tracker, so both stop
            // waiting on them.
            this.operationTracker.remove(objects);
            this.objectTracker.addCompletedIds(objects);
        }

    }

    @Override
    public Map<Long, AppAgentOperationStatus> getOperationStatuses() {
        if(this.disabled) {
            // Returns an empty map while disabled, and nothing is drained.
            return Collections.emptyMap();
        } else {
            Map<Long, AppAgentOperationStatus> responses = new HashMap<>();
            // Sources are merged in a fixed order, so for a duplicate operation id the last source
            // to report it wins, and the sampler comes last.
            responses.putAll(this.statuses);
            responses.putAll(this.collector.drainOperationStatuses());
            responses.putAll(this.operationTracker.drainStatuses());
            responses.putAll(this.objectTracker.drainStatuses());
            responses.putAll(this.collectionStats.drainStatuses());
            // Clears the local map only after copying it, so each recorded FAILED status is
            // reported once.
            this.statuses.clear();
            return responses;
        }
    }
}
