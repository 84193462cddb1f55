/*
 * Keeps the agent's record of outbound calls from first sighting until the controller names a
 * backend for them, and answers later lookups from that record. New calls go into a bounded
 * pending map, and takeUnresolvedBackendCalls turns them into controller DTOs. The
 * resolveBackendCalls overloads and resolveBackendCall rebuild each call key from the controller's
 * answer and move it into resolvedCache, or into ruleCache and snapshotCache when a parent id is
 * given, rekeying any metrics saved for it. applyMappings swaps in whole rule and snapshot maps,
 * syncs the active and completed backend id sets, and drops results for invalidated ids. A
 * separate bounded map records which component issued each request guid.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ResolvedTarget;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitPointMetric;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.agent.util.RequestGuid;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.NodeResolutionInfo;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.collections.SyncMap;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.javaspecific.LimitedStringSet;
import com.fenvetra.ee.util.javaspecific.NanoClock;
import com.fenvetra.ee.util.spi.Timer;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExitCallCache {
    public static final Logger log;
    public static final String EMPTY = "";
    public static final String LABEL;
    // Calls waiting to be resolved by the controller.
    private final JavaSpecificMap<ExitCallInfo, String> defaultCache;
    /**
     * Counts calls handed out by takeUnresolvedBackendCalls with clearCache set, so getCacheSize
     * still counts them after they leave the pending map; resetCount sets it back to zero.
     */
    private volatile int exitCallCount;
    private final JavaSpecificMap<ExitCallInfo, ExitCallResult> resolvedCache;
    // Metrics recorded per call and business transaction; reported again once the call is resolved.
    private final JavaSpecificMap<ExitCallInfo, JavaSpecificMap<BusinessTransaction2, LimitedStringSet<ExitPointMetric>>> metricsByCall;
    /**
     * Volatile because applyMappings replaces the whole map rather than editing it, so readers see
     * either the old instance or the new one.
     */
    private volatile SyncMap<ExitCallInfo, ExitCallResult> ruleCache;
    private volatile SyncMap<NonNullLong, ExitCallContext> snapshotCache;
    /**
     * String-keyed result caches, emptied by clearCaches; reset, applyMappings and
     * removeResolvedFor all call or repeat that clear.
     */
    private final JavaSpecificMap<String, ExitCallResult> keyCache;
    private final JavaSpecificMap<String, ExitCallResult> secondaryKeyCache;
    /**
     * Each map is used only as a set of ids (values are always EMPTY) and is bounded to 100
     * entries; active and completed sets are reconciled by applyMappings.
     */
    private final JavaSpecificMap<Long, String> activeBackendIds;
    private final JavaSpecificMap<Long, String> completedBackendIds;
    private final AgentRuntime agentRuntime;
    private final ExitCallFilter exitCallFilter;
    private final ConfigTask configTask;
    public static final int UNSET = -1;
    /**
     * Starts at UNSET and is set back to UNSET by reset; set and read by callers only through
     * setTimerValue and getTimerValue.
     */
    private Timer timer;

    /**
     * Added to a context's last access time in checkSnapshotDuration and compared with
     * Clock.now().
     */
    private static final long DEFAULT_SNAPSHOT_DURATION_THRESHOLD = 300000;

    private long snapshotDurationThreshold = DEFAULT_SNAPSHOT_DURATION_THRESHOLD;

    private static final String[] STRINGS;

    // Encoded string table, decoded once when the class is initialised.
    static {
        LABEL = decode("");
        STRINGS = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode("")
        };
        log = Logger.getLogger(decode(""));
    }

    /**
     * Each character is XORed with one of five fixed masks picked by its index mod 5, e.g. index 7
     * gives 7 % 5 = 2 and mask 114. Because XOR undoes itself, running a result through again
     * restores the input. The result is interned, so equal outputs share one instance.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 37;
                    break;
                case 1:
                    mask = 16;
                    break;
                case 2:
                    mask = 114;
                    break;
                case 3:
                    mask = 25;
                    break;
                default:
                    mask = 18;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }


    /**
     * defaultCache must exist before registerWithRuntime runs, because the listener it registers
     * is handed that map; the bounded caches take the runtime from the parameter.
     */
    public ExitCallCache(AgentRuntime agentRuntime, ExitCallFilter exitCallFilter) {
        exitCallCount = 0;
        resolvedCache = new JavaSpecificMap<ExitCallInfo, ExitCallResult>();
        ruleCache = new SyncMap<ExitCallInfo, ExitCallResult>();
        snapshotCache = new SyncMap<NonNullLong, ExitCallContext>();
        keyCache = new JavaSpecificMap<String, ExitCallResult>();
        secondaryKeyCache = new JavaSpecificMap<String, ExitCallResult>();
        timer = new NanoClock(ExitCallCache.UNSET);
        this.agentRuntime = agentRuntime;

        defaultCache = new BoundedCache<ExitCallInfo,
                String>(500, STRINGS[29], STRINGS[31], agentRuntime);
        registerWithRuntime();

        metricsByCall = new BoundedCache<ExitCallInfo,
                JavaSpecificMap<BusinessTransaction2,
                LimitedStringSet<ExitPointMetric>>>(500, STRINGS[26], STRINGS[27], agentRuntime);

        activeBackendIds = new BoundedCache<Long,
                String>(100, STRINGS[33], STRINGS[30], agentRuntime);

        completedBackendIds = new BoundedCache<Long,
                String>(100, STRINGS[28], STRINGS[32], agentRuntime);
        configTask = new ConfigTask(exitCallFilter);
        this.exitCallFilter = exitCallFilter;
    }



    /**
     * With clearCache false the pending map is left as it is and the same calls are returned again
     * next time. With true, each call is removed through the iterator and exitCallCount grows by
     * the number returned. Example: 3 pending calls give 3 DTOs, an empty pending map and
     * exitCallCount + 3, so getCacheSize does not change.
     */
    public List<UnresolvedBackendCallInfo> takeUnresolvedBackendCalls(boolean clearCache) {
        List<UnresolvedBackendCallInfo> result = new ArrayList<UnresolvedBackendCallInfo>();

        for (KeyIterator i = defaultCache.keyIterator(); i.hasNext(); ) {
            ExitCallInfo call = (ExitCallInfo) i.next();
            UnresolvedBackendCallInfo info = new UnresolvedBackendCallInfo();
            info.setResolutionInfo(
                    new NodeResolutionInfo(
                            call.getExitPointType(), call.getExitPointSubtype(),
                            NameValuePair.convertMap(call.getIdentifyingProperties())));
            info.setDisplayName(call.getDisplayName());
            info.setMetaInfo(NameValuePair.convertMap(call.getOptionalProperties()));

            if (log.isDebugEnabled()) {
                log.debug(STRINGS[17] + info.getDisplayName() + STRINGS[18] +
                        info.toString());
            }
            result.add(info);

            if (clearCache) {
                i.remove();
            }
        }
        if (clearCache) {
            exitCallCount += result.size();
        }
        return result;
    }

    /**
     * Metrics are rekeyed first, then the result is stored and the pending entry removed. The
     * lookups hit only if the key rebuilt from type, subtype and properties equals the
     * ExitCallInfo that was recorded.
     */
    private void markResolved(NonNullLong id, ExitCallInfo call) {
        clearMetrics(id, call);
        resolvedCache.put(call, new ResolvedTarget(id));
        defaultCache.remove(call);
    }


    /**
     * The rule entry holds both the parent and backend ids, and the snapshot context is stored
     * under the backend id with the remove flag passed through.
     */
    private void markResolvedWithParent(NonNullLong btId,
                                        NonNullLong parentBtId, ExitCallInfo call, boolean remove) {
        clearMetrics(btId, call);
        ruleCache.put(call, new ResolvedTarget(parentBtId, btId));
        snapshotCache.put(btId, new ExitCallContext(parentBtId, remove));
        defaultCache.remove(call);
    }


    // Reports the metrics recorded for the call against the resolved backend id.
    private void clearMetrics(NonNullLong backendId, ExitCallInfo call) {
        JavaSpecificMap<BusinessTransaction2, LimitedStringSet<ExitPointMetric>> bts = metricsByCall.get(call);

        if (bts != null) {
            // For every business transaction that recorded this call, each saved metric is rekeyed
            // in that transaction's metrics to the backend id in string form, keeping the metric's
            // formatted flag.
            for (KeyIterator bt = bts.keyIterator(); bt.hasNext();) {
                BusinessTransaction2 btSnapshot = (BusinessTransaction2) bt.next();
                for (KeyIterator j = bts.get(btSnapshot).elementIterator(); j.hasNext();) {
                    ExitPointMetric metric = (ExitPointMetric) j.next();
                    btSnapshot.getMetrics().rekeyMetric(metric, call,
                            String.valueOf(backendId), null, metric.isFormatted());
                }
            }
        }
    }

    /**
     * A null map is ignored. Every key is passed with destAppId 0, so these resolutions always
     * take the markResolved path.
     */
    public void resolveBackendCalls(Map<Long, NodeResolutionInfo> resolutions) {
        if (resolutions == null) {
            return;
        }
        for (Long appComponentId : resolutions.keySet()) {
            resolveBackendCall(appComponentId, 0, resolutions.get(appComponentId), false);
        }
    }


    public void resolveBackendCalls(Collection<UnresolvedBackendCallInfo> backendCalls) {
        for (UnresolvedBackendCallInfo call : backendCalls) {
            NodeResolutionInfo info;

            long id;
            long appComponentId;

            boolean isAppToAppByPass = false;

            id = call.getId();
            appComponentId = call.getApplicationComponentId();
            long destAppId = call.getDestinationApplicationId();

            info = call.getResolutionInfo();

            // A positive destination id selects the parent path and sets the remove flag, e.g.
            // destination 42 gives resolveBackendCall(id, 42, info, true). With destination 0 the
            // application component id is passed instead with the flag false, and it still takes
            // the parent path inside resolveBackendCall if it is positive.
            if (destAppId > 0) {
                isAppToAppByPass = true;
            }

            resolveBackendCall(id, (isAppToAppByPass ? destAppId : appComponentId), info, isAppToAppByPass);
        }
    }

    /**
     * A null resolution is logged at warn level and skipped. Otherwise a positive destAppId stores
     * the call with a parent id, and zero or below stores it as a plain resolved target.
     */
    public void resolveBackendCall(long id, long destAppId, NodeResolutionInfo resolutionInfo, boolean shouldRemoveFromResolvedCache) {
        if (resolutionInfo == null) {
            log.warn(STRINGS[25] + id + EMPTY + resolutionInfo + STRINGS[24]);
            return;
        }
        TransactionExitPointType exitPointType = resolutionInfo.getExitPointType();

        final String subType = resolutionInfo.getExitPointSubtype();
        Map<String, String> identifyingProps = NameValuePair.convertNameValuePairsToMap(resolutionInfo.getProperties());
        NonNullLong instanceId = new NonNullLong(id);

        ExitCallInfo call = new ExitCallInfo(exitPointType, identifyingProps);
        call.setExitPointSubtype(subType);

        if (destAppId > 0) {
            NonNullLong parentId = new NonNullLong(destAppId);
            markResolvedWithParent(instanceId, parentId, call, shouldRemoveFromResolvedCache);
            return;
        }

        markResolved(instanceId, call);
    }


    /**
     * The per-call and per-transaction containers are created on first use. The contains check
     * keeps a metric from being added twice for the same transaction.
     */
    public void addMetric(ExitCallInfo info,
                          BusinessTransaction2 bt, ExitPointMetric metric) {
        JavaSpecificMap<BusinessTransaction2, LimitedStringSet<ExitPointMetric>> btSnapshots = metricsByCall.get(info);

        if (btSnapshots == null) {
            btSnapshots = new JavaSpecificMap<BusinessTransaction2, LimitedStringSet<ExitPointMetric>>();
            metricsByCall.put(info, btSnapshots);
        }

        LimitedStringSet<ExitPointMetric> existingMetrics = btSnapshots.get(bt);
        if (existingMetrics == null) {
            existingMetrics = new LimitedStringSet<ExitPointMetric>();
            btSnapshots.put(bt, existingMetrics);
        }
        if (!existingMetrics.contains(metric)) {
            existingMetrics.add(metric);
        }
    }

    public ExitCallResult getResolvedResult(ExitCallInfo call) {
        ExitCallResult r = resolvedCache.get(call);
        if (r != null) {
            return r;
        }
        return null;
    }

    public long getTimerValue() {
        return timer.get();
    }

    public void setTimerValue(long time) {
        timer.set(time);
    }

    /**
     * An entry whose result has an empty or missing key is treated as a miss and gives null.
     */
    public ExitCallResult getCachedResult(ExitCallInfo info) {
        if (log.isTraceEnabled()) {
            log.trace(STRINGS[15] + info);
        }
        ExitCallResult result = ruleCache.get(info);
        if (log.isTraceEnabled()) {
            log.trace(STRINGS[14] + result + STRINGS[16] + ruleCache);
        }
        if (result != null && StringUtils.isNotEmpty(result.getKey())) {
            return result;
        }
        return null;
    }

    /**
     * Ids are merged from rule results, resolved results and both id sets; the HashSet removes
     * duplicates, so id 7 found in ruleCache and in the active set appears once.
     */
    public long[] getBackendIds() {
        Set<Long> ids = new HashSet<Long>();
        for (ExitCallResult t : ruleCache.values()) {
            ids.add(t.getBackendId().getValue());
        }

        for (ExitCallResult t : resolvedCache.values()) {
            ids.add(t.getBackendId().getValue());
        }

        ids.addAll(activeBackendIds.keyCollection());

        ids.addAll(completedBackendIds.keyCollection());

        return CollectionUtil.toLongArray(ids);
    }

    /**
     * Example: 10 resolved, 5 pending and 3 already handed out give a size of 18.
     */
    public int getCacheSize() {
        return resolvedCache.size() + defaultCache.size() + exitCallCount;
    }

    /**
     * Uses >=, so the cache counts as full once the size equals the runtime's maximum backend
     * count.
     */
    public boolean isFull() {
        return getCacheSize() >= agentRuntime.getMaxBackendCount();
    }

    /**
     * Each property adds its name length, its value length and 2. Example: one property "host" =
     * "db1" gives 4 + 3 + 2 = 9. Only a total above 760 returns true.
     */
    public boolean exceedsIdentifyingSize(ExitCallInfo info) {
        int size = 0;

        Map<String, String> identifyingProperties = info.getIdentifyingProperties();
        if (identifyingProperties != null && identifyingProperties.size() > 0) {
            Iterator<String> iter = identifyingProperties.keySet().iterator();
            while (iter.hasNext()) {
                String name = iter.next();
                String value = identifyingProperties.get(name);
                size += name.length();
                size += value.length();
                size += 2;
            }
        }

        if (size > 760) {
            if (log.isDebugEnabled()) {
                log.debug(STRINGS[34] + size);
            }
            return true;
        }
        return false;
    }


    /**
     * The size check runs only when the cache is not full. A call that fails either check is not
     * queued and instead gets an overflow backend from the runtime, keyed by the parent
     * transaction name.
     */
    public final void applyOverflowLimit(ExitCallInfo info, String parentBTName) {
        boolean cacheFull = isFull();
        boolean callSizeExceeded = false;
        if (!cacheFull) {
            callSizeExceeded = exceedsIdentifyingSize(info);
        }

        if (!cacheFull && !callSizeExceeded) {
            addToDefaultCache(info);
        } else {
            if (log.isDebugEnabled()) {
                if (cacheFull) {
                    log.debug(STRINGS[6] + info + STRINGS[7] +
                            agentRuntime.getMaxBackendCount() + STRINGS[9]);
                } else {
                    log.debug(STRINGS[8] + info + STRINGS[5]);
                }
            }
            info.setOverflowBackend(agentRuntime.getOverflowBackendCache().getOverflowBackend(parentBTName, info));
        }
    }


    /**
     * A call with no identifying properties is still queued, only with a debug log, and its
     * display name is truncated only when properties exist. The containsKey guard keeps the first
     * queued instance of an equal key.
     */
    public void addToDefaultCache(ExitCallInfo call) {
        Map<String, String> props = call.getIdentifyingProperties();

        if (props == null || props.isEmpty()) {
            log.debug(STRINGS[13] + call);
        }
        else {
            truncateDisplayName(call);
        }


        if (!defaultCache.containsKey(call)) {
            defaultCache.put(call, EMPTY);
        }
    }


    /**
     * Names longer than 100 characters are cut to their first 100, e.g. 130 characters become 100;
     * shorter or empty names are left as they are.
     */
    public void truncateDisplayName(ExitCallInfo info) {
        String name = info.getDisplayName();
        if (StringUtils.isNotEmpty(name)) {
            if (name.length() > 100) {
                String newName = name.substring(0, 100);
                info.setDisplayName(newName);
            }
        }
    }


    public Collection<Long> getActiveBackendIds() {
        return activeBackendIds.keyCollection();
    }

    public Collection<Long> getCompletedBackendIds() {
        return completedBackendIds.keyCollection();
    }

    public void addActiveBackendId(Long id) {
        if (!activeBackendIds.containsKey(id)) {
            activeBackendIds.put(id, EMPTY);
        }
    }

    /**
     * An id already in the completed set is not put back into the active set.
     */
    public void addBackendIdIfAbsent(Long id) {
        if (completedBackendIds.containsKey(id)) {
            return;
        }
        if (!activeBackendIds.containsKey(id)) {
            activeBackendIds.put(id, EMPTY);
        }
    }

    public boolean isBackendIdActive(NonNullLong id) {
        boolean isActive = activeBackendIds.containsKey(id.getValue());

        if (isActive && log.isDebugEnabled()) {
            log.debug(STRINGS[10] + id +
                    STRINGS[11]);
        }

        return isActive;
    }

    /**
     * Moves the id from the active set to the completed set; calling it with an id that was never
     * active still records it as completed.
     */
    public void markBackendIdCompleted(Long id) {
        activeBackendIds.remove(id);
        completedBackendIds.put(id, EMPTY);
    }

    /**
     * Reads the parent id from the snapshot context stored under this instance, or returns null
     * when none is stored.
     */
    public String getBackendName(NonNullLong instanceId) {
        ExitCallContext exitCallContext = snapshotCache.get(instanceId);
        if (exitCallContext != null) {
            if (exitCallContext.isAppToApp())
                return "" + exitCallContext.getParentId().toString();
            return exitCallContext.getParentId().toString();
        }
        return null;
    }

    /**
     * Returns true when there is no context, when the last access time is not positive, or when
     * the threshold has passed. Example: last access 1000, now 200000: 1000 + 300000 < 200000 is
     * false, so the call returns false and reports the context once if it has not been reported
     * yet.
     */
    public boolean checkSnapshotDuration(NonNullLong instanceId) {
        ExitCallContext context = snapshotCache.get(instanceId);
        if ((context != null) && (context.getLastAccessTime() > 0)) {
            long now = Clock.now();

            boolean crossedDurationThreshold = (context.getLastAccessTime() + snapshotDurationThreshold < now);

            if (log.isDebugEnabled()) {
                log.debug(STRINGS[19] + crossedDurationThreshold);
            }

            if (!(crossedDurationThreshold || context.isReported())) {
                reportStaleSnapshot(now, instanceId, context);
                context.setReported(true);
            }

            return crossedDurationThreshold;
        }
        return true;
    }

    private void reportStaleSnapshot(long now, NonNullLong instanceId,
                                     ExitCallContext context) {
        // The warning is both logged and published as a WARN agent event whose properties carry
        // the instance id and parent id.
        String eventString = STRINGS[1] + instanceId + STRINGS[0] + context.getParentId();

        log.warn(eventString);

        Map<String, String> props = new HashMap<String, String>();
        props.put(STRINGS[4], instanceId.toString());
        props.put(STRINGS[2], context.getParentId().toString());

        AgentEventData data = new AgentEventData(now, NotificationSeverity.WARN,
                EventType.AGENT_EVENT, props, eventString);

        data.setSubType(STRINGS[3]);

        agentRuntime.getEventService().publishEvent(data);
    }

    /**
     * Unknown instance ids are ignored, so only contexts already in snapshotCache get a new access
     * time.
     */
    public void touchSnapshot(NonNullLong instanceId) {
        ExitCallContext exitCallContext = snapshotCache.get(instanceId);
        if (exitCallContext != null) {
            exitCallContext.setLastAccessTime(Clock.now());
        }
    }

    public ExitCallContext getSnapshot(NonNullLong instanceId) {
        return snapshotCache.get(instanceId);
    }


    public boolean hasDefaultEntries() {
        return !defaultCache.isEmpty();
    }

    public void putCachedResult(String key, ExitCallResult value) {
        keyCache.put(key, value);
    }

    public ExitCallResult getCachedResult(String key) {
        return keyCache.get(key);
    }

    public void putSecondaryResult(String key, ExitCallResult value) {
        secondaryKeyCache.put(key, value);
    }

    public ExitCallResult getSecondaryResult(String key) {
        return secondaryKeyCache.get(key);
    }

    /**
     * Clears the timer, resolved results and key caches, but leaves the pending, rule and snapshot
     * maps and both id sets as they are.
     */
    public void reset() {
        timer.set(UNSET);
        resolvedCache.clear();
        clearCaches();
    }

    public void clearCaches() {
        keyCache.clear();
        secondaryKeyCache.clear();
    }

    public Map<ExitCallInfo, ExitCallResult> getRuleMap() {
        return CollectionUtils.toMap(ruleCache);
    }

    public Map<ExitCallInfo, ExitCallResult> getResolvedMap() {
        return CollectionUtils.toMap(resolvedCache);
    }

    public Collection<ExitCallInfo> getDefaultKeys() {
        return defaultCache.keyCollection();
    }

    public void resetCount() {
        exitCallCount = 0;
    }

    /**
     * Removes entries from resolvedCache and ruleCache whose backend id is in the set. The key
     * caches are cleared only if something was removed, because they may still hold those results.
     */
    protected void removeResolvedFor(final Set<Long> removeSet) {
        boolean resolvedCacheRemove = false;

        for (KeyIterator i = resolvedCache.keyIterator(); i.hasNext(); ) {
            ExitCallInfo info = (ExitCallInfo) i.next();
            ExitCallResult result = resolvedCache.get(info);

            if ((result == null)) {
                continue;
            }

            if (removeSet.contains(result.getBackendId().getValue())) {
                resolvedCache.remove(info);
                resolvedCacheRemove = true;
                log.info(STRINGS[36] + info);
            }
        }

        boolean ruleCacheRemove = false;

        for (Iterator<ExitCallInfo> i = ruleCache.keySet()
                .iterator(); i.hasNext(); ) {
            ExitCallInfo info = i.next();
            ExitCallResult result = ruleCache.get(info);
            if ((result == null)) {
                continue;
            }
            if (removeSet.contains(result.getBackendId().getValue())) {
                ruleCache.remove(info);
                ruleCacheRemove = true;
                log.info(STRINGS[35] + info);
            }
        }

        if (resolvedCacheRemove || ruleCacheRemove) {
            clearCaches();
        }
    }


    /**
     * When resolution is off, it reports that and returns a fixed string. Otherwise it first
     * checks the secondary cache under a prefixed key. On a miss it reuses or creates one
     * placeholder call per type and subtype through configTask, so later lookups use an equal key.
     * A resolved call's name is cached and returned. An unresolved one is queued for the
     * controller, and the method returns the fallback string at the end.
     */
    public String resolveExitPointName(
            TransactionExitPointType type, String subtype) {
        String result = null;
        if (agentRuntime.isBackendResolutionEnabled()) {
            String key = exitCallFilter.getKey(type, subtype);

            String cacheKey = STRINGS[20] + key;
            ExitCallResult cachedExist = getSecondaryResult(cacheKey);

            if (cachedExist == null) {
                ExitCallInfo exitCallInfo = configTask.get(type, subtype);
                if (exitCallInfo == null) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(cacheKey, STRINGS[22]);
                    exitCallInfo = new ExitCallInfo(type, map);
                    exitCallInfo.setExitPointSubtype(subtype);
                    exitCallInfo.setDisplayName(cacheKey);
                    configTask.put(type, subtype, exitCallInfo);
                }

                ExitCallResult exitCallResult = getResolvedResult(exitCallInfo);

                if (exitCallResult == null) {
                    addToDefaultCache(exitCallInfo);
                } else {
                    putSecondaryResult(cacheKey, exitCallResult);
                    result = exitCallResult.getName();
                }

            } else {
                result = cachedExist.getName();
            }
        } else {
            ExitCallSupport.reportDisabled();
            result = STRINGS[23];
        }


        return result == null ? STRINGS[21] : result;
    }

    /**
     * Skipped when there is no runtime; the listener is given the pending map to watch.
     */
    protected void registerWithRuntime() {
        if (agentRuntime != null) {
            agentRuntime.addListener(new DefaultCacheMonitor(defaultCache));
        }
    }

    /**
     * Rule and context maps replace the current ones whole, and the key caches are cleared because
     * they may hold results based on the old rules. Calls the controller removed leave
     * resolvedCache. Invalidated ids are removed at the end even when there are no mappings.
     */
    public void applyMappings(ResolutionResult resolutionResult) {
        if (log.isDebugEnabled()) {
            log.debug(STRINGS[12] + resolutionResult + EMPTY);
        }

        ExitCallMappings mappings = resolutionResult.getMappings();

        if (mappings != null) {
            ruleCache = new SyncMap<ExitCallInfo, ExitCallResult>(mappings.getRuleMappings());
            snapshotCache = new SyncMap<NonNullLong, ExitCallContext>(mappings.getContextMappings());
            keyCache.clear();
            secondaryKeyCache.clear();

            for (ExitCallInfo call : mappings.getRemovedCalls()) {
                resolvedCache.remove(call);
            }


            // A complete mapping rebuilds the completed set from its ids, and
            // markBackendIdCompleted also takes each of those ids out of the active set.
            if (mappings.isComplete()) {
                completedBackendIds.clear();
                for (Long id : mappings.getBackendIds()) {
                    markBackendIdCompleted(id);
                }
            } else {
                // Completed ids missing from the mapping become active again
                for (KeyIterator i = completedBackendIds.keyIterator(); i.hasNext(); ) {
                    Long id = (Long) i.next();
                    if (!mappings.getBackendIds().contains(id)) {
                        addActiveBackendId(id);
                    }
                }
            }

        }
        removeResolvedFor(resolutionResult.getInvalidatedBackendIds());
    }

    // Request guids this node issued, by the component id that owns them, and those already reported in conflict.
    private final JavaSpecificMap<Long, String> requestOwners = new BoundedCache<Long, String>(500, "requestGuidOwners", "request guids by owning component");
    /**
     * Backed by a ConcurrentHashMap, so adding and checking conflicts need no outside locking.
     */
    private final Set<Long> conflictedRequests = java.util.Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<Long, Boolean>());

    /** A backend id is known once it is active or completed. */
    public boolean isKnown(NonNullLong id) {
        return activeBackendIds.containsKey(id.getValue()) || completedBackendIds.containsKey(id.getValue());
    }

    /** A new backend id can be tracked while the backend cache is not full. */
    public boolean canTrack(NonNullLong id) {
        return !isFull();
    }

    /**
     * Only the active set changes; an id that is also completed stays completed.
     */
    public void markInactive(Long id) {
        activeBackendIds.remove(id);
    }

    public void markActive(NonNullLong id) {
        addActiveBackendId(id.getValue());
    }

    /** Calls still waiting to be resolved by the controller. */
    public boolean hasPendingChanges() {
        return hasDefaultEntries();
    }

    /** Backend ids that are active and not yet completed. */
    public Collection<Long> getPendingExitCalls() {
        return getActiveBackendIds();
    }

    /** Records a request guid as issued by this node's component. */
    public void store(Long requestGuid) {
        // The owner is the config channel's component id string, or "0" when there is no channel
        // or it gives no id.
        String owner = agentRuntime.getConfigChannel() == null ? null : agentRuntime.getConfigChannel().getComponentIDString();
        requestOwners.put(requestGuid, owner == null ? Long.toString(0L) : owner);
    }

    /**
     * Looked up by the guid's long value, the same key store and remove use.
     */
    public String getOwner(RequestGuid requestGuid) {
        return requestOwners.get(requestGuid.getValue());
    }

    public boolean isTracked(RequestGuid requestGuid) {
        return requestOwners.containsKey(requestGuid.getValue());
    }

    public boolean isConflictReported(RequestGuid requestGuid) {
        return conflictedRequests.contains(requestGuid.getValue());
    }

    /**
     * Adding a guid that is already marked has no effect, since the set keeps one copy.
     */
    public void markConflict(long requestGuid) {
        conflictedRequests.add(requestGuid);
    }

    /**
     * Only the ownership record is dropped; a conflict marker for the same guid stays.
     */
    public void remove(RequestGuid requestGuid) {
        requestOwners.remove(requestGuid.getValue());
    }

    /** Records a backend id the controller named for cross-application correlation, unless already done. */
    public void addBackendId(Long id) {
        // Same rule as addBackendIdIfAbsent: completed ids are left alone and active ids are added
        // only once.
        addBackendIdIfAbsent(id);
    }
}
