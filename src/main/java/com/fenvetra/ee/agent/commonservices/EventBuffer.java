/*
 * Holds agent, BT and machine events in three concurrent queues until a periodic EventFlushTask
 * drains them into batches. The add methods check only the stopped flag. The offer methods also
 * drop an event once the combined queue size exceeds maxQueuedEvents and report the overflow
 * through the notifier, and offerBtEvent limits each btId through counters that the flush resets.
 * The flush task reaches the queues, counters, backlog and listener through the static package
 * accessors, so both classes work on the same state. shutdown cancels the schedule and may run one
 * last flush on the calling thread.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.BTEventData;
import com.fenvetra.ee.events.MachineEventData;
import com.fenvetra.ee.util.PropertyUtil;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.collections.DEFAULT_MAX_BACKLOG;
import com.fenvetra.ee.util.collections.FifoQueue;
import com.fenvetra.ee.util.collections.bounded.BoundedConcurrentLinkedQueue;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.util.concurrent.ConcurrentLinkedQueue;

public class EventBuffer
  implements AgentContext
{
       private final Logger2 logger;
       private static final int DEFAULT_CAPACITY = 100;
       /**
        * Because the check is strictly greater-than, 21 events per btId are accepted in one
        * window, with the counter going from 0 up to 21.
        */
       private static final int MAX_BT_PER_TRACE_WINDOW = 20;
       /**
        * Read through PropertyUtil with a default of 100. Offers are refused only when the total
        * is above this, so offers alone can fill the queues to 101 by default.
        */
       private final int maxQueuedEvents;
       private final int maxBtPerWindow;
       private final SkewHandler config;
       private final ScheduledTask scheduler;
       /**
        * Batches not yet delivered; the flush task caps it at five by dropping the oldest.
        */
       private final FifoQueue<EventBatch> history;
       private final EventFlushTask flushTask;
       private final EventNotifier notifier;
       /**
        * Must be set before the first flush runs, because the flush task calls deliver on it
        * directly.
        */
       private BufferListener listener;
       
private final ConcurrentLinkedQueue<AgentEventData> agentEvents = new BoundedConcurrentLinkedQueue(500);
       private final ConcurrentLinkedQueue<BTEventData> btEvents = new BoundedConcurrentLinkedQueue(500);
       private final ConcurrentLinkedQueue<MachineEventData> machineEvents = new BoundedConcurrentLinkedQueue(500);
       /**
        * Counts of accepted BT events per btId in the current window; cleared by disable and by
        * any flush that drains BT events.
        */
       private final JavaSpecificMap<Long, Counter> btCounters = new JavaSpecificMap();
/**
 * Volatile so producer threads see disable and enable without locking.
 */
