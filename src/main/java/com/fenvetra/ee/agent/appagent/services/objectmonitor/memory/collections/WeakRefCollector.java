/*
 * Tracks objects through weak references and exposes the ones still reachable after a maximum age
 * as TrackedReference entries. add forwards objects to the RefBuffer held in currentBuffer unless
 * the collector is stopped. The constructor schedules a periodic SampleRecordTask and
 * SampleExpiryTask, plus a one-shot RolloverTask and ExpiryTask, on the supplied scheduler.
 * RefBuffer.harvest fills pending and drainPending empties it. Static accessors give RefBuffer and
 * other package code access to private state and counters, and close cancels the periodic tasks
 * and drops buffered state.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.BoundedStackTraceList;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class WeakRefCollector {
  /**
   * Buffer currently receiving objects; close sets it to null.
   */
  private final AtomicReference<RefBuffer> currentBuffer;
  /**
   * Bounded list built with the same arguments as RefBuffer's fullBuckets; close clears it under
   * its own lock.
   */
  private final List<RefBuffer> retiredBuffers;
  private final SampleRecordTask recordTask;
  /**
   * Kept so close can cancel the periodic record task; expiryHandle serves the same purpose for
   * the expiry task.
   */
  private final ScheduledTask recordHandle;
  private final SampleExpiryTask expiryTask;
  private final ScheduledTask expiryHandle;
  private static final int DEFAULT_RECORD_INTERVAL = 30;
  private static final int DEFAULT_EXPIRY_INTERVAL = 30;
  private static final int DEFAULT_ROLLOVER_MINUTES = 30;
  private static final int DEFAULT_MAX_AGE_MINUTES = 30;

  private final int intervalSeconds;

  private final int expiryPeriodSeconds;

  private final int rolloverMinutes;

  private final int maxAgeMinutes;

  /**
   * TrackedReference entries appended by RefBuffer.harvest and removed by drainPending or close;
   * every access shown synchronizes on the list itself.
   */
  private final LinkedList<TrackedReference> pending;

  private volatile boolean recordingDone;

  /**
   * Set by close; together with an empty pending list it makes isClosed return true.
   */
  private volatile boolean finished;

  private volatile boolean rolledOver;

  /**
   * When true, add ignores incoming objects.
   */
  private volatile boolean stopped;
  private final Logger logger;
  /**
   * Incremented by nextFlushCount to number buffers, so the first RefBuffer gets 1.
   */
  private volatile int flushCount;
  /**
   * Counts objects dropped by sealed buffers.
   */
  private volatile int cleanupCount;
  private static final String[] strings;

  // Decodes the string table.
  static {
    String[] table = new String[5];
    String[] target = table;
    int slot = 0;
    String encoded = "";
    int state = -1;
    while (true) {
      int current = state;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      char[] buffer = chars;
      for (int pos = 0; (length = length) > pos; pos++) {
        char[] work = buffer;
        int at = pos;
        char ch = work[at];
        int key;
        switch (pos % 5) {
          case 0:
            key = 38;
            break;
          case 1:
            key = 36;
            break;
          case 2:
            key = 78;
            break;
          case 3:
            key = 23;
            break;
          default:
            key = 3;
            break;
        }
        work[at] = (char) (ch ^ key);
      }
      String decoded = new String(buffer).intern();
      int pos = length;
      switch (current) {
        case 0:
          target[slot] = decoded;
          target = table;
          slot = 2;
          encoded = "";
          state = 1;
          continue;
        case 1:
          target[slot] = decoded;
          target = table;
          slot = 3;
          encoded = "";
          state = 2;
          continue;
        case 2:
          target[slot] = decoded;
          target = table;
          slot = 4;
          encoded = "";
          state = 3;
          continue;
        case 3:
          target[slot] = decoded;
          strings = table;
          break;
        default:
          target[slot] = decoded;
          target = table;
          slot = 1;
          encoded = "";
          state = 0;
          continue;
      }
      break;
    }
  }

  /**
   * Defaults: 30-second record interval and expiry period, 30-minute rollover delay and maximum
   * age, using the agent configuration's scheduler.
   */
  public WeakRefCollector()
  {
    this(30, 30, 30, 30, 
      com.fenvetra.ee.agent.configuration.AgentConfiguration.getTaskScheduler(), 
      Logger.getLogger(strings[0]));
  }

  public WeakRefCollector(int intervalSeconds, int expiryPeriodSeconds, int rolloverMinutes, int maxAgeMinutes, TaskScheduler scheduler, Logger logger)
  {
    int metricLimit = DynamicRulesManager_Factory.DEFAULT_METRIC_LIMIT;
    recordingDone = false;

    finished = false;

    rolledOver = false;

    stopped = false;

    flushCount = 0;

    cleanupCount = 0;

    // Assigned before the first RefBuffer is built, because its constructor reads intervalSeconds
    // and the logger through the static accessors.
    this.intervalSeconds = intervalSeconds;
    this.expiryPeriodSeconds = expiryPeriodSeconds;
    this.rolloverMinutes = rolloverMinutes;
    this.maxAgeMinutes = maxAgeMinutes;
    this.logger = logger;

    this.currentBuffer = new AtomicReference(new RefBuffer(this));
    this.retiredBuffers = new BoundedStackTraceList(500, strings[4], strings[3]);

    this.recordTask = new SampleRecordTask(this);
    // The record task first runs after one interval and then every interval. RolloverTask runs
    // once after rolloverMinutes, which is 1800 s with the defaults.
    this.recordHandle = scheduler.schedulePeriodic(this.recordTask, this.intervalSeconds, this.intervalSeconds, AgentTimeUnit.SECONDS);
    scheduler.schedule(new RolloverTask(this), this.rolloverMinutes * 60, AgentTimeUnit.SECONDS);

    this.expiryTask = new SampleExpiryTask(this);
    // The periodic expiry task starts 5 s after the record task's first run, at 35 s with the
    // defaults. The one-shot ExpiryTask fires after the rollover delay plus the maximum age, at
    // 3600 s with the defaults.
    this.expiryHandle = scheduler.schedulePeriodic(this.expiryTask, this.intervalSeconds + 5, this.expiryPeriodSeconds, AgentTimeUnit.SECONDS);
    scheduler.schedule(new ExpiryTask(this), (this.rolloverMinutes + this.maxAgeMinutes) * 60, AgentTimeUnit.SECONDS);

    this.pending = new LinkedList();

    if (metricLimit != 0) {
      DynamicRulesManager_Factory.toggle = !DynamicRulesManager_Factory.toggle;
    }
  }

  public void add(Object object)
  {
    if (this.stopped) {
      return;
    }
    // Reads the current buffer once per call; if that buffer is sealed, the object is only
    // counted.
    RefBuffer buffer = (RefBuffer)this.currentBuffer.get();
    buffer.add(object);
  }

  /**
   * Copies and clears pending in one critical section, so no entry is returned twice or lost
   * between the copy and the clear; an empty list yields a zero-length array.
   */
  public TrackedReference[] drainPending()
  {
    synchronized (this.pending) {
      if (this.logger.isDebugEnabled()) {
        this.logger.debug(new Date() + strings[2] + this.pending.size() + strings[1]);
      }
      TrackedReference[] drained = (TrackedReference[])this.pending.toArray(new TrackedReference[this.pending.size()]);
      this.pending.clear();
      return drained;
    }
  }

  /**
   * True only once the collector is marked finished and no pending entries remain.
   */
  public boolean isClosed() {
    synchronized (this.pending) {
      return (this.pending.isEmpty()) && (this.finished);
    }
  }

  /**
   * The one-shot rollover and expiry tasks were scheduled without keeping handles, so only the two
   * periodic tasks are cancelled here; finished and stopped are set after everything else is
   * cleared.
   */
  public void close() {
    this.currentBuffer.set(null);
    synchronized (this.retiredBuffers) {
      this.retiredBuffers.clear();
    }
    this.recordHandle.cancel(true);
    this.expiryHandle.cancel(true);
    synchronized (this.pending) {
      this.pending.clear();
    }
    this.finished = true;
    this.stopped = true;
  }

  /**
   * Each setter stores the flag and returns the value it stored.
   */
  static boolean setRolledOver(WeakRefCollector collector, boolean rolledOver)
  {
    collector.rolledOver = rolledOver;
    return rolledOver;
  }

  static boolean setRecordingDone(WeakRefCollector collector, boolean recordingDone)
  {
    collector.recordingDone = recordingDone;
    return recordingDone;
  }

  static int getIntervalSeconds(WeakRefCollector collector)
  {
    return collector.intervalSeconds;
  }

  /**
   * Pre-increment returns the new count, so numbering starts at 1.
   */
  static int nextFlushCount(WeakRefCollector collector)
  {
    return ++collector.flushCount;
  }

  static Logger getLogger(WeakRefCollector collector)
  {
    return collector.logger;
  }

  /**
   * Post-increment returns the count as it was before this call.
   */
  static int nextCleanupCount(WeakRefCollector collector)
  {
    return collector.cleanupCount++;
  }

  static int getCleanupCount(WeakRefCollector collector)
  {
    return collector.cleanupCount;
  }

  static int getMaxAgeMinutes(WeakRefCollector collector)
  {
    return collector.maxAgeMinutes;
  }

  /**
   * Returns the live pending list, not a copy; callers must synchronize on it, as
   * RefBuffer.harvest does.
   */
  static LinkedList getPending(WeakRefCollector collector)
  {
    return collector.pending;
  }

  static boolean isRolledOver(WeakRefCollector collector)
  {
    return collector.rolledOver;
  }

  static boolean setStopped(WeakRefCollector collector, boolean stopped)
  {
    collector.stopped = stopped;
    return stopped;
  }

  /**
   * Returns the AtomicReference itself, so a holder can swap or clear the current buffer.
   */
  static AtomicReference getCurrentBuffer(WeakRefCollector collector)
  {
    return collector.currentBuffer;
  }

  static List getRetiredBuffers(WeakRefCollector collector)
  {
    return collector.retiredBuffers;
  }

  static ScheduledTask getRecordHandle(WeakRefCollector collector)
  {
    return collector.recordHandle;
  }

  static boolean isRecordingDone(WeakRefCollector collector)
  {
    return collector.recordingDone;
  }

  static boolean setFinished(WeakRefCollector collector, boolean finished)
  {
    collector.finished = finished;
    return finished;
  }

  static ScheduledTask getExpiryHandle(WeakRefCollector collector)
  {
    return collector.expiryHandle;
  }
}
