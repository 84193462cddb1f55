/*
 * Periodically walks a list of tracked references, inspecting each live object once to find large
 * collections and maps and reporting those whose estimated size passes a threshold. Each run first
 * pulls newly tracked references from the MemoryLeakMonitor and appends only unseen objects, then
 * resumes from scanIndex, so one long list is spread over many runs. A run ends early when time
 * spent sizing passes ConfigTask.maxSizingTimeMillis, then logs a summary of that run. The scan
 * finishes once the monitor reports tracking complete and every entry has been visited.
 * scheduleScan must come first: stop and finish do nothing while scheduledTask is null.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.DiagnosticDataEvent;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryInfo;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryLeakMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryObjectMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.BoundedStackTraceList;
import com.fenvetra.ee.agent.util.SizedCache;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CollectionMemoryMonitor implements PeriodicTask {

	/**
	 * Indexed by position throughout the class; the static block fills all 53 slots before any
	 * instance field initializer, such as PRODUCT_NAME, reads them.
	 */
	private static final String[] MESSAGES;

	static {
		final String[] decoded = new String[53];
		for (int index = 0; index < decoded.length; index++) {
			decoded[index] = decode("");
		}
		MESSAGES = decoded;
	}

	// reverses the repeating five-character XOR applied to the message literals
	private static String decode(final String encoded) {
		final char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
				case 0:
					key = 51;
					break;
				case 1:
					key = 50;
					break;
				case 2:
					key = 55;
					break;
				case 3:
					key = 68;
					break;
				default:
					key = 127;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private final String PRODUCT_NAME = MESSAGES[50];
	private final Logger logger;
	private final MemoryLeakMonitor monitor;
	/**
	 * Used both to skip objects already reported and to file new reports, both keyed by the
	 * object's identity hash as a string.
	 */
	MemoryObjectMonitor reporter = ObjectMonitorRegistry.getMemoryObjectMonitor();

	//summary info
	private long sizingTimeMillis = 0;
	private int collectionCount = 0;
	private int sizedCount = 0;
	private int largestSize = 0;
	private String largestSizeClass = null;
	private int largestSizeHash = 0;
	private long largestEstimate = 0;
	private String largestEstimateClass = null;
	private int largestEstimateHash = 0;
	private int largestEstimateSize = 0;
	/**
	 * Keyed by class name: collectionTypeCounts counts every Collection or Map inspected,
	 * objectTypeCounts counts only the objects that were actually sized.
	 */
	private final Map<String, Integer> collectionTypeCounts = new SizedCache<String, Integer>(500, MESSAGES[48], MESSAGES[52]);
	private final Map<String, Integer> objectTypeCounts = new SizedCache<String, Integer>(500, MESSAGES[49], MESSAGES[51]);
	/**
	 * Total references added by refreshTracked over the object's life; unlike the summary fields
	 * it is never reset.
	 */
	private int addedCount = 0;
	private final int reserved = 0;

	private volatile ScheduledTask scheduledTask = null;
	/**
	 * Filled only by refreshTracked; slots before scanIndex have been nulled after scanning, so
	 * the list keeps its length but no longer holds those references.
	 */
	private final ArrayList<TrackedReference> trackedRefs;
	private final ArrayList<TrackedReference> pendingRefs;
	/**
	 * Index of the next unscanned entry in trackedRefs; it persists across runs so each run
	 * resumes where the last one stopped.
	 */
	private int scanIndex = 0;
	/**
	 * Volatile so that stop, called from another thread, is seen by a run in progress and by
	 * isDone callers.
	 */
	private volatile boolean done = false;
	private volatile boolean stopped = false;

	public CollectionMemoryMonitor(final Logger logger, final MemoryLeakMonitor monitor) {
		int flowCounter = DynamicRulesManager_Factory.flowCounter;

		this.logger = logger;
		this.monitor = monitor;

		trackedRefs = new BoundedStackTraceList<TrackedReference>( 500, MESSAGES[47], MESSAGES[46]);
		pendingRefs = new ArrayList<TrackedReference>();

		if (DynamicRulesManager_Factory.counterEnabled) {
			flowCounter++;
			DynamicRulesManager_Factory.flowCounter = flowCounter;
		}
	}

	/**
	 * The first run comes after minutes*60 seconds, then every 60 seconds; for example minutes = 5
	 * gives a first run after 300 seconds.
	 */
	public void scheduleScan(final int minutes) {
		
		this.scheduledTask = AgentConfiguration.getInstance().schedule(this, minutes*60, 60L, AgentTimeUnit.SECONDS);
		
		final String msg = MESSAGES[44] + minutes + MESSAGES[45];
		logger.info(msg);
		monitor.log(msg);
	}

	/**
	 * Sets stopped before cancelling so a scan already running returns at its next per-entry
	 * check. With a non-null reason the second message is logged only when flowCounter is
	 * non-zero; with null it is always logged. scheduledTask is not cleared, so a repeated call
	 * cancels again and notifies onScanComplete again.
	 */
	public void stop(final String why) {
		
		if (null != scheduledTask) {
			stopped = true;
			this.scheduledTask.cancel(true);
			if (null != why) {
				final String msg = MESSAGES[43] + why + "";
				logger.info(msg);
				monitor.log(msg);
				if (DynamicRulesManager_Factory.flowCounter != 0) {
					final String msg2 = MESSAGES[42];
					logger.info(msg2);
					monitor.log(msg2);
				}
			} else {
				final String msg2 = MESSAGES[42];
				logger.info(msg2);
				monitor.log(msg2);
			}
			done = true;
			monitor.onScanComplete();
		}
	}

	public boolean isDone() {

		return done;
	}

	//stop the scan
	private void finish() {
		if (null != scheduledTask) {
			stopped = true;
			this.scheduledTask.cancel(true);
			final String msg = MESSAGES[0];
			logger.info(msg);
			monitor.log(msg);
			done = true;
			monitor.onScanComplete();
		}
	}

	@Override
	public void run() {

		// Catching Throwable keeps any failure from escaping run; the error is only logged.
		try {
			scan();
		} catch (Throwable e) {
			logger.error(MESSAGES[18], e);
		}
	}

	//run periodically until the scan has reached the end of the tracked reference list
	//then mark the scan as done.
	private void scan() {
		final int flowCounter = DynamicRulesManager_Factory.flowCounter;

		// Returns before refreshTracked, so while disabled no new references are drained from the
		// monitor.
		if (stopped || !monitor.isScanEnabled() || done) {
			return;
		}

		refreshTracked();

		//reset summary info
		sizingTimeMillis = 0;
		sizedCount = 0;
		collectionCount = 0;
		objectTypeCounts.clear();
		collectionTypeCounts.clear();
		largestEstimate = 0;
		largestEstimateHash = 0;
		largestEstimateClass = null;
		largestSize = 0;
		largestSizeClass = null;
		largestSizeHash = 0;
		largestEstimateSize = 0;

		for (int i = scanIndex; i < trackedRefs.size(); i++) {

			final TrackedReference ref = trackedRefs.get(i);
			// The slot is nulled and scanIndex advanced before inspection, so an entry is never
			// visited twice, even if inspect throws or the run returns early.
			trackedRefs.set(i, null);
			scanIndex = i + 1;

			final Object o = ref.getReference().get();
			try {
				if (null != o) {
					inspected: {
						// Objects already tracked by the reporter are not inspected again; the
						// debug line is logged for them, and with flowCounter non-zero for
						// inspected objects too.
						if (!reporter.isTracked(String.valueOf(System.identityHashCode(o)))) {
							inspect(o, ref);
							if (flowCounter == 0) {
								break inspected;
							}
						}
						if (logger.isDebugEnabled()) {
							logger.debug(MESSAGES[20] + o.getClass().getName() + MESSAGES[22] + System.identityHashCode(o) + MESSAGES[19]);
						}
					}
				}
			} catch (Throwable e) {
				logger.warn(MESSAGES[21], e);
			}

			//take a break if sizing has taken up a lot of this cycle; leave at once if we are shutting down.
			if (sizingTimeMillis > ConfigTask.maxSizingTimeMillis && flowCounter == 0) {
				break;
			}
			if (stopped) {
				return;
			}
			// A non-zero flowCounter limits each run to one entry.
			if (flowCounter != 0) {
				break;
			}
		}

		logSummary();

		// Both conditions are needed: while tracking is still going on, a later refresh can append
		// more entries after scanIndex.
		if (monitor.isTrackingComplete() && scanIndex == trackedRefs.size()) {
			finish();
		}
	}

	/**
	 * Reports counts per type, the entry with the most elements and the one with the largest
	 * estimate, all from the current run; with flowCounter non-zero each type map contributes only
	 * its first entry.
	 */
	private void logSummary() {
		final int flowCounter = DynamicRulesManager_Factory.flowCounter;

		final StringBuilder message = new StringBuilder();

		message.append(MESSAGES[27]);
		message.append(MESSAGES[28]);
		message.append(Integer.toString(collectionCount)).append(MESSAGES[33]);
		int count = 0;
		for (final Map.Entry<String, Integer> entry : collectionTypeCounts.entrySet()) {
			if (count++ > 0) {
				message.append("");
			}
			message.append("").append(entry.getKey()).append(MESSAGES[37]).append(entry.getValue()).append(MESSAGES[29]);

			if (flowCounter != 0) {
				break;
			}
		}
		message.append(MESSAGES[31]);
		message.append(Integer.toString(sizedCount)).append(MESSAGES[26]);
		count = 0;
		for (final Map.Entry<String, Integer> entry : objectTypeCounts.entrySet()) {
			if (count++ > 0) {
				message.append("");
			}
			message.append("").append(entry.getKey()).append(MESSAGES[23]).append(entry.getValue()).append(MESSAGES[38]);

			if (flowCounter != 0) {
				break;
			}
		}
		message.append(MESSAGES[25]);
		message.append(MESSAGES[34]);

		message.append(MESSAGES[40]).append(largestSize).append(MESSAGES[39]).append(largestSizeClass).append(MESSAGES[35]).append(largestSizeHash).append("");
		message.append(MESSAGES[24]);

		message.append(MESSAGES[41]);
		message.append(largestEstimate).append(MESSAGES[30]).append(largestEstimateSize).append(MESSAGES[36]).append(largestEstimateClass).append(
				MESSAGES[32]).append(largestEstimateHash).append("");

		final String msg = message.toString();
		logger.info(msg);
		monitor.log(msg);
	}

	/*
	 * pull the newly tracked references from the monitor and add those to the
	 * scan list that are neither still waiting in it nor pending
	 */
	void refreshTracked() {
		final int flowCounter = DynamicRulesManager_Factory.flowCounter;

		final ArrayList<ArrayList<TrackedReference>> newStores = new ArrayList<ArrayList<TrackedReference>>();
		// Keyed by System.identityHashCode alone, so duplicates within the drained stores collapse
		// to the last one seen, and distinct objects sharing a hash count as one.
		final HashMap<Integer, TrackedReference> consMap = new HashMap<Integer, TrackedReference>();

		monitor.drainTrackedStores(newStores);
		for (final ArrayList<TrackedReference> thisStore : newStores) {

			for (final TrackedReference ref : thisStore) {

				final Object o = ref.getReference().get();
				// References whose object is already gone are dropped here and never reach the
				// scan list.
				if (null != o) {
					consMap.put(System.identityHashCode(o), ref);
				}
				if (flowCounter != 0) {
					break;
				}
			}
			if (flowCounter != 0) {
				break;
			}
		}

		// Only the unscanned tail is checked; objects already scanned are filtered later by the
		// reporter's isTracked check instead.
		for (int i = scanIndex; i < trackedRefs.size(); i++) {

			final TrackedReference ref = trackedRefs.get(i);
			if (null != ref) {
				final Object o = ref.getReference().get();
				if (null != o) {
					final int hashCode = System.identityHashCode(o);
					if (consMap.containsKey(hashCode)) {
						consMap.remove(hashCode);
					}
				}
			}
			if (flowCounter != 0) {
				break;
			}
		}

		// New references matching an object in pendingRefs are also dropped.
		for (final TrackedReference ref : pendingRefs) {

			final Object o = ref.getReference().get();
			if (null != o) {
				final int hashCode = System.identityHashCode(o);
				if (consMap.containsKey(hashCode)) {
					consMap.remove(hashCode);
				}
			}

			if (flowCounter != 0) {
				break;
			}
		}

		final Collection<TrackedReference> consCol = consMap.values();
		// HashMap values come in no defined order, so new entries are appended in arbitrary order
		// after the existing ones.
		trackedRefs.addAll(consCol);

		final StringBuilder message = new StringBuilder();
		message.append(MESSAGES[15]).append(Integer.toString(consCol.size())).append(MESSAGES[16]);
		message.append(MESSAGES[17]);

		final String msg = message.toString();
		logger.info(msg);
		addedCount += consCol.size();
	}

	/**
	 * With flowCounter zero, isCollection selects exactly one map. Example: the first call for a
	 * class name stores 1 and the second stores 2.
	 */
	void recordType(final String name, boolean isCollection) {
		final int flowCounter = DynamicRulesManager_Factory.flowCounter;

		if (isCollection) {
			Integer count = collectionTypeCounts.get(name);
			counted: {
				if (count == null) {
					count = new Integer(1);
					collectionTypeCounts.put(name, count);
					if (flowCounter == 0) {
						break counted;
					}
				}
				collectionTypeCounts.put(name, new Integer(count.intValue() + 1));
			}

			if (flowCounter == 0) {
				return;
			}
		}

		Integer count = objectTypeCounts.get(name);
		if (count == null) {
			count = new Integer(1);
			objectTypeCounts.put(name, count);
			if (flowCounter == 0) {
				return;
			}
		}
		objectTypeCounts.put(name, new Integer(count.intValue() + 1));
	}

	void inspect(final Object o, final TrackedReference ref) {

		String logMessage;

		// Only a warning; the object is still counted and possibly sized below.
		if (MemorySizer.isShallowSizingExcluded(o.getClass().getName())) {
			logger.warn(MESSAGES[11] + o.getClass().getName() + MESSAGES[13]);
		}

		long start = System.currentTimeMillis();
		int shallowSize = 0;
		MemoryInfo.COLLECTION_TYPE collectionType = null;

		// Anything other than a Collection or Map keeps shallowSize 0, so it is sized only if
		// minSizedElementCount is below zero.
		if (o instanceof Collection) {
			recordType(o.getClass().getName(), true);
			shallowSize = MemorySizer.countCollectionElements((Collection<?>) o);
			collectionType = MemoryInfo.COLLECTION_TYPE.COLLECTION;
			collectionCount++;
		} else if (o instanceof Map) {
			recordType(o.getClass().getName(), true);
			shallowSize = MemorySizer.countMapEntries((Map<?, ?>) o);
			collectionType = MemoryInfo.COLLECTION_TYPE.MAP;
			collectionCount++;
		}

		// Strict comparison keeps the first object seen when sizes tie.
		if (shallowSize > largestSize) {
			largestSize = shallowSize;
			largestSizeClass = o.getClass().getName();
			largestSizeHash = System.identityHashCode(o);
		}

		if (shallowSize > ConfigTask.minSizedElementCount) {

			recordType(o.getClass().getName(), false);
			final long size = ConfigTask.objectSizer.estimateSize(o);
			final long end = System.currentTimeMillis();
			// Measured from start, so the time includes counting elements as well as estimating
			// size.
			sizingTimeMillis += (end - start);
			sizedCount++;

			if (size > largestEstimate) {
				largestEstimate = size;
				largestEstimateClass = o.getClass().getName();
				largestEstimateHash = System.identityHashCode(o);
				largestEstimateSize = shallowSize;
			}

			//report objects whose estimated size exceeds the configured threshold
			if (size > ConfigTask.reportThresholdBytes) {

				StringBuilder builder = new StringBuilder();
				builder.append(MESSAGES[14]);
				// Age is the difference between start and the reference's creation time.
				builder.append(start - ref.getCreationTime()).append(MESSAGES[6]);
				builder.append(StringUtils.formatWithCommas(size)).append(MESSAGES[1]);
				builder.append(shallowSize).append("");

				final Map<String, String> context = new HashMap<String, String>();
				context.put(MESSAGES[2], MESSAGES[12]);
				context.put(MESSAGES[7], Long.toString(ref.getCreationTime()));

				// Same identity-hash string form as the isTracked check in scan, so an object the
				// reporter accepts is matched on later visits.
				final String id = String.valueOf(System.identityHashCode(o));
				DiagnosticDataEvent event = new DiagnosticDataEvent(o, id, o.getClass().getName(), builder.toString(), context, ApplicationDiagnosticDataType.COLLECTIONS, shallowSize, ConfigTask.objectSizer.getSizerType(), collectionType);

				// When the reporter accepts the event it is logged at info level and inspect
				// returns; otherwise, or with flowCounter non-zero, it falls through to the
				// warning below.
				if (reporter.trackMemoryObject(event)) {
					StringBuilder messageBuilder = new StringBuilder();
					messageBuilder.append(MESSAGES[10]).append(MESSAGES[4]).append(event).append(MESSAGES[8]);
					logMessage = messageBuilder.toString();
					logger.info(logMessage);
					monitor.log(logMessage);
					if (DynamicRulesManager_Factory.flowCounter == 0) {
						return;
					}
				}

				StringBuilder messageBuilder = new StringBuilder();
				messageBuilder.append(MESSAGES[3]).append(MESSAGES[5]).append(event).append(MESSAGES[9]);
				logMessage = messageBuilder.toString();
				logger.warn(logMessage);
				monitor.log(logMessage);
			}
		}
	}
}