private volatile boolean stopped;
  private static final int MAX_HISTORY = 5;
  private static final String[] STRINGS;
  private static final String label;
  public EventBuffer(Logger2 logger, int flushIntervalMillis, TaskScheduler scheduler, SkewHandler config)
  { 
    boolean guard = DynamicRulesManager_Factory.guardFlag;
    this.logger = logger;
    this.config = config;
    this.maxQueuedEvents = PropertyUtil.getInt(STRINGS[10], 100);
    this.maxBtPerWindow = MAX_BT_PER_TRACE_WINDOW;
    this.flushTask = new EventFlushTask(this);
    // The first run comes one full interval after construction, which is when the listener is
    // first needed.
    this.scheduler = scheduler.scheduleAtFixedRate(this.flushTask, flushIntervalMillis, flushIntervalMillis, AgentTimeUnit.MILLISECONDS);
    this.notifier = new EventNotifier(this);
    this.history = new DEFAULT_MAX_BACKLOG();
    if (logger.isDebugEnabled())
      logger.debug(STRINGS[11] + flushIntervalMillis + "");
    if (guard)
      DynamicRulesManager_Factory.toggleGuard = !DynamicRulesManager_Factory.toggleGuard;
  }

  @Override
  public void setListener(BufferListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void disable()
  {
    // The flag is set before the queues are cleared, so calls that check it afterwards return
    // early instead of refilling them.
    this.stopped = true;
    clearQueues();
  }

  @Override
  public void enable()
  {
    // Only reopens intake; events discarded by disable are not restored.
    this.stopped = false;
  }

  private void clearQueues() {
    this.btEvents.clear();
    this.machineEvents.clear();
    this.agentEvents.clear();
    this.btCounters.clear();
  }

  private int totalQueued()
  {
    return CollectionUtils.size(this.agentEvents) + CollectionUtils.size(this.btEvents) + CollectionUtils.size(this.machineEvents);
  }

  @Override
  public boolean isFull()
  {
    // Same strict comparison as the offer methods: with the default of 100, this is false at 100
    // queued and true at 101.
    return totalQueued() > this.maxQueuedEvents;
  }

  @Override
  public boolean isBtLimitReached(long btId)
  {
    // Asking about an unseen btId creates and stores a zero counter, so this query also grows
    // btCounters.
    return btCounter(btId).get() > this.maxBtPerWindow;
  }

  @Override
  public EventNotifier getNotifier()
  {
    return this.notifier;
  }

  private Counter btCounter(long btId)
  {
    Counter counter = (Counter)this.btCounters.get(Long.valueOf(btId));
    if (counter == null) {
      // New ids start at zero and stay until the map is cleared.
      counter = new AtomicCounter(0);
      this.btCounters.put(Long.valueOf(btId), counter);
    }

    return counter;
  }

  @Override
  public void addAgentEvent(AgentEventData event)
  {
    // The add methods skip the capacity check and, for BT events, the per-btId limit.
    if (this.stopped) {
      return;
    }
    this.agentEvents.add(event);
  }

  @Override
  public void offerAgentEvent(AgentEventData event)
  {
    if (this.stopped) {
      return;
    }

    if (totalQueued() > this.maxQueuedEvents) {
      this.logger.warn(STRINGS[0] + this.maxQueuedEvents + "");
      notifyOverflow();
      return;
    }

    this.agentEvents.add(event);
  }

  @Override
  public void addBtEvent(long btId, BTEventData event)
  {
    if (this.stopped) {
      return;
    }
    // btId is not used, so events added here do not count against the per-btId limit.
    this.btEvents.add(event);
  }

  @Override
  public void offerBtEvent(long btId, BTEventData event)
  {
    if (this.stopped) {
      return;
    }

    // A capacity overflow for BT events is logged only at debug level, while agent and machine
    // events log a warning.
    if (totalQueued() > this.maxQueuedEvents) {
      if (this.logger.isDebugEnabled()) {
        this.logger.debug(STRINGS[12] + this.maxQueuedEvents + "");
      }
      notifyOverflow();
      return;
    }

    // Capacity is checked first, and the counter grows only after both checks pass, so rejected
    // events do not use up a btId's quota. For example, a counter at 20 passes (20 > 20 is false)
    // and becomes 21, and that btId's next event is dropped until a flush clears the counters.
    Counter counter = btCounter(btId);

    if (counter.get() > this.maxBtPerWindow) {
      if (this.logger.isDebugEnabled()) {
        this.logger.debug(STRINGS[13] + this.maxBtPerWindow + "");
      }
      // An event over the per-btId limit is dropped without an overflow notification.
      return;
    }

    counter.increment();

    this.btEvents.add(event);
  }

  @Override
  public void offerMachineEvent(MachineEventData event)
  {
    if (this.stopped) {
      return;
    }

    if (totalQueued() > this.maxQueuedEvents) {
      this.logger.warn(STRINGS[14] + this.maxQueuedEvents + "");
      notifyOverflow();
      return;
    }
    this.machineEvents.add(event);
  }

  @Override
  public void notifyOverflow() {
    // notifier.canSend decides, for this key, whether a warning goes out; when it returns false,
    // the overflow leaves only the caller's log line.
    if (this.notifier.canSend(STRINGS[5])) {
      String description = STRINGS[8] + this.maxQueuedEvents + STRINGS[9];

     this.logger.info(STRINGS[6] + this.maxQueuedEvents + "");

      this.notifier.notifyWarning(STRINGS[7], description, null);
    }
  }

  @Override
  public void shutdown()
  {
    boolean guard = DynamicRulesManager_Factory.guardFlag;

    flush:
    {
      // With nothing queued there is nothing to flush, so the schedule is just cancelled with
      // cancel(false).
      if (totalQueued() > 0)
      {
        this.logger.info(STRINGS[2]);

        // The last flush runs only when cancelAndWait(2000) returns true, so it does not overlap a
        // scheduled run. When it returns false, a warning is logged and the queued events are not
        // flushed here.
        if (this.scheduler.cancelAndWait(2000))
        {
          this.logger.info(STRINGS[4]);

          this.flushTask.run();

          if (!guard) break flush;
        }
        this.logger.warn(STRINGS[1]);
        if (guard)
        {
          this.logger.info(STRINGS[3]);
          this.scheduler.cancel(false);
        }
      }
      else
      {
        this.logger.info(STRINGS[3]);
        this.scheduler.cancel(false);
      }
    }
    if (DynamicRulesManager_Factory.toggleGuard)
      DynamicRulesManager_Factory.guardFlag = !guard;
  }

  // Accessors used by EventFlushTask.
  static SkewHandler getConfig(EventBuffer buffer)
  {
    return buffer.config;
  }

  static Logger2 getLogger(EventBuffer buffer)
  {
    return buffer.logger;
  }

  static int getTotalQueued(EventBuffer buffer)
  {
    return buffer.totalQueued();
  }

  static ConcurrentLinkedQueue getAgentEvents(EventBuffer buffer)
  {
    // Returns the live queue, which the flush task clears directly after copying it.
    return buffer.agentEvents;
  }

  static ConcurrentLinkedQueue getBtEvents(EventBuffer buffer)
  {
    return buffer.btEvents;
  }

  static JavaSpecificMap getBtCounters(EventBuffer buffer)
  {
    // Lets the flush task reset the per-btId quotas after it drains BT events.
    return buffer.btCounters;
  }

  static ConcurrentLinkedQueue getMachineEvents(EventBuffer buffer)
  {
    return buffer.machineEvents;
  }

  static FifoQueue getHistory(EventBuffer buffer)
  {
    return buffer.history;
  }

  static BufferListener getListener(EventBuffer buffer)
  {
    return buffer.listener;
  }

  /**
   * Entries are decoded once when the class loads, and each use is by fixed index (STRINGS[10] is
   * the property key for maxQueuedEvents), so the order must be kept.
   */
  static
  {
    label = decode("");
    String[] strings = new String[15];
    strings[0] = decode("");
    strings[1] = decode("");
    strings[2] = decode("");
    strings[3] = decode("");
    strings[4] = decode("");
    strings[5] = decode("");
    strings[6] = decode("");
    strings[7] = decode("");
    strings[8] = decode("");
    strings[9] = decode("");
    strings[10] = decode("");
    strings[11] = decode("");
    strings[12] = decode("");
    strings[13] = decode("");
    strings[14] = decode("");
    STRINGS = strings;
  }

  // Decodes a string stored XOR-ed with a five-value rolling key.
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();
    for (int index = 0; index < chars.length; index++) {
      int key;
      // This key set belongs to this class, so strings for this table must be encoded with these
      // five values.
      switch (index % 5) {
      case 0:
        key = 109;
        break;
      case 1:
        key = 2;
        break;
      case 2:
        key = 58;
        break;
      case 3:
        key = 1;
        break;
      default:
        key = 25;
        break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
