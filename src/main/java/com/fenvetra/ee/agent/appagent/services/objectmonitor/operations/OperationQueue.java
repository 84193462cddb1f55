/*
 * Keeps at most one waiting operation per object, under the entry's key, and records each
 * operation's final status in a second map that callers drain. The memory monitor calls the
 * MemoryOperations methods as it measures objects: beginSizing stamps the entry, and endSizing or
 * endCounting remove it as successful. Between start and stop, a check runs every ten seconds and
 * fails entries past their timeout. Enqueueing over an existing entry, or removing its object,
 * marks the older operation cancelled.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitor;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.memory.MemorySizeAgent;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The content-summary and content-dump operations waiting for their object to be measured: an
 * operation runs while the memory monitor sizes its object and succeeds when the sizing ends; one
 * whose object is not measured before its timeout fails.
 */
public class OperationQueue implements MemoryOperations, PeriodicTask {
    /**
     * Timeouts are seen only at these checks: an entry started at 0 with a 30000 ms timeout fails
     * at the first check after 30000 ms.
     */
    private static final long CHECK_INTERVAL_SECONDS = 10L;

    private final TaskScheduler scheduler;
    private final Map<Long, OperationEntry> entriesByObject = new ConcurrentHashMap<Long, OperationEntry>();
    private final Map<Long, AppAgentOperationStatus> statuses = new ConcurrentHashMap<Long, AppAgentOperationStatus>();
    private volatile ScheduledTask expiryCheck;

    public OperationQueue(MemoryObjectMonitor objectMonitor, TaskScheduler scheduler, AgentContext agentContext) {
        this.scheduler = scheduler;
    }

    /**
     * Synchronized, with the null check, so repeated starts schedule only one check.
     */
    public synchronized void start() {
        if (expiryCheck == null) {
            expiryCheck = scheduler.scheduleAtFixedRate(this, CHECK_INTERVAL_SECONDS, CHECK_INTERVAL_SECONDS,
                    AgentTimeUnit.SECONDS);
        }
    }

    public synchronized void stop() {
        if (expiryCheck != null) {
            // false lets a check already running finish rather than interrupting it; clearing the
            // field lets a later start schedule again.
            expiryCheck.cancel(false);
            expiryCheck = null;
        }
    }

    public void enqueue(OperationEntry entry) {
        // The newer entry wins, and the one it replaces is reported as cancelled rather than left
        // without a status.
        OperationEntry replaced = entriesByObject.put(entry.getKey(), entry);
        if (replaced != null) {
            statuses.put(replaced.getOperationId(), AppAgentOperationStatus.CANCELLED);
        }
    }

    /** Drops the operations on the given objects. */
    public void remove(Collection<Long> objectIds) {
        for (Long objectId : objectIds) {
            OperationEntry removed = entriesByObject.remove(objectId);
            if (removed != null) {
                statuses.put(removed.getOperationId(), AppAgentOperationStatus.CANCELLED);
            }
        }
    }

    public Map<Long, AppAgentOperationStatus> drainStatuses() {
        // Copies first and then removes only the copied keys, so a status put for a new id during
        // the drain stays for the next call.
        Map<Long, AppAgentOperationStatus> drained = new HashMap<Long, AppAgentOperationStatus>(statuses);
        statuses.keySet().removeAll(drained.keySet());
        return drained;
    }

    /** Fails the operations whose object was not measured before their timeout. */
    @Override
    public void run() {
        long now = Clock.currentTimeMillis();
        Iterator<OperationEntry> it = entriesByObject.values().iterator();
        while (it.hasNext()) {
            OperationEntry entry = it.next();
            if (!entry.isDone() && now > entry.getStartTime() + entry.getTimeoutMillis()) {
                // The two-argument remove succeeds only if the map still holds this very entry, so
                // an entry completed or replaced since the iterator saw it is not marked failed.
                if (entriesByObject.remove(entry.getKey(), entry)) {
                    statuses.put(entry.getOperationId(), AppAgentOperationStatus.FAILED);
                }
            }
        }
    }

    @Override
    public void beginSizing(long objectId, MemorySizeAgent agent) {
        OperationEntry entry = entriesByObject.get(objectId);
        if (entry != null) {
            entry.setExecutedAt(Clock.currentTimeMillis());
        }
    }

    @Override
    public void endSizing(long objectId, long size, MemorySizeAgent agent) {
        complete(objectId);
    }

    @Override
    public boolean shouldMeasureCollection(long objectId, int size, MemorySizeAgent agent) {
        // True only while an operation waits on the object, so collections are measured only for
        // objects that have one.
        return entriesByObject.containsKey(objectId);
    }

    @Override
    public void endCounting(long objectId, MemorySizeAgent agent) {
        complete(objectId);
    }

    private void complete(long objectId) {
        // Removing first means a later expiry check or a second end call finds nothing and reports
        // no second status.
        OperationEntry entry = entriesByObject.remove(objectId);
        if (entry != null) {
            entry.setDone(true);
            statuses.put(entry.getOperationId(), AppAgentOperationStatus.SUCCESSFUL);
        }
    }
}
