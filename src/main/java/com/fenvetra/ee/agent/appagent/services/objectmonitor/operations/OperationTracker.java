/*
 * Tracks memory-monitored operations by key and expires them after their timeouts, starting and
 * stopping instance counting for the objects they refer to. track registers entries, starts
 * counting for objects found by the memory monitor and schedules a CleanupTask at the nearest
 * deadline; each cleanup sweep removes expired entries, records them as successful in statusById,
 * and reschedules until none remain. Callers collect the accumulated statuses through
 * drainStatuses. stop clears the tracked state and makes later cleanup runs return early, while
 * start only clears the stopped flag.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryRecord;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount.InstanceCounter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import com.fenvetra.ee.util.collections.ConcurrentRefMap;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class OperationTracker {
	private static final Logger LOG = Logger.getLogger(decode(""));
	private final MemoryObjectMonitor memoryTracker;
	private final InstanceCounter instanceCounter;
	private final TaskScheduler scheduler;
	private final PeriodicTask cleanupTask;
	private final Map<Long, Collection<Long>> relatedIds = new ConcurrentHashMap<Long, Collection<Long>>();
	private final ConcurrentRefMap<Long, Object> pendingValues = new ConcurrentRefMap<Long, Object>();
	/**
	 * Entries keyed by OperationEntry key; shared with CleanupTask, which sweeps it through
	 * getEntriesById.
	 */
	private final ConcurrentMap<Long, OperationEntry> entriesById = new BoundedCache(500, OperationTracker.MESSAGES[1],
		OperationTracker.MESSAGES[0]);
	private final Collection<Long> completedIds = new CopyOnWriteArrayList<Long>();
	private final Map<Long, AppAgentOperationStatus> statusById = new ConcurrentHashMap<Long, AppAgentOperationStatus>();
	/**
	 * Volatile so CleanupTask on the scheduler thread sees a stop promptly.
	 */
	private volatile boolean stopped = false;
	private static final String[] MESSAGES = {
		decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
	};

	// Strings are kept XOR-masked in the class file and unmasked on load.
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
			case 0:
				mask = 7;
				break;
			case 1:
				mask = 26;
				break;
			case 2:
				mask = 54;
				break;
			case 3:
				mask = 91;
				break;
			default:
				mask = 121;
				break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}

	public OperationTracker(MemoryObjectMonitor memoryTracker, BciEngine bciEngine, TaskScheduler scheduler) {
		this.memoryTracker = memoryTracker;
		this.instanceCounter = new InstanceCounter(bciEngine);
		this.scheduler = scheduler;
		cleanupTask = new CleanupTask(this);
	}

	/**
	 * A cleanup run that is already scheduled still fires, but returns at once because stopped is
	 * true.
	 */
	public void stop() {
		stopped = true;
		entriesById.clear();
		completedIds.clear();
		statusById.clear();
	}

	public void start() {
		stopped = false;
	}

	public boolean isTracked(Long operationId) {
		return entriesById.get(operationId) != null;
	}

	public void track(Collection<OperationEntry> entries) {
		boolean bl = DynamicRulesManager_Factory.transactionNamingConfig != 0;
		// With 6 or more entries already tracked, the whole batch is rejected and nothing is
		// added.
		if (entriesById.size() > 5L) {
			LOG.warn(MESSAGES[6]);
			return;
		}
		Set objectIds = new HashSet();
		for (OperationEntry entry : entries) {
			// A duplicate key aborts the rest of the batch; entries put earlier in this loop stay
			// tracked, but the counting and scheduling below are skipped.
			if (entriesById.containsKey(entry.getKey())) {
				LOG.warn(MESSAGES[5]);
				return;
			}
			entriesById.put(entry.getKey(), entry);
			MemoryRecord record = memoryTracker.getCollection(entry.getKey());
			if (null != record) {
				LOG.info(MESSAGES[4] + record.getObjectId() + MESSAGES[3] + entry.getTimeoutMillis() + MESSAGES[2]);
				objectIds.add(record.getObjectId());
			}
			if (bl)
				break;
		}
		// Counting and cleanup start only if at least one entry maps to a memory record; otherwise
		// the entries are stored and this call schedules no cleanup.
		if (!objectIds.isEmpty()) {
			instanceCounter.startCounting(objectIds);
			// Sweeps all tracked entries, not just this batch, so an older entry already past its
			// timeout is expired here too.
			ExpiryResult result = expireEntries(entriesById.values());
			long closestToExpire = result.getClosestToExpire();
			if (closestToExpire > 0L)
				scheduler.schedule(cleanupTask, closestToExpire, AgentTimeUnit.MILLISECONDS);
		}
	}

	public void addCompletedIds(Collection<Long> ids) {
		completedIds.addAll(ids);
	}

	/**
	 * Returns a copy of the statuses and empties the shared map, so a status returned by one call
	 * is not returned again by the next.
	 */
	public Map<Long, AppAgentOperationStatus> drainStatuses() {
		Map<Long, AppAgentOperationStatus> result = new HashMap<Long, AppAgentOperationStatus>();
		result.putAll(statusById);
		statusById.clear();
		return result;
	}

	private ExpiryResult expireEntries(Collection<OperationEntry> entriesToCheck) {
		boolean bl = DynamicRulesManager_Factory.transactionNamingConfig != 0;
		Set completedObjectIds = new HashSet();
		long now = System.currentTimeMillis();
		// Starts at Integer.MAX_VALUE as the no-pending-entry marker; an entry with that much time
		// or more left never lowers it.
		long closestToExpire = Integer.MAX_VALUE;
		long numCompleted = 0L;
		for (OperationEntry entry : entriesToCheck) {
			// Example: now 10000, start 8000 and timeout 5000 give an age of 2000 and 3000 ms
			// left; with start 4000 instead, 1000 ms have already passed beyond the timeout, so
			// the entry expires.
			long operationAge = now - entry.getStartTime();
			long timeToExpire = entry.getTimeoutMillis() - operationAge;
			boolean expire;
			if (timeToExpire > 0L) {
				expire = false;
				if (timeToExpire < closestToExpire) {
					closestToExpire = timeToExpire;
					expire = bl;
				}
			} else {
				expire = true;
			}
			if (expire) {
				MemoryRecord record = memoryTracker.getCollection(entry.getKey());
				if (record != null)
					completedObjectIds.add(record.getObjectId());
				// Expired entries are removed by key and reported as SUCCESSFUL under their
				// operation id.
				entriesById.remove(entry.getKey());
				statusById.put(entry.getOperationId(), AppAgentOperationStatus.SUCCESSFUL);
			}
			if (bl)
				break;
		}
		// No pending entry was found, so 0 tells callers not to reschedule.
		if (closestToExpire == 2147483647L)
			closestToExpire = 0L;
		return new ExpiryResult(closestToExpire, completedObjectIds);
	}

	/**
	 * Static accessors that let CleanupTask reach this tracker's private state.
	 */
	static boolean isStopped(OperationTracker tracker) {
		return tracker.stopped;
	}

	static ConcurrentMap getEntriesById(OperationTracker tracker) {
		return tracker.entriesById;
	}

	static ExpiryResult expireEntriesOf(OperationTracker tracker, Collection collection) {
		return tracker.expireEntries(collection);
	}

	static Logger getLogger() {
		return LOG;
	}

	static InstanceCounter getInstanceCounter(OperationTracker tracker) {
		return tracker.instanceCounter;
	}

	static TaskScheduler getScheduler(OperationTracker tracker) {
		return tracker.scheduler;
	}
}
