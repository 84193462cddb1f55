/*
 * Collects the exit calls of a snapshot and turns them into one final array. Non-database calls
 * are kept in arrival order in a bounded list. Database calls and queued component maps are merged
 * into a two-level map keyed by target component id and then by detail string, so repeated calls
 * fold into one entry. Per-call timings reported separately accumulate in statsByCall.
 * finalizeCalls must run after collection ends: it flushes the queued maps, adds copies carrying
 * the gathered stats, parses SQL where needed, and caps database calls at a configured count. When
 * the result is truncated it also builds a description.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallMapUtils;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ExitCallUtil;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcStatement;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcStatementParser;
import com.fenvetra.ee.agent.util.AgentCollections;
import com.fenvetra.ee.agent.util.BoundedStackTraceList;
import com.fenvetra.ee.agent.util.CollectionCleaner;
import com.fenvetra.ee.agent.util.ExitPointTypes;
import com.fenvetra.ee.agent.util.SizedCache;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.collections.CollectionHolder;
import com.fenvetra.ee.util.collections.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SnapshotOptions implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Shared zero-length array returned when nothing was collected, so getExitCalls gives a
     * non-null array after finalizeCalls.
     */
    private static final SnapshotExitCall[] EMPTY_CALLS;
    private static final String[] STRINGS;
    /**
     * Set by setTruncated, or by buildExitCalls when database calls exceed the cap; only when it
     * is true does finalizeCalls build a description.
     */
    private boolean truncated;
    /**
     * Null until finalizeCalls runs.
     */
    private SnapshotExitCall[] exitCalls;
    /**
     * Non-database calls in arrival order, bounded by SnapshotLimits.maxEntries.
     */
    private transient ArrayList<SnapshotExitCall> calls = null;
    /**
     * Component id to detail string to merged call; a flushed or merged entry may be a clone of
     * the first call stored under that pair.
     */
    private Map<String, Map<String, SnapshotExitCall>> callsByComponent;
    private Map<SnapshotExitCall, ExitCallStats> statsByCall;
    /**
     * Maps queued by addPendingMap; flushPendingMaps merges them into callsByComponent and then
     * sets this to null.
     */
    private transient List<Map<String, Map<String, SnapshotExitCall>>> pendingMaps;
    private transient int overflowCount;
    /**
     * Raised only inside buildExitCalls by the number of database calls cut off by the cap.
     */
    private transient int droppedCount;
    private String description;

    public boolean isTruncated() {
        return this.truncated;
    }

    public void incrementOverflow() {
        ++this.overflowCount;
    }

    public void setTruncated(boolean truncated) {
        this.truncated = truncated;
    }

    public synchronized void addCall(final SnapshotExitCall call) {
        if (!ExitPointTypes.isDatabaseExitPoint(call.getType())) {
            if (this.calls == null) {
                // Created lazily on the first non-database call.
                this.calls = new BoundedStackTraceList(SnapshotLimits.maxEntries, STRINGS[13], STRINGS[11]);
            }
            this.calls.add(call);
            // When snapshotGuard is zero, a non-database call ends here, and only database calls
            // go on to the merge below.
            if (DynamicRulesManager_Factory.snapshotGuard == 0) {
                return;
            }
        }
        if (this.callsByComponent == null) {
            // A SizedCache bounded by SnapshotLimits.maxEntries holds the merged calls.
            this.callsByComponent = new SizedCache(SnapshotLimits.maxEntries, STRINGS[12], STRINGS[10]);
        }
        this.mergeCall(this.callsByComponent, call);
    }
    
    /** Makes the list that takes the exit calls, if it is not there yet. */
    public synchronized void initCalls() {
        if (this.calls == null) {
            this.calls = new BoundedStackTraceList(SnapshotLimits.maxEntries, STRINGS[13], STRINGS[11]);
        }
    }

    /**
     * Keyed by the call object itself, so repeated reports of an equal call, say 5 ms and then 7
     * ms, both go to record on one ExitCallStats.
     */
    public void addTimeTaken(final SnapshotExitCall call, final int timeTaken) {
        if (this.statsByCall == null) {
            this.statsByCall = new HashMap<SnapshotExitCall, ExitCallStats>();
        }
        ExitCallStats stats = this.statsByCall.get(call);
        if (stats == null) {
            stats = new ExitCallStats(null);
            this.statsByCall.put(call, stats);
        }
        stats.record(timeTaken);
    }
    
    public void addPendingMap(final Map<String, Map<String, SnapshotExitCall>> map) {
        if (null == this.pendingMaps) {
            // Queued maps are not merged here; they wait until finalizeCalls calls
            // flushPendingMaps.
            this.pendingMaps = new BoundedStackTraceList(4, SnapshotLimits.maxEntries, STRINGS[17], STRINGS[16]);
        }
        this.pendingMaps.add(map);
        // Makes sure a target map exists for flushPendingMaps to merge into, since it merges into
        // callsByComponent without a null check.
        if (null == this.callsByComponent) {
            this.callsByComponent = new HashMap<String, Map<String, SnapshotExitCall>>(4);
        }
    }
    
    public Map<String, Map<String, SnapshotExitCall>> getCallsByComponent() {
        return this.callsByComponent;
    }
    
    public SnapshotExitCall[] getExitCalls() {
        return this.exitCalls;
    }
    
    public void finalizeCalls() {
        // Runs before the description is built because buildExitCalls may set truncated and raise
        // droppedCount, and both feed the text below.
        this.exitCalls = this.buildExitCalls(this.calls);
        if (this.truncated) {
            final String s = STRINGS[8] + ExitPointTypes.currentExitPointType() + STRINGS[3];
            final StringBuilder sb = new StringBuilder(s);
            sb.append(STRINGS[4]).append(SnapshotSettings2.reportedLimit).append(STRINGS[0]).append(SnapshotSettings2.excludedEntryPointTypes).append(STRINGS[6]);
            // The overflow and dropped parts are added only when their counts are positive.
            if (this.overflowCount > 0) {
                sb.append("").append(this.overflowCount).append(STRINGS[5]).append(ExitPointTypes.currentExitPointType()).append(STRINGS[7]).append(ExitPointTypes.currentExitPointType()).append(STRINGS[9]);
            }
            if (this.droppedCount > 0) {
                sb.append("").append(this.droppedCount).append(STRINGS[1]).append(ExitPointTypes.currentExitPointType()).append(STRINGS[2]);
            }
            this.description = sb.toString();
        }
    }
    
    private SnapshotExitCall[] buildExitCalls(final ArrayList<SnapshotExitCall> arrayList) {
        final int bu = DynamicRulesManager_Factory.snapshotGuard;
        // Fast path: when the list, the component map, the pending maps and the stats are all null
        // or empty, the shared empty array is returned and nothing is flushed.
        if ((arrayList == null || arrayList.size() == 0) && (this.callsByComponent == null || this.callsByComponent.size() == 0) && (this.pendingMaps == null || this.pendingMaps.size() == 0) && (this.statsByCall == null || this.statsByCall.size() == 0)) {
            return SnapshotOptions.EMPTY_CALLS;
        }
        // Flushes first so calls from queued maps are in callsByComponent before it is flattened.
        this.flushPendingMaps();
        ArrayList<SnapshotExitCall> list = arrayList;
        if (list == null) {
            // With no non-database list, a new bounded list takes the stats copies and the
            // distributed calls.
            list = new BoundedStackTraceList(SnapshotLimits.maxEntries, STRINGS[15], STRINGS[14]);
        }
        if (this.statsByCall != null) {
            final Iterator<SnapshotExitCall> iterator = this.statsByCall.keySet().iterator();
            while (iterator.hasNext()) {
                final SnapshotExitCall snapshotExitCall = iterator.next();
                final ExitCallStats exitCallStats = this.statsByCall.get(snapshotExitCall);
                // A copy carries the gathered count and time, so the key object in statsByCall is
                // left unchanged.
                final SnapshotExitCall snapshotExitCall2 = new SnapshotExitCall(snapshotExitCall);
                snapshotExitCall2.setCount(exitCallStats.count);
                snapshotExitCall2.setTimeTakenInMillis(exitCallStats.timeTakenInMillis);
                list.add(snapshotExitCall2);
                if (bu != 0) {
                    break;
                }
            }
        }
        final ArrayList<SnapshotExitCall> list2 = list;
        final Map<String, Map<String, SnapshotExitCall>> map = new HashMap<String, Map<String, SnapshotExitCall>>();
        // Flattens all merged calls and re-splits them: database calls are re-merged into a fresh
        // map, and others go straight to the output list.
        this.distributeCalls(this.flattenCalls(this.callsByComponent), map, list2);
        // This count caps the database calls added to the result.
        final int excludedEntryPointTypes = SnapshotSettings2.excludedEntryPointTypes;
        if (map.size() > 0) {
            final Collection<SnapshotExitCall> flattenCalls = this.flattenCalls(map);
            // With 25 merged database calls and a cap of 20, the snapshot is marked truncated,
            // droppedCount rises by 5, and only the first 20 after SnapshotTrimmer.order are kept.
            if (flattenCalls.size() > excludedEntryPointTypes) {
                final ArrayList<SnapshotExitCall> list3 = new ArrayList<SnapshotExitCall>(flattenCalls);
                this.truncated = true;
                this.droppedCount += flattenCalls.size() - excludedEntryPointTypes;
                SnapshotTrimmer.order(list3);
                list2.addAll(CollectionUtils.limit(list3, excludedEntryPointTypes));
                if (bu == 0) {
                    // When snapshotGuard is zero, the array is built right after the capped calls
                    // are added.
                    return (SnapshotExitCall[]) CollectionUtils.toArray(list2, new SnapshotExitCall[list2.size()]);
                }
                list2.addAll(flattenCalls);
            }
            else {
                list2.addAll(flattenCalls);
            }
        }
        return (SnapshotExitCall[]) CollectionUtils.toArray(list2, new SnapshotExitCall[list2.size()]);
    }
    
    /**
     * Makes two passes over the inner maps: the first sums their sizes to presize the list, and
     * the second copies every value. A null or empty map gives the shared empty list.
     */
    private List<SnapshotExitCall> flattenCalls(final Map<String, Map<String, SnapshotExitCall>> map) {
        final int bu = DynamicRulesManager_Factory.snapshotGuard;
        if (map == null || map.isEmpty()) {
            return AgentCollections.emptyList();
        }
        int n = "".length();
        final Iterator<Map<String, SnapshotExitCall>> iterator = map.values().iterator();
        while (iterator.hasNext()) {
            n += iterator.next().size();
            if (bu != 0) {
                break;
            }
        }
        final ArrayList<SnapshotExitCall> list = new ArrayList<SnapshotExitCall>(n);
        final Iterator<Map<String, SnapshotExitCall>> iterator2 = map.values().iterator();
        while (iterator2.hasNext()) {
            list.addAll(iterator2.next().values());
            if (bu != 0) {
                break;
            }
        }
        return list;
    }
    
    /**
     * Walks every queued map, every component's inner map and every call in it, merging each call
     * into callsByComponent. Calls that are cloned or not yet added to the CG are first prepared
     * by ExitCallUtil, which shares the two builders and the hash map as scratch space across all
     * calls. Inner and outer maps are handed to CollectionCleaner once SnapshotTrimmer allows it.
     */
    private void flushPendingMaps() {
        final int bu = DynamicRulesManager_Factory.snapshotGuard;
        if (null != this.pendingMaps) {
            final StringBuilder sb = new StringBuilder();
            final StringBuilder sb2 = new StringBuilder();
            final HashMap hashMap = new HashMap();
            int n = "".length();
            while (n < this.pendingMaps.size()) {
                final Iterator<Map<String, SnapshotExitCall>> iterator = this.pendingMaps.get(n).values().iterator();
                while (iterator.hasNext()) {
                    final Map<String, SnapshotExitCall> map = iterator.next();
                    final Iterator<String> iterator2 = map.keySet().iterator();
                    while (iterator2.hasNext()) {
                        final SnapshotExitCall snapshotExitCall = map.get(iterator2.next());
                        if (this.needsCloning(snapshotExitCall)) {
                            // The last argument passed here is false.
                            ExitCallUtil.prepare(snapshotExitCall, sb, sb2, hashMap, "".length() != 0);
                        }
                        this.mergeCall(this.callsByComponent, snapshotExitCall);
                        if (bu == 0) {
                            continue;
                        }
                        break;
                    }
                    // An inner map is released only after all of its calls have been merged.
                    this.cleanUpCallMap(map);
                    if (bu != 0) {
                        break;
                    }
                }
                this.cleanUpComponentMap(this.pendingMaps.get(n));
                ++n;
                if (bu != 0) {
                    break;
                }
            }
            // Rebuilds the component map once, after all queued maps are merged.
            this.refreshComponents();
        }
        // Cleared in every case, so a second flush does nothing.
        this.pendingMaps = null;
    }
    
    private boolean needsCloning(final SnapshotExitCall snapshotExitCall) {
        return snapshotExitCall.isCloned() || !snapshotExitCall.hasBeenAddedToCG();
    }
    
    private void refreshComponents() {
        // Gathers the current keys first and then hands them to ExitCallMapUtils.rebuild along
        // with the map.
        final ArrayList keys = ExitCallMapUtils.collectKeys(this.callsByComponent);
        ExitCallMapUtils.rebuild(this.callsByComponent, keys);
    }
    
    private void cleanUpCallMap(final Map<String, SnapshotExitCall> map) {
        if (SnapshotTrimmer.isReleasableCallMap(map)) {
            CollectionCleaner.release((CollectionHolder) (Object) map);
        }
    }
    
    private void cleanUpComponentMap(final Map<String, Map<String, SnapshotExitCall>> map) {
        if (SnapshotTrimmer.isReleasableComponentMap(map)) {
            CollectionCleaner.release((CollectionHolder) (Object) map);
        }
    }
    
    /**
     * Database calls have their detail string re-parsed when alwaysParseSql is set, when they have
     * a certain property, or when prepared-statement values were substituted. They are then merged
     * into the given map. Non-database calls go directly to the output list.
     */
    private void distributeCalls(final List<SnapshotExitCall> list, final Map<String, Map<String, SnapshotExitCall>> map, final ArrayList<SnapshotExitCall> list2) {
        final int bu = DynamicRulesManager_Factory.snapshotGuard;
        final Iterator<SnapshotExitCall> iterator = list.iterator();
        while (iterator.hasNext()) {
            final SnapshotExitCall snapshotExitCall = iterator.next();
            if (ExitPointTypes.isDatabaseExitPoint(snapshotExitCall.getType())) {
                if (SnapshotSettings2.alwaysParseSql || snapshotExitCall.containsProperty(STRINGS[18], STRINGS[19]) || snapshotExitCall.isPrepStmtValuesSubstituted()) {
                    // The parsed text replaces the detail string before merging, so calls whose
                    // text matches after parsing fold into one entry.
                    snapshotExitCall.setDetailString(JdbcStatementParser.parse(new JdbcStatement(snapshotExitCall.getDetailString(), null, "".length())).getText());
                }
                this.mergeCall(map, snapshotExitCall);
                if (bu == 0) {
                    continue;
                }
                list2.add(snapshotExitCall);
            }
            else {
                list2.add(snapshotExitCall);
            }
            if (bu != 0) {
                break;
            }
        }
    }
    
    /**
     * The first call for a component and detail pair is stored as the caller's own object. The
     * first later match replaces it with a clone flagged as cloned, and the totals are added to
     * that clone, so the object stored first is never changed by merges. Further matches find the
     * clone and reuse it.
     */
    private void mergeCall(final Map<String, Map<String, SnapshotExitCall>> map, final SnapshotExitCall obj) {
        Map<String, SnapshotExitCall> map2 = map.get(obj.getToComponentId());
        if (map2 == null) {
            map2 = new HashMap<String, SnapshotExitCall>();
            map.put(obj.getToComponentId(), map2);
        }
        SnapshotExitCall snapshotExitCall = map2.get(obj.getDetailString());
        Label_0246: {
            if (snapshotExitCall == null) {
                map2.put(obj.getDetailString(), obj);
                if (DynamicRulesManager_Factory.snapshotGuard == 0) {
                    break Label_0246;
                }
            }
            if (!snapshotExitCall.isCloned()) {
                final SnapshotExitCall snapshotExitCall2 = new SnapshotExitCall(snapshotExitCall);
                snapshotExitCall2.setCloned(" ".length() != 0);
                map2.put(obj.getDetailString(), snapshotExitCall2);
                snapshotExitCall = snapshotExitCall2;
            }
            snapshotExitCall.addTimeTaken(obj.getTimeTakenInMillis());
            snapshotExitCall.incrementCount(obj.getCount());
            snapshotExitCall.incrementErrorCount(obj.getErrorCount());
            // Hotspot entries are merged only while AgentContext2 does not report hotspot merging
            // as disabled.
            if (!AgentContext2.getInstance().isHotspotMergeDisabled()) {
                this.copyHotspotIndices(snapshotExitCall, obj);
            }
        }
    }
    
    /**
     * Copies the first nextHotspotIndex entries of the source's three parallel arrays, index, time
     * and error detail, into the target one position at a time; each array must hold at least that
     * many entries.
     */
    private void copyHotspotIndices(final SnapshotExitCall snapshotExitCall, final SnapshotExitCall snapshotExitCall2) {
        final int bu = DynamicRulesManager_Factory.snapshotGuard;
        final short nextHotspotIndex = snapshotExitCall2.getNextHotspotIndex();
        final short[] hotspotIndices = snapshotExitCall2.getHotspotIndices();
        final int[] hotspotIndicesTimeTaken = snapshotExitCall2.getHotspotIndicesTimeTaken();
        final String[] hotspotIndicesErrorDetails = snapshotExitCall2.getHotspotIndicesErrorDetails();
        int n = "".length();
        while (n < nextHotspotIndex) {
            snapshotExitCall.addHotspotIndex(hotspotIndices[n], hotspotIndicesTimeTaken[n], hotspotIndicesErrorDetails[n]);
            ++n;
            if (bu != 0) {
                break;
            }
        }
    }
    
    public String getDescription() {
        return this.description;
    }

    // Decodes an entry of the XOR-encoded string table.
    private static String decode(final String encoded) {
        // Uses the same XOR scheme as ExitCallTypeRegistry but with different keys, so index 6
        // gives 6 % 5 = 1 and key 39.
        final char[] chars = encoded.toCharArray();
        for (int n = 0; n < chars.length; ++n) {
            int key;
            switch (n % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 39;
                    break;
                case 2:
                    key = 100;
                    break;
                case 3:
                    key = 40;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
        // Twenty entries are decoded, and STRINGS is read at indices 0 to 19.
        final String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""
        };
        final String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; ++n) {
            decoded[n] = decode(encoded[n]);
        }
        STRINGS = decoded;
        EMPTY_CALLS = new SnapshotExitCall["".length()];
    }
}
