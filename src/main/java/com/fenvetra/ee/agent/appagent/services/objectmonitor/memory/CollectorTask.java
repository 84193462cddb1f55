/*
 * Periodic task that registers newly seen memory objects and tracked collections with an
 * aggregator and files the returned ids into the monitor's maps. Each run goes through
 * checkAndFlush, which calls flushPending for pending memory objects and then flushTracked for
 * tracked collections. Both flush methods build a list of registrations and submit it in one call.
 * For each entry named in the returned key-to-id map, they move it out of its pending map into
 * id-keyed maps, trackers and metrics. Every map is reached through static accessors on
 * MemoryObjectMonitor, passing the monitor field.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ObjectMonitorSettings;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DiagnosticDataRegistration;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.SizeTracker;
import com.fenvetra.ee.util.collections.ReferenceSet;
import com.fenvetra.ee.util.javaspecific.MutableLong;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CollectorTask implements PeriodicTask
{
    /**
     * Monitor whose maps every accessor call here reads and writes; it is set from the second
     * constructor argument.
     */
    private final MemoryObjectMonitor monitor;

    /**
     * Holds the first constructor argument; no method in this class reads it.
     */
    final MemoryObjectMonitor owner;

    public CollectorTask(MemoryObjectMonitor monitor, MemoryObjectMonitor monitor1)
    {
        owner = monitor;
        this.monitor = monitor1;
    }

    /**
     * Logs and swallows every Throwable, Errors included, so a failing pass never propagates out
     * of run.
     */
    @Override
    public void run()
    {
        try
        {
            checkAndFlush();
        }
        catch (Throwable t)
        {
            MemoryObjectMonitor.getLogger().error(cleanupMessages[1], t);
        }
    }

    /**
     * Does nothing while the channel is not initialized or the agent is disabled, or when both
     * name-keyed pending maps are empty. flushPending runs only if the collection-size map has
     * entries, and it runs before flushTracked, which also needs object tracking to be on.
     */
    public void checkAndFlush()
    {
        if(!MemoryObjectMonitor.getChannel(this.monitor).isInitializedAndAgentEnabled())
            return;
        if(MemoryObjectMonitor.getMemoryObjectsByName(this.monitor).size() == 0 && MemoryObjectMonitor.getCollectionsByName(this.monitor).size() == 0)
            return;
        if(MemoryObjectMonitor.getCollectionSizes(this.monitor).size() > 0)
            flushPending();
        if(ObjectMonitorSettings.isObjectTrackingEnabled() && MemoryObjectMonitor.getCollectionsByName(this.monitor).size() > 0)
            flushTracked();
    }

    /**
     * Registers tracked collections that have no id yet, then stores each returned id and copies
     * the record's data into the metrics.
     */
    private void flushTracked()
    {
        // When this value is nonzero, keys that are already tracked are not skipped and the loops
        // below stop after their first entry.
        int mode = DynamicRulesManager_Factory.networkTransactionMonitor;
        MemoryObjectMonitor.getLogger().info(cleanupMessages[0] + MemoryObjectMonitor.getCollectionsByName(this.monitor).keys());
        List sites = new ArrayList(MemoryObjectMonitor.getCollectionsByName(this.monitor).size());
        // The list is built under the seen-collection-keys lock, the same lock taken below when an
        // entry is removed.
        synchronized(MemoryObjectMonitor.getSeenCollectionKeys(this.monitor))
        {
            for(String recordKey : (Collection<String>) MemoryObjectMonitor.getCollectionsByName(this.monitor).keys())
            {
                // A key already in the tracked map already has an id, so it is not sent again.
                if(MemoryObjectMonitor.getTrackedByName(this.monitor).get(recordKey) != null && mode == 0)
                    continue;
                MemoryRecord pendingRecord = (MemoryRecord)MemoryObjectMonitor.getCollectionsByName(this.monitor).get(recordKey);
                if(null != pendingRecord)
                    sites.add(DiagnosticDataRegistration.create(pendingRecord.name, pendingRecord.name, pendingRecord.name, ApplicationDiagnosticDataType.TRACKED_OBJECT, pendingRecord.descriptor));
                if(mode != 0)
                    break;
            }
        }
        Map completed = MemoryObjectMonitor.getAggregator(this.monitor).submit(sites, MemoryObjectMonitor.getLogger()).getIdMap();
        // With a null id map nothing is moved, and the pending entries stay for the next run.
        if(completed == null)
            return;
        for(String key : (Set<String>) completed.keySet())
        {
            MemoryRecord record;
            synchronized(MemoryObjectMonitor.getSeenCollectionKeys(this.monitor))
            {
                // Removing the key from the pending map and from the seen-key set under one lock
                // keeps the two in step.
                record = (MemoryRecord)MemoryObjectMonitor.getCollectionsByName(this.monitor).remove(key);
                MemoryObjectMonitor.getSeenCollectionKeys(this.monitor).remove(key);
            }
            // The record is null if the key was no longer in the pending map; then no id or
            // metrics are stored for it.
            if(null != record)
            {
                Long id = (Long)completed.get(key);
                synchronized(MemoryObjectMonitor.getSeenObjectKeys(this.monitor))
                {
                    // putIfAbsent keeps the first id stored for a name, and the seen-object entry
                    // is added only when this call inserted the id.
                    if(null == MemoryObjectMonitor.getTrackedByName(this.monitor).putIfAbsent(key, new NonNullLong(id)))
                        MemoryObjectMonitor.getSeenObjectKeys(this.monitor).put(key, MemoryObjectMonitor.getLock(this.monitor));
                }
                // If a record is already stored for this id, that stored record supplies the
                // metrics instead of the new one.
                MemoryRecord existing = (MemoryRecord)MemoryObjectMonitor.getCollectionsById(this.monitor).putIfAbsent(id, record);
                if(existing != null)
                    record = existing;
                MemoryObjectMonitor.getMetrics(this.monitor).putPrimaryData(ApplicationDiagnosticDataType.TRACKED_OBJECT, id.longValue(), record.primaryData);
                MemoryObjectMonitor.getMetrics(this.monitor).putSecondaryData(ApplicationDiagnosticDataType.TRACKED_OBJECT, id.longValue(), record.secondaryData);
            }
            if(mode != 0)
                break;
        }
    }

    /**
     * Registers pending memory objects and, for each returned id, creates its size tracker and
     * reference set and moves the object into the id-keyed maps.
     */
    private void flushPending()
    {
        int mode = DynamicRulesManager_Factory.networkTransactionMonitor;
        MemoryObjectMonitor.getLogger().info(cleanupMessages[3] + MemoryObjectMonitor.getMemoryObjectsByName(this.monitor));
        List sites = new ArrayList(MemoryObjectMonitor.getCollectionSizes(this.monitor).size());
        for(String key : (Collection<String>) MemoryObjectMonitor.getMemoryObjectsByName(this.monitor).keys())
        {
            DiagnosticDataEvent record = (DiagnosticDataEvent)MemoryObjectMonitor.getMemoryObjectsByName(this.monitor).get(key);
            // The watched object is gone, so its entries are dropped
            if(record.getTarget() == null)
            {
                MemoryObjectMonitor.getMemoryObjectsByName(this.monitor).remove(key);
                MemoryObjectMonitor.getCollectionSizes(this.monitor).remove(key);
                if(mode == 0)
                    continue;
            }
            sites.add(DiagnosticDataRegistration.create(record.getName(), record.getClassName(), record.getDisplayName(), record.getType(), record.getDescriptor()));
            if(mode != 0)
                break;
        }
        // Ids come back keyed by the same names used in the pending maps; a null map leaves every
        // pending entry for the next run.
        Map map = MemoryObjectMonitor.getAggregator(this.monitor).submit(sites, MemoryObjectMonitor.getLogger()).getIdMap();
        if(null == map)
            return;
        MemoryObjectMonitor.getLogger().info(cleanupMessages[2] + map);
        for(String key : (Set<String>) map.keySet())
        {
            Long id = (Long)map.get(key);
            DiagnosticDataEvent evt = (DiagnosticDataEvent)MemoryObjectMonitor.getMemoryObjectsByName(this.monitor).remove(key);
            // The labelled block lets a MEMORY event leave before the COLLECTIONS test, so each
            // event creates at most one tracker.
            trackers:
            {
                if(evt.getType() == ApplicationDiagnosticDataType.MEMORY)
                {
                    // The tracker name is the class name followed by the id, so class Foo with id
                    // 42 gives Foo42; putIfAbsent keeps any tracker already stored for the id.
                    MemoryObjectMonitor.getSizeTrackers(this.monitor).putIfAbsent(id, new SizeTracker(evt.getClassName() + "" + id + "", 30, MemoryObjectMonitor.getFallbackLogger()));
                    if(mode == 0)
                        break trackers;
                }
                if(evt.getType() == ApplicationDiagnosticDataType.COLLECTIONS)
                {
                    // A COLLECTIONS tracker gets one size sample at once, taken at the current
                    // clock time; it is read back by id so that the stored tracker is the one
                    // updated.
                    MemoryObjectMonitor.getSizeTrackers(this.monitor).putIfAbsent(id, new SizeTracker(evt.getClassName() + "" + id + "", 0, MemoryObjectMonitor.getFallbackLogger()));
                    ((SizeTracker)MemoryObjectMonitor.getSizeTrackers(this.monitor).get(id)).record(Clock.now(), evt.getSize());
                }
            }
            if(null != evt.getRelatedId())
                MemoryObjectMonitor.getIdsByObject(this.monitor).put(id, new NonNullLong(evt.getRelatedId()));
            // The size entry for each registered id is reset to 0 here.
            MemoryObjectMonitor.getObjectSizes(this.monitor).put(id, new MutableLong(0L));
            if(evt.getSizeRequest() != null)
            {
                // The id is set on the request before scheduling, so the request is queued already
                // carrying it.
                evt.getSizeRequest().setObjectId(id.longValue());
                MemoryObjectMonitor.getSizeCalculator(this.monitor).schedule(evt.getSizeRequest());
            }
            // Gets or creates the id's reference set, so references from earlier registrations of
            // the same id are kept.
            ReferenceSet idRecords = (ReferenceSet)MemoryObjectMonitor.getObjectRefs(this.monitor).get(id);
            if(idRecords == null)
            {
                idRecords = new ReferenceSet();
                MemoryObjectMonitor.getObjectRefs(this.monitor).put(id, idRecords);
            }
            // putIfAbsent keeps the first event stored for an id and the first id stored for a
            // name.
            MemoryObjectMonitor.getMemoryObjects(this.monitor).putIfAbsent(id, evt);
            MemoryObjectMonitor.getObjectsByName(this.monitor).putIfAbsent(key, new NonNullLong(id));
            // The name's pending reference holder is taken out of the collection-size map. Its
            // items are copied into the id's set, with null items skipped, and each reference is
            // mapped back to this name unless it already maps to one.
            ReferenceSet holder = (ReferenceSet)MemoryObjectMonitor.getCollectionSizes(this.monitor).remove(key);
            for(Object refId : holder.items())
            {
                if(refId == null && mode == 0)
                    continue;
                idRecords.add(refId);
                MemoryObjectMonitor.getObjectKeys(this.monitor).putIfAbsent(refId, key);
                if(mode != 0)
                    break;
            }
            // With a nonzero mode value the method returns after the first id.
            if(mode != 0)
                return;
        }
    }

    /**
     * Log messages looked up by index, filled once by the static block below.
     */
    private static final String[] cleanupMessages;

    // Decodes the message table
    static
    {
        String[] messages = new String[4];
        String[] encoded = { "", "", "", "" };
        for(int index = 0; index < encoded.length; index++)
        {
            char[] chars = encoded[index].toCharArray();
            for(int pos = 0; pos < chars.length; pos++)
            {
                int key;
                // Each character is XORed with one of five keys chosen by its position modulo 5,
                // so position 7 uses the case 2 key; each result is interned.
                switch(pos % 5)
                {
                case 0:
                    key = 62;
                    break;

                case 1:
                    key = 38;
                    break;

                case 2:
                    key = 66;
                    break;

                case 3:
                    key = 85;
                    break;

                default:
                    key = 109;
                    break;
                }
                chars[pos] = (char)(chars[pos] ^ key);
            }
            messages[index] = new String(chars).intern();
        }
        cleanupMessages = messages;
    }
}
